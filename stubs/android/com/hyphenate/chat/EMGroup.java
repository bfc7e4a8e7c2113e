/*
 * Stand-in for the Hyphenate chat SDK's group: id, name, description, owner and members (the
 * owner among them), the size limit and style it was made with, and which members have blocked
 * its messages. The group manager changes it; the app only reads it.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EMGroup {
    private final String groupId;
    private final String owner;
    private final int maxUsers;
    private final EMGroupManager.EMGroupStyle style;
    private String groupName;
    private String description;
    final Set<String> members = new LinkedHashSet<>();
    final Set<String> blockedBy = new HashSet<>();

    EMGroup(String groupId, String owner, String groupName, String description, int maxUsers,
            EMGroupManager.EMGroupStyle style) {
        this.groupId = groupId;
        this.owner = owner;
        this.groupName = groupName;
        this.description = description;
        this.maxUsers = maxUsers;
        this.style = style;
        members.add(owner);
    }

    public String getGroupId() {
        return groupId;
    }

    public synchronized String getGroupName() {
        return groupName;
    }

    synchronized void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public synchronized String getDescription() {
        return description;
    }

    public String getOwner() {
        return owner;
    }

    /** The members' user names, the owner first (a copy). */
    public synchronized List<String> getMembers() {
        return new ArrayList<>(members);
    }

    /** Whether the logged-in user has blocked this group's messages. */
    public synchronized boolean isMsgBlocked() {
        return blockedBy.contains(EMClient.getInstance().getCurrentUser());
    }

    int getMaxUsers() {
        return maxUsers;
    }

    EMGroupManager.EMGroupStyle getStyle() {
        return style;
    }
}
