/*
 * Stand-in for the Hyphenate chat SDK's chat manager, held in memory.
 */
package com.hyphenate.chat;

public class EMChatManager {

    /** Conversations live in memory only, so there is nothing to load from a local database. */
    public void loadAllConversations() {
    }
}
