package com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView;

import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * What a PtrFrameLayout asks before and at a refresh: a pull may start only while the content is
 * scrolled to its top; onRefreshBegin is where the caller reloads, ending with refreshComplete().
 */
public abstract class PtrDefaultHandler {

    /**
     * Direction -1 asks whether the content can still scroll up. False means it is at its top, so
     * a pull may start.
     */
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content) {
        return !ViewCompat.canScrollVertically(content, -1);
    }

    public abstract void onRefreshBegin(PtrFrameLayout frame);
}
