/*
 * Stand-in for the Hyphenate chat SDK's message: a text message from one user to a user or a
 * group, stamped with an id and the time it was made. It is Parcelable because the app hands
 * messages to other screens in intents (forwarding, the context menu).
 */
package com.hyphenate.chat;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.atomic.AtomicLong;

public class EMMessage implements Parcelable {

    public enum ChatType {Chat, GroupChat, ChatRoom}

    private static final AtomicLong ids = new AtomicLong(System.currentTimeMillis());

    private String msgId;
    private String from;
    private String to;
    private ChatType chatType = ChatType.Chat;
    private long msgTime;
    private String text;

    private EMMessage() {
    }

    /** A new text message from the current user to a user (or, after setChatType, a group). */
    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage message = new EMMessage();
        message.msgId = String.valueOf(ids.incrementAndGet());
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = to;
        message.text = content;
        message.msgTime = System.currentTimeMillis();
        return message;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public long getMsgTime() {
        return msgTime;
    }

    /** The message's text. */
    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgId);
        dest.writeString(from);
        dest.writeString(to);
        dest.writeString(chatType.name());
        dest.writeLong(msgTime);
        dest.writeString(text);
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel in) {
            EMMessage message = new EMMessage();
            message.msgId = in.readString();
            message.from = in.readString();
            message.to = in.readString();
            message.chatType = ChatType.valueOf(in.readString());
            message.msgTime = in.readLong();
            message.text = in.readString();
            return message;
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
