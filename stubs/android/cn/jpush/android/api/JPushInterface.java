/*
 * Stand-in for the JPush push service's client API: it keeps the alias and tags that the app sets
 * for this device and answers the callback on the main thread as the push service would (code 0).
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {
    private static String alias;
    private static Set<String> tags;

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        // Null overwrites the kept values here; JPush keeps the old value for null.
        JPushInterface.alias = alias;
        JPushInterface.tags = tags;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, alias, tags);
                }
            });
        }
    }

    /** The alias the device is registered under now ("" or null when none). */
    public static String getAlias() {
        return alias;
    }
}
