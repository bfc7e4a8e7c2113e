/*
 * Lists video replies: each row shows the replier's avatar, nickname, reply text and time, with a
 * divider under every row but the last. Row views are reused, and the ButterKnife-bound ViewHolder
 * is cached in each view's tag by getViewHolder, so the view lookups happen once per view.
 */
package com.renrofen.administrator.xiangrongbao.adapter.found;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.bean.VideoReplyList;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.view.RoundImageView;

import java.util.List;

public class CommentAdapter extends BaseAdapter{
    private List<VideoReplyList.ReplyListBean> datas;
    private Context context;

    public CommentAdapter(Context context, List<VideoReplyList.ReplyListBean> datas) {
        this.context = context;
        this.datas = datas;
    }
    @Override
    public int getCount() {
        // datas must be non-null; it is read live, so changes show once the adapter is refreshed.
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        }
        ViewHolder viewHolder = getViewHolder(convertView);
        VideoReplyList.ReplyListBean bean = datas.get(position);
        // getUser() must not be null for any reply.
        String headUrl=bean.getUser().getHead_img();
        // With no head URL the default avatar is shown, so a recycled view does not keep the
        // previous avatar.
        if (!TextUtils.isEmpty(headUrl)){
            ImageLoader.getInstance().displayImage(GlobalData.URL+"/xiangrongpai-web"+"/resources"+headUrl,viewHolder.imgUser);
        } else {
            // Cancelling first stops a load started for this view's earlier row from finishing
            // later and replacing the default avatar.
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.imgUser);
            viewHolder.imgUser.setImageResource(R.mipmap.pic_touxaing);
        }
        viewHolder.tvContent.setText(bean.getReplyContent());
        // String.replace drops every capital T in the date text, not only the first.
        viewHolder.tvTime.setText(bean.getCreatedate().replace("T",""));
        viewHolder.tvUser.setText(bean.getUser().getNick_name());
        // Only the last row hides its divider, and INVISIBLE keeps its height; other rows turn a
        // hidden divider back on, since a recycled view may have been the last row before.
        if (position == datas.size() - 1) {
            viewHolder.viewLine.setVisibility(View.INVISIBLE);
        } else {
            if (viewHolder.viewLine.getVisibility() == View.INVISIBLE) {
                viewHolder.viewLine.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.img_user)
        RoundImageView imgUser;
        @Bind(R.id.tv_user)
        TextView tvUser;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.v_line)
        View viewLine;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Creates and tags a holder only the first time a view is seen; later calls return the cached
     * one.
     */
    public static ViewHolder getViewHolder(View view) {
        ViewHolder viewholder = (ViewHolder) view.getTag();
        if (viewholder == null) {
            viewholder = new ViewHolder(view);
            view.setTag(viewholder);
        }
        return viewholder;
    }
}
