/*
 * Shows the screen that follows a subscription. onCreate inflates the layout, binds tvMoney
 * through ButterKnife and fills the title bar. Tapping the go_topupcenter view opens
 * Activity_MinReading. That view is looked up by hand in initViews, which then calls initEvents to
 * register this activity as its click listener.
 */
package com.renrofen.administrator.xiangrongbao.activity.opinion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.mine.Activity_MinReading;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;

public class Activity_Opinion_Confirmation extends BaseActivity {
    /**
     * Found with findViewById in initViews rather than through ButterKnife, so it stays null until
     * initViews has run.
     */
    private TextView go_topupcenter;
    @Bind(R.id.tv_money)
    TextView tvMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirmation);
        ButterKnife.bind(this);
        setTitleBack();
        setTitleText("订阅成功");
        setTitleRight();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.go_topupcenter:

                // The intent is built from the application context and only names the target
                // class, with no extras.
                Intent intent = new Intent(getApplication(), Activity_MinReading.class);
                startActivity(intent);

                return;
            default:
                return;
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        go_topupcenter.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        go_topupcenter = (TextView) findViewById(R.id.go_topupcenter);
        // initEvents dereferences go_topupcenter, so it has to run after the lookup above; calling
        // it first would throw a NullPointerException.
        initEvents();
    }
}
