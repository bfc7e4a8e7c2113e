/*
 * Stand-in for the Hyphenate chat SDK's chat manager, held in memory: each user of this process
 * has their own conversations. A message sent lands in the sender's conversation and, unread, in
 * the recipient's (a user) or in every other member's who has not blocked the group (a group).
 */
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    private final Map<String, Map<String, EMConversation>> conversationsByUser = new HashMap<>();

    /** Conversations live in memory only, so there is nothing to load from a local database. */
    public void loadAllConversations() {
    }

    /** The logged-in user's conversation with this user or group, or null when there is none. */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type) {
        return getConversation(id, type, false);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        String me = EMClient.getInstance().getCurrentUser();
        if (me == null) {
            return null;
        }
        return conversation(me, id, type, createIfNotExists);
    }

    /** The logged-in user's conversations by user or group id (a copy); empty when no one is logged in. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> mine = conversationsByUser.get(EMClient.getInstance().getCurrentUser());
        return mine == null ? new LinkedHashMap<String, EMConversation>() : new LinkedHashMap<>(mine);
    }

    /** Drops the logged-in user's conversation with this user or group; false when there is none. */
    public synchronized boolean deleteConversation(String username, boolean deleteMessages) {
        Map<String, EMConversation> mine = conversationsByUser.get(EMClient.getInstance().getCurrentUser());
        EMConversation removed = mine == null ? null : mine.remove(username);
        if (removed != null && deleteMessages) {
            removed.clearAllMessages();
        }
        return removed != null;
    }

    /** Sends as the logged-in user; false when no one is logged in or the group can't take it. */
    public synchronized boolean sendMessage(EMMessage message) {
        String me = EMClient.getInstance().getCurrentUser();
        if (me == null) {
            return false;
        }
        message.setFrom(me);
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            EMGroup group = EMClient.getInstance().groupManager().findAny(message.getTo());
            if (group == null) {
                return false;
            }
            synchronized (group) {
                if (!group.members.contains(me)) {
                    return false;
                }
                for (String member : group.members) {
                    if (!member.equals(me) && !group.blockedBy.contains(member)) {
                        conversation(member, message.getTo(), EMConversation.EMConversationType.GroupChat, true)
                                .add(message, true);
                    }
                }
            }
            conversation(me, message.getTo(), EMConversation.EMConversationType.GroupChat, true).add(message, false);
        } else {
            conversation(me, message.getTo(), EMConversation.EMConversationType.Chat, true).add(message, false);
            if (!message.getTo().equals(me)) {
                conversation(message.getTo(), me, EMConversation.EMConversationType.Chat, true).add(message, true);
            }
        }
        return true;
    }

    private EMConversation conversation(String owner, String id, EMConversation.EMConversationType type,
                                        boolean create) {
        Map<String, EMConversation> all = conversationsByUser.get(owner);
        if (all == null) {
            if (!create) {
                return null;
            }
            all = new LinkedHashMap<>();
            conversationsByUser.put(owner, all);
        }
        EMConversation conversation = all.get(id);
        if (conversation == null && create) {
            conversation = new EMConversation(id, type);
            all.put(id, conversation);
        }
        return conversation;
    }
}
