package com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView;

/**
 * Called by PtrFrameLayout when the list inside it is scrolled to its last row while loading more
 * is on; the callee ends the load with PtrFrameLayout.loadMoreComplete.
 */
public interface OnLoadMoreListener {
    void loadMore();
}
