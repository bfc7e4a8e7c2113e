/*
 * Stand-in for the loadmore library's OnLoadMoreListener (no registry serves it): told by
 * RecyclerViewWithFooter when the user has scrolled to its footer row.
 */
package com.cjj.loadmore;

public interface OnLoadMoreListener {
    void onLoadMore();
}
