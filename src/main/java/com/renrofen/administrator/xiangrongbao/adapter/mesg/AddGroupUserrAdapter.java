/*
 * Lists users with checkboxes for picking group members and keeps the picked users in an internal
 * list. Users whose mobile is in str are drawn with a fixed icon and have no click handler, so
 * they cannot be picked. Other rows toggle their checkbox on tap, add or remove the user, and pass
 * the whole selection to the ClickchanegListenter. Checked state is recomputed from the selection
 * on every bind, so recycled rows show the right state.
 */
package com.renrofen.administrator.xiangrongbao.adapter.mesg;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class AddGroupUserrAdapter extends RecyclerView.Adapter<AddGroupUserrAdapter.ItemViewHolder> {
    private LayoutInflater inflate;
    private Context context;
    private List<User> userList;
    private ClickchanegListenter clickchanegListenter;
    /**
     * Mobile numbers of users that cannot be toggled, compared with User.getMobile on each bind.
     */
    private List<String> str;
    /**
     * Current selection, owned by the adapter and filled only with instances taken from userList;
     * contains and remove match entries with User.equals.
     */
    private List<User> users = new ArrayList<>();

    public AddGroupUserrAdapter(Context context, List<User> userList, List<String> str) {

        this.context = context;
        this.userList = userList;
        inflate = LayoutInflater.from(context);
        this.str = str;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = inflate.inflate(R.layout.item_adapter_create_group, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;

    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        final User user = userList.get(position);
        holder.tvUserName.setText(user.getName());
        ImageLoader.getInstance().displayImage(GlobalData.URL + "/xiangrongpai-web/resources" + user.getHeadUrl(),
                holder.userImage);
        holder.checkBox.setChecked(users.contains(user));
        if (str.contains(user.getMobile())) {
            // Locked rows get the list_icon_d background and their click listener is cleared,
            // because a recycled holder may still carry one from an unlocked row.
            holder.checkBox.setBackgroundResource(R.mipmap.list_icon_d);
            holder.rlContent.setOnClickListener(null);
        } else {
            // Restores the checkbox's original background saved in the holder, undoing list_icon_d
            // left by an earlier locked bind.
            holder.checkBox.setBackgroundDrawable(holder.checkBoxBackground);
            holder.rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the checkbox first, then reads its new state to choose between add and
                    // remove; the listener receives the same live list each time.
                    holder.checkBox.setChecked(holder.checkBox.isChecked() ? false : true);
                    if (holder.checkBox.isChecked()) {
                        users.add(userList.get(position));
                        if (clickchanegListenter != null)
                            clickchanegListenter.Click(users);
                    } else {
                        users.remove(userList.get(position));
                        if (clickchanegListenter != null)
                            clickchanegListenter.Click(users);
                    }

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return userList != null ? userList.size() : 0;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        RoundImageView userImage;
        TextView tvUserName;

        RelativeLayout rlContent;
        CheckBox checkBox;
        /**
         * Captured when the holder is created, before any bind can change the background.
         */
        Drawable checkBoxBackground;

        public ItemViewHolder(View itemView) {
            super(itemView);
            userImage = (RoundImageView) itemView.findViewById(R.id.image_user);
            tvUserName = (TextView) itemView.findViewById(R.id.tv_name);

            rlContent = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            checkBox = (CheckBox) itemView.findViewById(R.id.ck_check);
            checkBoxBackground = checkBox.getBackground();
        }


    }

    public void setDatachanegListenter(ClickchanegListenter clickchanegListenter) {
        this.clickchanegListenter = clickchanegListenter;
    }

    public interface ClickchanegListenter {
        void Click(List<User> users);
    }

    /**
     * Returns the live selection list, not a copy, so later taps change what the caller holds.
     */
    public List<User> getOnClick() {
        return users;
    }
}
