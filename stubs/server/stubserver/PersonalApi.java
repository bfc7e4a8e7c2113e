/*
 * Part of the replacement for the app's server: the personal pages. Friends (MessageStore) and
 * users found by mobile, fans and follows (AdviserStore), collected, subscribed, own and joined
 * topics and the album (TopicStore: the pictures of the user's topics), referred users, and the
 * plain HTML pages of the goods shop and receipt address.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PersonalApi {
    /** The goods of the points shop: name and price in coins. */
    static final Object[][] GOODS = {{"享融定制笔记本", 200}, {"理财入门书", 500}, {"保温杯", 800}};

    static void register(StubServer server) {
        final Store store = server.store();
        final AdviserStore advisers = store.advisers;
        final TopicStore topics = advisers.topics;
        server.onUser("/client/personal/getMyFriend.action", (request, account) -> {
            String search = request.get("searchContent", "");
            List<Map<String, Object>> list = new ArrayList<>();
            for (int id : store.messages.friendsOf(account.id)) {
                Store.Account friend = store.accountsById.get(id);
                if (friend != null && (Shapes.text(friend.info.get("nick_name")).contains(search) || friend.mobile.contains(search))) {
                    list.add(Shapes.user(friend));
                }
            }
            return request.get("pageSize") == null ? put(Api.ok("获取成功"), "userList", list)
                    : Shapes.page(Api.ok("获取成功"), "userList", list, request);
        });
        server.onUser("/client/personal/getUserByMobile.action", (request, account) -> {
            Store.Account found = store.accountsByMobile.get(request.get("mobile", ""));
            if (found == null) {
                return Api.fail(400, "该用户不存在");
            }
            return put(Api.ok("查找成功"), "user", Shapes.user(found));
        });
        server.onUser("/client/personal/getMyFans.action", (request, account) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Integer, Set<Integer>> follows : advisers.follows.entrySet()) {
                if (follows.getValue().contains(account.id)) {
                    list.add(0, Shapes.user(store.accountsById.get(follows.getKey())));
                }
            }
            return Shapes.page(Api.ok("获取成功"), "userList", list, request);
        });
        server.onUser("/client/personal/getMyFollow.action", (request, account) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int id : AdviserStore.set(advisers.follows, account.id)) {
                list.add(0, advisers.adviserJson(store.accountsById.get(id), account, null, null));
            }
            return Shapes.page(Api.ok("获取成功"), "accountantList", list, request);
        });
        server.onUser("/client/personal/getMyCollect.action", (request, account) -> {
            return Shapes.page(Api.ok("获取成功"), "topicList", topics.json(topics.collectedBy(account.id), account, 0), request);
        });
        server.onUser("/client/personal/getMySubscribe.action", (request, account) -> {
            return Shapes.page(Api.ok("获取成功"), "topicList",
                    topics.json(topics.subscribedBy(account.id), account, OpinionApi.kind(request.get("topicType"))), request);
        });
        server.onUser("/client/personal/getMyTopic.action", (request, account) -> {
            // type 1: the user's own topics; 2: the topics the user joined.
            List<TopicStore.Topic> shown = request.getInt("type", 1) == 2 ? topics.joinedBy(account.id) : topics.byUser(account.id, 0);
            return Shapes.page(Api.ok("获取成功"), "topicList", topics.json(shown, account, 0), request);
        });
        server.onUser("/client/personal/getMyTopicAmuont.action", (request, account) -> {
            Map<String, Object> answer = Api.ok("获取成功");
            answer.put("myTopicNum", topics.byUser(account.id, 0).size());
            answer.put("cyTopicNum", topics.joinedBy(account.id).size());
            return answer;
        });
        server.onUser("/client/personal/getMyImages.action", (request, account) -> {
            Store.Account owner = store.accountsById.get(request.getInt("userId", account.id));
            if (owner == null) {
                return Api.fail(400, "用户不存在");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (TopicStore.Topic topic : topics.byUser(owner.id, 0)) {
                for (String path : topic.images) {
                    Map<String, Object> image = new LinkedHashMap<>();
                    image.put("imagesAddress", path);
                    list.add(image);
                }
            }
            Map<String, Object> answer = Api.ok("获取成功");
            answer.put("imageList", list);
            return answer;
        });
        server.onUser("/client/personal/getMyReferrer.action", (request, account) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Integer, Integer> referred : advisers.referrers.entrySet()) {
                Store.Account user = store.accountsById.get(referred.getKey());
                if (user != null && referred.getValue() == account.id) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("nick_name", Shapes.text(user.info.get("nick_name")));
                    item.put("head_img", Shapes.text(user.info.get("head_img")));
                    item.put("mobile", user.mobile);
                    item.put("createDate", Shapes.date(user.created));
                    list.add(0, item);
                }
            }
            Map<String, Object> answer = Shapes.page(Api.ok("获取成功"), "userList", list, request);
            answer.put("referrerAmount", String.valueOf(list.size()));
            return answer;
        });
        server.on("/html/goods/index.action", request -> {
            Store.Account account = store.bySecret(request.get("secret"));
            StringBuilder html = new StringBuilder();
            html.append(account == null ? "<p>请先登录</p>" : "<p>" + Shapes.escape(Shapes.text(account.info.get("nick_name")))
                    + "，您的余额：" + WalletStore.money(account).toPlainString() + "</p>");
            html.append("<ul>");
            for (Object[] goods : GOODS) {
                html.append("<li>").append(goods[0]).append("：").append(goods[1]).append("金币</li>");
            }
            return Shapes.html("积分商城", html.append("</ul>").toString());
        });
        server.on("/html/goods/receiptIndex.action", request -> {
            Store.Account account = store.bySecret(request.get("secret"));
            if (account == null) {
                return Shapes.html("收货地址", "<p>请先登录</p>");
            }
            StringBuilder html = new StringBuilder();
            String address = Shapes.text(account.info.get("address"));
            html.append("<p>收货人：").append(Shapes.escape(Shapes.text(account.info.get("nick_name")))).append(" ")
                    .append(account.mobile).append("</p><p>")
                    .append(address.isEmpty() ? "暂无收货地址" : Shapes.escape(Shapes.text(account.info.get("provinceName"))
                            + Shapes.text(account.info.get("cityName")) + address))
                    .append("</p>");
            return Shapes.html("收货地址", html.toString());
        });
    }

    private static Map<String, Object> put(Map<String, Object> answer, String key, Object value) {
        answer.put(key, value);
        return answer;
    }
}
