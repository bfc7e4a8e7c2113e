/*
 * Part of the replacement for the app's server: the advisers' area, held by Store.advisers. The
 * tables the app only reads (professions with their jobs and certificates, fields of expertise,
 * regions, report reasons), and what users did: follows, blacklists, the last place each user
 * reported, who referred whom, advisers' assessments, the home banner, and the feed's topics
 * (TopicStore). An adviser is an account whose loginInfo holds an "accountant" object (made when it
 * applies); its accountantId (adviserId) is its user id. Only the platform reviews an application:
 * approve() is that review's outcome, which the app itself has no way to give.
 */
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class AdviserStore {
    /** Accountant status: career info saved, under review, approved, turned down. */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_REVIEW = 1;
    public static final int STATUS_APPROVED = 2;
    public static final int STATUS_REJECTED = 3;
    /** Parent id of the top regions (provinces), as the app asks for them. */
    static final int REGION_ROOT = 1;

    /** A row of a table the app only reads. parentId: the profession, job, region or field above it (0: none). */
    public static class Row {
        public final int id;
        public final int parentId;
        public final String name;
        /** For a field: the profession whose advisers pick it (0: a top field). */
        public final int professionId;

        Row(int id, int parentId, String name, int professionId) {
            this.id = id;
            this.parentId = parentId;
            this.name = name;
            this.professionId = professionId;
        }
    }

    /** Where a user last was, as the app reported it. */
    public static class Place {
        public final double latitude;
        public final double longitude;
        public final String city;

        Place(double latitude, double longitude, String city) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.city = city;
        }
    }

    /** A client's assessment of an adviser's work on a task, and the adviser's reply. */
    public static class Assess {
        public final int assessId;
        public final int accountantId;
        public final int taskId;
        public final int userId;
        public final int grade;
        public final String content;
        public String reply;
        public final long created = System.currentTimeMillis();

        Assess(int assessId, int accountantId, int taskId, int userId, int grade, String content) {
            this.assessId = assessId;
            this.accountantId = accountantId;
            this.taskId = taskId;
            this.userId = userId;
            this.grade = grade;
            this.content = content;
        }
    }

    final List<Row> professions = rows(
            1, 0, "银行", 2, 0, "证券", 3, 0, "保险", 4, 0, "信托", 5, 0, "小额信贷");
    /** Jobs; parent: the profession. */
    final List<Row> jobs = rows(
            101, 1, "客户经理", 102, 1, "理财经理", 103, 1, "信贷经理",
            201, 2, "投资顾问", 202, 2, "证券经纪人", 203, 2, "证券分析师",
            301, 3, "保险代理人", 302, 3, "保险经纪人",
            401, 4, "信托经理", 402, 4, "财富顾问",
            501, 5, "信贷员", 502, 5, "风控专员");
    /** Certificates; parent: the job that may hold it. */
    final List<Row> certificates = rows(
            1011, 101, "银行从业资格证", 1012, 101, "AFP金融理财师",
            1021, 102, "银行从业资格证", 1022, 102, "AFP金融理财师", 1023, 102, "CFP国际金融理财师",
            1031, 103, "银行从业资格证",
            2011, 201, "证券从业资格证", 2012, 201, "证券投资顾问胜任能力证", 2013, 201, "基金从业资格证",
            2021, 202, "证券从业资格证", 2031, 203, "证券从业资格证", 2032, 203, "证券分析师胜任能力证",
            3011, 301, "保险代理从业资格证", 3021, 302, "保险经纪从业资格证",
            4011, 401, "信托从业资格证", 4012, 401, "CFP国际金融理财师",
            4021, 402, "信托从业资格证", 4022, 402, "基金从业资格证",
            5011, 501, "银行从业资格证", 5021, 502, "银行从业资格证");
    /**
     * Fields of expertise, the one table of them: six top fields (named as the task screens label
     * filedId 1 to 6; tasks, products and the feed's categories use these), and under them the
     * ones an adviser of a profession picks, each named with its top field's name in it, since the
     * entrust screen (ER_WeiTuo_LCS) finds an adviser's top fields by name. The task options of a
     * top field are in TaskStore.
     */
    final List<Row> fields = new ArrayList<>(Arrays.asList(
            new Row(1, 0, "理财", 0), new Row(2, 0, "银行贷", 0), new Row(3, 0, "短融", 0),
            new Row(4, 0, "信用卡", 0), new Row(5, 0, "股权", 0), new Row(6, 0, "保险", 0),
            new Row(7, 1, "个人理财", 1), new Row(8, 2, "银行贷·住房", 1), new Row(9, 2, "银行贷·消费", 1),
            new Row(10, 4, "信用卡分期", 1), new Row(11, 1, "存款理财", 1),
            new Row(12, 5, "股权·股票", 2), new Row(13, 1, "基金理财", 2), new Row(14, 5, "股权·新三板", 2),
            new Row(15, 1, "债券理财", 2),
            new Row(16, 6, "保险·重疾", 3), new Row(17, 6, "保险·养老", 3), new Row(18, 6, "保险·教育金", 3),
            new Row(19, 6, "保险·意外", 3),
            new Row(20, 1, "信托理财", 4), new Row(21, 5, "私募股权", 4), new Row(22, 3, "短融·过桥", 4),
            new Row(23, 2, "银行贷·经营", 5), new Row(24, 3, "短融·应急周转", 5), new Row(25, 3, "短融·票据贴现", 5)));
    /** Fields a profession's page shows at a time (professionChange, filedReload). */
    static final int FIELD_PAGE = 4;
    /**
     * Regions; parent: the province (REGION_ROOT, the country, for a province). The cities are the
     * ones the geocoder stand-in knows, and two more.
     */
    final List<Row> regions = rows(
            2, REGION_ROOT, "北京市", 3, REGION_ROOT, "上海市", 4, REGION_ROOT, "广东省", 5, REGION_ROOT, "浙江省",
            6, REGION_ROOT, "江苏省", 7, REGION_ROOT, "四川省", 8, REGION_ROOT, "湖北省", 9, REGION_ROOT, "陕西省",
            10, REGION_ROOT, "重庆市",
            21, 2, "北京市", 31, 3, "上海市", 41, 4, "广州市", 42, 4, "深圳市", 51, 5, "杭州市", 52, 5, "宁波市",
            61, 6, "南京市", 62, 6, "苏州市", 71, 7, "成都市", 81, 8, "武汉市", 91, 9, "西安市", 101, 10, "重庆市");
    /** Report reasons; parent: the reasonType (1 a topic, 2 a user). */
    final List<Row> reasons = rows(
            1, 1, "色情低俗", 2, 1, "广告营销", 3, 1, "虚假信息", 4, 1, "违法违规", 5, 1, "人身攻击",
            6, 2, "冒充他人", 7, 2, "违规荐股", 8, 2, "诈骗行为", 9, 2, "骚扰信息");

    final Store store;
    public final TopicStore topics;
    /** Follower's user id to the advisers (user ids) followed. */
    final Map<Integer, Set<Integer>> follows = new LinkedHashMap<>();
    /** A user to the users the user blacklisted. */
    final Map<Integer, Set<Integer>> blacklists = new LinkedHashMap<>();
    final Map<Integer, Place> places = new LinkedHashMap<>();
    final List<Assess> assessments = new ArrayList<>();
    /** Mobile numbers left on a user's card page (scanAccQRCode) to the user id whose card it was. */
    final Map<String, Integer> referredMobiles = new LinkedHashMap<>();
    /** A user who registered with such a number to the user who referred it. */
    final Map<Integer, Integer> referrers = new LinkedHashMap<>();
    /** Home banner images (getScrollImage); the app can't make them, a test adds them. */
    final List<Map<String, Object>> scrollImages = new ArrayList<>();

    AdviserStore(Store store) {
        this.store = store;
        this.topics = new TopicStore(store);
    }

    private static List<Row> rows(Object... idParentName) {
        List<Row> rows = new ArrayList<>();
        for (int i = 0; i < idParentName.length; i += 3) {
            rows.add(new Row((Integer) idParentName[i], (Integer) idParentName[i + 1], (String) idParentName[i + 2], 0));
        }
        return rows;
    }

    static Row find(List<Row> table, int id) {
        for (Row row : table) {
            if (row.id == id) {
                return row;
            }
        }
        return null;
    }

    static List<Row> children(List<Row> table, int parentId) {
        List<Row> found = new ArrayList<>();
        for (Row row : table) {
            if (row.parentId == parentId) {
                found.add(row);
            }
        }
        return found;
    }

    /** A top field (what tasks and products are of), or null. */
    Row topField(int id) {
        Row field = find(fields, id);
        return field == null || field.parentId != 0 ? null : field;
    }

    List<Row> fieldsOfProfession(int professionId) {
        List<Row> found = new ArrayList<>();
        for (Row row : fields) {
            if (row.professionId == professionId) {
                found.add(row);
            }
        }
        return found;
    }

    static Set<Integer> set(Map<Integer, Set<Integer>> relation, int id) {
        return relation.computeIfAbsent(id, k -> new LinkedHashSet<>());
    }

    // ---- what a test (or the platform) does ----

    /** The platform approves an application: the account becomes an adviser. False if it never applied. */
    public boolean approve(Store.Account account) {
        synchronized (store) {
            Map<String, Object> accountant = accountant(account);
            if (accountant == null) {
                return false;
            }
            accountant.put("status", STATUS_APPROVED);
            account.info.put("is_accountant", 1);
            refresh(account);
            store.messages.notify(store, account, MessageStore.CERTIFY, "您的理财师认证已通过审核", null);
            return true;
        }
    }

    /** Adds a home banner image of a simgType (1 on the home page); address is served under /resources. */
    public void addScrollImage(int simgType, String name, String address, String url) {
        synchronized (store) {
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("simgId", store.nextId());
            image.put("simgName", name);
            image.put("simgAddress", address);
            image.put("simgUrl", url);
            image.put("simgType", simgType);
            image.put("simgAccount", "");
            image.put("enableflag", 1);
            image.put("createdate", Shapes.date(System.currentTimeMillis()));
            scrollImages.add(image);
        }
    }

    /** A task's owner assesses the chosen adviser's work on it (grade 1 to 5), as addTaskAssess does. */
    Assess addAssess(int accountantId, int taskId, int userId, int grade, String content) {
        synchronized (store) {
            Assess assess = new Assess(store.nextId(), accountantId, taskId, userId, grade, content);
            assessments.add(assess);
            return assess;
        }
    }

    // ---- the accountant object kept in an account's loginInfo ----

    @SuppressWarnings("unchecked")
    static Map<String, Object> accountant(Store.Account account) {
        return (Map<String, Object>) account.info.get("accountant");
    }

    /**
     * A copy of the account's accountant object to change, or a new one (not yet reviewed) on its
     * first application; it takes effect when put back under "accountant".
     */
    static Map<String, Object> draft(Store.Account account) {
        Map<String, Object> accountant = accountant(account);
        if (accountant != null) {
            return new LinkedHashMap<>(accountant);
        }
        accountant = new LinkedHashMap<>();
        accountant.put("accountantId", account.id);
        accountant.put("userId", account.id);
        accountant.put("name", "");
        accountant.put("company", "");
        accountant.put("introduction", "");
        accountant.put("professionId", 0);
        accountant.put("professionName", "");
        accountant.put("jobId", 0);
        accountant.put("jobName", "");
        accountant.put("certificateId", 0);
        accountant.put("certificateName", "");
        accountant.put("zgNumber", "");
        accountant.put("idCard", null);
        accountant.put("idCardBack", null);
        accountant.put("idCardNumber", "");
        accountant.put("status", STATUS_NONE);
        accountant.put("followAmount", 0);
        accountant.put("topicAmount", 0);
        accountant.put("taskAmount", 0);
        accountant.put("giftAmount", 0);
        accountant.put("waitRecTaskAmount", 0);
        accountant.put("zyrenzheng", "");
        accountant.put("xrprenzheng", "");
        accountant.put("filedList", new ArrayList<Map<String, Object>>());
        return accountant;
    }

    /** The adviser's accountantId: the one its accountant object holds, else (never applied) its user id. */
    static int adviserId(Store.Account account) {
        Map<String, Object> accountant = accountant(account);
        return accountant == null ? account.id : (Integer) accountant.get("accountantId");
    }

    /** The account that applied as the adviser of this accountantId (approved or not), or null. */
    static Store.Account byAdviserId(Store store, int accountantId) {
        for (Store.Account account : store.accountsById.values()) {
            if (accountant(account) != null && adviserId(account) == accountantId) {
                return account;
            }
        }
        return null;
    }

    static boolean isAdviser(Store.Account account) {
        Map<String, Object> accountant = accountant(account);
        return accountant != null && (Integer) accountant.get("status") == STATUS_APPROVED;
    }

    /** Sets the fields of expertise from comma-separated ids; false (nothing set) when one is unknown. */
    boolean setFields(Map<String, Object> accountant, String ids) {
        List<Map<String, Object>> picked = new ArrayList<>();
        for (String id : ids.split(",")) {
            Row field;
            try {
                field = find(fields, Integer.parseInt(id.trim()));
            } catch (NumberFormatException e) {
                field = null;
            }
            if (field == null) {
                return false;
            }
            picked.add(fieldJson(field));
        }
        accountant.put("filedList", picked);
        return true;
    }

    /** Brings an account's counts and derived flags up to date after anything that changes them. */
    void refresh(Store.Account account) {
        Map<String, Object> info = account.info;
        int topicAmount = topics.byUser(account.id, 0).size();
        info.put("topicAmount", topicAmount);
        info.put("caishenAmount", set(follows, account.id).size());
        Map<String, Object> accountant = accountant(account);
        boolean basic = Integer.valueOf(1).equals(info.get("isFullBasic"));
        boolean career = accountant != null && !"".equals(accountant.get("name"))
                && !"".equals(accountant.get("company")) && (Integer) accountant.get("professionId") != 0;
        info.put("isRZ", !basic ? 1 : !career ? 2 : 3);
        if (accountant != null) {
            int followers = 0;
            for (Set<Integer> followed : follows.values()) {
                followers += followed.contains(account.id) ? 1 : 0;
            }
            accountant.put("followAmount", followers);
            accountant.put("topicAmount", topicAmount);
            int done = 0;
            for (TaskStore.Task task : store.tasks.tasks.values()) {
                done += task.chosen == account && task.status == TaskStore.DONE ? 1 : 0;
            }
            accountant.put("taskAmount", done);
            int status = (Integer) accountant.get("status");
            accountant.put("xrprenzheng", status == STATUS_APPROVED ? "已认证" : status == STATUS_REVIEW ? "认证中" : "未认证");
            accountant.put("zyrenzheng", accountant.get("certificateName"));
        }
    }

    // ---- JSON shapes shared by the endpoints ----

    static Map<String, Object> fieldJson(Row field) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("filedId", field.id);
        json.put("filedName", field.name);
        json.put("parentId", field.parentId);
        json.put("professionId", field.professionId == 0 ? null : field.professionId);
        return json;
    }

    static List<Map<String, Object>> fieldList(List<Row> fields) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Row field : fields) {
            list.add(fieldJson(field));
        }
        return list;
    }

    /** An adviser's assessments, newest first. */
    List<Assess> assessmentsOf(int accountantId) {
        List<Assess> found = new ArrayList<>();
        for (Assess assess : assessments) {
            if (assess.accountantId == accountantId) {
                found.add(0, assess);
            }
        }
        return found;
    }

    /** The good-assessment (4 or 5) rate of an adviser as a fraction ("0.75"), "0" with none. */
    String goodReply(int accountantId) {
        int all = 0;
        int good = 0;
        for (Assess assess : assessmentsOf(accountantId)) {
            all++;
            good += assess.grade >= 4 ? 1 : 0;
        }
        return all == 0 ? "0" : new BigDecimal(good).divide(new BigDecimal(all), 2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    /** Metres between two points on the earth. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Metres from a point to where the adviser last was, or null when either is unknown. */
    Double distance(Store.Account adviser, Double latitude, Double longitude) {
        Place place = places.get(adviser.id);
        if (place == null || latitude == null || longitude == null) {
            return null;
        }
        return metres(latitude, longitude, place.latitude, place.longitude);
    }

    /**
     * An adviser as the lists (JsontoLcsList) and the detail page (JsontoLcs) read it: isFollow and
     * isFriend (1 friends, 2 asked, 0 not) as the viewer (null: nobody logged in) stands to it.
     */
    Map<String, Object> adviserJson(Store.Account adviser, Store.Account viewer, Double latitude, Double longitude) {
        Map<String, Object> accountant = accountant(adviser);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("accountantId", adviserId(adviser));
        json.put("userId", adviser.id);
        json.put("user", Shapes.userBrief(adviser));
        json.put("name", accountant.get("name"));
        json.put("introduction", accountant.get("introduction"));
        json.put("professionName", accountant.get("professionName"));
        json.put("certificateName", accountant.get("certificateName"));
        json.put("zyrenzheng", Shapes.text(accountant.get("zyrenzheng")));
        json.put("xrprenzheng", Shapes.text(accountant.get("xrprenzheng")));
        json.put("filedList", accountant.get("filedList"));
        json.put("followAmount", accountant.get("followAmount"));
        json.put("topicAmount", accountant.get("topicAmount"));
        json.put("taskAmount", accountant.get("taskAmount"));
        json.put("giftAmount", accountant.get("giftAmount"));
        json.put("shuoAmount", String.valueOf(topics.byUser(adviser.id, TopicStore.KIND_SAY).size()));
        json.put("wenAmount", String.valueOf(topics.byUser(adviser.id, TopicStore.KIND_ARTICLE).size()));
        json.put("taskAssessAmount", String.valueOf(assessmentsOf(adviserId(adviser)).size()));
        json.put("goodReply", goodReply(adviserId(adviser)));
        json.put("defaultphoto", Shapes.text(adviser.info.get("head_img")));
        Double distance = distance(adviser, latitude, longitude);
        json.put("distance", distance == null ? null : String.format(Locale.ROOT, "%.2f", distance));
        Place place = places.get(adviser.id);
        json.put("latitude", place == null ? null : String.valueOf(place.latitude));
        json.put("longitude", place == null ? null : String.valueOf(place.longitude));
        boolean follows = viewer != null && set(this.follows, viewer.id).contains(adviser.id);
        json.put("isFollow", follows ? 1 : 0);
        json.put("isFriend", viewer == null ? 0 : friendState(viewer.id, adviser.id));
        return json;
    }

    /** 1 friends, 2 the viewer asked and waits, 0 neither. */
    int friendState(int viewerId, int otherId) {
        if (store.messages.friendsOf(viewerId).contains(otherId)) {
            return 1;
        }
        return store.messages.pending(viewerId, otherId) != null ? 2 : 0;
    }

    /** An assessment ("taskAssess"); an unanswered reply is the text "null", as the lists test it. */
    static Map<String, Object> assessJson(Assess assess) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("assessid", assess.assessId);
        json.put("taskid", assess.taskId);
        json.put("assessgrade", assess.grade);
        json.put("assesscontent", assess.content);
        json.put("assessreply", assess.reply == null ? "null" : assess.reply);
        json.put("createdate", Shapes.date(assess.created));
        return json;
    }

    /** One page of an adviser's assessments as the assessment lists read them, with who made each. */
    Map<String, Object> assessPage(Request request, int accountantId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Assess assess : assessmentsOf(accountantId)) {
            Map<String, Object> asker = new LinkedHashMap<>();
            asker.put("user", Shapes.userBrief(store.accountsById.get(assess.userId)));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("taskid", assess.taskId);
            item.put("waitTime", Shapes.ago(store.tasks.tasks.get(assess.taskId).created));
            item.put("taskAssess", assessJson(assess));
            item.put("askAccountant", asker);
            list.add(item);
        }
        return Shapes.page(Api.ok("获取成功"), "taskList", list, request);
    }
}
