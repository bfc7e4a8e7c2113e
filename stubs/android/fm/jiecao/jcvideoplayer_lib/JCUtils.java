/*
 * Stand-in for JiaoZiVideoPlayer's JCUtils (the served 5.x lacks clearAallSaveProgress): where
 * each video was left off, kept per video address in the app's SharedPreferences, so a video
 * started again goes on from there.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.content.SharedPreferences;

public class JCUtils {

    private static final String FILE = "jc_video_progress";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    static void saveProgress(Context context, String url, long position) {
        prefs(context).edit().putLong(url, position).apply();
    }

    static long getSavedProgress(Context context, String url) {
        return prefs(context).getLong(url, 0);
    }

    /** Forgets where the video at url was left off. */
    public static void clearSavedProgress(Context context, String url) {
        prefs(context).edit().remove(url).apply();
    }

    /** Forgets where every video was left off. */
    public static void clearAallSaveProgress(Context context) {
        prefs(context).edit().clear().apply();
    }
}
