/*
 * Part of the replacement for the app's server: the answer shapes every endpoint shares
 * ("code" 200 and "message", plus the keys the callers read).
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

public class Api {
    public static Map<String, Object> ok(String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 200);
        answer.put("message", message);
        return answer;
    }

    public static Map<String, Object> fail(int code, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("message", message);
        return answer;
    }

    /** The answer for a request whose "secret" is not a logged-in user's. */
    public static Map<String, Object> notLoggedIn() {
        return fail(401, "请先登录");
    }
}
