/*
 * Static holder for the server base address, the two addresses built from it, and lists shared
 * across pages, plus a connectivity check. The built addresses are computed once when the class
 * loads, so assigning URL later leaves them unchanged.
 */
package com.renrofen.administrator.xiangrongbao.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renrofen.administrator.xiangrongbao.bean.LingYu;

import java.util.List;

/**
 * 全局数据：服务器地址和各页面共用的数据
 */
public class GlobalData {
    /**
     * 服务器地址。来自设置 xiangrongbao.server（系统属性），默认指向本机。
     */
    public static String URL = System.getProperty("xiangrongbao.server", "http://127.0.0.1:8080");
    /** 图片、视频等资源的地址 */
    public static String IMG_URL = URL + "/xiangrongpai-web/resources";
    /** 二维码里给微信扫码用的地址 */
    public static String WX_URL = URL;
    /** 理财师相册的图片地址 */
    public static List<String> imglist;
    /** 所有领域 */
    public static List<LingYu> lingyus;

    /**
     * Returns true only when an active network exists and reports itself connected; a missing
     * connectivity service or no active network gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
