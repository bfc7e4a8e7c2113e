/*
 * Part of the replacement for the app's server: the personal pages. Friends and users found by
 * mobile, fans and follows, collected, subscribed and own topics, the album, referred users, the
 * regions table (getRegionByParId) and the plain HTML pages of the goods shop and receipt address.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PersonalApi {
    /**
     * Regions: id, parent id, name. 1 is the country; provinces are its children, cities theirs
     * (among them the cities the geocoder stand-in knows).
     */
    static final Object[][] REGIONS = {
            {2, 1, "北京市"}, {3, 1, "上海市"}, {4, 1, "广东省"}, {5, 1, "浙江省"}, {6, 1, "江苏省"},
            {7, 1, "四川省"}, {8, 1, "湖北省"}, {9, 1, "陕西省"}, {10, 1, "重庆市"},
            {21, 2, "北京市"}, {31, 3, "上海市"}, {41, 4, "广州市"}, {42, 4, "深圳市"}, {51, 5, "杭州市"},
            {52, 5, "宁波市"}, {61, 6, "南京市"}, {62, 6, "苏州市"}, {71, 7, "成都市"}, {81, 8, "武汉市"},
            {91, 9, "西安市"}, {101, 10, "重庆市"},
    };
    /** The goods of the points shop: name and price in coins. */
    static final Object[][] GOODS = {{"享融定制笔记本", 200}, {"理财入门书", 500}, {"保温杯", 800}};

    static void register(StubServer server) {
        final Store store = server.store();
        final PersonalStore personal = store.personal;
        server.on("/client/regionIndex/getRegionByParId.action", request -> {
            int parentId = request.getInt("parentId", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object[] region : REGIONS) {
                if ((Integer) region[1] == parentId) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("regionId", region[0]);
                    item.put("regionName", region[2]);
                    list.add(item);
                }
            }
            Map<String, Object> answer = Api.ok("获取成功");
            answer.put("regionList", list);
            return answer;
        });
        server.on("/client/personal/getMyFriend.action", request -> {
            Store.Account account = store.bySecret(request.get("secret"));
            if (account == null) {
                return Api.notLoggedIn();
            }
            String search = request.get("searchContent", "");
            List<Map<String, Object>> list = new ArrayList<>();
            for (int id : store.messages.friendsOf(account)) {
                Store.Account friend = store.accountsById.get(id);
                if (friend != null && (Shapes.text(friend.info, "nick_name").contains(search) || friend.mobile.contains(search))) {
                    list.add(Shapes.user(friend));
                }
            }
            return request.get("pageSize") == null ? put(Api.ok("获取成功"), "userList", list)
                    : Shapes.page(Api.ok("获取成功"), "userList", list, request);
        });
        server.on("/client/personal/getUserByMobile.action", request -> {
            Store.Account account = store.bySecret(request.get("secret"));
            if (account == null) {
                return Api.notLoggedIn();
            }
            Store.Account found = store.accountsByMobile.get(request.get("mobile", ""));
            if (found == null) {
                return Api.fail(400, "该用户不存在");
            }
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("user_id", found.id);
            user.put("nick_name", Shapes.text(found.info, "nick_name"));
            user.put("head_img", Shapes.text(found.info, "head_img"));
            user.put("mobile", found.mobile);
            return put(Api.ok("查找成功"), "user", user);
        });
        server.on("/client/personal/getMyFans.action", request -> {
            Store.Account account = store.bySecret(request.get("secret"));
            if (account == null) {
                return Api.notLoggedIn();
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Integer, Set<Integer>> follows : personal.follows.entrySet()) {
                Store.Account fan = store.accountsById.get(follows.getKey());
                if (fan != null && follows.getValue().contains(account.id)) {
                    list.add(0, Shapes.user(fan));
                }
            }
            return Shapes.page(Api.ok("获取成功"), "userList", list, request);
        });
        server.on("/client/personal/getMyFollow.action", request -> {
            Store.Account account = store.bySecret(request.get("secret"));
            if (account == null) {
                return Api.notLoggedIn();
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (int id : PersonalStore.of(personal.follows, account)) {
                Store.Account adviser = store.accountsById.get(id);
                if (adviser != null) {
                    list.add(0, followed(store, adviser));
                }
            }
            return Shapes.page(Api.ok("获取成功"), "accountantList", list, request);
        });
        server.on("/client/personal/getMyCollect.action", request -> {
            Store.Account account = store.bySecret(request.get("secret"));
            if (account == null) {
                return Api.notLoggedIn();
            }
            return Shapes.page(Api.ok("获取成功"), "topicList", topics(personal, PersonalStore.of(personal.collects, account), null), request);
        });
        server.on("/client/personal/getMySubscribe.action", request -> {
            Store.Account account = store.bySecret(request.get("secret"));
            if (account == null) {
                return Api.notLoggedIn();
            }
            return Shapes.page(Api.ok("获取成功"), "topicList",
                    topics(personal, PersonalStore.of(personal.subscribes, account),
                            request.get("topicType", "").isEmpty() ? null : request.getInt("topicType", -1)), request);
        });
        server.on("/client/personal/getMyTopic.action", request -> {
            Store.Account account = store.bySecret(request.get("secret"));
            if (account == null) {
                return Api.notLoggedIn();
            }
            // type 1: the user's own topics; 2: the topics the user joined.
            List<Integer> ids = request.getInt("type", 1) == 2 ? new ArrayList<>(PersonalStore.of(personal.joined, account))
                    : own(personal, account);
            return Shapes.page(Api.ok("获取成功"), "topicList", topics(personal, ids, null), request);
        });
        server.on("/client/personal/getMyTopicAmuont.action", request -> {
            Store.Account account = store.bySecret(request.get("secret"));
            if (account == null) {
                return Api.notLoggedIn();
            }
            Map<String, Object> answer = Api.ok("获取成功");
            answer.put("myTopicNum", own(personal, account).size());
            answer.put("cyTopicNum", PersonalStore.of(personal.joined, account).size());
            return answer;
        });
        server.on("/client/personal/getMyImages.action", request -> {
            Store.Account account = store.bySecret(request.get("secret"));
            if (account == null) {
                return Api.notLoggedIn();
            }
            Store.Account owner = store.accountsById.get(request.getInt("userId", account.id));
            if (owner == null) {
                return Api.fail(400, "用户不存在");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (String path : personal.imagesOf(owner)) {
                Map<String, Object> image = new LinkedHashMap<>();
                image.put("imagesAddress", path);
                list.add(image);
            }
            return put(Api.ok("获取成功"), "imageList", list);
        });
        server.on("/client/personal/getMyReferrer.action", request -> {
            Store.Account account = store.bySecret(request.get("secret"));
            if (account == null) {
                return Api.notLoggedIn();
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Integer, Integer> referred : personal.referrers.entrySet()) {
                Store.Account user = store.accountsById.get(referred.getKey());
                if (user != null && referred.getValue() == account.id) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("nick_name", Shapes.text(user.info, "nick_name"));
                    item.put("head_img", Shapes.text(user.info, "head_img"));
                    item.put("mobile", user.mobile);
                    item.put("createDate", Shapes.text(user.info, "createDate"));
                    list.add(0, item);
                }
            }
            Map<String, Object> answer = Shapes.page(Api.ok("获取成功"), "userList", list, request);
            answer.put("referrerAmount", String.valueOf(list.size()));
            return answer;
        });
        server.on("/html/goods/index.action", request -> {
            Store.Account account = store.bySecret(request.get("secret"));
            StringBuilder html = new StringBuilder(page("积分商城"));
            html.append(account == null ? "<p>请先登录</p>" : "<p>" + escape(Shapes.text(account.info, "nick_name"))
                    + "，您的余额：" + WalletStore.money(account).toPlainString() + "</p>");
            html.append("<ul>");
            for (Object[] goods : GOODS) {
                html.append("<li>").append(goods[0]).append("：").append(goods[1]).append("金币</li>");
            }
            return html.append("</ul></body></html>").toString();
        });
        server.on("/html/goods/receiptIndex.action", request -> {
            Store.Account account = store.bySecret(request.get("secret"));
            StringBuilder html = new StringBuilder(page("收货地址"));
            if (account == null) {
                return html.append("<p>请先登录</p></body></html>").toString();
            }
            String address = Shapes.text(account.info, "address");
            html.append("<p>收货人：").append(escape(Shapes.text(account.info, "nick_name"))).append(" ")
                    .append(account.mobile).append("</p><p>")
                    .append(address.isEmpty() ? "暂无收货地址" : escape(Shapes.text(account.info, "provinceName")
                            + Shapes.text(account.info, "cityName") + address))
                    .append("</p>");
            return html.append("</body></html>").toString();
        });
    }

    private static Map<String, Object> put(Map<String, Object> answer, String key, Object value) {
        answer.put(key, value);
        return answer;
    }

    /** The topics of these ids, newest first, of one topicType (null for any). */
    private static List<Map<String, Object>> topics(PersonalStore personal, Iterable<Integer> ids, Integer topicType) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : ids) {
            Map<String, Object> topic = personal.topics.get(id);
            Object type = topic == null ? null : topic.get("topicType");
            if (topic != null && (topicType == null || type instanceof Number && ((Number) type).intValue() == topicType)) {
                list.add(0, topic);
            }
        }
        return list;
    }

    private static List<Integer> own(PersonalStore personal, Store.Account account) {
        List<Integer> ids = new ArrayList<>();
        for (Map.Entry<Integer, Map<String, Object>> topic : personal.topics.entrySet()) {
            if (Integer.valueOf(account.id).equals(topic.getValue().get("userId"))) {
                ids.add(topic.getKey());
            }
        }
        return ids;
    }

    /** A followed adviser as JsontoLcsList reads it. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> followed(Store store, Store.Account adviser) {
        Map<String, Object> part = Shapes.adviser(adviser);
        Map<String, Object> row = TaskApi.adviserRow(store, adviser);
        Object fileds = part.get("filedList");
        row.put("filedList", fileds instanceof List ? fileds : Collections.emptyList());
        row.put("introduction", Shapes.text(part, "introduction"));
        row.put("isFollow", 1);
        int fans = 0;
        for (Set<Integer> follows : store.personal.follows.values()) {
            fans += follows.contains(adviser.id) ? 1 : 0;
        }
        row.put("followAmount", fans);
        return row;
    }

    private static String page(String title) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
