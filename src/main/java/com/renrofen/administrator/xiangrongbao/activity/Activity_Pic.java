/*
 * Pages through the shared GlobalData.imglist instead of an intent extra; with no "position" extra
 * it starts at the first image.
 */
package com.renrofen.administrator.xiangrongbao.activity;

import com.renrofen.administrator.xiangrongbao.net.GlobalData;

import java.util.List;

/**
 * 理财师相册（多张）：Lcs_Detail_Activity_new 先把相册地址取到 GlobalData.imglist，
 * 这里从第一张开始翻看；只有一张时它打开的是 Activity_Pic_one。
 */
public class Activity_Pic extends ImagePagerActivity {

    @Override
    protected List<String> getImgUrls() {
        return GlobalData.imglist;
    }
}
