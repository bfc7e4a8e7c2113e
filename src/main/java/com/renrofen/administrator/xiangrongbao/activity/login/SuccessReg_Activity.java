/*
 * Shows a closing screen with two actions. One returns to MainActivity_new; the other shows a
 * toast and opens ER_Persion_Center. Both finish this activity so it does not stay on the back
 * stack. The back key is handled the same way as the first action.
 */
package com.renrofen.administrator.xiangrongbao.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.MainActivity_new;
import com.renrofen.administrator.xiangrongbao.activity.mine.ER_Persion_Center;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;

public class SuccessReg_Activity extends BaseActivity {


    @Bind(R.id.tv_success)
    TextView tvSuccess;
    @Bind(R.id.tv_renzheng)
    TextView tvRenzheng;
    /**
     * Reused by every navigation branch; each branch overwrites it before starting the next
     * screen.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_reg);
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initEvents() {
        tvSuccess.setOnClickListener(this);
        tvRenzheng.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Each branch starts its target screen and then finishes this one.
        switch (v.getId()) {
            case R.id.tv_success://完成
                intent = new Intent(this, MainActivity_new.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_renzheng://申请认证
                Toast.makeText(this, "请先填写委托人信息", Toast.LENGTH_SHORT).show();
                intent = new Intent(this, ER_Persion_Center.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            intent = new Intent(this, MainActivity_new.class);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
