/*
 * Shows the withdrawal screen: it inflates activity_get_money, sets up the title bar and turns the
 * title bar's image button into a visible help icon that opens Activity_To_Help when tapped.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;

/**
 * 功能： 提现
 */

public class Activity_GetMoney extends BaseActivity {
    private Intent intent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_money);
        // Looked up only after setContentView, because findViewById searches the current content
        // view and returns null before one is set.
        ImageView img_btn= (ImageView) findViewById(R.id.img_btn);
        /*设置标题栏右侧按钮*/
        setTitleRight();
        /*设置标题栏后退按钮*/
        setTitleBack();
        /*设置标题栏标题*/
        setTitleText("提现");
        img_btn.setVisibility(View.VISIBLE);
        img_btn.setBackground(getResources().getDrawable(R.mipmap.icon_w_help2));
        img_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Intent is built on each tap, so every click launches the help screen once.
                intent = new Intent();
                intent.setClass(Activity_GetMoney.this , Activity_To_Help.class);
                startActivity(intent);
            }
        });

        initViews();
    }

}
