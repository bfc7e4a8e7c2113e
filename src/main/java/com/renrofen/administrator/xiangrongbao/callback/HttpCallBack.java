/*
 * Base xUtils request callback whose defaults only log: success results at info level and errors
 * with their stack trace, while cancel and finish do nothing, so a subclass overrides just the
 * events it needs.
 */
package com.renrofen.administrator.xiangrongbao.callback;

import android.util.Log;

import org.xutils.common.Callback;

/**
 * 网络请求回调：调用者重写需要的方法（onSuccess、onError，有的还调用 super）
 */
public abstract class HttpCallBack<ResultType> implements Callback.CommonCallback<ResultType> {
    private static final String TAG = "HttpCallBack";

    @Override
    public void onSuccess(ResultType result) {
        Log.i(TAG, "onSuccess: " + result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Log.e(TAG, "onError", ex);
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
