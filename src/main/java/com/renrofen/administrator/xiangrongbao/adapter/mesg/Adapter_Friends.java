/*
 * Shows the friend list, each row with a name and a fixed-size avatar, and wires three taps. The
 * row opens a one-to-one chat keyed by the friend's mobile, and the avatar opens the friend's
 * detail page keyed by id. The swipe-revealed delete asks for confirmation before posting a delete
 * to the server. A successful delete is reported by position to the registered listener, which is
 * left to remove the row, since the adapter never changes its own list. Each row's open state is
 * forwarded to the pull-to-refresh layout so pulling is blocked while a row is open.
 */
package com.renrofen.administrator.xiangrongbao.adapter.mesg;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.widget.ConfirmAndCancelAlertDialog;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.msg.ChatActivity;
import com.renrofen.administrator.xiangrongbao.activity.msg.Detaile_Haoyou_Activity;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.callback.DatachanegListenter;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.renrofen.administrator.xiangrongbao.utils.Util;
import com.renrofen.administrator.xiangrongbao.view.RoundImageView;
import com.renrofen.administrator.xiangrongbao.view.SwipeMenuRecyclerView.SwipeMenuLayout;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.PtrClassicFrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Adapter_Friends extends RecyclerView.Adapter<Adapter_Friends.ItemViewHolder> {
    private List<User> userList;
    private LayoutInflater inflate;
    private DatachanegListenter datachanegListenter;
    private Context context;
    /**
     * One refresh layout is shared by all rows, and each open or close of any row sets its stop
     * flag.
     */
    PtrClassicFrameLayout ptrClassicFrameLayout;

    public Adapter_Friends(Context context, List<User> userList, PtrClassicFrameLayout ptrClassicFrameLayout) {
        this.context = context;
        this.userList = userList;
        this.ptrClassicFrameLayout = ptrClassicFrameLayout;
        inflate = LayoutInflater.from(context);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflate.inflate(R.layout.item_adapter_friendlist, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final User user = userList.get(position);
        // Copied into a final local so the listeners can use it; it holds the position at bind
        // time and changes only when the row is bound again.
        final int finalPosition = position;
        holder.tvUserName.setText(user.getName());
        Log.i("FFFFF", holder.userImage.getHeight() + "s");
        // The image is requested at 40 dp square, converted to pixels by Util.dp2px, so the loaded
        // bitmap is sized for the avatar slot rather than the full source.
        Glide.with(context)
                .load(GlobalData.URL + "/xiangrongpai-web/resources" + user.getHeadUrl())
                .override(Util.dp2px(context, 40), Util.dp2px(context, 40))
                .into(holder.userImage);
        //删除联系人
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ConfirmAndCancelAlertDialog(context, "确定删除该好友?", new ConfirmAndCancelAlertDialog.OnDialogClickListenter() {
                    @Override
                    public void OnCencel() {

                    }

                    @Override
                    public void OnConfirm() {
                        // Only the confirm button starts the delete; cancel just closes the
                        // dialog.
                        addAndDelFriend(user.getId(), finalPosition);
                    }
                }).show();
            }
        });
        //进入聊天页面
        holder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChatActivity.class);
                // This adapter sends chat type 1 with the friend's mobile number as the user id,
                // while the group adapter sends type 2 with a group id.
                intent.putExtra("chatType", 1);
                // The list is read at click time using the bound position, so it must still hold
                // that index.
                intent.putExtra("userId", userList.get(finalPosition).getMobile());
                context.startActivity(intent);
            }
        });
        //好友详情
        holder.userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail page gets the friend's id, not the mobile number used for chat.
                context.startActivity(new Intent(context, Detaile_Haoyou_Activity.class).putExtra("userId", user.getId()));
            }
        });
        /**
         * 当item是否打开被改变时通知，如果有打开就阻止当前的下拉刷新，没有就可以
         */
        holder.swipe_layout.setOnStateLintenter(new SwipeMenuLayout.OnStateLintenter() {
            @Override
            public void state(boolean isOpen) {
                // An open row stops pull-to-refresh and a closed row lets it work again, so a
                // swipe and a pull cannot run at once.
                ptrClassicFrameLayout.setStopPullToRefresh(isOpen);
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
            // Unlike the search and forward adapters, this holder does not turn swiping off,
            // leaving the delete view reachable.
            swipe_layout.setIos(true);

            tvDelete = (TextView) itemView.findViewById(R.id.tv_delete);
            rlContent = (RelativeLayout) itemView.findViewById(R.id.rl_content);
        }
    }

    private void addAndDelFriend(final String userFriendId, final int position) {
        // The token is read fresh on each delete, unlike the search adapter, which reads it once
        // at construction.
        String token = (String) SPUtils.get(context, "secret", "");
        if (!TextUtils.isEmpty(token)) {
            String url = GlobalData.URL + "/xiangrongpai-web/client/money/addOrDeleteFriend.action";
            Map<String, String> map = new HashMap<>();
            // Type 1 is what this adapter sends to delete, against 0 for a friend request.
            map.put("addType", String.valueOf(1));
            map.put("secret", token);
            // The same trimming as the search adapter: "id=42" sends "42", and an id without '='
            // is sent whole.
            map.put("userFriendId", String.valueOf(userFriendId.substring(userFriendId.indexOf("=") + 1, userFriendId.length())));
            HttpUtils.Post(url, map, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e("TAG", result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        if (200 == code) {
                            // The listener gets the position so it can remove the row; the
                            // adapter's own list is left untouched here.
                            if (datachanegListenter != null) {
                                datachanegListenter.ChangListenter(position);
                            }
                            Toast.makeText(context, "删除好友成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failed request shows a delete-failed toast, while a reply with a non-200
                    // code shows the server's message instead.
                    Toast.makeText(context, "删除好友失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public void setDatachanegListenter(DatachanegListenter datachanegListenter) {
        this.datachanegListenter = datachanegListenter;
    }


}
