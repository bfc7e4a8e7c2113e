/*
 * Shows a web page in an in-app WebView and puts each page's title in the title bar. onCreate sets
 * up views and listeners, then loads the address from getUrl, which subclasses override to read
 * another extra. The title-bar back button and the device back key both go through goBack, which
 * steps back through the WebView history before leaving. The right-hand close button leaves at
 * once. The WebView is destroyed in onDestroy.
 */
package com.renrofen.administrator.xiangrongbao.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.utils.Publicmethod;

/**
 * 网页页面：打开调用者用 "url" 传入的网页，标题栏显示网页标题。
 * "hidebutton" 为 true 时隐藏标题栏右侧的关闭按钮。
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Protected so subclasses can reach the loaded WebView.
     */
    protected WebView webView;
    private RelativeLayout btn_back;
    private TextView tv_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initViews();
        initEvents();
        // Loaded last, after initViews has set the clients, so the first page's title and links
        // are already handled.
        webView.loadUrl(getUrl());
    }

    /**
     * The address to open; subclasses that are given it under another extra name override this.
     */
    protected String getUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    protected void initViews() {
        super.initViews();
        webView = (WebView) findViewById(R.id.webview);
        btn_back = (RelativeLayout) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        setTitleRight();
        // The close button leaves the page at once, while back first walks the page history.
        if (getIntent().getBooleanExtra("hidebutton", false)) {
            tv_right.setVisibility(View.GONE);
        } else {
            tv_right.setText("关闭");
            tv_right.setVisibility(View.VISIBLE);
        }
        // JavaScript is on for every page this screen loads.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen instead of an outside browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading in the same view adds the page to the history that goBack walks.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each page's title replaces the title-bar text as it arrives.
                setTitleText(title);
            }
        });
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        btn_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_back:
                goBack();
                break;
            case R.id.tv_right:
                finish();
                Publicmethod.showAnimaActivity(this);
                break;
        }
    }

    /**
     * Steps back through the pages opened here, and leaves the screen from the first page.
     */
    private void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
            Publicmethod.showAnimaActivity(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity does not close while there is page
        // history left.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Called before super.onDestroy, so the WebView is released while the activity is being
        // torn down.
        webView.destroy();
        super.onDestroy();
    }
}
