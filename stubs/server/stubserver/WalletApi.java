/*
 * Part of the replacement for the app's server: the wallet. Transaction records (kept by the
 * requests that move money: top-ups, task payments, rewards), banks, and bank cards, which are
 * bound and unbound with an SMS code sent to the card's phone (getMessageCode's codeType 2 to
 * bind, 3 to unbind).
 */
package stubserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WalletApi {
    static final int CODE_BIND_CARD = 2;
    static final int CODE_UNBIND_CARD = 3;

    static void register(StubServer server) {
        final Store store = server.store();
        final WalletStore wallet = store.wallet;
        server.onUser("/client/personal/getMyTransaction.action", (request, account) -> {
            int type = request.getInt("transactionType", 0);
            int buytype = request.getInt("buytype", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            for (WalletStore.Record record : wallet.records.getOrDefault(account.id, new ArrayList<>())) {
                if (record.type == type && (type != WalletStore.INCOME || buytype == 0 || record.buytype == buytype)) {
                    list.add(record.json);
                }
            }
            return Shapes.page(Api.ok("获取成功"), "transactionRecordList", list, request);
        });
        server.on("/client/personal/getAllBank.action", request -> {
            List<Map<String, Object>> banks = new ArrayList<>();
            for (int i = 0; i < WalletStore.BANKS.length; i++) {
                Map<String, Object> bank = new LinkedHashMap<>();
                bank.put("bankId", i + 1);
                bank.put("bankName", WalletStore.BANKS[i]);
                banks.add(bank);
            }
            Map<String, Object> answer = Api.ok("获取成功");
            answer.put("bankList", banks);
            Store.Account account = store.bySecret(request.get("secret"));
            if (account != null && !wallet.cardsOf(account).isEmpty()) {
                answer.put("bankcard", wallet.cardsOf(account).get(0));
            }
            return answer;
        });
        server.onUser("/client/personal/addBankcard.action", (request, account) -> {
            String phone = request.get("phone", "");
            if (!codeMatches(store, phone, CODE_BIND_CARD, request.get("messageCode"))) {
                return Api.fail(400, "验证码错误");
            }
            int bankId = request.getInt("bankId", 0);
            String number = request.get("number", "").replace(" ", "");
            if (bankId < 1 || bankId > WalletStore.BANKS.length || !number.matches("\\d{12,19}")) {
                return Api.fail(400, "请填写正确的银行卡信息");
            }
            for (Map<String, Object> card : wallet.cardsOf(account)) {
                if (number.equals(card.get("number"))) {
                    return Api.fail(400, "该银行卡已绑定");
                }
            }
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("bankcardId", store.nextId());
            card.put("bankId", bankId);
            card.put("bankName", WalletStore.BANKS[bankId - 1]);
            card.put("number", number);
            card.put("phone", phone);
            Map<String, Object> accountant = AdviserStore.accountant(account);
            card.put("userName", accountant == null ? Shapes.text(account.info.get("nick_name")) : accountant.get("name"));
            wallet.cardsOf(account).add(card);
            store.smsCodes.remove(phone);
            return Api.ok("绑定成功");
        });
        server.onUser("/client/personal/deleteBankcard.action", (request, account) -> {
            int id = request.getInt("bankcardId", 0);
            for (Iterator<Map<String, Object>> cards = wallet.cardsOf(account).iterator(); cards.hasNext(); ) {
                Map<String, Object> card = cards.next();
                if (((Number) card.get("bankcardId")).intValue() == id) {
                    String phone = (String) card.get("phone");
                    String sentTo = codeMatches(store, phone, CODE_UNBIND_CARD, request.get("messageCode")) ? phone
                            : codeMatches(store, account.mobile, CODE_UNBIND_CARD, request.get("messageCode")) ? account.mobile : null;
                    if (sentTo == null) {
                        return Api.fail(400, "验证码错误");
                    }
                    cards.remove();
                    store.smsCodes.remove(sentTo);
                    return Api.ok("解绑成功");
                }
            }
            return Api.fail(400, "银行卡不存在");
        });
    }

    /** Whether code is the one last sent to this number for this purpose. */
    private static boolean codeMatches(Store store, String mobile, int codeType, String code) {
        Store.SmsCode sent = store.smsCodes.get(mobile);
        return sent != null && sent.codeType == codeType && sent.code.equals(code);
    }
}
