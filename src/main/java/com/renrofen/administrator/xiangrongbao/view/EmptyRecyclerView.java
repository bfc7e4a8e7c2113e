/*
 * Swaps between this list and an empty view as the adapter's item count changes. An observer on
 * the current adapter reruns checkIfEmpty on full changes, inserts and removals. setAdapter,
 * setEmptyView and setTitleFlag rerun it too, so the two views stay in step whatever order they
 * are set in.
 */
package com.renrofen.administrator.xiangrongbao.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView that shows a given empty view in its place while its adapter has no rows. With the
 * title flag on, the adapter's first row is a title, so one row still counts as empty.
 */
public class EmptyRecyclerView extends RecyclerView {
    private View emptyView;
    /**
     * On by default, so an adapter whose first row is a title shows the empty view until it has a
     * second row.
     */
    private boolean titleFlag = true;

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            // Detaching from the old adapter stops its later changes from toggling the views.
            old.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }

    public void setTitleFlag(boolean titleFlag) {
        this.titleFlag = titleFlag;
        checkIfEmpty();
    }

    private void checkIfEmpty() {
        if (emptyView == null || getAdapter() == null) {
            // Until both an empty view and an adapter are set, visibility is left alone.
            return;
        }
        // E.g. with the flag on, 1 item gives 0 rows (empty) and 3 items give 2; with the flag
        // off, 1 item shows the list.
        int rows = getAdapter().getItemCount() - (titleFlag ? 1 : 0);
        boolean empty = rows <= 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }
}
