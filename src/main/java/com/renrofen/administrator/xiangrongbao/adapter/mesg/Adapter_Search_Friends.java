/*
 * Shows search results as rows of name and avatar, and opens a one-to-one chat when a row is
 * tapped. Avatars are loaded by Universal Image Loader from the server's resources path plus each
 * user's headUrl. A tap starts ChatActivity with chatType 1 and the user's mobile as userId.
 */
package com.renrofen.administrator.xiangrongbao.adapter.mesg;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.msg.ChatActivity;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.callback.DatachanegListenter;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.Util;
import com.renrofen.administrator.xiangrongbao.view.RoundImageView;
import com.renrofen.administrator.xiangrongbao.view.SwipeMenuRecyclerView.SwipeMenuLayout;

import java.util.List;

/**
 * explain: 搜索添加好友
 */
@SuppressWarnings("ALL")
public class Adapter_Search_Friends extends RecyclerView.Adapter<Adapter_Search_Friends.ItemViewHolder> {

    private Context context;
    private LayoutInflater inflate;
    /**
     * Held by reference; a null list is reported as zero rows.
     */
    private List<User> userList;
    private DatachanegListenter datachanegListenter;

    public Adapter_Search_Friends(Context context, List<User> userList) {

        this.context = context;
        this.userList = userList;
        inflate = LayoutInflater.from(context);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = inflate.inflate(R.layout.item_adapter_friends, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;

    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        final User user = userList.get(position);
        holder.tvUserName.setText(user.getName());
        // Swipe is switched off on each bind as well as in the holder, so no delete menu can open.
        holder.swipe_layout.setSwipeEnable(false);
        // headUrl is appended without a separator, so it must start with a slash: /a.png gives URL
        // + /xiangrongpai-web/resources/a.png.
        ImageLoader.getInstance().displayImage(GlobalData.URL + "/xiangrongpai-web/resources" + user.getHeadUrl(),
                holder.userImage, Util.getOptions());

        holder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("chatType", 1);
                // Reads the user from the list again by the bind-time position; the mobile number
                // serves as the chat peer id.
                intent.putExtra("userId", userList.get(position).getMobile());
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return userList != null ? userList.size() : 0;
    }


    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        RoundImageView userImage;
        TextView tvUserName;
        SwipeMenuLayout swipe_layout;
        TextView tvDelete;
        RelativeLayout rlContent;

        public ItemViewHolder(View itemView) {
            super(itemView);
            userImage = (RoundImageView) itemView.findViewById(R.id.image_user);
            tvUserName = (TextView) itemView.findViewById(R.id.tv_name);
            swipe_layout = (SwipeMenuLayout) itemView.findViewById(R.id.swipe_layout);
            swipe_layout.setIos(true);
            swipe_layout.setSwipeEnable(false);
            tvDelete = (TextView) itemView.findViewById(R.id.tv_delete);
            rlContent = (RelativeLayout) itemView.findViewById(R.id.rl_content);
        }


    }


}
