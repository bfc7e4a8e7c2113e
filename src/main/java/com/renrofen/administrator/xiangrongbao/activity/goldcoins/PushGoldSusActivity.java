/*
 * Confirms a completed top-up by showing the coin balance of the user saved under "user" in
 * SPUtils. initViews reads that saved user once, so the number is whatever was stored before this
 * screen opened. The finish button only closes the screen. The history link opens Activity_Czjl
 * and closes this screen, so going back from the records skips it.
 */
package com.renrofen.administrator.xiangrongbao.activity.goldcoins;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.msg.Activity_Czjl;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

/**
 * 充值成功页面：显示 PushGoldActivity 刚刷新保存的 "user" 的金币余额，
 * 可以查看充值记录，或点完成回到我的金币。
 */
public class PushGoldSusActivity extends BaseActivity {

    private TextView tv_gold;
    private Button btn_finish;
    private TextView tv_history;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pushgold_sus);
        setTitleRight();
        setTitleBack();
        setTitleText("充值成功");
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        tv_gold = (TextView) findViewById(R.id.tv_gold);
        btn_finish = (Button) findViewById(R.id.btn_finish);
        tv_history = (TextView) findViewById(R.id.tv_history);
        // PushGoldActivity stores the refreshed user before it opens this screen.
        User user = SPUtils.getObject(this, "user", User.class);
        // With no saved user the balance label keeps the text from its layout.
        if (user != null) {
            // getMoney is turned into a string for display; no formatting is applied.
            tv_gold.setText(String.valueOf(user.getMoney()));
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        btn_finish.setOnClickListener(this);
        tv_history.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_finish:
                finish();
                break;
            case R.id.tv_history:
                // The record screen is started before finish, so it replaces this one on the back
                // stack.
                startActivity(new Intent(this, Activity_Czjl.class));
                finish();
                break;
        }
    }
}
