/*
 * Displays the first image URL from the shared GlobalData.imglist in a single ImageView with
 * Universal Image Loader. When loading starts, a still-usable bitmap already in the loader's
 * memory cache is shown at once.
 */
package com.renrofen.administrator.xiangrongbao.activity.cicle;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;

/**
 * 一张图片
 */
public class Activity_Pic_one extends AppCompatActivity {
    private ImageView img_pic;
    private DisplayImageOptions options;//图片显示
    /**
     * Static, so every instance shares it; each onCreate overwrites it with the view's measured
     * size before loading starts.
     */
    public static ImageSize imageSize;//图片显示比例

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_one);
        img_pic = (ImageView) findViewById(R.id.img_pic);
        // Requires imglist to hold at least one URL before this screen opens; get(0) throws on an
        // empty list.
        String url = GlobalData.imglist.get(0);
        // No layout pass has run yet in onCreate, so the measured width and height here are still
        // 0.
        imageSize = new ImageSize(img_pic.getMeasuredWidth(), img_pic.getMeasuredHeight());
        ImageLoader.getInstance().displayImage(url, img_pic, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // The cache key combines the URI with imageSize, so a hit needs an entry stored
                // under that same size; a recycled bitmap is ignored.
                String memoryCacheKey = MemoryCacheUtils.generateKey(imageUri, imageSize);
                Bitmap bmp = ImageLoader.getInstance().getMemoryCache().get(memoryCacheKey);
                if (bmp != null && !bmp.isRecycled()) {
                    img_pic.setVisibility(View.VISIBLE);
                    img_pic.setImageBitmap(bmp);
                    img_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
            }
        });
    }
}
