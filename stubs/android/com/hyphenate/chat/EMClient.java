/*
 * Stand-in for the Hyphenate chat SDK's client: a small chat service held in memory in the app's
 * process. Logging in sets the current user (any non-empty name and password are taken, as the
 * app's own server has already checked the account); logging out clears it. The managers keep
 * groups and conversations for every user of the process.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static EMClient instance;
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMChatRoomManager chatroomManager = new EMChatRoomManager();
    private volatile String currentUser;

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    /**
     * Any non-empty name and password succeed at once on the caller's thread, while the SDK checks
     * them with its server asynchronously.
     */
    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            callback.onError(1, "invalid user name or password");
            return;
        }
        currentUser = username;
        callback.onSuccess();
    }

    /** Logs the current user out; unbindToken (stop push to this device) has no push to stop here. */
    public void logout(boolean unbindToken, EMCallBack callback) {
        if (currentUser == null) {
            callback.onError(201, "not logged in");
            return;
        }
        currentUser = null;
        callback.onSuccess();
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatroomManager;
    }
}
