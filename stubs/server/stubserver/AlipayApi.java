/*
 * Part of the replacement for the app's server: Alipay orders and top-ups. newOrder makes an Alipay
 * order ("orderInfo": the url-encoded order the Alipay client takes, its JSON "biz_content" holding
 * out_trade_no, total_amount and subject) and keeps it unpaid with what to do once it is paid.
 * chargeMoney makes one for the logged-in user's top-up. Only Alipay's notice that an order was
 * paid (notifyPaid, which a test calls in Alipay's place) does that: a top-up adds the amount to
 * the user's "money", with its transaction record and notice.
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

    /** An order as made: what its payment does, and whether it was paid. */
    static class Order {
        final Runnable onPaid;
        boolean paid;

        Order(Runnable onPaid) {
            this.onPaid = onPaid;
        }
    }

    private static final Map<String, Order> orders = new LinkedHashMap<>();

    static void register(StubServer server) {
        final Store store = server.store();
        server.onUser("/client/alipay/chargeMoney.action", (request, account) -> {
            if (request.getInt("paytype", 0) != PAYTYPE_ALIPAY) {
                return Api.fail(400, "不支持的支付方式");
            }
            BigDecimal topUp = Shapes.amount(request.get("money", ""));
            if (topUp == null) {
                return Api.fail(400, "请输入正确的金额");
            }
            Map<String, Object> answer = Api.ok("下单成功");
            answer.put("orderInfo", newOrder(store, "账户充值", topUp, () -> {
                WalletStore.addMoney(account, topUp);
                Object recharged = account.info.get("rechargeAmount");
                account.info.put("rechargeAmount", (recharged == null ? 0 : ((Number) recharged).intValue()) + topUp.intValue());
                store.wallet.record(store, account, WalletStore.TOP_UP, 0, "支付宝充值", topUp, "支付宝");
                store.messages.notify(store, account, MessageStore.TOP_UP, "您已成功充值" + topUp.toPlainString() + "元", null);
            }));
            return answer;
        });
    }

    /**
     * Makes and keeps an unpaid Alipay order and answers its "orderInfo" (for every endpoint that
     * has the app pay through Alipay); onPaid runs, in the server's lock, when it is paid.
     */
    static String newOrder(Store store, String subject, BigDecimal amount, Runnable onPaid) {
        String outTradeNo = "ZF" + System.currentTimeMillis() + store.nextId();
        orders.put(outTradeNo, new Order(onPaid));
        return orderInfo(outTradeNo, amount.setScale(2).toPlainString(), subject);
    }

    /** Alipay's notice that the order was paid: its payment takes effect once; false for no such order. */
    public static boolean notifyPaid(String outTradeNo) {
        synchronized (StubServer.get().store()) {
            Order order = orders.get(outTradeNo);
            if (order == null) {
                return false;
            }
            if (!order.paid) {
                order.paid = true;
                order.onPaid.run();
            }
            return true;
        }
    }

    /** The trade number of the newest order made, or null: what a test, in Alipay's place, notifies. */
    public static String lastOrder() {
        synchronized (StubServer.get().store()) {
            String last = null;
            for (String outTradeNo : orders.keySet()) {
                last = outTradeNo;
            }
            return last;
        }
    }

    private static String orderInfo(String outTradeNo, String totalAmount, String subject) {
        String biz = "{\"out_trade_no\":\"" + outTradeNo + "\",\"total_amount\":\"" + totalAmount
                + "\",\"subject\":\"" + subject + "\"}";
        try {
            // Unlike the order string a merchant server signs for the Alipay client, this one has
            // a fixed app_id and carries no sign, sign_type, timestamp or version.
            return "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + URLEncoder.encode(biz, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
