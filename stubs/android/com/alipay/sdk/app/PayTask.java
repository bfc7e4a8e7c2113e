/*
 * Stand-in for the Alipay client's payment task (the Alipay app and its servers can't be reached,
 * and payment is billing). payV2 reads the order the app's server made ("key=value&..." with a
 * JSON "biz_content" holding out_trade_no and total_amount) and answers like the real task, a map
 * with "resultStatus", "result" and "memo":
 *  - "4000" (failed) for an order it can't read;
 *  - "6001" (cancelled by the user) otherwise: nobody pays here;
 *  - "9000" (paid) only after a test has called AlipayStandIn.answerPaid(true).
 * Like the real task it blocks, so callers run it off the main thread.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * isShowPayLoading is ignored here; the real task shows a loading view when it is true.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        JSONObject order = readOrder(orderInfo);
        if (order == null) {
            result.put("resultStatus", "4000");
            result.put("memo", "订单参数错误");
            result.put("result", "");
        } else if (AlipayStandIn.answersPaid()) {
            JSONObject response = new JSONObject();
            try {
                response.put("code", "10000");
                response.put("msg", "Success");
                response.put("out_trade_no", order.getString("out_trade_no"));
                response.put("total_amount", order.getString("total_amount"));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", response.toString());
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
            result.put("result", "");
        }
        return result;
    }

    /** The order's biz_content, or null when the order lacks it or its trade number and amount. */
    private static JSONObject readOrder(String orderInfo) {
        if (orderInfo == null) {
            return null;
        }
        try {
            for (String pair : orderInfo.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals("biz_content")) {
                    JSONObject biz = new JSONObject(URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    if (biz.optString("out_trade_no").isEmpty() || biz.optString("total_amount").isEmpty()) {
                        return null;
                    }
                    return biz;
                }
            }
        } catch (JSONException | UnsupportedEncodingException | IllegalArgumentException e) {
            return null;
        }
        return null;
    }
}
