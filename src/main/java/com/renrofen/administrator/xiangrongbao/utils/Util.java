/*
 * Static helpers shared across screens: display metrics and dp conversion, the status bar height
 * and a spacer that reserves it, a formatted clock time, a mobile number check, and shared image
 * options for avatars. None of them keep state.
 */
package com.renrofen.administrator.xiangrongbao.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.renrofen.administrator.xiangrongbao.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 常用工具：屏幕尺寸、状态栏高度、dp 换算、时间、手机号校验、图片加载参数
 */
public class Util {

    /**
     * 屏幕的宽高等信息
     */
    public static DisplayMetrics getMeasureSize(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * dp 转 px，四舍五入
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest, e.g. 10 dp at density 2.75 is 27.5 + 0.5 =
        // 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 状态栏高度（px），系统没有给出时为 0
     */
    public static int getStatusHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimension, hence the 0 fallback.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 状态栏高度（px）
     */
    public static int calcStatusBarHeight(Context context) {
        return getStatusHeight(context);
    }

    /**
     * 沉浸式状态栏时，占位的 view 高度设为状态栏高度，让内容让出状态栏；否则高度为 0
     */
    public static void fitsSystemWindows(boolean isTranslucentStatus, View view) {
        // The view must already carry layout params, as an inflated child does, or this throws.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = isTranslucentStatus ? calcStatusBarHeight(view.getContext()) : 0;
        view.setLayoutParams(params);
    }

    /**
     * 当前时间，格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTime() {
        // Uses the device's default time zone; the fixed locale keeps ASCII digits.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean isPhoneNumber(String phone) {
        // Whole-string match: "13800000000" passes, while a 10- or 12-digit string or one starting
        // with 2 fails; null gives false.
        return phone != null && Pattern.matches("^1\\d{10}$", phone);
    }

    /**
     * 头像等图片的加载参数：加载中、地址为空、失败时显示默认图，缓存到内存和磁盘
     */
    public static DisplayImageOptions getOptions() {
        // Builds a new options object on each call; all three placeholder states use the same
        // default picture.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.photo_mr)
                .showImageForEmptyUri(R.mipmap.photo_mr)
                .showImageOnFail(R.mipmap.photo_mr)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
