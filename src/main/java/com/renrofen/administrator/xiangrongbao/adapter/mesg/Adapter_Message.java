/*
 * Fills a RecyclerView with the chat SDK's conversations, one swipeable row each. A row shows an
 * avatar, a title, a capped unread badge, a digest of the last message and its time. Each bind
 * reads the conversation at that position and looks up group or chat-room names from EMClient.
 * Tapping the row opens ChatActivity, and the delete button removes the conversation in the SDK,
 * then reports the position through onDeletePositionListenter, which owns the list edit. The swipe
 * menu's open state is passed to the pull-to-refresh layout so the two gestures do not run
 * together.
 */
package com.renrofen.administrator.xiangrongbao.adapter.mesg;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.util.DateUtils;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.msg.ChatActivity;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.renrofen.administrator.xiangrongbao.view.RoundImageView;
import com.renrofen.administrator.xiangrongbao.view.SwipeMenuRecyclerView.SwipeMenuLayout;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.PtrClassicFrameLayout;

import java.sql.Date;
import java.util.List;

@SuppressWarnings("ALL")
public class Adapter_Message extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflate;
    /**
     * Held by reference, not copied; getItemCount calls size() on it directly, so it must not be
     * null.
     */
    private List<EMConversation> emConversationList;
    private Context context;
    /**
     * Receives the bound position after a successful SDK delete; the adapter never removes the
     * item from its list itself.
     */
    private onDeletePositionListenter onDeletePositionListenter;

    private final static int TYPE_TITLE = 0;//typeView
    private final static int TYPE_LIST = 1;//typeView
    /**
     * Pull-to-refresh container whose pulling is stopped while a row's swipe menu is open.
     */
    PtrClassicFrameLayout layoutPtrclass;
    /**
     * Signed-in user, read once from shared preferences in the constructor; its mobile is compared
     * with a message's sender to spot the user's own messages.
     */
    private User user;

    /**
     * Swaps the list reference only and makes no notify call, so the caller must refresh the
     * RecyclerView afterwards.
     */
    public void setEmConversationList(List<EMConversation> emConversationList) {
        this.emConversationList = emConversationList;
    }


    public Adapter_Message(Context context, List<EMConversation> emConversationList, PtrClassicFrameLayout layoutPtrclass) {
        this.context = context;
        inflate = LayoutInflater.from(context);
        this.emConversationList = emConversationList;
        user = SPUtils.getObject(context, "user", User.class);
        this.layoutPtrclass = layoutPtrclass;
    }

    public void setOnDeletePositionListenter(onDeletePositionListenter onDeletePositionListenter) {
        this.onDeletePositionListenter = onDeletePositionListenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder itemViewHolder;
        View view;
        view = inflate.inflate(R.layout.item_adapter_message, parent, false);
        itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;

    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_LIST;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // Hides the divider under the last row only; the else branch is needed because a holder
        // recycled from the last slot would otherwise keep it hidden.
        if (position == getItemCount() - 1) {
            itemViewHolder.v_line.setVisibility(View.INVISIBLE);
        } else {
            itemViewHolder.v_line.setVisibility(View.VISIBLE);
        }
        // Each bind overrides the setIos(false) made in the holder's constructor.
        itemViewHolder.swipe_layout.setIos(true);
        final EMConversation conversation = emConversationList.get(position);
        final String username = conversation.getUserName();
        // Group and chat-room rows share one icon and fall back to the raw conversation id when
        // the SDK has no cached group or room, or a room has an empty name; one-to-one rows take
        // avatar and nick from EaseUserUtils.
        if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
            conversation.getUserName();
            itemViewHolder.userImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_c_ql));
            EMGroup group = EMClient.getInstance().groupManager().getGroup(username);
            itemViewHolder.tvUserName.setText(group != null ? group.getGroupName() : username);
        } else if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
            itemViewHolder.userImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_c_ql));
            EMChatRoom room = EMClient.getInstance().chatroomManager().getChatRoom(username);
            itemViewHolder.tvUserName.setText(room != null && !TextUtils.isEmpty(room.getName()) ? room.getName() : username);
        } else {
            EaseUserUtils.setUserAvatar(context, username, itemViewHolder.userImage);
            EaseUserUtils.setUserNick(username, itemViewHolder.tvUserName);
        }
        if (conversation.getUnreadMsgCount() > 0) {
            // 显示与此用户的消息未读数
            int count = conversation.getUnreadMsgCount();
            // Caps the badge at two digits: 150 unread messages show as 99.
            if (count > 99) {
                count = 99;
            }
            itemViewHolder.tvMessageNumber.setText(String.valueOf(count));
            itemViewHolder.tvMessageNumber.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the badge keeps its space in the layout.
            itemViewHolder.tvMessageNumber.setVisibility(View.INVISIBLE);
        }

        // Only conversations with at least one message get content and time, which keeps
        // getLastMessage inside this branch.
        if (conversation.getAllMsgCount() != 0) {
            // 把最后一条消息的内容作为item的message内容
            EMMessage lastMessage = conversation.getLastMessage();
            // Turns the last message into a text digest, passes it through the emoji converter and
            // back to a plain String before the location check.
            String message = EaseSmileUtils.getSmiledText(context,
                    EaseCommonUtils.getMessageDigest(lastMessage, context)).toString();
            Log.i("MESSAGE", message);
            String str;
            // A digest containing 的位置 is replaced by the short label [位置]; any other digest is
            // shown as it is.
            if (message.contains("的位置")) {
                str = "[位置]";
            } else {
                str = message;
            }
            // Prefix rules: in a group the sender's nick leads, or the group name or id when that
            // nick is empty; a message from the signed-in user's mobile gets no prefix; otherwise
            // the peer's nick leads. For example, a peer's message hello shows as nick: hello.
            if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                EMGroup group = EMClient.getInstance().groupManager().getGroup(username);
                String  from = EaseUserUtils.getUserNick(lastMessage.getFrom());
                if (!TextUtils.isEmpty(from)) {
                    itemViewHolder.tvContent
                            .setText(EaseSmileUtils.getSmiledText(context, from + ": " + str),
                                    TextView.BufferType.SPANNABLE);
                } else {
                    itemViewHolder.tvContent.setText(EaseSmileUtils.getSmiledText(context, (group!=null?group.getGroupName():username) + ": " + str),
                            TextView.BufferType.SPANNABLE);
                }
            } else if (lastMessage.getFrom().equals(user.getMobile())) {
                itemViewHolder.tvContent.setText(EaseSmileUtils.getSmiledText(context, str),
                        TextView.BufferType.SPANNABLE);
            } else {
                itemViewHolder.tvContent
                        .setText(EaseSmileUtils.getSmiledText(context, EaseUserUtils.getUserNick(conversation.getUserName()) + ": " + str),
                                TextView.BufferType.SPANNABLE);
            }

            // The time comes from the last message's millisecond timestamp, formatted by the SDK's
            // DateUtils.
            itemViewHolder.tvTime.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
        }
        itemViewHolder.rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //进入聊天页面
                String username = conversation.getUserName();
                // Opening a chat with the signed-in SDK account is refused with a toast instead.
                if (username.equals(EMClient.getInstance().getCurrentUser()))
                    Toast.makeText(context, R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                else {
                    // 进入聊天页面
                    Intent intent = new Intent(context, ChatActivity.class);
                    // Only group conversations get chatType 2; other chats start without a
                    // chatType extra.
                    if (conversation.isGroup()) {
                        // 群聊
                        intent.putExtra("chatType", 2);
                    }
                    // 回话人的id
                    intent.putExtra("userId", username);
                    context.startActivity(intent);
                }
            }
        });


        /**
         * 删除回话
         */
        itemViewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The false flag tells the SDK not to delete the stored messages along with the
                // conversation; the row is changed only when the SDK reports success.
                boolean flag = EMClient.getInstance().chatManager().deleteConversation(username, false);
                if (flag) {
                    itemViewHolder.swipe_layout.quickClose();
                    if (onDeletePositionListenter != null) {
                        // Hands over the position captured at bind time; removing the item and
                        // notifying the adapter is up to the listener.
                        onDeletePositionListenter.onDelete(position);
                    }
                }
            }
        });

        itemViewHolder.swipe_layout.setOnStateLintenter(new SwipeMenuLayout.OnStateLintenter() {
            @Override
            public void state(boolean isOpen) {
                // An open menu stops pull-to-refresh, and closing it allows refresh again.
                layoutPtrclass.setStopPullToRefresh(isOpen);
            }
        });
    }

    @Override
    public int getItemCount() {
        return emConversationList.size();
    }


    /**
     * Caches the row's views; rootView and rlContent look up the same id, so both refer to one
     * RelativeLayout.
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

        public ItemViewHolder(View itemView) {
            super(itemView);
            userImage = (RoundImageView) itemView.findViewById(R.id.image_user);
            tvUserName = (TextView) itemView.findViewById(R.id.tv_name);
            swipe_layout = (SwipeMenuLayout) itemView.findViewById(R.id.swipe_layout);
            swipe_layout.setIos(false);
            tvDelete = (TextView) itemView.findViewById(R.id.tv_delete);
            rlContent = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            v_line = itemView.findViewById(R.id.v_line);
            tvMessageNumber = (TextView) itemView.findViewById(R.id.tv_message_number);
            rootView = (RelativeLayout) itemView.findViewById(R.id.rl_content);
        }


    }

    public static class ItemViewTitleHolder extends RecyclerView.ViewHolder {


        public ItemViewTitleHolder(View itemView) {
            super(itemView);

        }


    }

    /**
     * Callback for a deleted row, given the position the row had when it was bound.
     */
    public interface onDeletePositionListenter {
        void onDelete(int position);
    }

}
