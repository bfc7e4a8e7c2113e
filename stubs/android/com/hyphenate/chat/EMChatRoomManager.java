/*
 * Stand-in for the Hyphenate chat SDK's chat room manager. The app never creates or joins a chat
 * room, so the in-memory service holds none and a look-up finds nothing.
 */
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMChatRoomManager {
    private final Map<String, EMChatRoom> rooms = new HashMap<>();

    /** The joined chat room with this id, or null. */
    public synchronized EMChatRoom getChatRoom(String roomId) {
        return rooms.get(roomId);
    }
}
