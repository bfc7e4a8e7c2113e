/*
 * Same web screen, reading its address from the "URL" extra instead of "url".
 */
package com.renrofen.administrator.xiangrongbao.activity;

/**
 * 首页轮播广告的网页：与 WebViewActivity 相同，只是广告地址放在 "URL" 里传入。
 */
public class AdwebViewActivity extends WebViewActivity {

    @Override
    protected String getUrl() {
        return getIntent().getStringExtra("URL");
    }
}
