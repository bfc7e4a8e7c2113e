/*
 * Stand-in for the Hyphenate chat SDK's callback that hands back a value (the SDK runs on native
 * libraries and its own chat server, which can't run here).
 */
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
