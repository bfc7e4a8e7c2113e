package com.renrofen.administrator.xiangrongbao.view.dragtoplayout;

import android.util.Log;

/** Log lines of the drag/scroll hand-over, printed only while DEBUG is on. */
public class Logger {
    /**
     * Public and mutable; setting it false silences e at run time.
     */
    public static boolean DEBUG = true;

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, msg);
        }
    }
}
