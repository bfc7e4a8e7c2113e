/*
 * Stand-in for the EaseUI chat kit's constants: the extras that name a chat (the app puts
 * "chatType" and "userId" itself) and the chat types (1 single, 2 group, 3 chat room).
 */
package com.hyphenate.easeui;

public class EaseConstant {
    public static final String EXTRA_CHAT_TYPE = "chatType";
    public static final String EXTRA_USER_ID = "userId";

    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;
}
