/*
 * Stand-in for the Hyphenate chat SDK's group manager, held in memory: the groups of every user
 * of this process live here (this is the "server"; a user's local cache is the groups they are a
 * member of). Every call changes that state the way the call's name says, checks who may do it
 * (the owner adds, removes, renames and dissolves; any member invites, which this group style
 * allows, and the invited users join at once as they accept invitations automatically; the owner
 * can neither leave nor block), and answers through the given callback.
 * The async calls answer on the main thread; the blocking ones throw HyphenateException.
 * Error codes of this stand-in: 201 not logged in, 600 no such group, 601 not a member,
 * 603 not allowed, 604 group full.
 */
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMGroupManager {

    public enum EMGroupStyle {
        /** A private group whose members may invite others. */
        EMGroupStylePrivateMemberCanInvite
    }

    public static class EMGroupOptions {
        public int maxUsers = 200;
        public EMGroupStyle style = EMGroupStyle.EMGroupStylePrivateMemberCanInvite;
    }

    private static final AtomicLong ids = new AtomicLong(System.currentTimeMillis());
    private final Map<String, EMGroup> groups = new LinkedHashMap<>();

    /** Groups live in memory only, so there is nothing to load from a local database. */
    public void loadAllGroups() {
    }

    /** The group with this id if the logged-in user is a member of it, else null. */
    public synchronized EMGroup getGroup(String groupId) {
        EMGroup group = groups.get(groupId);
        String me = EMClient.getInstance().getCurrentUser();
        return group != null && group.members.contains(me) ? group : null;
    }

    /** The groups the logged-in user is a member of. */
    public synchronized List<EMGroup> getAllGroups() {
        List<EMGroup> joined = new ArrayList<>();
        String me = EMClient.getInstance().getCurrentUser();
        for (EMGroup group : groups.values()) {
            if (group.members.contains(me)) {
                joined.add(group);
            }
        }
        return joined;
    }

    public synchronized List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        // Only checks that someone is logged in and returns the in-memory list, whereas the real
        // SDK's call fetches the joined groups from the chat server over the network and can fail
        // on connection errors.
        me();
        return getAllGroups();
    }

    public void asyncCreateGroup(final String groupName, final String desc, final String[] allMembers,
                                 String reason, final EMGroupOptions option,
                                 final EMValueCallBack<EMGroup> callback) {
        try {
            EMGroup group;
            synchronized (this) {
                group = new EMGroup(String.valueOf(ids.incrementAndGet()), me(), groupName, desc,
                        option.maxUsers, option.style);
                join(group, allMembers);
                groups.put(group.getGroupId(), group);
            }
            answer(callback, group);
        } catch (HyphenateException e) {
            answer(callback, e);
        }
    }

    public void asyncGetGroupFromServer(String groupId, EMValueCallBack<EMGroup> callback) {
        try {
            EMGroup group;
            synchronized (this) {
                me();
                group = find(groupId);
            }
            answer(callback, group);
        } catch (HyphenateException e) {
            answer(callback, e);
        }
    }

    public void asyncAddUsersToGroup(String groupId, String[] newmembers, EMCallBack callback) {
        try {
            synchronized (this) {
                EMGroup group = find(groupId);
                ownerOnly(group);
                join(group, newmembers);
            }
            answer(callback, null);
        } catch (HyphenateException e) {
            answer(callback, e);
        }
    }

    public void asyncInviteUser(String groupId, String[] beInvitedUsernames, String reason,
                                EMCallBack callback) {
        try {
            synchronized (this) {
                EMGroup group = find(groupId);
                memberOnly(group);
                join(group, beInvitedUsernames);
            }
            answer(callback, null);
        } catch (HyphenateException e) {
            answer(callback, e);
        }
    }

    public synchronized void removeUserFromGroup(String groupId, String username) throws HyphenateException {
        EMGroup group = find(groupId);
        ownerOnly(group);
        if (username.equals(group.getOwner())) {
            throw new HyphenateException(603, "the owner can't be removed");
        }
        synchronized (group) {
            if (!group.members.remove(username)) {
                throw new HyphenateException(601, username + " is not a member");
            }
            group.blockedBy.remove(username);
        }
    }

    public void asyncChangeGroupName(String groupId, String changedGroupName, EMCallBack callback) {
        try {
            synchronized (this) {
                EMGroup group = find(groupId);
                ownerOnly(group);
                group.setGroupName(changedGroupName);
            }
            answer(callback, null);
        } catch (HyphenateException e) {
            answer(callback, e);
        }
    }

    public void asyncBlockGroupMessage(String groupId, EMCallBack callback) {
        setBlocked(groupId, true, callback);
    }

    public void asyncUnblockGroupMessage(String groupId, EMCallBack callback) {
        setBlocked(groupId, false, callback);
    }

    public void asyncLeaveGroup(String groupId, EMCallBack callback) {
        try {
            synchronized (this) {
                EMGroup group = find(groupId);
                String me = memberOnly(group);
                if (me.equals(group.getOwner())) {
                    throw new HyphenateException(603, "the owner can't leave, only dissolve the group");
                }
                synchronized (group) {
                    group.members.remove(me);
                    group.blockedBy.remove(me);
                }
            }
            answer(callback, null);
        } catch (HyphenateException e) {
            answer(callback, e);
        }
    }

    public void asyncDestroyGroup(String groupId, EMCallBack callback) {
        try {
            synchronized (this) {
                ownerOnly(find(groupId));
                groups.remove(groupId);
            }
            answer(callback, null);
        } catch (HyphenateException e) {
            answer(callback, e);
        }
    }

    /** The group by id whoever asks (for delivering group messages), or null. */
    synchronized EMGroup findAny(String groupId) {
        return groups.get(groupId);
    }

    private void setBlocked(String groupId, boolean blocked, EMCallBack callback) {
        try {
            synchronized (this) {
                EMGroup group = find(groupId);
                String me = memberOnly(group);
                if (me.equals(group.getOwner())) {
                    throw new HyphenateException(603, "the owner can't block the group's messages");
                }
                synchronized (group) {
                    if (blocked) {
                        group.blockedBy.add(me);
                    } else {
                        group.blockedBy.remove(me);
                    }
                }
            }
            answer(callback, null);
        } catch (HyphenateException e) {
            answer(callback, e);
        }
    }

    private static String me() throws HyphenateException {
        String me = EMClient.getInstance().getCurrentUser();
        if (me == null) {
            throw new HyphenateException(201, "not logged in");
        }
        return me;
    }

    private EMGroup find(String groupId) throws HyphenateException {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            throw new HyphenateException(600, "no group " + groupId);
        }
        return group;
    }

    private static String memberOnly(EMGroup group) throws HyphenateException {
        String me = me();
        synchronized (group) {
            if (!group.members.contains(me)) {
                throw new HyphenateException(601, me + " is not a member");
            }
        }
        return me;
    }

    private static void ownerOnly(EMGroup group) throws HyphenateException {
        if (!me().equals(group.getOwner())) {
            throw new HyphenateException(603, "only the owner may do this");
        }
    }

    private static void join(EMGroup group, String[] users) throws HyphenateException {
        synchronized (group) {
            List<String> newcomers = new ArrayList<>();
            for (String user : Arrays.asList(users)) {
                if (!group.members.contains(user) && !newcomers.contains(user)) {
                    newcomers.add(user);
                }
            }
            if (group.members.size() + newcomers.size() > group.getMaxUsers()) {
                throw new HyphenateException(604, "the group is full");
            }
            group.members.addAll(newcomers);
        }
    }

    private static void answer(final EMCallBack callback, final HyphenateException error) {
        // This stub posts every answer to the main looper, whereas the real SDK calls these
        // callbacks on its own background threads, so callback code that touches views works here
        // but would need to switch to the UI thread with the real SDK.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess();
                } else {
                    callback.onError(error.getErrorCode(), error.getMessage());
                }
            }
        });
    }

    private static void answer(final EMValueCallBack<EMGroup> callback, final EMGroup group) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(group);
            }
        });
    }

    private static void answer(final EMValueCallBack<EMGroup> callback, final HyphenateException error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(error.getErrorCode(), error.getMessage());
            }
        });
    }
}
