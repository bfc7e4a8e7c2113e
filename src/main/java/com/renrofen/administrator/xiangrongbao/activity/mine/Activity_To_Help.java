/*
 * Shows a fixed help screen: onCreate loads the activity_to_help layout, sets the title bar's
 * right and back controls and its 常见问题 title, then calls initViews.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.os.Bundle;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;

public class Activity_To_Help extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_help);
        setTitleRight();
        setTitleBack();
        setTitleText("常见问题");
        initViews();
    }
}
