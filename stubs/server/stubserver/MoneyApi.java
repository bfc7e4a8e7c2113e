/*
 * Part of the replacement for the app's server: finding advisers and what a user does to another
 * (/client/moneyIndex/... and /client/money/...). Lists hold approved advisers only, filtered by
 * field (a top field takes in the fields under it) and search text, sorted by the by* keys the app
 * sends, paged by currPage and pageSize, with the distance from the latitude and longitude sent.
 * Follows and blacklists are kept in AdviserStore, friend requests and friends in MessageStore. scanAccQRCode is the page the
 * QR code of a user's card opens in a browser; a mobile number left on it makes that user the
 * referrer of whoever registers with the number.
 */
package stubserver;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MoneyApi {
    /** addType as the app sends it. */
    static final int ADD = 0;
    static final int DELETE = 1;
    /** How far from the map's centre getMapAccountant looks, in metres. */
    static final double MAP_RADIUS = 20000;

    static void register(StubServer server) {
        final Store store = server.store();
        final AdviserStore advisers = store.advisers;
        server.on("/client/moneyIndex/getAccountant.action", request -> adviserPage(store, request));
        server.on("/client/moneyIndex/search.action", request -> adviserPage(store, request));
        server.on("/client/moneyIndex/getMapAccountant.action", request -> {
            Double latitude = number(request.get("latitude"));
            Double longitude = number(request.get("longitude"));
            if (latitude == null || longitude == null) {
                return Api.fail(400, "位置不正确");
            }
            Store.Account viewer = store.bySecret(request.get("secret"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Account adviser : matching(store, viewer, request)) {
                Double distance = advisers.distance(adviser, latitude, longitude);
                if (distance != null && distance <= MAP_RADIUS) {
                    list.add(advisers.adviserJson(adviser, viewer, latitude, longitude));
                }
            }
            Map<String, Object> answer = Api.ok("获取成功");
            answer.put("accountantList", list);
            answer.put("pageCount", 1);
            return answer;
        });
        server.on("/client/moneyIndex/scanAccQRCode.action", request -> {
            Store.Account account = store.accountsById.get(request.getInt("scanId", 0));
            if (account == null) {
                return Shapes.html("用户不存在", "<p>没有这个用户。</p>");
            }
            Map<String, Object> accountant = AdviserStore.accountant(account);
            StringBuilder body = new StringBuilder("<h2>" + Shapes.escape(Shapes.text(account.info.get("nick_name"))) + "</h2>");
            if (AdviserStore.isAdviser(account)) {
                body.append("<p>理财师 ").append(Shapes.escape(Shapes.text(accountant.get("name"))))
                        .append("，").append(Shapes.escape(Shapes.text(accountant.get("company"))))
                        .append(" ").append(Shapes.escape(Shapes.text(accountant.get("jobName")))).append("</p>");
                body.append("<p>擅长领域：");
                for (Object field : (List<?>) accountant.get("filedList")) {
                    body.append(Shapes.escape(String.valueOf(((Map<?, ?>) field).get("filedName")))).append(" ");
                }
                body.append("</p><p>").append(Shapes.escape(Shapes.text(accountant.get("introduction")))).append("</p>");
            }
            String mobile = request.get("mobile", "");
            if (mobile.matches("^1\\d{10}$") && !store.accountsByMobile.containsKey(mobile)) {
                // Someone who scanned the card leaves a number: registering with it makes this user its referrer.
                advisers.referredMobiles.put(mobile, account.id);
                body.append("<p>已记下您的手机号，下载应用并用它注册即可。</p>");
            } else {
                body.append("<form method=\"get\"><input type=\"hidden\" name=\"scanId\" value=\"").append(account.id)
                        .append("\"><input name=\"mobile\" placeholder=\"手机号\"><button>注册</button></form>");
            }
            body.append("<p>下载应用，添加好友或委托任务。</p>");
            return Shapes.html(Shapes.text(account.info.get("nick_name")), body.toString());
        });
        server.onUser("/client/money/getAccountantDetails.action", (request, viewer) -> {
            Store.Account adviser = AdviserStore.byAdviserId(store, request.getInt("accountantId", 0));
            if (adviser == null || AdviserStore.accountant(adviser) == null) {
                return Api.fail(400, "理财师不存在");
            }
            Map<String, Object> answer = Api.ok("获取成功");
            answer.put("accountant", advisers.adviserJson(adviser, viewer, null, null));
            answer.put("productList", store.tasks.products.getOrDefault(adviser.id, new ArrayList<>()));
            return answer;
        });
        server.onUser("/client/money/getUserDetails.action", (request, caller) -> {
            Store.Account user = store.accountsById.get(request.getInt("userId", 0));
            if (user == null) {
                return Api.fail(400, "用户不存在");
            }
            Map<String, Object> answer = Api.ok("获取成功");
            answer.put("userDetails", Shapes.user(user));
            return answer;
        });
        server.onUser("/client/money/getAccountAssess.action", (request, caller) -> {
            return advisers.assessPage(request, request.getInt("accountantId", 0));
        });
        server.onUser("/client/money/addOrDeleteFollow.action", (request, account) -> {
            Store.Account adviser = AdviserStore.byAdviserId(store, request.getInt("accountantId", 0));
            if (adviser == null || !AdviserStore.isAdviser(adviser)) {
                return Api.fail(400, "理财师不存在");
            }
            if (adviser.id == account.id) {
                return Api.fail(400, "不能关注自己");
            }
            boolean following = AdviserStore.set(advisers.follows, account.id).contains(adviser.id);
            int addType = request.getInt("addType", -1);
            if (addType == ADD && following || addType == DELETE && !following) {
                return Api.fail(400, following ? "您已关注该理财师" : "您未关注该理财师");
            }
            if (addType == ADD) {
                AdviserStore.set(advisers.follows, account.id).add(adviser.id);
                store.messages.notify(store, adviser, MessageStore.FOLLOW, Shapes.text(account.info.get("nick_name")) + "关注了您", account);
            } else if (addType == DELETE) {
                AdviserStore.set(advisers.follows, account.id).remove(adviser.id);
            } else {
                return Api.fail(400, "参数错误");
            }
            advisers.refresh(account);
            advisers.refresh(adviser);
            return Api.ok(addType == ADD ? "关注成功" : "已取消关注");
        });
        server.onUser("/client/money/addOrDeleteFriend.action", (request, account) -> {
            Store.Account other = byIdOrMobile(store, request.get("userFriendId", ""));
            if (other == null) {
                return Api.fail(400, "用户不存在");
            }
            if (other.id == account.id) {
                return Api.fail(400, "不能添加自己为好友");
            }
            int addType = request.getInt("addType", -1);
            MessageStore messages = store.messages;
            if (addType == ADD) {
                if (messages.friendsOf(account.id).contains(other.id)) {
                    return Api.fail(400, "对方已经是您的好友");
                }
                if (AdviserStore.set(advisers.blacklists, other.id).contains(account.id)) {
                    return Api.fail(400, "对方拒绝添加您为好友");
                }
                MessageStore.FriendRequest theirs = messages.pending(other.id, account.id);
                if (theirs != null) {
                    messages.answer(store, theirs, 1);
                    return Api.ok("已添加为好友");
                }
                if (messages.pending(account.id, other.id) == null) {
                    messages.requestFriend(store, account, other);
                }
                return Api.ok("好友请求已发送");
            }
            if (addType != DELETE) {
                return Api.fail(400, "参数错误");
            }
            boolean had = messages.friendsOf(account.id).remove(other.id);
            messages.friendsOf(other.id).remove(account.id);
            MessageStore.FriendRequest mine = messages.pending(account.id, other.id);
            if (mine != null) {
                messages.withdraw(mine);
                had = true;
            }
            return had ? Api.ok("已删除好友") : Api.fail(400, "对方不是您的好友");
        });
        server.onUser("/client/money/addOrDeleteBlacklist.action", (request, account) -> {
            Store.Account other = store.accountsById.get(request.getInt("blackId", 0));
            if (other == null || other.id == account.id) {
                return Api.fail(400, "用户不存在");
            }
            int addType = request.getInt("addType", -1);
            if (addType == ADD) {
                AdviserStore.set(advisers.blacklists, account.id).add(other.id);
                return Api.ok("已加入黑名单");
            }
            if (addType == DELETE) {
                AdviserStore.set(advisers.blacklists, account.id).remove(other.id);
                return Api.ok("已移出黑名单");
            }
            return Api.fail(400, "参数错误");
        });
    }

    static Double number(String text) {
        try {
            return text == null ? null : Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Store.Account byIdOrMobile(Store store, String idOrMobile) {
        Store.Account account = store.accountsByMobile.get(idOrMobile);
        if (account == null) {
            try {
                account = store.accountsById.get(Integer.parseInt(idOrMobile));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return account;
    }

    /** Approved advisers passing the request's filedId and searchContent, but not ones the viewer blacklisted; newest first. */
    private static List<Store.Account> matching(Store store, Store.Account viewer, Request request) {
        int filedId = request.getInt("filedId", 0);
        String search = request.get("searchContent", "").trim();
        List<Store.Account> found = new ArrayList<>();
        for (Store.Account account : store.accountsById.values()) {
            if (!AdviserStore.isAdviser(account)
                    || viewer != null && AdviserStore.set(store.advisers.blacklists, viewer.id).contains(account.id)) {
                continue;
            }
            Map<String, Object> accountant = AdviserStore.accountant(account);
            StringBuilder text = new StringBuilder();
            text.append(accountant.get("name")).append(' ').append(account.info.get("nick_name")).append(' ')
                    .append(accountant.get("company")).append(' ').append(accountant.get("introduction"));
            boolean inField = filedId == 0;
            for (Object field : (List<?>) accountant.get("filedList")) {
                Map<?, ?> json = (Map<?, ?>) field;
                text.append(' ').append(json.get("filedName"));
                inField |= json.get("filedId").equals(filedId) || json.get("parentId").equals(filedId);
            }
            if (inField && text.toString().contains(search)) {
                found.add(0, account);
            }
        }
        return found;
    }

    /** getAccountant and search: one sorted page of the matching advisers. */
    private static Map<String, Object> adviserPage(Store store, Request request) {
        AdviserStore advisers = store.advisers;
        Store.Account viewer = store.bySecret(request.get("secret"));
        Double latitude = number(request.get("latitude"));
        Double longitude = number(request.get("longitude"));
        List<Map<String, Object>> all = new ArrayList<>();
        for (Store.Account adviser : matching(store, viewer, request)) {
            all.add(advisers.adviserJson(adviser, viewer, latitude, longitude));
        }
        Comparator<Map<String, Object>> order = (a, b) -> 0;
        if (request.get("byDistance") != null) {
            order = order.thenComparing(json -> json.get("distance") == null ? Double.MAX_VALUE : Double.parseDouble((String) json.get("distance")));
        }
        if (request.get("byAZ") != null) {
            Collator collator = Collator.getInstance(Locale.CHINA);
            order = order.thenComparing(json -> (String) json.get("name"), collator);
        }
        for (String[] key : new String[][]{{"byTopicAmount", "topicAmount"}, {"byTaskAmount", "taskAmount"}, {"byFans", "followAmount"}}) {
            if (request.get(key[0]) != null) {
                order = order.thenComparing(json -> -(Integer) json.get(key[1]));
            }
        }
        if (request.get("byGood") != null) {
            order = order.thenComparing(json -> -Double.parseDouble((String) json.get("goodReply")));
        }
        all.sort(order);
        return Shapes.page(Api.ok("获取成功"), "accountantList", all, request);
    }
}
