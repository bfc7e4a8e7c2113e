/*
 * Shows the funds-detail menu. After inflating activity_detail and binding its views, it hides the
 * right title button, reads the stored user, sets up the title bar and registers this activity as
 * the click listener on three rows. onClick maps each row's id to a separate record screen for
 * recharge, bounty or withdrawal and starts it with a fresh Intent. The fields are filled by
 * ButterKnife.bind, so that call must come before any use of them.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.msg.Activity_Czjl;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

/**
 * 功能：资金明细
 */

public class Activity_Detail extends BaseActivity {
    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.btn_right)
    RelativeLayout btnRight;
    @Bind(R.id.img_btn)
    ImageButton imgBtn;
    /**
     * Overwritten on every navigation in onClick; it carries no state from one click to the next.
     */
    private Intent intent;
    /**
     * 充值记录
     */
    @Bind(R.id.layout_cz)
    LinearLayout layoutCz;
    /**
     * 赏金记录
     */
    @Bind(R.id.layout_sy)
    LinearLayout layoutSy;
    /**
     * 提现记录
     */
    @Bind(R.id.layout_tx)
    LinearLayout layoutTx;
    //标题栏父布局
    @Bind(R.id.title_bar)
    RelativeLayout titleBar;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Must come before the btnRight call below, because the bound fields stay null until this
        // runs.
        ButterKnife.bind(this);

        btnRight.setVisibility(View.GONE);

        user = SPUtils.getObject(this, "user", User.class);
        /*设置标题栏右侧按钮*/
        setTitleRight();

        setTitleBack();
        setTitleText("资金明细");

        /*初始化控件*/
        initViews();
        /*初始化事件*/
        initEvents();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Passing this works because onClick below dispatches by view id; all three rows share the
        // one handler.
        layoutCz.setOnClickListener(this);
        layoutSy.setOnClickListener(this);
        layoutTx.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs for every click before the switch; an id not listed below starts
        // nothing here.
        super.onClick(v);
        switch (v.getId()) {
            /*充值记录*/
            case R.id.layout_cz:
                intent = new Intent(this, Activity_Czjl.class);
                startActivity(intent);
                break;
            /*赏金记录*/
            case R.id.layout_sy:
                intent = new Intent(this, Activity_Syjl.class);
                startActivity(intent);
                break;
            /*提现记录*/
            case R.id.layout_tx:
                intent = new Intent(this, Withdrawal_Record.class);
                startActivity(intent);
                break;
        }
    }
}
