/*
 * Stand-in for the EaseUI chat kit's user helper: nick and avatar of a chat user id. It knows the
 * users that the app hands to EaseContactListFragment (id -> EaseUser); an unknown id is shown as
 * itself. The app gives the kit no avatars, so every user shows the default avatar.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseUser;
import com.renrofen.administrator.xiangrongbao.R;

import java.util.HashMap;
import java.util.Map;

public class EaseUserUtils {
    private static final Map<String, EaseUser> users = new HashMap<>();

    /** Remembers the users the app gave the contact list, by chat user id. */
    public static synchronized void putUsers(Map<String, EaseUser> byId) {
        // Users are only ever added here and none are removed; the kit itself gets users from the
        // app's user profile provider.
        users.putAll(byId);
    }

    /** The known user for this id, or null. */
    public static synchronized EaseUser getUserInfo(String username) {
        return users.get(username);
    }

    public static String getUserNick(String username) {
        EaseUser user = getUserInfo(username);
        return user != null && user.getNick() != null ? user.getNick() : username;
    }

    public static void setUserNick(String username, TextView textView) {
        if (textView != null) {
            textView.setText(getUserNick(username));
        }
    }

    public static void setUserAvatar(Context context, String username, ImageView imageView) {
        imageView.setImageResource(R.drawable.ease_default_avatar);
    }
}
