/*
 * Shows a list of users as rows, each with a name and an avatar loaded from the server's resources
 * path, and reports a tap on a row to a registered listener by its position. The adapter keeps the
 * list it was given and reads it on every bind, so a caller that changes the list must notify the
 * adapter itself. Swiping is switched off on every row, so the delete view is never revealed by a
 * swipe.
 */
package com.renrofen.administrator.xiangrongbao.adapter.mesg;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.callback.DatachanegListenter;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.view.RoundImageView;
import com.renrofen.administrator.xiangrongbao.view.SwipeMenuRecyclerView.SwipeMenuLayout;

import java.util.List;

public class AdapterForwardMessage extends RecyclerView.Adapter<AdapterForwardMessage.ItemViewHolder> {
    private List<User> userList;
    private LayoutInflater inflate;
    private DatachanegListenter datachanegListenter;
    private Context context;

    /**
     * The inflater is taken from the given context once and reused for every row.
     */
    public AdapterForwardMessage(Context context, List<User> userList) {
        this.context = context;
        this.userList = userList;
        inflate = LayoutInflater.from(context);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflate.inflate(R.layout.item_adapter_friends, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final User user = userList.get(position);

        holder.tvUserName.setText(user.getName());

        // The avatar URL is the server base, a fixed resources path, then the user's head URL
        // appended as is, so that value has to carry its own leading separator for the path to
        // join.
        ImageLoader.getInstance().displayImage(GlobalData.URL + "/xiangrongpai-web/resources"+user.getHeadUrl(), holder.userImage);
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        holder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing; the position passed is the one this
                // row was bound at.
                if (datachanegListenter != null) {
                    datachanegListenter.ChangListenter(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of throwing.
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
            swipe_layout.setSwipeEnable(false);//取消侧滑
            tvDelete = (TextView) itemView.findViewById(R.id.tv_delete);
            rlContent = (RelativeLayout) itemView.findViewById(R.id.rl_content);
        }
    }

    public void setDatachanegListenter(DatachanegListenter datachanegListenter) {
        this.datachanegListenter = datachanegListenter;
    }
}
