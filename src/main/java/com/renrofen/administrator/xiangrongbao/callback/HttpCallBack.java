package com.renrofen.administrator.xiangrongbao.callback;

import org.xutils.common.Callback;

/**
 * 网络请求回调：调用者实现 onSuccess 和 onError
 */
public abstract class HttpCallBack<ResultType> implements Callback.CommonCallback<ResultType> {

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
