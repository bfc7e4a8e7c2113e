/*
 * Stand-in for the AutoLayout library's AutoLayoutActivity (no registry serves it): the app's
 * screens extend it. It is an AppCompatActivity whose content view, once set, is scaled from the
 * design screen to this one by AutoUtils (see there for the design size).
 */
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.zhy.autolayout.utils.AutoUtils;

public class AutoLayoutActivity extends AppCompatActivity {

    /**
     * The library's AutoLayoutActivity scales through AutoLayout versions of the layouts it swaps
     * in when inflating; this scales every view of the content once it is set.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        if (content != null) {
            for (int i = 0; i < content.getChildCount(); i++) {
                AutoUtils.auto(content.getChildAt(i));
            }
        }
    }
}
