/*
 * Displays a fixed information screen by inflating activity_about and setting the title bar's back
 * control, heading text and right control; it holds no state and handles no input.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.os.Bundle;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;

/**
 * 功能：关于
 */

public class Activity_About extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        /*设置返回按钮可见*/
        setTitleBack();
        /*初始化标题bar*/
        setTitleText("关于我们");
        /*设置标题栏右侧按钮*/
        setTitleRight();
    }

}
