/*
 * Part of the replacement for the app's server: pieces the personal, task and message answers
 * share (a page of a list with its pageCount, a user as the user lists read it, an adviser's
 * figures, dates as the app shows them).
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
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

    /** How long ago, as the task lists show it. */
    static String ago(long millis) {
        long minutes = (System.currentTimeMillis() - millis) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        return minutes / (24 * 60) + "天前";
    }

    /** The account's own info (the loginInfo shape, which JsonToUserList reads too). */
    static Map<String, Object> user(Store.Account account) {
        Map<String, Object> user = new LinkedHashMap<>(account.info);
        user.remove("huan_pwd");
        return user;
    }

    /** The adviser part of an account's info ("accountant"), or an empty map. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> adviser(Store.Account account) {
        Object accountant = account.info.get("accountant");
        return accountant instanceof Map ? (Map<String, Object>) accountant : Collections.emptyMap();
    }

    static boolean isAdviser(Store.Account account) {
        Object flag = account.info.get("is_accountant");
        return flag instanceof Number && ((Number) flag).intValue() != 0;
    }

    /** The adviser's accountantId: the one its adviser part holds, else its user id. */
    static int adviserId(Store.Account account) {
        Object id = adviser(account).get("accountantId");
        return id instanceof Number ? ((Number) id).intValue() : account.id;
    }

    static Store.Account byAdviserId(Store store, int accountantId) {
        for (Store.Account account : store.accountsById.values()) {
            if (isAdviser(account) && adviserId(account) == accountantId) {
                return account;
            }
        }
        return null;
    }

    /** A string from the info or adviser part, or "" when it holds none. */
    static String text(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /** The user object nested in adviser answers (nick_name, head_img, company, jobName, mobile ...). */
    static Map<String, Object> adviserUser(Store.Account account) {
        Map<String, Object> adviser = adviser(account);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("user_id", account.id);
        user.put("nick_name", text(account.info, "nick_name"));
        user.put("head_img", text(account.info, "head_img"));
        user.put("company", text(adviser, "company"));
        user.put("jobName", text(adviser, "jobName"));
        user.put("gender", text(account.info, "gender"));
        user.put("mobile", account.mobile);
        user.put("is_accountant", isAdviser(account) ? 1 : 0);
        return user;
    }
}
