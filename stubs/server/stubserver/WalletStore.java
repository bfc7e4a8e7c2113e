/*
 * Part of the replacement for the app's server: a user's transaction records and bank cards.
 * transactionType: 1 subscriptions, 2 top-ups, 3 income (buytype 4, 5, 6 for 问答, 理财, 代办
 * tasks), 4 withdrawals, 5 payments.
 */
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WalletStore {
    public static final int SUBSCRIBE = 1;
    public static final int TOP_UP = 2;
    public static final int INCOME = 3;
    public static final int WITHDRAW = 4;
    public static final int PAYMENT = 5;

    /** Banks a card may be of: bankId is the place in this table plus one. */
    static final String[] BANKS = {"中国工商银行", "中国建设银行", "中国农业银行", "中国银行", "招商银行", "交通银行", "中国邮政储蓄银行"};

    /** One record: the fields jsonToJl reads plus its type, buytype and owner. */
    public static class Record {
        final int type;
        final int buytype;
        final Map<String, Object> json = new LinkedHashMap<>();

        Record(int type, int buytype) {
            this.type = type;
            this.buytype = buytype;
        }
    }

    public final Map<Integer, List<Record>> records = new LinkedHashMap<>();
    /** Bank cards by account id, each as {bankcardId, bankId, bankName, number, phone, userName}. */
    public final Map<Integer, List<Map<String, Object>>> cards = new LinkedHashMap<>();

    /** Records a transaction of the user; buytype is 0 when the type has none. */
    public void record(Store store, Store.Account account, int type, int buytype, String introduce, BigDecimal money, String other) {
        Record record = new Record(type, buytype);
        record.json.put("trId", store.nextId());
        record.json.put("introduce", introduce);
        record.json.put("money", money.doubleValue());
        record.json.put("createdate", Shapes.date(System.currentTimeMillis()));
        record.json.put("account", other);
        records.computeIfAbsent(account.id, id -> new ArrayList<>()).add(0, record);
    }

    /** The user's balance ("money" in the info) moved by delta. */
    public static void addMoney(Store.Account account, BigDecimal delta) {
        account.info.put("money", money(account).add(delta).doubleValue());
    }

    public static BigDecimal money(Store.Account account) {
        Object money = account.info.get("money");
        return money == null ? BigDecimal.ZERO : new BigDecimal(String.valueOf(money));
    }

    public List<Map<String, Object>> cardsOf(Store.Account account) {
        return cards.computeIfAbsent(account.id, id -> new ArrayList<>());
    }
}
