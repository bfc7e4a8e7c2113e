/*
 * Stand-in for the AutoLayout library's AutoLayoutActivity (no registry serves it): the app's
 * screens extend it. It is an AppCompatActivity; scaling of sizes is done by AutoUtils.
 */
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
