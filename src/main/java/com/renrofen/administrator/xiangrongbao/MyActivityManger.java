/*
 * Keeps a process-wide record of activities registered through addActivity, so finishAllActivity
 * can close every one still open in one call.
 */
package com.renrofen.administrator.xiangrongbao;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity 管理：记录打开的 Activity，退出时全部结束
 */
public class MyActivityManger {
    /**
     * Static, so every caller shares one stack; entries leave it only when finishAllActivity
     * clears it.
     */
    private static Stack<Activity> activityStack = new Stack<>();
    /**
     * Created on the first getAppManager call and reused afterwards.
     */
    private static MyActivityManger instance;

    private MyActivityManger() {
    }

    public static MyActivityManger getAppManager() {
        if (instance == null) {
            instance = new MyActivityManger();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
