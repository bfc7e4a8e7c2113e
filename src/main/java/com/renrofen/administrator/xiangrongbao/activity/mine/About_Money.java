/*
 * Shows a static screen: it inflates the about_money layout and sets up the shared title bar with
 * a fixed heading, a back control and a right-side control, and has no other logic.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.os.Bundle;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;

public class About_Money extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_money);
        /*初始化标题bar*/
        setTitleText("关于赏金");
        /*设置返回按钮可见*/
        setTitleBack();
        /*设置标题栏右侧按钮*/
        setTitleRight();
    }
}
