/*
 * Part of the replacement for the app's server: pieces every area's answers share (a page of a
 * list with its pageCount, a user as the user lists and topics read it, dates as the app shows
 * them, plain HTML pages).
 */
package stubserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Shapes {
    /** Puts page "currPage" (from 1) of "pageSize" rows of list under key, and "pageCount". */
    static <T> Map<String, Object> page(Map<String, Object> answer, String key, List<T> list, Request request) {
        int size = Math.max(1, request.getInt("pageSize", 10));
        int page = Math.max(1, request.getInt("currPage", 1));
        int from = Math.min(list.size(), (page - 1) * size);
        answer.put(key, new ArrayList<>(list.subList(from, Math.min(list.size(), from + size))));
        answer.put("pageCount", (list.size() + size - 1) / size);
        return answer;
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** How long ago, as the feed and the task lists show it (the date after 30 days). */
    static String ago(long millis) {
        long minutes = (System.currentTimeMillis() - millis) / 60000;
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        return minutes < 30 * 24 * 60 ? minutes / (24 * 60) + "天前" : date(millis).substring(0, 10);
    }

    /** A sum of money as sent: positive, at most two decimals; null when it is not one. */
    static BigDecimal amount(String text) {
        try {
            BigDecimal amount = new BigDecimal(text);
            return amount.signum() > 0 && amount.scale() <= 2 ? amount : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * A user as other users see it (getUserDetails, and the user lists JsonToUserList reads): its
     * adviser part only once approved, without what it sent to be certified, which stays with
     * the platform.
     */
    static Map<String, Object> user(Store.Account account) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("user_id", account.id);
        user.put("nick_name", text(account.info.get("nick_name")));
        user.put("head_img", text(account.info.get("head_img")));
        user.put("mobile", account.mobile);
        user.put("gender", text(account.info.get("gender")));
        user.put("cityName", account.info.get("cityName"));
        user.put("topicAmount", account.info.get("topicAmount"));
        user.put("caishenAmount", account.info.get("caishenAmount"));
        user.put("is_accountant", account.info.get("is_accountant"));
        Map<String, Object> accountant = null;
        if (AdviserStore.isAdviser(account)) {
            accountant = new LinkedHashMap<>(AdviserStore.accountant(account));
            accountant.remove("idCard");
            accountant.remove("idCardBack");
            accountant.remove("idCardNumber");
            accountant.remove("zgNumber");
        }
        user.put("accountant", accountant);
        return user;
    }

    /** A value as text, "" for none. */
    static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** The user object nested in topics, replies, assessments and adviser answers. */
    static Map<String, Object> userBrief(Store.Account account) {
        Map<String, Object> user = new LinkedHashMap<>();
        Map<String, Object> accountant = AdviserStore.accountant(account);
        user.put("user_id", String.valueOf(account.id));
        user.put("nick_name", text(account.info.get("nick_name")));
        user.put("head_img", text(account.info.get("head_img")));
        user.put("gender", text(account.info.get("gender")));
        user.put("mobile", account.mobile);
        user.put("cityName", text(account.info.get("cityName")));
        user.put("company", accountant == null ? "" : text(accountant.get("company")));
        user.put("jobName", accountant == null ? "" : text(accountant.get("jobName")));
        user.put("is_accountant", account.info.get("is_accountant"));
        return user;
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    /** A plain HTML page. */
    static String html(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + escape(title) + "</title></head>\n<body>\n" + body + "\n</body></html>\n";
    }
}
