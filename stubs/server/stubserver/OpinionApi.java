/*
 * Part of the replacement for the app's server: the feed (/client/opinionIndex/..., /client/opinion/...)
 * and a topic's page (/html/opinion/getTopicDetails.action). saveTopic posts a post (topicType 1)
 * or, for an approved adviser, an article (0); getTopic lists them newest first. The app asks for
 * kinds two ways: 0 an article, 1 a post, 2 a video, 3 a live show (profile and search tabs), and
 * 1, 4 an article, 5 a video (the feed's tabs); no topicType means every kind. getTopic answers
 * "topicType" in the form it was asked in; the personal lists answer the first form (listType),
 * which their SayListAdapter reads and hands on to the topic's cashier. A paid article's
 * content goes only to its author and those who paid for it (subscribeTopic, through Alipay).
 */
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class OpinionApi {
    /** topicType as saveTopic takes it. */
    static final int SAVE_ARTICLE = 0;
    static final int SAVE_SAY = 1;
    /** likeType: the state before the tap; "0" (not liked) likes, any other cancels. */
    static final int NOT_LIKED = 0;
    /** How many videos getRecommendVideo gives. */
    static final int RECOMMENDED = 6;

    static void register(StubServer server) {
        final Store store = server.store();
        final AdviserStore advisers = store.advisers;
        final TopicStore topics = advisers.topics;
        server.on("/client/opinionIndex/getAllFiled.action", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (AdviserStore.Row top : AdviserStore.children(advisers.fields, 0)) {
                Map<String, Object> json = AdviserStore.fieldJson(top);
                json.put("childeList", AdviserStore.fieldList(AdviserStore.children(advisers.fields, top.id)));
                json.put("enableflag", 1);
                list.add(json);
            }
            Map<String, Object> answer = Api.ok("获取成功");
            answer.put("filedList", list);
            return answer;
        });
        server.on("/client/opinionIndex/getScrollImage.action", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> image : advisers.scrollImages) {
                if (image.get("simgType").equals(request.getInt("simgType", 1))) {
                    list.add(image);
                }
            }
            Map<String, Object> answer = Api.ok("获取成功");
            answer.put("scrollImageList", list);
            return answer;
        });
        server.on("/client/opinionIndex/getTopic.action", request -> {
            Store.Account viewer = store.bySecret(request.get("secret"));
            int kind = kind(request.get("topicType"));
            boolean feedForm = Arrays.asList("4", "5", "6").contains(request.get("topicType", ""));
            int filedId = request.getInt("filedId", 0);
            String search = request.get("searchContent", "").trim();
            String userId = request.get("userId");
            List<Map<String, Object>> all = new ArrayList<>();
            for (TopicStore.Topic topic : topics.newestFirst()) {
                Store.Account author = store.accountsById.get(topic.userId);
                AdviserStore.Row field = topic.filedId == null ? null : AdviserStore.find(advisers.fields, topic.filedId);
                boolean ok = (kind == 0 || topic.kind == kind)
                        && (userId == null || userId.equals(String.valueOf(topic.userId)))
                        && (filedId == 0 || field != null && (field.id == filedId || field.parentId == filedId))
                        && (topic.title + " " + topic.content + " " + author.info.get("nick_name")).contains(search)
                        && (viewer == null || !AdviserStore.set(advisers.blacklists, viewer.id).contains(topic.userId));
                if (ok) {
                    Map<String, Object> json = topics.topicJson(topic, viewer);
                    if (!feedForm) {
                        json.put("topicType", listType(topic.kind));
                    }
                    all.add(json);
                }
            }
            return Shapes.page(Api.ok("获取成功"), "topicList", all, request);
        });
        server.onUser("/client/opinion/saveTopic.action", (request, account) -> {
            int type = request.getInt("topicType", -1);
            String content = request.get("articleContent", "").trim();
            String title = request.get("title", "").trim();
            // Pictures come as upload1, upload2 ... in the order picked.
            Map<Integer, Request.Upload> uploads = new TreeMap<>();
            for (Map.Entry<String, Request.Upload> file : request.files.entrySet()) {
                if (file.getKey().matches("upload\\d+")) {
                    uploads.put(Integer.valueOf(file.getKey().substring(6)), file.getValue());
                }
            }
            if (type == SAVE_ARTICLE) {
                if (!AdviserStore.isAdviser(account)) {
                    return Api.fail(400, "未认证理财师不能发表文章");
                }
                if (title.isEmpty() || content.isEmpty()) {
                    return Api.fail(400, "文章标题和内容不能为空");
                }
            } else if (type == SAVE_SAY) {
                if (content.isEmpty() && uploads.isEmpty()) {
                    return Api.fail(400, "内容不能为空");
                }
            } else {
                return Api.fail(400, "参数错误");
            }
            BigDecimal price = request.getInt("isFree", 0) == 1 ? Shapes.amount(request.get("price", "")) : BigDecimal.ZERO;
            if (price == null) {
                return Api.fail(400, "请输入正确的价格");
            }
            Integer filedId = null;
            if (request.get("filedId") != null) {
                AdviserStore.Row field = AdviserStore.find(advisers.fields, request.getInt("filedId", 0));
                if (field == null) {
                    return Api.fail(400, "请选择领域");
                }
                filedId = field.id;
            }
            TopicStore.Topic topic = topics.add(account, type == SAVE_ARTICLE ? TopicStore.KIND_ARTICLE : TopicStore.KIND_SAY, title, content);
            topic.price = price;
            topic.filedId = filedId;
            for (Request.Upload upload : uploads.values()) {
                topic.images.add(server.keep(upload));
            }
            topic.imgAddress = topic.images.isEmpty() ? null : topic.images.get(0);
            advisers.refresh(account);
            Map<String, Object> answer = Api.ok("发布成功");
            answer.put("topicId", topic.topicId);
            return answer;
        });
        server.onUser("/client/opinion/topicReply.action", (request, account) -> {
            TopicStore.Topic topic = topics.topics.get(request.getInt("topicId", 0));
            if (topic == null) {
                return Api.fail(400, "内容不存在");
            }
            String content = request.get("replyContent", "").trim();
            if (content.isEmpty()) {
                return Api.fail(400, "评论内容不能为空");
            }
            topic.replies.add(new TopicStore.Reply(store.nextId(), topic.topicId, account.id, content));
            return Api.ok("评论成功");
        });
        server.onUser("/client/opinion/topicLikeOrCancel.action", (request, account) -> {
            TopicStore.Topic topic = topics.topics.get(request.getInt("topicId", 0));
            if (topic == null) {
                return Api.fail(400, "内容不存在");
            }
            int likeType = request.getInt("likeType", -1);
            if (likeType == NOT_LIKED) {
                return topic.likes.add(account.id) ? Api.ok("点赞成功") : Api.fail(400, "您已点过赞");
            }
            if (likeType < 0) {
                return Api.fail(400, "参数错误");
            }
            return topic.likes.remove(account.id) ? Api.ok("已取消点赞") : Api.fail(400, "您还没有点赞");
        });
        server.onUser("/client/opinion/topicCollect.action", (request, account) -> {
            TopicStore.Topic topic = topics.topics.get(request.getInt("topicId", 0));
            if (topic == null) {
                return Api.fail(400, "内容不存在");
            }
            if (topic.collectors.remove(account.id)) {
                return Api.ok("已取消收藏");
            }
            topic.collectors.add(account.id);
            return Api.ok("收藏成功");
        });
        server.onUser("/client/opinion/subscribeTopic.action", (request, account) -> {
            TopicStore.Topic topic = topics.topics.get(request.getInt("topicId", 0));
            if (topic == null) {
                return Api.fail(400, "内容不存在");
            }
            if (topic.readableBy(account)) {
                return Api.fail(400, topic.isFree() ? "该观点免费，无需订阅" : "您已订阅该观点");
            }
            if (request.getInt("paytype", 0) != AlipayApi.PAYTYPE_ALIPAY) {
                return Api.fail(400, "不支持的支付方式");
            }
            Map<String, Object> answer = Api.ok("下单成功");
            answer.put("orderInfo", AlipayApi.newOrder(store, "订阅观点", topic.price, () -> {
                topic.subscribers.add(account.id);
                Store.Account author = store.accountsById.get(topic.userId);
                store.wallet.record(store, account, WalletStore.SUBSCRIBE, 0, "订阅观点 " + topic.title, topic.price,
                        Shapes.text(author.info.get("nick_name")));
                store.messages.notify(store, account, MessageStore.READING, "您已成功订阅观点 " + topic.title, null);
            }));
            return answer;
        });
        server.onUser("/client/opinion/getReplyList.action", (request, caller) -> {
            TopicStore.Topic topic = topics.topics.get(request.getInt("topicId", 0));
            if (topic == null) {
                return Api.fail(400, "内容不存在");
            }
            List<Map<String, Object>> all = new ArrayList<>();
            for (int i = topic.replies.size() - 1; i >= 0; i--) {
                all.add(topics.replyJson(topic.replies.get(i)));
            }
            return Shapes.page(Api.ok("获取成功"), "replyList", all, request);
        });
        server.onUser("/client/opinion/getRecommendVideo.action", (request, viewer) -> {
            List<TopicStore.Topic> videos = new ArrayList<>();
            for (TopicStore.Topic topic : topics.newestFirst()) {
                if (topic.kind == TopicStore.KIND_VIDEO) {
                    videos.add(topic);
                }
            }
            videos.sort(Comparator.comparing((TopicStore.Topic topic) -> -topic.view).thenComparing(topic -> -topic.likes.size()));
            List<Map<String, Object>> list = new ArrayList<>();
            for (TopicStore.Topic video : videos.subList(0, Math.min(RECOMMENDED, videos.size()))) {
                list.add(topics.topicJson(video, viewer));
            }
            Map<String, Object> answer = Api.ok("获取成功");
            answer.put("topicList", list);
            return answer;
        });
        server.onUser("/client/opinion/getReasonList.action", (request, caller) -> {
            Map<String, Object> answer = Api.ok("获取成功");
            answer.put("reasonList", AccountantApi.named(AdviserStore.children(advisers.reasons, request.getInt("reasonType", 0)), "reasonId", "reasonContent"));
            return answer;
        });
        server.onUser("/client/opinion/addReport.action", (request, account) -> {
            int reportType = request.getInt("reportType", 0);
            AdviserStore.Row reason = AdviserStore.find(advisers.reasons, request.getInt("reportReason", 0));
            if (reason == null || reason.parentId != reportType) {
                return Api.fail(400, "请选择举报原因");
            }
            int targetId = request.getInt("targetId", 0);
            if (reportType == 1 ? !topics.topics.containsKey(targetId) : !store.accountsById.containsKey(targetId)) {
                return Api.fail(400, "举报对象不存在");
            }
            topics.reports.add(new TopicStore.Report(account.id, reportType, reason.id, String.valueOf(targetId)));
            return Api.ok("举报成功，我们会尽快处理");
        });
        server.on("/html/opinion/getTopicDetails.action", request -> {
            Store.Account viewer = store.bySecret(request.get("secret"));
            TopicStore.Topic topic = topics.topics.get(request.getInt("topicId", 0));
            if (topic == null) {
                return Shapes.html("详情", "<p>内容不存在或已删除。</p>");
            }
            topic.view++;
            return Shapes.html(topic.title.isEmpty() ? "详情" : topic.title, details(store, topic, viewer, request.get("secret", "")));
        });
    }

    /** A kind as the profile, search and personal lists read "topicType": 0 an article, 1 a post, 2 a video, 3 a live show. */
    static int listType(int kind) {
        return kind == TopicStore.KIND_ARTICLE ? 0 : kind == TopicStore.KIND_VIDEO ? 2 : kind == TopicStore.KIND_LIVE ? 3 : kind;
    }

    /** Which kind a topicType asks for (see the top of this file); 0 for every kind. */
    static int kind(String topicType) {
        if (topicType == null || topicType.isEmpty()) {
            return 0;
        }
        switch (topicType) {
            case "0":
            case "4":
                return TopicStore.KIND_ARTICLE;
            case "1":
                return TopicStore.KIND_SAY;
            case "2":
            case "5":
                return TopicStore.KIND_VIDEO;
            case "3":
            case "6":
                return TopicStore.KIND_LIVE;
            default:
                return -1;
        }
    }

    /**
     * A topic's page: what the viewer may read of it, its pictures or video, its replies, a button
     * that has the app pay for a paid article (jsObj.subscribe) and a reply form that posts to
     * topicReply and tells the app how it went (jsObj.showToast / showToastFaile).
     */
    private static String details(Store store, TopicStore.Topic topic, Store.Account viewer, String secret) {
        Store.Account author = store.accountsById.get(topic.userId);
        String resources = StubServer.BASE + "/resources";
        StringBuilder body = new StringBuilder();
        if (!topic.title.isEmpty()) {
            body.append("<h1>").append(Shapes.escape(topic.title)).append("</h1>\n");
        }
        body.append("<p class=\"author\">").append(Shapes.escape(Shapes.text(author.info.get("nick_name"))))
                .append(" · ").append(Shapes.date(topic.created)).append(" · 阅读 ").append(topic.view).append("</p>\n");
        if (topic.readableBy(viewer)) {
            body.append("<div class=\"content\">").append(Shapes.escape(topic.content).replace("\n", "<br>")).append("</div>\n");
            for (String image : topic.images) {
                body.append("<img src=\"").append(resources).append(Shapes.escape(image)).append("\" style=\"max-width:100%\">\n");
            }
            if (topic.videoUrl != null) {
                body.append("<video controls src=\"").append(resources).append(Shapes.escape(topic.videoUrl)).append("\" style=\"max-width:100%\"></video>\n");
            }
        } else {
            String price = topic.price.toPlainString();
            body.append("<div class=\"content\">").append(Shapes.escape(topic.topicAbstract())).append("</div>\n")
                    .append("<p>订阅后阅读全文</p><button id=\"subscribe\" onclick=\"jsObj.subscribe('")
                    .append(price).append("')\">订阅 ¥").append(price).append("</button>\n");
        }
        body.append("<p class=\"likes\">赞 ").append(topic.likes.size()).append(" · 评论 ").append(topic.replies.size()).append("</p>\n<ul class=\"replies\">\n");
        for (TopicStore.Reply reply : topic.replies) {
            body.append("<li><b>").append(Shapes.escape(Shapes.text(store.accountsById.get(reply.userId).info.get("nick_name"))))
                    .append("</b>：").append(Shapes.escape(reply.content)).append("</li>\n");
        }
        body.append("</ul>\n");
        if (viewer != null) {
            // The secret matched one the server issued, so it is plain hex, safe in the script.
            body.append("<textarea id=\"reply\" placeholder=\"写评论\"></textarea><button id=\"send\" onclick=\"send()\">评论</button>\n")
                    .append("<script>\nfunction send() {\n")
                    .append("  var request = new XMLHttpRequest();\n")
                    .append("  request.open('POST', '").append(StubServer.BASE).append("/client/opinion/topicReply.action');\n")
                    .append("  request.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');\n")
                    .append("  request.onload = function () {\n")
                    .append("    var ok = false;\n")
                    .append("    try { ok = JSON.parse(request.responseText).code == 200; } catch (e) {}\n")
                    .append("    if (ok) { jsObj.showToast(); } else { jsObj.showToastFaile(); }\n")
                    .append("  };\n")
                    .append("  request.onerror = function () { jsObj.showToastFaile(); };\n")
                    .append("  request.send('secret=").append(secret).append("&topicId=").append(topic.topicId)
                    .append("&replyContent=' + encodeURIComponent(document.getElementById('reply').value));\n")
                    .append("}\n</script>\n");
        }
        return body.toString();
    }
}
