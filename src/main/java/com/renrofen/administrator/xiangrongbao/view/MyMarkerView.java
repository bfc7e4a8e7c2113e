/*
 * Builds the view drawn as an AMap marker icon: a round user image over one of two background
 * images, rendered to a bitmap whenever its look changes. dealOnClick selects the attached marker
 * by switching to the second background, resizing the user image to fit it and replacing the icon
 * with a scale-in animation, then returns every other clicked marker in the shared list to the
 * first background. Selection state lives in each marker's MarkerObject, which also keeps the
 * MyMarkerView that drew it so that view can be redrawn later; setMyMarker and setMakers must be
 * called before dealOnClick.
 */
package com.renrofen.administrator.xiangrongbao.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.bean.MarkerObject;
import com.renrofen.administrator.xiangrongbao.utils.Publicmethod;

import java.util.List;

@SuppressLint({"InflateParams", "ClickableViewAccessibility"})
public class MyMarkerView extends RelativeLayout {
    private Context mycontext;
    private RoundImageView img_user;
    private ImageView img_back1,img_back2;
    private Marker myMarker;
    private List<Marker> makers;

    public MyMarkerView(Context context) {
        super(context);
        init(context);
    }

    public MyMarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyMarkerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    // Inflates view_mymarker into this layout and sizes the user image from the first background,
    // the unselected look: its width is the background width less Publicmethod.getPixel(8) and its
    // height the background height less Publicmethod.getPixel(20). Both children must sit in
    // FrameLayout parents, or the layout-parameter casts fail.
    private void init(Context mcontext) {
        this.mycontext = mcontext;
        LayoutInflater.from(mcontext).inflate(R.layout.view_mymarker, this);
        img_user = (RoundImageView) findViewById(R.id.img_user);
        img_back1 = (ImageView) findViewById(R.id.img_back01);
        img_back2 = (ImageView)findViewById(R.id.img_back02);
       FrameLayout.LayoutParams lp_img =(FrameLayout.LayoutParams)img_back1.getLayoutParams();
        FrameLayout.LayoutParams lp =(FrameLayout.LayoutParams)img_user.getLayoutParams();
        lp.width =lp_img.width- Publicmethod.getPixel(8, mycontext);
        lp.height = lp_img.height-Publicmethod.getPixel(20,mycontext);
        img_user.setLayoutParams(lp);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public RoundImageView getImg_user() {
        return img_user;
    }

    public void setImg_user(RoundImageView img_user) {
        this.img_user = img_user;
    }
    // Returns false, changing nothing, when this marker is already selected, and true after
    // selecting it. The marker's object must be a MarkerObject, and so must the object of every
    // marker in makers.
    public boolean dealOnClick(){
        MarkerObject myMarkerObject =(MarkerObject) myMarker.getObject();
        if(myMarkerObject.isClicked())  {
            return false;
        }
        img_back1.setVisibility(GONE);
        img_back2.setVisibility(VISIBLE);
        // Storing this view in the MarkerObject lets a later dealOnClick on another marker find
        // and redraw this one.
        myMarkerObject.setClicked(true);
        myMarkerObject.setMyMarkerView(this);
        myMarker.setObject(myMarkerObject);
        //重新设置大小
        FrameLayout.LayoutParams lp_img =(FrameLayout.LayoutParams)img_back2.getLayoutParams();
        FrameLayout.LayoutParams lp =(FrameLayout.LayoutParams)img_user.getLayoutParams();
        lp.width =lp_img.width- Publicmethod.getPixel(8, mycontext);
        lp.height = lp_img.height-Publicmethod.getPixel(20,mycontext);
        img_user.setLayoutParams(lp);
        // The icon is a snapshot, so it is rebuilt after the layout change; the animation then
        // grows the icon from 0.67 to full scale over 200 ms.
        myMarker.setIcon(BitmapDescriptorFactory.fromBitmap(convertViewToBitmap(this)));
        Animation animation = new ScaleAnimation(0.67f ,1f,0.67f ,1f);
        animation.setInterpolator(new LinearInterpolator());
        //整个移动所需要的时间
        animation.setDuration(200);
        //设置动画
        myMarker.setAnimation(animation);
//开始动画
        myMarker.startAnimation();
        // Markers are matched by id, so the marker being selected is skipped; any other one still
        // flagged as clicked is deselected, leaving at most one selected marker in the list.
        for (Marker marker :makers){
            if(!marker.getId().equals(myMarker.getId())){
                MarkerObject markerObject = (MarkerObject)marker.getObject();
                if(markerObject.isClicked()){
                    markerObject.setClicked(false);
                    MyMarkerView myMarkerView =markerObject.getMyMarkerView();
                    myMarkerView.getImg_back1().setVisibility(VISIBLE);
                    myMarkerView.getImg_back2().setVisibility(GONE);
                    FrameLayout.LayoutParams lpImgOther =(FrameLayout.LayoutParams)myMarkerView.getImg_back1().getLayoutParams();
                    FrameLayout.LayoutParams lpOther =(FrameLayout.LayoutParams)myMarkerView.getImg_user().getLayoutParams();
                    lpOther.width =lpImgOther.width- Publicmethod.getPixel(8, mycontext);
                    lpOther.height = lpImgOther.height-Publicmethod.getPixel(20,mycontext);
                   myMarkerView.getImg_user().setLayoutParams(lpOther);
                   marker.setIcon(BitmapDescriptorFactory.fromBitmap(convertViewToBitmap(myMarkerView)));
                    markerObject.setMyMarkerView(myMarkerView);
                    marker.setObject(markerObject);
                    // The deselected icon shrinks from 1.5 times down to full size over 100 ms.
                    Animation animationOther = new ScaleAnimation(1.5f ,1f,1.5f ,1f);
                    animationOther.setInterpolator(new LinearInterpolator());
                    //整个移动所需要的时间
                    animationOther.setDuration(100);
                    //设置动画
                    marker.setAnimation(animationOther);
//开始动画
                    marker.startAnimation();
                }

            }
        }
        return true;
    }

    public Marker getMyMarker() {
        return myMarker;
    }

    public void setMyMarker(Marker myMarker) {
        this.myMarker = myMarker;
    }

    public List<Marker> getMakers() {
        return makers;
    }

    public void setMakers(List<Marker> makers) {
        this.makers = makers;
    }

    public ImageView getImg_back1() {
        return img_back1;
    }

    public ImageView getImg_back2() {
        return img_back2;
    }
    // Measures the view with no size limits, so it takes the size its content asks for, lays it
    // out at that size and returns its drawing cache as the bitmap.
    public  Bitmap convertViewToBitmap(View view){
        view.measure(View.MeasureSpec.makeMeasureSpec(0,       View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }
}
