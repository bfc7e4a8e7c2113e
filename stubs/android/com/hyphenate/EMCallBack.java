/*
 * Stand-in for the Hyphenate chat SDK's callback (the SDK runs on native libraries and its own chat
 * server, which can't run here).
 */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
