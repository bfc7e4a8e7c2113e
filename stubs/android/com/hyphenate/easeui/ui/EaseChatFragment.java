/*
 * Stand-in for the EaseUI chat kit's chat screen: it shows the logged-in user's conversation named
 * by its arguments (EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.EXTRA_USER_ID) and sends what is
 * typed through the chat stand-in (EMClient). A "MSG" argument (a message forwarded from another
 * chat) is sent to this conversation once when the screen opens.
 * The helper hears taps on bubbles and avatars, long presses, the group details action and each
 * message before it is sent; a long-pressed bubble becomes the message that copy() and delete()
 * act on; the forward action under a message goes to the forward listener.
 */
package com.hyphenate.easeui.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.renrofen.administrator.xiangrongbao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws every message as a plain text bubble from getText() and uses its own rows even when
 * onSetCustomChatRowProvider returns a provider. EaseUI instead draws image, voice, file and other
 * message rows and hands custom messages to that provider. The boolean from onMessageBubbleClick
 * is ignored here, while in EaseUI a false result lets the row run its own tap handling.
 * onExtendMenuItemClick is never called, because this screen has no extend menu; in EaseUI the
 * extend menu items report through that hook.
 */
public class EaseChatFragment extends Fragment {

    public interface EaseChatFragmentHelper {
        /** Called with each message just before it is sent. */
        void onSetMessageAttributes(EMMessage message);

        /** The group details action was tapped. */
        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        /** True when the helper handled the tap itself. */
        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    public interface ForwordListenter {
        void forwording(EMMessage message);
    }

    private EaseChatFragmentHelper chatFragmentHelper;
    private ForwordListenter forwordListenter;
    private int chatType;
    private String toChatUsername;
    private EMConversation conversation;
    private EMMessage contextMenuMessage;
    private final List<EMMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private TextView titleView;
    private EditText inputView;

    public void setChatFragmentListener(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    public void setForwordListenter(ForwordListenter forwordListenter) {
        this.forwordListenter = forwordListenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        chatType = args.getInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
        toChatUsername = args.getString(EaseConstant.EXTRA_USER_ID);
        if (chatFragmentHelper != null) {
            // The app provides no custom rows, so the default rows below are always used.
            chatFragmentHelper.onSetCustomChatRowProvider();
        }
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, conversationType(), true);

        titleView = (TextView) view.findViewById(R.id.ease_chat_title);
        TextView details = (TextView) view.findViewById(R.id.ease_chat_details);
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            details.setVisibility(View.VISIBLE);
            details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatFragmentHelper != null) {
                        chatFragmentHelper.onEnterToChatDetails();
                    }
                }
            });
        }
        ListView listView = (ListView) view.findViewById(R.id.ease_chat_list);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        inputView = (EditText) view.findViewById(R.id.ease_chat_input);
        view.findViewById(R.id.ease_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputView.getText().toString();
                if (!TextUtils.isEmpty(text.trim())) {
                    sendTextMessage(text);
                    inputView.setText("");
                }
            }
        });

        EMMessage forwarded = args.getParcelable("MSG");
        if (forwarded != null && savedInstanceState == null) {
            sendTextMessage(forwarded.getText());
        }
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /** Copies the long-pressed message's text to the clipboard. */
    public void copy() {
        if (contextMenuMessage != null) {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(null, contextMenuMessage.getText()));
        }
    }

    /** Deletes the long-pressed message from this conversation. */
    public void delete() {
        if (contextMenuMessage != null && conversation != null) {
            conversation.removeMessage(contextMenuMessage.getMsgId());
            contextMenuMessage = null;
            refresh();
        }
    }

    private EMConversation.EMConversationType conversationType() {
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            return EMConversation.EMConversationType.GroupChat;
        } else if (chatType == EaseConstant.CHATTYPE_CHATROOM) {
            return EMConversation.EMConversationType.ChatRoom;
        }
        return EMConversation.EMConversationType.Chat;
    }

    private void sendTextMessage(String text) {
        EMMessage message = EMMessage.createTxtSendMessage(text, toChatUsername);
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == EaseConstant.CHATTYPE_CHATROOM) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        refresh();
    }

    private void refresh() {
        if (adapter == null) {
            return;
        }
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            titleView.setText(group != null ? group.getGroupName() : toChatUsername);
        } else {
            titleView.setText(EaseUserUtils.getUserNick(toChatUsername));
        }
        if (conversation == null) {
            conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, conversationType(), true);
        }
        messages.clear();
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
            messages.addAll(conversation.getAllMessages());
        }
        adapter.notifyDataSetChanged();
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ease_row_message, parent, false);
            }
            final EMMessage message = getItem(position);
            boolean mine = message.getFrom() != null && message.getFrom().equals(EMClient.getInstance().getCurrentUser());
            ((LinearLayout) convertView).setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
            ImageView avatar = (ImageView) convertView.findViewById(R.id.ease_row_avatar);
            TextView nick = (TextView) convertView.findViewById(R.id.ease_row_nick);
            TextView bubble = (TextView) convertView.findViewById(R.id.ease_row_bubble);
            EaseUserUtils.setUserAvatar(parent.getContext(), message.getFrom(), avatar);
            EaseUserUtils.setUserNick(message.getFrom(), nick);
            bubble.setText(message.getText());

            View sender = convertView.findViewById(R.id.ease_row_sender);
            sender.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatFragmentHelper != null) {
                        chatFragmentHelper.onAvatarClick(message.getFrom());
                    }
                }
            });
            sender.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (chatFragmentHelper != null) {
                        chatFragmentHelper.onAvatarLongClick(message.getFrom());
                    }
                    return true;
                }
            });
            bubble.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A text bubble has nothing more to open when the helper leaves the tap to us.
                    if (chatFragmentHelper != null) {
                        chatFragmentHelper.onMessageBubbleClick(message);
                    }
                }
            });
            bubble.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    contextMenuMessage = message;
                    if (chatFragmentHelper != null) {
                        chatFragmentHelper.onMessageBubbleLongClick(message);
                    }
                    return true;
                }
            });
            convertView.findViewById(R.id.ease_row_forward).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (forwordListenter != null) {
                        forwordListenter.forwording(message);
                    }
                }
            });
            return convertView;
        }
    }
}
