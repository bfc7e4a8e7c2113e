/*
 * Keeps one list that the subclass sets, so the host page can ask whether touches should go to the
 * draggable header and can jump the list back to its start.
 */
package com.renrofen.administrator.xiangrongbao.fragment.base;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;

import com.renrofen.administrator.xiangrongbao.fragment.BaseFragment;

/**
 * 放在可拖动头部（DragTopLayout）下面的列表页：告诉所在页面列表是否已在顶部，
 * 在顶部时触摸交给头部处理
 */
public class RecyclerBaseFragment extends BaseFragment {
    private RecyclerView recyclerView;

    /**
     * 子类建好列表后调用
     */
    protected void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * 列表已在顶部（不能再向上滚）时为 true；列表还没建好时也算在顶部
     */
    public boolean getShouldDelegateTouch() {
        // Direction -1 asks whether the list can still scroll up; false means it already sits at
        // its top.
        return recyclerView == null || !ViewCompat.canScrollVertically(recyclerView, -1);
    }

    /**
     * 列表回到第一项
     */
    public void scrollToFirstItem() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }
}
