package com.renrofen.administrator.xiangrongbao.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付: hands the order that the app's server made (orderInfo) to the Alipay client and
 * tells the callback how the payment ended, on the main thread: "9000" paid, "8000" still being
 * processed, "6001" cancelled by the user, any other resultStatus an error with that code.
 */
public class Alipay {
    private static final String STATUS_SUCCESS = "9000";
    private static final String STATUS_DEALING = "8000";
    private static final String STATUS_CANCEL = "6001";

    public interface AlipayResultCallBack {
        void onSuccess();

        void onDealing();

        void onError(int error_code);

        void onCancel();
    }

    private final Activity activity;
    private final String orderInfo;
    private final AlipayResultCallBack callBack;
    /**
     * Bound to the main looper, so every callback runs on the UI thread whichever thread finished
     * the payment.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Alipay(Activity activity, String orderInfo, AlipayResultCallBack callBack) {
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.callBack = callBack;
    }

    /**
     * The payment task blocks until the user has finished in the Alipay client, so it runs on its
     * own thread.
     */
    public void doPay() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The task needs the Activity to open the Alipay client from it.
                PayTask payTask = new PayTask(activity);
                // The true argument asks the SDK to show its own loading indicator while it
                // starts.
                final Map<String, String> result = payTask.payV2(orderInfo, true);
                // Posting back moves the result off the worker thread, so callbacks can touch
                // views.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onResult(result.get("resultStatus"));
                    }
                });
            }
        }).start();
    }

    private void onResult(String resultStatus) {
        if (STATUS_SUCCESS.equals(resultStatus)) {
            callBack.onSuccess();
        } else if (STATUS_DEALING.equals(resultStatus)) {
            callBack.onDealing();
        } else if (STATUS_CANCEL.equals(resultStatus)) {
            callBack.onCancel();
        } else {
            // Any status without its own case ends up here as a number, e.g. "4000" calls
            // onError(4000).
            callBack.onError(Integer.parseInt(resultStatus));
        }
    }
}
