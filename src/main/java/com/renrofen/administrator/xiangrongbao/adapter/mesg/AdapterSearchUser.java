/*
 * Lists users found by a search and lets the current user send a friend request to any of them. At
 * construction it reads the stored secret token and the saved user from shared preferences. Each
 * bind compares the row's mobile number with the saved user to block self-adding, and with the
 * given friend list to mark rows already added. A tap posts a request to the same friend endpoint
 * the friend list adapter uses. On a 200 code the row's button is hidden and a sent state is shown
 * in its place.
 */
package com.renrofen.administrator.xiangrongbao.adapter.mesg;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.bean.UserByPhoneBean;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.renrofen.administrator.xiangrongbao.view.RoundImageView;
import com.renrofen.administrator.xiangrongbao.view.SwipeMenuRecyclerView.SwipeMenuLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterSearchUser extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Search results, one row per entry.
     */
    private List<UserByPhoneBean.UserBean> listBeen;
    /**
     * Current friends, used only to mark search rows as already added; it must not be null because
     * bind iterates it directly.
     */
    private List<User> data;
    private LayoutInflater inflate;
    private Context context;
    private String token;
    private User user;

    public AdapterSearchUser(Context context, List<UserByPhoneBean.UserBean> listBeen, List<User> data) {
        // The token is read once here with an empty default, and addAndDelFriend sends nothing
        // while it is empty.
        token = (String) SPUtils.get(context, "secret", "");
        // The saved user is read once, so a later change to it is not seen by this adapter; its
        // mobile number is what a tap compares against.
        user = SPUtils.getObject(context, "user", User.class);
        this.context = context;
        this.listBeen = listBeen;
        inflate = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflate.inflate(R.layout.item_adapter_serach_friends, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        final UserByPhoneBean.UserBean message = listBeen.get(position);
        itemViewHolder.tvUserName.setText(message.getNick_name());
        // Both views are reset before the friend check because a recycled holder may still show
        // the added state of an earlier row.
        itemViewHolder.buOperation.setVisibility(View.VISIBLE);
        itemViewHolder.tvState.setVisibility(View.INVISIBLE);

        itemViewHolder.buOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.equals compares by value and treats two nulls as equal, so a row whose
                // number matches the saved user only gets a toast.
                if (TextUtils.equals(message.getMobile(), user.getMobile())) {
                    Toast.makeText(context, "不能添加自己为好友", Toast.LENGTH_SHORT).show();
                } else {
                    // Type 0 is the value this adapter sends for a friend request, while the
                    // friend list adapter sends 1 for deletion.
                    addAndDelFriend(0, message.getMobile(), itemViewHolder.buOperation, itemViewHolder.tvState);
                }
            }
        });

        // The loop variable shadows the saved-user field, so inside the loop user is the friend
        // being checked; it runs after the reset so a match overrides it.
        for (User user : data) {
            // The friend's number is the receiver of equals, so each friend entry needs a non-null
            // mobile.
            if (user.getMobile().equals(message.getMobile())) {
                itemViewHolder.buOperation.setVisibility(View.INVISIBLE);
                itemViewHolder.tvState.setVisibility(View.VISIBLE);
                itemViewHolder.tvState.setText("已添加");
            }
        }

    }

    @Override
    public int getItemCount() {
        return listBeen != null ? listBeen.size() : 0;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        RoundImageView userImage;
        TextView tvUserName;
        SwipeMenuLayout swipe_layout;
        TextView tvDelete;
        RelativeLayout rlContent;
        TextView tvContent;
        TextView tvTime;
        View v_line;
        TextView tvMessageNumber;
        RelativeLayout rootView;
        Button buOperation;
        TextView tvState;

        public ItemViewHolder(View itemView) {
            super(itemView);
            userImage = (RoundImageView) itemView.findViewById(R.id.image_user);
            tvUserName = (TextView) itemView.findViewById(R.id.tv_name);
            swipe_layout = (SwipeMenuLayout) itemView.findViewById(R.id.swipe_layout);
            swipe_layout.setIos(false);
            swipe_layout.setSwipeEnable(false);//取消侧滑
            tvDelete = (TextView) itemView.findViewById(R.id.tv_delete);
            rlContent = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            v_line = itemView.findViewById(R.id.v_line);
            tvMessageNumber = (TextView) itemView.findViewById(R.id.tv_message_number);
            rootView = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            buOperation = (Button) itemView.findViewById(R.id.bu_operation);
            tvState = (TextView) itemView.findViewById(R.id.tv_state);
        }
    }

    private void addAndDelFriend(int addType, String userFriendId, final Button button, final TextView tvState) {
        // Without a token the method returns quietly, sending no request and showing no message.
        if (!TextUtils.isEmpty(token)) {
            String url = GlobalData.URL + "/xiangrongpai-web/client/money/addOrDeleteFriend.action";
            Map<String, String> map = new HashMap<>();
            map.put("addType", String.valueOf(addType));
            map.put("secret", token);
            // Everything after the first '=' is sent as the friend id, e.g. "id=42" gives "42";
            // with no '=', indexOf returns -1 and the whole string is sent.
            map.put("userFriendId", String.valueOf(userFriendId.substring(userFriendId.indexOf("=") + 1, userFriendId.length())));
            HttpUtils.Post(url, map, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e("TAG", result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        // The button and state view were captured at bind time, so success updates
                        // the row that was tapped.
                        if (200 == code) {
                            button.setVisibility(View.INVISIBLE);
                            tvState.setVisibility(View.VISIBLE);
                            tvState.setText("已发送");
                            Toast.makeText(context, "添加好友请求已发送", Toast.LENGTH_SHORT).show();
                        } else {
                            // Any other code shows the server's own message text.
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A reply that is not JSON, or lacks code or message, lands here and shows
                        // a generic retry toast.
                        e.printStackTrace();
                        Toast.makeText(context, "请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }
            });
        }
    }
}
