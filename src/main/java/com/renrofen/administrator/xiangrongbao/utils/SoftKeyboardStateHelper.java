/*
 * Detects the soft keyboard opening and closing by comparing the root view's height with the
 * window's visible frame on each global layout pass. The constructor registers the helper with the
 * view tree at once. Listeners are told, in the order they were added, only of changes that happen
 * after they join.
 */
package com.renrofen.administrator.xiangrongbao.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * 软键盘打开、关闭的监听：根布局可见区域比整体高度少了超过给定高度时视为键盘打开
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> listeners = new LinkedList<>();
    private final View activityRootView;
    /** 可见区域减少超过这个高度（px）才算键盘打开 */
    private final int minKeyboardHeight;
    /**
     * Last reported state; events are sent only when it flips, so repeated layouts with the
     * keyboard up send one open event.
     */
    private boolean isSoftKeyboardOpened;

    public SoftKeyboardStateHelper(View activityRootView, int minKeyboardHeight) {
        this.activityRootView = activityRootView;
        this.minKeyboardHeight = minKeyboardHeight;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(visible);
        // Root height minus visible height, e.g. 1920 - 1000 = 920 px; bars covering the window
        // count too, so minKeyboardHeight needs to exceed them.
        int heightDiff = activityRootView.getRootView().getHeight() - (visible.bottom - visible.top);
        if (!isSoftKeyboardOpened && heightDiff > minKeyboardHeight) {
            isSoftKeyboardOpened = true;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (isSoftKeyboardOpened && heightDiff < minKeyboardHeight) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public SoftKeyboardStateHelper addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
        return this;
    }
}
