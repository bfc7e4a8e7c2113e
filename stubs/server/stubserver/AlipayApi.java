/*
 * Part of the replacement for the app's server: Alipay top-ups. chargeMoney makes an Alipay order
 * (newOrder) for the logged-in user ("orderInfo": the url-encoded order the Alipay client takes, its JSON
 * "biz_content" holding out_trade_no, total_amount and subject) and keeps it unpaid. Only Alipay's
 * notification that an order was paid (notifyPaid, which a test calls in Alipay's place) adds the
 * amount to the user's "money".
 */
package stubserver;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class AlipayApi {
    /** paytype of Alipay, as the app sends it. */
    static final int PAYTYPE_ALIPAY = 1;

    /** An order as made: whose, how much, and whether Alipay said it was paid. */
    public static class Order {
        public final String outTradeNo;
        public final Store.Account account;
        public final BigDecimal amount;
        public boolean paid;

        Order(String outTradeNo, Store.Account account, BigDecimal amount) {
            this.outTradeNo = outTradeNo;
            this.account = account;
            this.amount = amount;
        }
    }

    private static final Map<String, Order> orders = new LinkedHashMap<>();

    static void register(StubServer server) {
        final Store store = server.store();
        server.on("/client/alipay/chargeMoney.action", request -> {
            Store.Account account = store.bySecret(request.get("secret"));
            if (account == null) {
                return Api.notLoggedIn();
            }
            if (request.getInt("paytype", 0) != PAYTYPE_ALIPAY) {
                return Api.fail(400, "不支持的支付方式");
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(request.get("money", ""));
            } catch (NumberFormatException e) {
                return Api.fail(400, "请输入正确的金额");
            }
            if (amount.signum() <= 0 || amount.scale() > 2) {
                return Api.fail(400, "请输入正确的金额");
            }
            Map<String, Object> answer = Api.ok("下单成功");
            answer.put("orderInfo", newOrder(store, account, amount));
            return answer;
        });
    }

    /**
     * Makes and keeps an unpaid Alipay order of this amount for this user and answers its
     * "orderInfo" (for every endpoint that has the app pay through Alipay).
     */
    static String newOrder(Store store, Store.Account account, BigDecimal amount) {
        String outTradeNo = "CZ" + System.currentTimeMillis() + store.nextId();
        orders.put(outTradeNo, new Order(outTradeNo, account, amount));
        return orderInfo(outTradeNo, amount.setScale(2).toPlainString());
    }


    /** Alipay's notice that the order was paid: the user's money grows once; false for no such order. */
    public static boolean notifyPaid(String outTradeNo) {
        synchronized (StubServer.get().store()) {
            Order order = orders.get(outTradeNo);
            if (order == null) {
                return false;
            }
            if (!order.paid) {
                order.paid = true;
                Object money = order.account.info.get("money");
                BigDecimal before = money == null ? BigDecimal.ZERO : new BigDecimal(String.valueOf(money));
                order.account.info.put("money", before.add(order.amount).doubleValue());
            }
            return true;
        }
    }

    private static String orderInfo(String outTradeNo, String totalAmount) {
        String biz = "{\"out_trade_no\":\"" + outTradeNo + "\",\"total_amount\":\"" + totalAmount
                + "\",\"subject\":\"账户充值\"}";
        try {
            return "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + URLEncoder.encode(biz, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
