/*
 * Part of the replacement for the app's server: accounts. SMS codes, registration, login, password
 * reset and the logged-in user's info ("loginInfo", the shape JsonToBean.JsonToUser reads).
 */
package stubserver;

import java.util.Map;
import java.util.Random;

public class LoginApi {
    /** codeType of a registration code, and of a password-reset code, as the app sends them. */
    static final int CODE_REGISTER = 1;
    static final int CODE_RESET = 4;

    private static final Random random = new Random();

    static void register(StubServer server) {
        final Store store = server.store();
        server.on("/client/login/getMessageCode.action", request -> {
            String mobile = request.get("mobile", "");
            int codeType = request.getInt("codeType", 0);
            if (!mobile.matches("^1\\d{10}$")) {
                return Api.fail(400, "手机号格式不正确");
            }
            boolean registered = store.accountsByMobile.containsKey(mobile);
            if (codeType == CODE_REGISTER && registered) {
                return Api.fail(400, "该手机号已注册");
            }
            if (codeType == CODE_RESET && !registered) {
                return Api.fail(400, "该手机号未注册");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            store.smsCodes.put(mobile, new Store.SmsCode(code, codeType));
            return Api.ok("验证码已发送");
        });
        server.on("/client/login/doReister.action", request -> {
            String mobile = request.get("mobile", "");
            Map<String, Object> invalid = checkNewPassword(store, request, CODE_REGISTER);
            if (invalid != null) {
                return invalid;
            }
            if (store.accountsByMobile.containsKey(mobile)) {
                return Api.fail(400, "该手机号已注册");
            }
            Store.Account account = store.createAccount(mobile, request.get("pswd"));
            Map<String, Object> info = account.info;
            info.put("user_id", account.id);
            info.put("nick_name", "用户" + mobile.substring(mobile.length() - 4));
            info.put("head_img", "");
            info.put("mobile", mobile);
            info.put("is_accountant", 0);
            info.put("accountant", null);
            info.put("isFullBasic", 0);
            info.put("money", 0.0);
            info.put("huan_pwd", Long.toHexString(random.nextLong()));
            // isRZ (1: basic info to fill in first), topicAmount, caishenAmount.
            store.advisers.refresh(account);
            Integer referrer = store.advisers.referredMobiles.remove(mobile);
            if (referrer != null) {
                store.advisers.referrers.put(account.id, referrer);
            }
            store.smsCodes.remove(mobile);
            return Api.ok("注册成功");
        });
        server.on("/client/login/index.action", request -> {
            Store.Account account = store.accountsByMobile.get(request.get("mobile", ""));
            if (account == null || !account.password.equals(request.get("pswd"))) {
                return Api.fail(400, "账号或密码错误");
            }
            Map<String, Object> answer = Api.ok("登录成功");
            answer.put("secret", store.newSecret(account));
            answer.put("loginInfo", account.info);
            return answer;
        });
        server.on("/client/login/resetPass.action", request -> {
            Map<String, Object> invalid = checkNewPassword(store, request, CODE_RESET);
            if (invalid != null) {
                return invalid;
            }
            Store.Account account = store.accountsByMobile.get(request.get("mobile", ""));
            if (account == null) {
                return Api.fail(400, "该手机号未注册");
            }
            account.password = request.get("pswd");
            store.smsCodes.remove(account.mobile);
            return Api.ok("密码已重置");
        });
        server.onUser("/client/personal/getLoginInfo.action", (request, account) -> {
            Map<String, Object> answer = Api.ok("获取成功");
            answer.put("loginInfo", account.info);
            return answer;
        });
    }

    /** Checks the SMS code (issued for this number and purpose) and the repeated password. */
    private static Map<String, Object> checkNewPassword(Store store, Request request, int codeType) {
        Store.SmsCode sent = store.smsCodes.get(request.get("mobile", ""));
        if (sent == null || sent.codeType != codeType || !sent.code.equals(request.get("validateCode"))) {
            return Api.fail(400, "验证码错误");
        }
        String password = request.get("pswd", "");
        if (password.length() < 6 || !password.equals(request.get("repswd"))) {
            return Api.fail(400, "两次密码不一致或密码太短");
        }
        return null;
    }
}
