/*
 * Keeps the application Context captured by init and uses it to restart the app: every tracked
 * activity is finished, then the launch activity is started in a fresh task.
 */
package com.renrofen.administrator.xiangrongbao.utils;

import android.content.Context;
import android.content.Intent;

import com.renrofen.administrator.xiangrongbao.MyActivityManger;

/**
 * 应用级操作：页面已失去 Activity 等无法继续时重启应用
 */
public class AppUtil {
    private static Context appContext;

    /**
     * 在 Application.onCreate 里调用，记下应用的 Context
     */
    public static void init(Context context) {
        // The application context is kept rather than the caller's, so this static field never
        // holds an Activity; restartApp needs init to have run first.
        appContext = context.getApplicationContext();
    }

    /**
     * 关闭所有页面，重新打开应用的启动页
     */
    public static void restartApp() {
        MyActivityManger.getAppManager().finishAllActivity();
        Intent intent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            appContext.startActivity(intent);
        }
    }
}
