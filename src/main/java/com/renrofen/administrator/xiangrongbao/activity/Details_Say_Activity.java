/*
 * Screen that only inflates the activity_details__say layout on creation and adds nothing else to
 * BaseActivity.
 */
package com.renrofen.administrator.xiangrongbao.activity;

import android.os.Bundle;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;

public class Details_Say_Activity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details__say);
    }
}
