/*
 * Lists group members with avatar and nickname and reports a tapped member to a listener, keeping
 * no selection state. Each bean's getHeadUrl value is the key passed to EaseUserUtils to look up
 * an EaseUser for the avatar and to set the nickname. The avatar string is tried first as a
 * drawable resource id and otherwise loaded by Glide as a path or URL. A missing user or avatar
 * falls back to the default avatar drawable.
 */
package com.renrofen.administrator.xiangrongbao.adapter.mesg;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.bean.DeUserFromGroupBean;
import com.renrofen.administrator.xiangrongbao.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员列表
 */
public class GroupMembersAdapter extends RecyclerView.Adapter<GroupMembersAdapter.ItemViewHolder>{
    private LayoutInflater inflate;
    private Context context;
    private List<DeUserFromGroupBean> beanList;
    private ClickchanegListenter clickchanegListenter;
    private List<DeUserFromGroupBean> tempList = new ArrayList<>();
    public GroupMembersAdapter(Context context, List<DeUserFromGroupBean> beanList) {
        this.context=context;
        inflate = LayoutInflater.from(context);
        this.beanList=beanList;
    }
    /**
     * 创建ViewHolder
     */
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate.inflate(R.layout.item_adapter_group_member,parent,false);
        final ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    /**
     * 对控件进行数据的设置以及事件的监听写在该方法内
     */
    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {

        // The lookup may return null, which leads to the default avatar set below.
        final EaseUser user = EaseUserUtils.getUserInfo(beanList.get(position).getHeadUrl());
        if(user != null && user.getAvatar() != null) {
            // Integer.parseInt throws NumberFormatException for any avatar that is not a plain
            // integer, and the catch turns that into a Glide load of the string itself. For
            // example, a digits-only string is loaded as a resource id, while a string containing
            // letters or a slash reaches the catch.
            try {
                // avatar may be a drawable resource id
                int avatarResId = Integer.parseInt(user.getAvatar());
                Glide.with(context).load(avatarResId).into(holder.userImage);
            } catch (Exception e) {
                // DiskCacheStrategy.ALL keeps both the source image and the transformed image on
                // disk, so rebinding the same avatar does not need a new download.
                Glide.with(context).load(user.getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.userImage).onLoadFailed(e, ContextCompat.getDrawable(context, R.drawable.ease_default_avatar));
        }
        }else {
            // Setting the default explicitly replaces any avatar that a recycled holder still
            // shows.
            holder.userImage.setImageResource(R.drawable.ease_default_avatar);
        }
        EaseUserUtils.setUserNick(beanList.get(position).getHeadUrl(), holder.tvUserName);
       holder.rlContent.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               if (clickchanegListenter!= null){
                        // The bean is read by the position captured at bind time and passed as is;
                        // no call is made when no listener has been set.
                        clickchanegListenter.Click(beanList.get(position));
                    }
                }
       });
    }
    @Override
    public int getItemCount() {
        return beanList != null ? beanList.size() : 0;
    }
    public void setDatachanegListenter(ClickchanegListenter clickchanegListenter) {
        this.clickchanegListenter = clickchanegListenter;
    }
    public interface ClickchanegListenter {
        void Click(DeUserFromGroupBean bean);
    }
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        RoundImageView userImage;
        TextView tvUserName;
        RelativeLayout rlContent;
        public ItemViewHolder(View itemView) {
            super(itemView);
            userImage = (RoundImageView) itemView.findViewById(R.id.image_user);
            tvUserName = (TextView)itemView.findViewById(R.id.tv_name);
            rlContent = (RelativeLayout) itemView.findViewById(R.id.rl_content);
        }
    }
}
