/*
 * Part of the replacement for the app's server: the feed's topics (posts, articles, videos), with
 * their replies, likes, collects, subscriptions and the reports made on them. The app posts posts
 * and articles (saveTopic); it has no way to post a video or a live show, so addTopic is there for
 * a test to do it. Kinds are kept as the feed's items carry them in "topicType": 1 a post, 4 an
 * article, 5 a video, 6 a live show.
 */
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TopicStore {
    public static final int KIND_SAY = 1;
    public static final int KIND_ARTICLE = 4;
    public static final int KIND_VIDEO = 5;
    public static final int KIND_LIVE = 6;

    public static class Topic {
        public final int topicId;
        public final int userId;
        public final int kind;
        public final String title;
        public final String content;
        /** Paths under /resources of the pictures posted with it. */
        public final List<String> images = new ArrayList<>();
        public String imgAddress;
        public String videoUrl;
        public Integer filedId;
        /** Zero for a free topic. */
        public BigDecimal price = BigDecimal.ZERO;
        public final long created = System.currentTimeMillis();
        public int view;
        /** User ids, in the order they liked, collected or paid. */
        public final Set<Integer> likes = new LinkedHashSet<>();
        public final Set<Integer> collectors = new LinkedHashSet<>();
        public final Set<Integer> subscribers = new LinkedHashSet<>();
        public final List<Reply> replies = new ArrayList<>();

        Topic(int topicId, int userId, int kind, String title, String content) {
            this.topicId = topicId;
            this.userId = userId;
            this.kind = kind;
            this.title = title;
            this.content = content;
        }

        public boolean isFree() {
            return price.signum() == 0;
        }

        /** Whether a user may read all of it: free, the author's own, or paid for. */
        public boolean readableBy(Store.Account viewer) {
            return isFree() || viewer != null && (viewer.id == userId || subscribers.contains(viewer.id));
        }

        /** The opening of the content, as lists show it. */
        public String topicAbstract() {
            return content.length() <= 60 ? content : content.substring(0, 60) + "…";
        }
    }

    public static class Reply {
        public final int replyId;
        public final int topicId;
        public final int userId;
        public final String content;
        public final long created = System.currentTimeMillis();

        Reply(int replyId, int topicId, int userId, String content) {
            this.replyId = replyId;
            this.topicId = topicId;
            this.userId = userId;
            this.content = content;
        }
    }

    /** A report: reportType 1 a topic, 2 a user; targetId as the app sent it. */
    public static class Report {
        public final int reporterId;
        public final int reportType;
        public final int reasonId;
        public final String targetId;

        Report(int reporterId, int reportType, int reasonId, String targetId) {
            this.reporterId = reporterId;
            this.reportType = reportType;
            this.reasonId = reasonId;
            this.targetId = targetId;
        }
    }

    private final Store store;
    final Map<Integer, Topic> topics = new LinkedHashMap<>();
    final List<Report> reports = new ArrayList<>();

    TopicStore(Store store) {
        this.store = store;
    }

    Topic add(Store.Account author, int kind, String title, String content) {
        Topic topic = new Topic(store.nextId(), author.id, kind, title, content);
        topics.put(topic.topicId, topic);
        return topic;
    }

    /** A topic the app can't post (a video or live show, whose file is served under /resources). */
    public Topic addTopic(Store.Account author, int kind, String title, String videoUrl, String imgAddress) {
        synchronized (store) {
            Topic topic = add(author, kind, title, "");
            topic.videoUrl = videoUrl;
            topic.imgAddress = imgAddress;
            store.advisers.refresh(author);
            return topic;
        }
    }

    /** A user's topics of a kind (0: all), newest first. */
    List<Topic> byUser(int userId, int kind) {
        List<Topic> found = new ArrayList<>();
        for (Topic topic : newestFirst()) {
            if (topic.userId == userId && (kind == 0 || topic.kind == kind)) {
                found.add(topic);
            }
        }
        return found;
    }

    List<Topic> newestFirst() {
        List<Topic> all = new ArrayList<>(topics.values());
        java.util.Collections.reverse(all);
        return all;
    }

    /** The topics a user replied to, newest first. */
    List<Topic> joinedBy(int userId) {
        List<Topic> found = new ArrayList<>();
        for (Topic topic : newestFirst()) {
            for (Reply reply : topic.replies) {
                if (reply.userId == userId) {
                    found.add(topic);
                    break;
                }
            }
        }
        return found;
    }

    /** Topics of a kind (0: all) as the personal lists' items, seen by viewer. */
    List<Map<String, Object>> json(List<Topic> topics, Store.Account viewer, int kind) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Topic topic : topics) {
            if (kind == 0 || topic.kind == kind) {
                Map<String, Object> json = topicJson(topic, viewer);
                json.put("topicType", OpinionApi.listType(topic.kind));
                list.add(json);
            }
        }
        return list;
    }

    /** The topics a user collected, or paid for; for the personal area's lists. */
    public List<Topic> collectedBy(int userId) {
        List<Topic> found = new ArrayList<>();
        for (Topic topic : newestFirst()) {
            if (topic.collectors.contains(userId)) {
                found.add(topic);
            }
        }
        return found;
    }

    public List<Topic> subscribedBy(int userId) {
        List<Topic> found = new ArrayList<>();
        for (Topic topic : newestFirst()) {
            if (topic.subscribers.contains(userId)) {
                found.add(topic);
            }
        }
        return found;
    }

    Map<String, Object> replyJson(Reply reply) {
        Store.Account author = store.accountsById.get(reply.userId);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("replyId", reply.replyId);
        json.put("topicId", reply.topicId);
        json.put("replyContent", reply.content);
        json.put("createdate", Shapes.date(reply.created));
        json.put("user", Shapes.userBrief(author));
        return json;
    }

    /** A topic as the feed's items read it (JsontoSayItem, and RecommentVideoBean's fields). */
    Map<String, Object> topicJson(Topic topic, Store.Account viewer) {
        Store.Account author = store.accountsById.get(topic.userId);
        boolean readable = topic.readableBy(viewer);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("topicId", topic.topicId);
        json.put("topicType", topic.kind);
        json.put("userId", topic.userId);
        json.put("user", Shapes.userBrief(author));
        json.put("title", topic.title);
        json.put("topicAbstract", topic.topicAbstract());
        json.put("articleContent", readable ? topic.content : null);
        json.put("createdate", Shapes.date(topic.created));
        json.put("distanceTime", Shapes.ago(topic.created));
        json.put("filedId", topic.filedId);
        json.put("isFree", topic.isFree() ? 0 : 1);
        json.put("price", topic.price);
        json.put("isSubscribe", viewer != null && topic.subscribers.contains(viewer.id) ? 1 : 0);
        json.put("subscibeAmount", topic.subscribers.size());
        json.put("view", topic.view);
        json.put("imgAddress", topic.imgAddress);
        json.put("videoUrl", topic.videoUrl);
        json.put("topicSpread", 0);
        json.put("orgTopicId", null);
        json.put("topicLike", topic.likes.size());
        json.put("isHaveLike", viewer != null && topic.likes.contains(viewer.id) ? 1 : 0);
        json.put("isCollect", viewer != null && topic.collectors.contains(viewer.id) ? 1 : 0);
        List<String> likers = new ArrayList<>();
        for (int userId : topic.likes) {
            likers.add(Shapes.text(store.accountsById.get(userId).info.get("nick_name")));
        }
        json.put("likeNickNameList", likers);
        json.put("topicReply", topic.replies.size());
        List<Map<String, Object>> replies = new ArrayList<>();
        for (Reply reply : topic.replies) {
            replies.add(replyJson(reply));
        }
        json.put("replyList", replies);
        List<Map<String, Object>> images = new ArrayList<>();
        for (String address : topic.images) {
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("imagesId", images.size() + 1);
            image.put("sourceId", topic.topicId);
            image.put("imagesAddress", address);
            images.add(image);
        }
        json.put("imagesList", images);
        return json;
    }
}
