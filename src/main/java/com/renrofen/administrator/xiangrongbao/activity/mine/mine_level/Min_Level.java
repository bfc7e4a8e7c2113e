/*
 * Opens a screen that inflates the min_level layout and then runs the base class's initViews. The
 * layout must be set before initViews so any view lookups done there find its views.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine.mine_level;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;

public class Min_Level extends BaseActivity {
    private LinearLayout shuoshuo;
    private LinearLayout level_task;
    private LinearLayout level_evaluation;
    private LinearLayout level_idear;
    private LinearLayout level_bank_card;
    private LinearLayout level_saving;
    private LinearLayout fensi;
    private ImageView head_picture;
    private LinearLayout icon_min;
    private Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
            // The base onCreate runs first so BaseActivity setup happens before the layout is
            // attached.
            super.onCreate(savedInstanceState);
        setContentView(R.layout.min_level);
        initViews();
    }







}
