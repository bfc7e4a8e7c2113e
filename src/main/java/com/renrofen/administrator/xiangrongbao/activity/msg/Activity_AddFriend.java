package com.renrofen.administrator.xiangrongbao.activity.msg;

import android.os.Bundle;

import com.renrofen.administrator.xiangrongbao.activity.chat.SearchAddFriendActivity;

/**
 * 添加好友：消息页和好友列表的“添加好友”入口，就是按手机号查找用户并加为好友的
 * SearchAddFriendActivity。
 */
public class Activity_AddFriend extends SearchAddFriendActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The entries open it without a number ("CODE"), which the search screen puts in its
        // field, so the field starts empty.
        if (getIntent().getStringExtra("CODE") == null) {
            // Only a missing extra is replaced; a number the caller already passed is kept as it
            // is.
            getIntent().putExtra("CODE", "");
        }
        super.onCreate(savedInstanceState);
    }
}
