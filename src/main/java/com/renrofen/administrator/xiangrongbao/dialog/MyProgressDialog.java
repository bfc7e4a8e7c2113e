/*
 * A loading dialog that cannot be cancelled and shows a caller-chosen image spinning without end
 * beside a line of text. The constructor stores both and turns off cancelling, and onCreate builds
 * the view and starts the spin.
 */
package com.renrofen.administrator.xiangrongbao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.R;

/**
 * 加载中对话框：转动的图片和一行提示，不能取消（由页面在加载结束时 dismiss）
 */
public class MyProgressDialog extends Dialog {
    private String content;
    private int imageResId;

    /**
     * @param content    提示文字
     * @param imageResId 转动的图片
     */
    public MyProgressDialog(Context context, String content, int imageResId) {
        super(context, R.style.Loadingdialog);
        this.content = content;
        this.imageResId = imageResId;
        // Neither the back key nor a touch outside closes it, so the owner must call dismiss when
        // loading ends.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my_progress);
        ImageView image = (ImageView) findViewById(R.id.img_progress);
        image.setImageResource(imageResId);
        ((TextView) findViewById(R.id.tv_progress)).setText(content);
        // A pivot of 0.5f relative to self turns the image about its own center. Each full 360°
        // turn takes 1000 ms and repeats without end, with a linear interpolator so the speed
        // stays even across each loop seam.
        RotateAnimation rotate = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        image.startAnimation(rotate);
    }
}
