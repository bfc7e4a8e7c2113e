package com.renrofen.administrator.xiangrongbao.callback;

import org.xutils.common.Callback;

/**
 * 网络请求回调：调用者覆写 onSuccess 和 onError（覆写时可先调用 super）
 */
public abstract class HttpCallBack<ResultType> implements Callback.CommonCallback<ResultType> {

    @Override
    public void onSuccess(ResultType result) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
