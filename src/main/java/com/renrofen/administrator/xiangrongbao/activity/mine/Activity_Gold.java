/*
 * Shows the user's gold balance and the ways into recharge, withdrawal, help and funds detail.
 * onCreate inflates the layout, binds the annotated views, sets the title and hides the right
 * button. initViews then reads the stored token and user, shows the balance and calls initEvents,
 * which makes this activity the click listener. onClick picks a target screen by view id. Order
 * matters here: initEvents uses fields that initViews assigns, so it must not run earlier.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

/**
 * 功能：我的金币
 */
public class Activity_Gold extends BaseActivity {
    private TextView tv_right;
    private TextView top_up;
    private TextView withdrawal;

    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.btn_right)
    RelativeLayout btnRight;
    @Bind(R.id.help)
    ImageView help;

    private User user;
    private String token;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold);
        ButterKnife.bind(this);
        /*设置标题栏后退按钮*/
        setTitleBack();
        /*设置标题栏标题*/
        setTitleText("我的金币");
        btnRight.setVisibility(View.GONE);
        initViews();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // tv_right, top_up and withdrawal are assigned by findViewById in initViews, so running
        // this before initViews would throw a NullPointerException.
        tv_right.setOnClickListener(this);
        top_up.setOnClickListener(this);
        withdrawal.setOnClickListener(this);
        help.setOnClickListener(this);

    }

    @Override
    protected void initViews() {
        super.initViews();
        token = (String) SPUtils.get(this, "secret", "");
        user = SPUtils.getObject(this, "user", User.class);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setText("资金明细");
        tv_right.setVisibility(View.VISIBLE);
        top_up = (TextView) findViewById(R.id.top_up);
        withdrawal = (TextView) findViewById(R.id.withdrawal);
        // String.valueOf renders whatever getMoney returns as text for the balance view.
        tvMoney.setText(String.valueOf(user.getMoney()));
        // Withdrawal is offered only when the status equals 2; any other status, for example 1 or
        // 3, hides the button with GONE so it takes no layout space.
        if (!(user.getStatus() == 2)) {
            withdrawal.setVisibility(View.GONE);
        }
        initEvents();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // One Intent is created per click, and only its target class differs from case to case; an
        // id outside the switch leaves it unused.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.help:
                intent.setClass(this, Activity_To_Help.class);
                startActivity(intent);
                break;
            case R.id.top_up: //充值
                intent.setClass(this, Activity_Topup_Center.class);
                startActivity(intent);
                break;
            case R.id.withdrawal: //提现
                intent.setClass(this, Activity_GetMoney.class);
                startActivity(intent);
                break;
            case R.id.tv_right: //资金明细
                intent.setClass(this, Activity_Detail.class);
                startActivity(intent);
                break;
        }
    }

}
