/*
 * Part of the replacement for the app's server: the state it keeps in memory (accounts, login
 * secrets, the SMS codes it issued), shared by the *Api classes.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class Store {
    /** A registered user: login data plus the "loginInfo" object the app reads. */
    public static class Account {
        public final int id;
        public final String mobile;
        public String password;
        public final long created = System.currentTimeMillis();
        public final Map<String, Object> info = new LinkedHashMap<>();

        Account(int id, String mobile, String password) {
            this.id = id;
            this.mobile = mobile;
            this.password = password;
        }
    }

    /** An SMS code as issued: the device would have received it. */
    public static class SmsCode {
        public final String code;
        public final int codeType;

        SmsCode(String code, int codeType) {
            this.code = code;
            this.codeType = codeType;
        }
    }

    private int lastId = 1000;
    public final Map<String, Account> accountsByMobile = new LinkedHashMap<>();
    public final Map<Integer, Account> accountsById = new LinkedHashMap<>();
    public final Map<String, Account> secrets = new LinkedHashMap<>();
    public final Map<String, SmsCode> smsCodes = new LinkedHashMap<>();
    /** The advisers' area and the feed (AdviserStore, TopicStore). */
    public final AdviserStore advisers = new AdviserStore(this);
    public final TaskStore tasks = new TaskStore();
    public final WalletStore wallet = new WalletStore();
    public final MessageStore messages = new MessageStore();

    public synchronized int nextId() {
        return ++lastId;
    }

    public Account createAccount(String mobile, String password) {
        Account account = new Account(nextId(), mobile, password);
        accountsByMobile.put(mobile, account);
        accountsById.put(account.id, account);
        return account;
    }

    public String newSecret(Account account) {
        String secret = UUID.randomUUID().toString().replace("-", "");
        secrets.put(secret, account);
        return secret;
    }

    /** The account a request's "secret" belongs to, or null when it is not logged in. */
    public Account bySecret(String secret) {
        return secret == null ? null : secrets.get(secret);
    }

    /** The code last sent to this number (what the phone received), or null. */
    public String smsCodeFor(String mobile) {
        SmsCode code = smsCodes.get(mobile);
        return code == null ? null : code.code;
    }
}
