/*
 * Presents one flat list of positions: headers first, then the wrapped adapter's rows, then
 * footers, so list position p maps to inner row p minus the header count. Headers and footers get
 * view types from two reserved ranges near Integer.MIN_VALUE, which onCreateViewHolder maps back
 * to the stored view and wraps in a frame; all other types and all binding go to the wrapped
 * adapter. An observer registered in the constructor forwards the wrapped adapter's notifications
 * with the same header shift, while the add and remove methods notify the rows of the fixed views
 * themselves.
 */
package com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps another RecyclerView adapter and puts header views before its rows and footer views
 * after them (PtrFrameLayout adds its load-more footer here). Changes the wrapped adapter reports
 * are passed on, shifted by the number of headers.
 */
public class RecyclerAdapterWithHF extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header i gets view type TYPE_HEADER + i and footer j gets TYPE_FOOTER + j, so each fixed
     * view has a type of its own and its holder is never reused for another slot; the wrapped
     * adapter's types pass through unchanged.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1000;

    private final RecyclerView.Adapter mAdapter;
    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();

    public RecyclerAdapterWithHF(RecyclerView.Adapter adapter) {
        this.mAdapter = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Inner position 0 sits after all headers: with 2 headers, a change at inner row 3
                // is reported at list position 5.
                notifyItemRangeChanged(positionStart + getHeadSize(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + getHeadSize(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeadSize(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeadSize(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A moved range is reported one row at a time, each row keeping its offset i from
                // both range starts.
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + getHeadSize() + i, toPosition + getHeadSize() + i);
                }
            }
        });
    }

    public void addHeader(View view) {
        // Adding the same view twice is ignored; a new header goes last among the headers, at
        // position size - 1, still ahead of every inner row.
        if (!mHeaders.contains(view)) {
            mHeaders.add(view);
            notifyItemInserted(mHeaders.size() - 1);
        }
    }

    public void addFooter(View view) {
        if (!mFooters.contains(view)) {
            mFooters.add(view);
            // This runs after the add, so getItemCount() already counts the new footer and its
            // last position is that footer's own.
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public void removeFooter(View view) {
        int index = mFooters.indexOf(view);
        if (index >= 0) {
            mFooters.remove(index);
            // The removed footer's old list position is headers + inner rows + its index; with 1
            // header, 10 rows and index 0 that is 11.
            notifyItemRemoved(getHeadSize() + mAdapter.getItemCount() + index);
        }
    }

    public int getHeadSize() {
        return mHeaders.size();
    }

    /** Tells the list that itemCount rows were inserted at positionStart of the wrapped adapter. */
    public void notifyItemRangeInsertedHF(int positionStart, int itemCount) {
        notifyItemRangeInserted(positionStart + getHeadSize(), itemCount);
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mAdapter.getItemCount() + mFooters.size();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = mHeaders.size();
        if (position < headers) {
            return TYPE_HEADER + position;
        }
        int inner = mAdapter.getItemCount();
        if (position < headers + inner) {
            return mAdapter.getItemViewType(position - headers);
        }
        // With 2 headers and 5 inner rows, position 7 is footer 0 and gets TYPE_FOOTER itself.
        return TYPE_FOOTER + position - headers - inner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only types within the current header or footer count are fixed rows; any other type is
        // created by the wrapped adapter.
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + mHeaders.size()) {
            return new FixedHolder(mHeaders.get(viewType - TYPE_HEADER), parent);
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + mFooters.size()) {
            return new FixedHolder(mFooters.get(viewType - TYPE_FOOTER), parent);
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Fixed rows show their view as given and need no binding; every other position is shifted
        // back by the header count before the wrapped adapter binds it.
        if (holder instanceof FixedHolder) {
            return;
        }
        mAdapter.onBindViewHolder(holder, position - mHeaders.size(), payloads);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FixedHolder) {
            return;
        }
        mAdapter.onBindViewHolder(holder, position - mHeaders.size());
    }

    /** Row holding one header or footer view, in a full-width frame. */
    private static class FixedHolder extends RecyclerView.ViewHolder {
        FixedHolder(View view, ViewGroup parent) {
            super(wrap(view, parent));
        }

        private static View wrap(View view, ViewGroup parent) {
            // A view can have only one parent, so it is detached from any earlier frame before
            // going into the new one.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            FrameLayout frame = new FrameLayout(parent.getContext());
            // MATCH_PARENT width in RecyclerView.LayoutParams makes the row span the list whatever
            // the fixed view's own size.
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            frame.addView(view);
            return frame;
        }
    }
}
