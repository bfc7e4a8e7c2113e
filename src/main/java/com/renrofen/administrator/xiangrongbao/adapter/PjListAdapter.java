/*
 * RecyclerView adapter for a SayItem list. Its binding only sets every row's rating bar to three
 * stars and, when a callback is set, attaches click and long-click listeners that report the row's
 * current layout position.
 */
package com.renrofen.administrator.xiangrongbao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.bean.SayItem;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class PjListAdapter extends RecyclerView.Adapter<PjListAdapter.PjViewHolder> {
    /**
     * Raw list holding whatever setDatas last received; it is only used for the item count.
     */
    private List data;
    private Context context;
    public PjListAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null argument is ignored and the old list is kept; nothing is notified, so the caller must
     * refresh.
     */
    public void setDatas(List<SayItem> data) {
        if (data != null) {
            this.data = data;
        }
    }


    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(
            OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    @Override
    public PjViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with no root leaves the row without parent layout params, so RecyclerView
        // supplies default ones.
        PjViewHolder holder = new PjViewHolder(View.inflate(
                context, R.layout.layout_pj_item, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(final PjViewHolder holder, int position) {
        // Every row gets three stars whatever its SayItem holds.
        holder.pingfenbar.setRating(3f);

        // Listeners are attached only if a callback is set when the row is bound.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Null gives 0; otherwise the count is the size of the last list passed to setDatas.
        return data == null ? 0 : data.size();
    }

    /**
     * Only pingfenbar is looked up in the constructor, so it is the only view that binding can
     * rely on.
     */
    class PjViewHolder extends RecyclerView.ViewHolder {
        ImageView img_lcs;
        TextView tv_name;
        TextView tv_jobname;
        TextView tv_gongsi;
        TextView tv_hf;
        TextView tv_pj;
        TextView tv_time;
        RatingBar  pingfenbar;

        public PjViewHolder(View itemView) {
            super(itemView);
            pingfenbar= (RatingBar) itemView.findViewById(R.id.pingfenbar);

            // Scales the row once, when the holder is created, rather than on every bind.
            AutoUtils.auto(itemView);
        }
    }
}
