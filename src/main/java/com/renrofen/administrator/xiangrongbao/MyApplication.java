/*
 * Runs once per process before any activity is created. It sets up xUtils (x.Ext), AppUtil and the
 * shared Universal Image Loader, so screens can call ImageLoader.getInstance().displayImage
 * without their own setup.
 */
package com.renrofen.administrator.xiangrongbao;

import android.app.Application;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.renrofen.administrator.xiangrongbao.utils.AppUtil;

import org.xutils.x;

/**
 * 应用入口：初始化网络请求和图片加载
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        AppUtil.init(this);
        initImageLoader();
    }

    private void initImageLoader() {
        // The same placeholder shows while loading, for an empty address and on failure; images
        // are cached both in memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.photo_mr)
                .showImageForEmptyUri(R.mipmap.photo_mr)
                .showImageOnFail(R.mipmap.photo_mr)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .defaultDisplayImageOptions(options)
                .build();
        // Must run before any displayImage call, which is why it sits in the application's
        // onCreate.
        ImageLoader.getInstance().init(config);
    }
}
