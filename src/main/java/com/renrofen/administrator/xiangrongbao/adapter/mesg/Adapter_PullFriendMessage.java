/*
 * Lists friend-request notices and lets the user accept pending ones through the server. Each row
 * shows the notice text: status 0 shows an operation button, status 1 the label 已同意, and any other
 * status 已拒绝. Pressing the button posts the notice's pamid with dealType 1 and the stored secret
 * to the dealAddFriend endpoint. When the response code is 200, the row's status is set to 1
 * locally and only that row is rebound, so it switches from button to label without reloading the
 * list.
 */
package com.renrofen.administrator.xiangrongbao.adapter.mesg;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.bean.AddFriendNotice;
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

public class Adapter_PullFriendMessage extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference; dealAddFriend writes the new status straight into its items.
     */
    private List<AddFriendNotice.MessageListBean> listBeen;
    private LayoutInflater inflate;
    /**
     * Secret read once from shared preferences at construction and sent with every request, so a
     * later change to the stored value is not seen.
     */
    private String token;

    public Adapter_PullFriendMessage(Context context, List<AddFriendNotice.MessageListBean> listBeen) {
        token = (String) SPUtils.get(context, "secret", "");
        this.context = context;
        this.listBeen = listBeen;
        inflate = LayoutInflater.from(context);


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ItemViewHolder itemViewHolder;
        View view;
        view = inflate.inflate(R.layout.item_adapter_notice_addfriends_meg, parent, false);
        itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;

    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        final AddFriendNotice.MessageListBean MessageListBean = listBeen.get(position);
        // Divider hidden only on the last row and shown on the rest, since holders are reused
        // across positions.
        if (position == listBeen.size() - 1) {
            itemViewHolder.v_line.setVisibility(View.INVISIBLE);
        } else {
            itemViewHolder.v_line.setVisibility(View.VISIBLE);
        }
        itemViewHolder.tvUserName.setText(MessageListBean.getMesContents());
        // A click listener is attached only in the pending case; in the other two cases the button
        // is hidden.
        if (MessageListBean.getFriendStatus() == 0) {
            itemViewHolder.buOperation.setVisibility(View.VISIBLE);
            itemViewHolder.tvState.setVisibility(View.GONE);
            itemViewHolder.buOperation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Always sends dealType 1; no code in this adapter sends another deal type.
                    dealAddFriend(MessageListBean.getPamid(),1,position);

                }
            });
        } else if (MessageListBean.getFriendStatus() == 1) {
            itemViewHolder.buOperation.setVisibility(View.GONE);
            itemViewHolder.tvState.setVisibility(View.VISIBLE);
            itemViewHolder.tvState.setText("已同意");
        } else {
            itemViewHolder.buOperation.setVisibility(View.GONE);
            itemViewHolder.tvState.setVisibility(View.VISIBLE);
            itemViewHolder.tvState.setText("已拒绝");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return listBeen != null ? listBeen.size() : 0;
    }


    /**
     * Same field set as the conversation row plus the button and state label; swiping is turned
     * off here, so rows cannot open a delete menu.
     */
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
            swipe_layout.setSwipeEnable(false);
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


    /**
     * Posts a form of secret, dealType and pamid; the callback uses the position captured when the
     * row was bound.
     */
    private void dealAddFriend(int id,  final int dealType,final int  position) {
        String url = GlobalData.URL + "/xiangrongpai-web/client/message/dealAddFriend.action";
        Map<String, String> map = new HashMap<>();
        map.put("secret", token);
        map.put("dealType", String.valueOf(dealType));
        map.put("pamid", String.valueOf(id));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getInt and getString throw JSONException when code or message is missing,
                    // which lands in the catch below with a generic toast.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // Only code 200 changes local state: the item's status becomes 1 and
                    // notifyItemChanged rebinds that row to show 已同意. Any other code just toasts
                    // the server's message.
                    if (200 == code) {
                        listBeen.get(position).setFriendStatus(1);
                        notifyItemChanged(position);
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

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
                // Network or transport errors toast the exception's message.
                Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }
}
