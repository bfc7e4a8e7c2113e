/*
 * Part of the replacement for the app's server: the notices it records for a user when other
 * requests happen, and friends: the requests (addOrDeleteFriend asks, dealAddFriend answers) and
 * who is friends with whom, which every friend list and friend state reads. messagetype: 1 follows, 2 certification, 3 withdrawals,
 * 4 tasks put to or done by an adviser, 5 friend requests, 6 the owner's entrusts, 7 top-ups,
 * 8 reading (subscriptions). friendStatus: 0 asked, 1 agreed, 2 refused, 3 nothing to answer.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MessageStore {
    public static final int FOLLOW = 1;
    public static final int CERTIFY = 2;
    public static final int WITHDRAW = 3;
    public static final int TASK = 4;
    public static final int FRIEND = 5;
    public static final int ENTRUST = 6;
    public static final int TOP_UP = 7;
    public static final int READING = 8;

    /** One friend request: pamid, who asked whom, and its friendStatus. */
    public static class FriendRequest {
        public final int pamid;
        public final Store.Account from;
        public final Store.Account to;
        public int status;

        FriendRequest(int pamid, Store.Account from, Store.Account to) {
            this.pamid = pamid;
            this.from = from;
            this.to = to;
        }
    }

    /** Notices by recipient's account id, oldest first; each in the shape getMessageList answers. */
    public final Map<Integer, List<Map<String, Object>>> byUser = new LinkedHashMap<>();
    public final Map<Integer, FriendRequest> requests = new LinkedHashMap<>();
    /** Friends by account id, both ways. */
    public final Map<Integer, Set<Integer>> friends = new LinkedHashMap<>();

    /** Records a notice for the recipient; userId is the user it comes from (or the recipient). */
    public Map<String, Object> notify(Store store, Store.Account to, int type, String content, Store.Account from) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("messageid", store.nextId());
        message.put("messagetype", type);
        message.put("mesContents", content);
        message.put("createdate", Shapes.date(System.currentTimeMillis()));
        message.put("userId", from == null ? to.id : from.id);
        message.put("enableflag", 1);
        message.put("islook", 0);
        message.put("pamid", null);
        message.put("friendStatus", 3);
        byUser.computeIfAbsent(to.id, id -> new ArrayList<>()).add(message);
        return message;
    }

    /** A friend request from one user to another, with its notice to the one asked. */
    public FriendRequest requestFriend(Store store, Store.Account from, Store.Account to) {
        FriendRequest request = new FriendRequest(store.nextId(), from, to);
        requests.put(request.pamid, request);
        Map<String, Object> message = notify(store, to, FRIEND, Shapes.text(from.info.get("nick_name")) + "请求添加您为好友", from);
        message.put("pamid", request.pamid);
        message.put("friendStatus", 0);
        return request;
    }

    /** The request one user sent another that waits for an answer, or null. */
    public FriendRequest pending(int fromId, int toId) {
        for (FriendRequest request : requests.values()) {
            if (request.status == 0 && request.from.id == fromId && request.to.id == toId) {
                return request;
            }
        }
        return null;
    }

    /**
     * The one asked answers a request (dealType 1 agrees, 2 refuses): its notice shows the answer,
     * both become friends when agreed, and the one who asked gets a notice of it.
     */
    public void answer(Store store, FriendRequest request, int dealType) {
        request.status = dealType;
        for (Map<String, Object> message : of(request.to)) {
            if (Integer.valueOf(request.pamid).equals(message.get("pamid"))) {
                message.put("friendStatus", dealType);
            }
        }
        if (dealType == 1) {
            friendsOf(request.to.id).add(request.from.id);
            friendsOf(request.from.id).add(request.to.id);
        }
        Map<String, Object> reply = notify(store, request.from, FRIEND, Shapes.text(request.to.info.get("nick_name"))
                + (dealType == 1 ? "同意了您的好友申请" : "拒绝了您的好友申请"), request.to);
        reply.put("pamid", request.pamid);
        reply.put("friendStatus", dealType);
    }

    /** The one who asked takes an unanswered request back: it and its notice go. */
    public void withdraw(FriendRequest request) {
        requests.remove(request.pamid);
        of(request.to).removeIf(message -> Integer.valueOf(request.pamid).equals(message.get("pamid")));
    }

    public Set<Integer> friendsOf(int userId) {
        return friends.computeIfAbsent(userId, id -> new LinkedHashSet<>());
    }

    public List<Map<String, Object>> of(Store.Account account) {
        return byUser.computeIfAbsent(account.id, id -> new ArrayList<>());
    }
}
