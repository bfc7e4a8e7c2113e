/*
 * Stand-in for the Hyphenate chat SDK's chat room (its id and name).
 */
package com.hyphenate.chat;

public class EMChatRoom {
    private final String id;
    private final String name;

    /**
     * Always null: nothing here adds a room, while the SDK returns a joined room.
     */
    EMChatRoom(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
