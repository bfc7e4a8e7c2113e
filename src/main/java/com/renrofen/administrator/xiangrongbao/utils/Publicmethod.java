/*
 * Static helpers shared across pages: click feedback animations, activity and fragment
 * transitions, toasts and logs, input checks, unit conversion, hiding the keyboard, debounce
 * timers, server-response parsing and alert dialogs. The two timing checks keep their last
 * timestamps in static fields, so every caller shares one click timer and one quit timer.
 * parseHttpResult turns the common server envelope into a Bean_Response, which CheckAndUpdataUtils
 * reads.
 */
package com.renrofen.administrator.xiangrongbao.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.bean.Bean_Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.regex.Pattern;

/**
 * 公共方法：点击动画、页面切换动画、提示、校验等
 */
public class Publicmethod {
    private static final String TAG = "Publicmethod";
    /** 点击动画的时长 */
    private static final int CLICK_DURATION = 100;
    private static long lastClickTime;
    private static long lastQuitTime;

    /** 点击动画结束（或开始）时的回调 */
    public interface ClickAnimation {
        void onClick(View v);
    }

    /** 提示框的按钮回调 */
    public interface DialogListener {
        void confirm();

        void cancel();
    }

    /**
     * 先播放按下缩小再恢复的动画，动画结束后回调
     */
    public static void animateClickViewEnd(final View view, final ClickAnimation clickAnimation) {
        // The view scales to 90% in 100 ms, then back to full size in another 100 ms, so the
        // callback fires about 200 ms after the tap.
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(CLICK_DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.animate().scaleX(1f).scaleY(1f).setDuration(CLICK_DURATION).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The listener is cleared because the view's ViewPropertyAnimator keeps it
                        // for any later animation on this view.
                        view.animate().setListener(null);
                        clickAnimation.onClick(view);
                    }
                });
            }
        });
    }

    /**
     * 先回调，再播放按下缩小再恢复的动画
     */
    public static void animateClickViewStart(final View view, ClickAnimation clickAnimation) {
        // The callback runs before any animation, so the action happens at once and the
        // shrink-and-restore is only visual.
        clickAnimation.onClick(view);
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(CLICK_DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Passing null removes the shrink listener, so later animations on this view do
                // not run the restore again.
                view.animate().scaleX(1f).scaleY(1f).setDuration(CLICK_DURATION).setListener(null);
            }
        });
    }

    /** 打开新页面：从右侧进入 */
    public static void showAnimaForActivity(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /** 返回上一页面：向右侧退出 */
    public static void showAnimaForActivityBack(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /** 关闭页面时的动画 */
    public static void showAnimaActivity(Activity activity) {
        // Uses the same pair of animations as showAnimaForActivityBack.
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /** 切换 Fragment 的动画 */
    public static void showAnimaForFragment(FragmentTransaction ft) {
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static void showLogForI(Class<?> clazz, String msg) {
        Log.i(clazz == null ? TAG : clazz.getSimpleName(), msg);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 手机号校验：1 开头的 11 位数字
     */
    public static boolean checkPhone(String phone) {
        // Stricter than a 1 followed by ten digits: the second digit must be 3 to 9, so
        // 13812345678 passes and 12812345678 fails; null gives false.
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /** dp 转 px */
    public static int getPixel(int dp, Context context) {
        // At density 2.0, 10 dp gives 20 px, and the cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static void hideInputWindow(Context context, View view) {
        InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no view there is no window token to close the keyboard from, so nothing happens.
        if (im != null && view != null) {
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** 500 毫秒内的第二次点击算作重复点击 */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // Each call is compared with the previous call from any caller: calls at 1000 ms and 1300
        // ms make the second return true. The time is stored either way, so steady taps every 400
        // ms all count as fast after the first.
        boolean fast = time - lastClickTime < 500;
        lastClickTime = time;
        return fast;
    }

    /** 2 秒内第二次按返回才退出 */
    public static boolean isQuitDoubleClick() {
        long time = System.currentTimeMillis();
        boolean quit = time - lastQuitTime < 2000;
        // A successful quit resets the timer to 0, so a third press starts over; a first press at
        // 5000 ms and a second at 6500 ms returns true.
        lastQuitTime = quit ? 0 : time;
        return quit;
    }

    /**
     * 解析服务器的返回：code、message，以及 dataKey 对应的数据（JSON 文本）
     */
    public static Bean_Response parseHttpResult(String result, String dataKey) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(result);
            Bean_Response response = new Bean_Response();
            // optInt gives 0 when code is missing or cannot be read as a number, so callers that
            // check for 200 treat that as a failure.
            response.setCode(json.optInt("code"));
            response.setMessage(json.optString("message"));
            // opt returns the value as it is, so an object or array becomes its JSON text and a
            // number or string its plain text; a missing key or JSON null gives null data.
            Object data = json.opt(dataKey);
            response.setData(data == null || data == JSONObject.NULL ? null : data.toString());
            return response;
        } catch (JSONException e) {
            // Text that is not JSON returns null, just as empty input does.
            return null;
        }
    }

    /**
     * 单按钮（或两按钮）提示框
     */
    public static void showPromptDialog(Context context, String message, String confirm, String cancel,
                                        final DialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.confirm();
                        }
                    }
                });
        // A null cancel label leaves a single confirm button. The listener may be null, and then
        // the buttons only close the dialog.
        if (cancel != null) {
            builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.cancel();
                    }
                }
            });
        }
        builder.show();
    }

    /**
     * 带标题和说明的两按钮提示框
     */
    public static void showPromptDialogTwoTitle(Context context, String title, String message, String confirm,
                                                String cancel, final DialogListener listener) {
        // The listener must not be null, since both buttons call it directly.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.confirm();
                    }
                })
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.cancel();
                    }
                }).show();
    }
}
