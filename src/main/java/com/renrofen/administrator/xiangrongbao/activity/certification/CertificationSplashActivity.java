/*
 * Shows an introduction for the screen titled 申请经理人, laid out as two full-window panels inside a
 * scroll view. A link scrolls to the details, and a button starts CertificationActivity. initViews
 * sizes linFirst and linSecond to the window width, and to the window height minus 50 dp and the
 * status bar, using metrics read in onCreate. A broadcast receiver registered in onResume for the
 * "CERTIFICAFINISH" action closes this screen when that action arrives, and onDestroy unregisters
 * it.
 */
package com.renrofen.administrator.xiangrongbao.activity.certification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.utils.Publicmethod;
import com.renrofen.administrator.xiangrongbao.utils.Util;

public class CertificationSplashActivity extends BaseActivity {


    @Bind(R.id.scroll_view)
    ScrollView scrollView;
    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_btn)
    ImageButton imgBtn;
    @Bind(R.id.img_problem)
    ImageButton imgProblem;
    @Bind(R.id.btn_right)
    RelativeLayout btnRight;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.title_bar)
    RelativeLayout titleBar;
    @Bind(R.id.lin_first)
    LinearLayout linFirst;
    @Bind(R.id.lin_second)
    LinearLayout linSecond;
    @Bind(R.id.tv_details)
    TextView tvDetails;
    @Bind(R.id.bu_certification)
    Button buCertification;
    /**
     * Filled in onCreate before initViews; both the panel sizing and the details scroll read its
     * pixel sizes.
     */
    DisplayMetrics displayMetrics;// 取得窗口属性
    private int statusHeight;//取得状态栏高度
    private FinishActivityReceiver finishActivityReceiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificationsplash);
        ButterKnife.bind(this);
        // Both values must be read before initViews, which uses them to size the panels.
        displayMetrics = Util.getMeasureSize(this);
        statusHeight = Util.getStatusHeight(this);
        setTitleBack();
        setTitleRight();
        setTitleText("申请经理人");
        initViews();
        initEvents();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        ((LinearLayout.LayoutParams) linFirst.getLayoutParams()).width = displayMetrics.widthPixels;
        ((LinearLayout.LayoutParams) linFirst.getLayoutParams()).height = displayMetrics.heightPixels - Util.dp2px(this, 50.0F) - statusHeight;
        linFirst.requestFocus();
        ((LinearLayout.LayoutParams) linSecond.getLayoutParams()).width = displayMetrics.widthPixels;
        ((LinearLayout.LayoutParams) linSecond.getLayoutParams()).height = displayMetrics.heightPixels - Util.dp2px(this, 50.0F) - statusHeight;
        linSecond.requestFocus();

        tvDetails.setOnClickListener(this);
        buCertification.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_details://滚动到详细说明
                // Scrolls down by a full window height, not by linFirst's computed height.
                scrollView.smoothScrollTo(0, displayMetrics.heightPixels);
                break;
            case R.id.bu_certification://申请认证
                Intent intent = new Intent(this, CertificationActivity.class);
                intent.putExtra("tag", 1);
                startActivity(intent);
                Publicmethod.showAnimaForActivity(this);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 只注册一次，onDestroy 中注销
        if (finishActivityReceiver == null) {
            finishActivityReceiver = new FinishActivityReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("CERTIFICAFINISH");
            registerReceiver(finishActivityReceiver, filter);
        }
    }

    class FinishActivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast with this action closes the screen, whatever extras it carries.
            CertificationSplashActivity.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when onResume created a receiver; unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered.
        if (finishActivityReceiver != null) {
            unregisterReceiver(finishActivityReceiver);
        }

    }
}
