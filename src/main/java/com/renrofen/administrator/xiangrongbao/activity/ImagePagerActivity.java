/*
 * Shows a list of image addresses as swipeable full-screen pages, starting at a chosen index and
 * labelled "current/total". Callers use startImagePagerActivity, which puts the addresses and
 * start position into the intent. onCreate reads the list through getImgUrls before initViews,
 * because both the adapter and the label read imgUrls. Each page is a new ImageView filled by the
 * shared ImageLoader, and a tap on any page closes the screen.
 */
package com.renrofen.administrator.xiangrongbao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览：左右滑动查看一组图片，从点中的那张开始，底部显示“第几张/共几张”，点图片关闭。
 */
public class ImagePagerActivity extends BaseActivity {
    public static final String INTENT_IMGURLS = "imgurls";
    public static final String INTENT_POSITION = "position";

    private ViewPager viewPager;
    private TextView tv_indicator;
    /**
     * Set once in onCreate and read by ImageAdapter and showIndicator.
     */
    protected List<String> imgUrls;

    /**
     * Size of a tapped thumbnail. The pages show each image whole, so the size is not needed to
     * open them.
     */
    public static class ImageSize {
        private int width;
        private int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    public static void startImagePagerActivity(Context context, List<String> imgUrls, int position, ImageSize imageSize) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // Copied into an ArrayList because the intent extra needs one, while callers may pass any
        // List.
        intent.putStringArrayListExtra(INTENT_IMGURLS, new ArrayList<String>(imgUrls));
        intent.putExtra(INTENT_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        // Must come before initViews, since the adapter count and the label both use imgUrls.
        imgUrls = getImgUrls();
        initViews();
    }

    /**
     * The images to page through; subclasses that take them from elsewhere override this.
     */
    protected List<String> getImgUrls() {
        return getIntent().getStringArrayListExtra(INTENT_IMGURLS);
    }

    @Override
    protected void initViews() {
        super.initViews();
        viewPager = (ViewPager) findViewById(R.id.pager);
        tv_indicator = (TextView) findViewById(R.id.tv_indicator);
        viewPager.setAdapter(new ImageAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // Defaults to 0 when the caller sets no position, as with Activity_Pic.
        int position = getIntent().getIntExtra(INTENT_POSITION, 0);
        viewPager.setCurrentItem(position);
        // The label for the starting page is set directly rather than left to the page-change
        // listener.
        showIndicator(position);
    }

    private void showIndicator(int position) {
        // The position is 0-based, so the third of five images reads "3/5".
        tv_indicator.setText((position + 1) + "/" + imgUrls.size());
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own ImageView, so identity is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImagePagerActivity.this);
            // FIT_CENTER scales the whole image to fit the page while keeping its proportions.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoader.getInstance().displayImage(imgUrls.get(position), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The returned view is the key that isViewFromObject and destroyItem receive back.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages out of the pager's kept range are removed; coming back to one builds a new
            // ImageView.
            container.removeView((View) object);
        }
    }
}
