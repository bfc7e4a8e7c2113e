/*
 * Confirms a recharge by showing the amount passed in the starting Intent, and links to the top-up
 * center screen. ButterKnife fills tvMoney through the generated ViewBinder before the text is
 * set. initViews looks up go_topupcenter and then calls initEvents to register this activity as
 * its click listener.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;

public class Activity_Order_Confirmation extends BaseActivity {
    private  String money =  "0";
    private TextView go_topupcenter;

    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirmation);
        // Must come after setContentView and before tvMoney is used, or tvMoney is still null.
        ButterKnife.bind(this);
        setTitleBack();
        setTitleText("订单确认");
        setTitleRight();
        money = getIntent().getStringExtra("money");
        // With a "money" extra of "50", this shows 您成功充值50金币.
        tvMoney.setText("您成功充值"+money+"金币");
    }

    @Override
    protected void initViews() {
        super.initViews();
        go_topupcenter = (TextView) findViewById(R.id.go_topupcenter);
        initEvents();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Taps on the link are routed to onClick below, which opens Activity_Topup_Center.
        go_topupcenter.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()){
            case R.id.go_topupcenter:
                intent=new Intent(getApplication(),Activity_Topup_Center.class);
                startActivity(intent);
                break;
        }
    }
}
