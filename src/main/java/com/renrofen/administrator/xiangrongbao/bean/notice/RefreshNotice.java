/*
 * Holds no state; refresh() does nothing when called.
 */
package com.renrofen.administrator.xiangrongbao.bean.notice;

/**
 * 刷新通知类
 */
public class RefreshNotice {
    public RefreshNotice() {
    }

    public void refresh() {
    }

}
