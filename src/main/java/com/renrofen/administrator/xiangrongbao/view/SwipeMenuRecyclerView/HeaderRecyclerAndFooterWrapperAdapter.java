/*
 * Wraps another RecyclerView adapter and puts header rows in front of its rows, so list position p
 * maps to inner position p minus the header count. Header rows get view types offset by
 * BASE_ITEM_TYPE_HEADER. getItemViewType and onCreateViewHolder use those types to route each row
 * either to header handling or to the inner adapter, and onBindViewHolder routes by position the
 * same way. An observer registered in the constructor passes on the inner adapter's change notices
 * at positions shifted past the headers.
 */
package com.renrofen.administrator.xiangrongbao.view.SwipeMenuRecyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts header rows, each inflated from a layout and carrying a data object, before the rows of
 * another adapter. A subclass binds each header in onBindHeaderHolder. Changes that the wrapped
 * adapter reports are passed on, shifted by the number of headers.
 */
public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header view types are this base plus the header index, so the second header gets 1000001. An
     * inner view type inside [base, base + header count) would be taken for a header, so the inner
     * adapter's types must stay outside that range.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 1000000;

    private final RecyclerView.Adapter mInnerAdapter;
    /**
     * Layouts and data are parallel lists: index i of each describes header i. setHeaderView
     * appends to both together, which keeps them the same length.
     */
    private final List<Integer> mHeaderLayouts = new ArrayList<>();
    private final List<Object> mHeaderDatas = new ArrayList<>();

    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        // This observer keeps this adapter's notices in step with the inner adapter's; without it,
        // the list would not see inner inserts or removals until a full refresh.
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Shift by the header count: with two headers, an inner change at 0 for 3 items
                // becomes a change at 2 for 3 items.
                notifyItemRangeChanged(positionStart + getHeaderViewCount(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeaderViewCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeaderViewCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Each moved item is reported as its own single move, offset by the header count
                // and by its place i in the block.
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + getHeaderViewCount() + i, toPosition + getHeaderViewCount() + i);
                }
            }
        });
    }

    /** Adds a header row inflated from layoutId, bound later with data o. */
    public void setHeaderView(int layoutId, Object o) {
        // Every call appends a row, even for a layout already added. The full refresh is used
        // because every row after the headers moves down by one.
        mHeaderLayouts.add(layoutId);
        mHeaderDatas.add(o);
        notifyDataSetChanged();
    }

    public int getHeaderViewCount() {
        return mHeaderLayouts.size();
    }

    protected abstract void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o);

    private boolean isHeader(int position) {
        return position < getHeaderViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return BASE_ITEM_TYPE_HEADER + position;
        }
        // Non-header positions are shifted down before asking the inner adapter, so position 3
        // with two headers is inner position 1.
        return mInnerAdapter.getItemViewType(position - getHeaderViewCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reverses the offset from getItemViewType; a negative or too-large result means the type
        // belongs to the inner adapter.
        int header = viewType - BASE_ITEM_TYPE_HEADER;
        if (header >= 0 && header < mHeaderLayouts.size()) {
            return ViewHolder.get(parent.getContext(), parent, mHeaderLayouts.get(header));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)) {
            // Header holders are created by ViewHolder.get in onCreateViewHolder, which is why
            // this cast holds for header positions.
            onBindHeaderHolder((ViewHolder) holder, position, mHeaderLayouts.get(position), mHeaderDatas.get(position));
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - getHeaderViewCount());
    }

    @Override
    public int getItemCount() {
        return getHeaderViewCount() + mInnerAdapter.getItemCount();
    }
}
