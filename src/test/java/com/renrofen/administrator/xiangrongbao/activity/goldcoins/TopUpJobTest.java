/*
 * Checks wallet top-ups paid through Alipay: one paid, one unpaid and two refused before any order
 * is made. AlipayStandIn is set to answer paid or unpaid, and unpaidAgain sets it back to unpaid
 * after every test so one test's answer cannot leak into the next. In the paid test, the test
 * sends Alipay's server notification itself: it polls AlipayApi.lastOrder until a new order id
 * appears, then calls notifyPaid before the main thread handles the payment answer. The other
 * tests check through the server, the log and the toasts that no money or record appears.
 */
package com.renrofen.administrator.xiangrongbao.activity.goldcoins;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.AlipayStandIn;
import com.renrofen.administrator.xiangrongbao.AppTestBase;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.MainActivity_new;
import com.renrofen.administrator.xiangrongbao.activity.mine.Activity_Topup_Center;
import com.renrofen.administrator.xiangrongbao.activity.msg.Activity_Czjl;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AlipayApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class TopUpJobTest extends AppTestBase {

    @After
    public void unpaidAgain() {
        AlipayStandIn.answerPaid(false);
    }

    /** Logs in through the server and keeps what the app keeps at login; answers the secret. */
    private String logIn(String mobile) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Every account in this class uses the password "secret20".
        registerAccount(mobile, "secret20");
        String login = post("/client/login/index.action", "mobile", mobile, "pswd", "secret20");
        String secret = new JSONObject(login).getString("secret");
        // Storing the secret and user object the way login does lets the screens start logged in.
        SPUtils.put(context, "secret", secret);
        SPUtils.setObject(context, "user", JsonToBean.JsonToUser(login));
        return secret;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Waits for the app's order to reach the server without letting the main thread run, so the
     * app hears Alipay's answer only after the test (in Alipay's place) has notified the server.
     */
    private static String newOrderAfter(String before) throws InterruptedException {
        // Polls every 20 ms for up to 10 s. Comparing with before keeps an order from an earlier
        // test from being taken as the new one.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            String last = AlipayApi.lastOrder();
            if (last != null && !last.equals(before)) {
                return last;
            }
            Thread.sleep(20);
        }
        // fail throws, so the return below exists only because Java requires the method to return
        // a value.
        fail("no order reached the server");
        return null;
    }

    @Test
    public void aPaidTopUpRaisesTheWalletBalanceAndShowsInTheRecords() throws Exception {
        logIn("13800000040");
        MainActivity_new main = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        // Idling lets the main screen finish its startup work before the tabs are clicked.
        idle(1000);
        click(main.getWindow().getDecorView(), R.id.rb_mine);
        click(main.getWindow().getDecorView(), R.id.btn_qianbao);
        ActivityController<GoldcoinsActivity> wallet =
                Robolectric.buildActivity(GoldcoinsActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // A new account starts with 0.0 coins.
        assertEquals("0.0", text(wallet.get(), R.id.tv_gold));

        click(wallet.get().getWindow().getDecorView(), R.id.tv_push_gold);
        final PushGoldActivity push = Robolectric.buildActivity(PushGoldActivity.class,
                shadowOf(wallet.get()).getNextStartedActivity()).setup().get();
        String before = AlipayApi.lastOrder();
        // The paid answer must be set before the click that starts the payment.
        AlipayStandIn.answerPaid(true);
        type(push.getWindow().getDecorView(), R.id.edit_push, "50");
        // The click is made directly; newOrderAfter then notifies the server before the main
        // thread runs again.
        push.findViewById(R.id.button_push).performClick();
        assertTrue(AlipayApi.notifyPaid(newOrderAfter(before)));
        waitFor(push::isFinishing);
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());

        Activity done = Robolectric.buildActivity(PushGoldSusActivity.class,
                shadowOf(push).getNextStartedActivity()).setup().get();
        assertEquals("50.0", text(done, R.id.tv_gold));
        // Pausing and resuming the wallet makes it show the balance again: 0.0 + 50 = 50.0.
        wallet.pause().resume();
        assertEquals("50.0", text(wallet.get(), R.id.tv_gold));

        click(done.getWindow().getDecorView(), R.id.tv_history);
        Activity records = Robolectric.buildActivity(Activity_Czjl.class, shadowOf(done).getNextStartedActivity()).setup().get();
        final ListView list = (ListView) records.findViewById(R.id.lv);
        // The list wraps its adapter in a HeaderViewListAdapter. Counting the wrapped adapter
        // leaves the header and footer views out of the count of 1.
        final ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        waitFor(() -> rows.getCount() == 1);
        View row = rows.getView(0, null, list);
        assertEquals("50.0金币", ((TextView) row.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("支付宝", ((TextView) row.findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void anUnpaidTopUpIsReportedAndLeavesTheBalance() throws Exception {
        String secret = logIn("13800000041");
        final Activity_Topup_Center topUp = Robolectric.buildActivity(Activity_Topup_Center.class).setup().get();
        View root = topUp.getWindow().getDecorView();
        // gold_alipay chooses Alipay; AlipayStandIn answers unpaid, because unpaidAgain ran after
        // the previous test.
        click(root, R.id.tv2);
        click(root, R.id.gold_alipay);
        click(root, R.id.top_up);
        // Waits until the app logs "onCancel" under the tag error_code, which is the sign that the
        // unpaid answer was handled.
        waitFor(() -> ShadowLog.getLogsForTag("error_code").stream().anyMatch(log -> "onCancel".equals(log.msg)));

        // No success screen was started.
        assertNull(shadowOf(topUp).getNextStartedActivity());
        JSONObject info = new JSONObject(post("/client/personal/getLoginInfo.action", "secret", secret)).getJSONObject("loginInfo");
        // The balance is checked on the server; a missing money field counts as 0.
        assertEquals(0, info.optDouble("money", 0), 0);
        JSONObject records = new JSONObject(post("/client/personal/getMyTransaction.action", "secret", secret,
                "transactionType", "2", "currPage", "1", "pageSize", "10"));
        assertEquals(0, records.getJSONArray("transactionRecordList").length());
    }

    @Test
    public void aTopUpNeedsTheAgreementAndAValidAmount() throws Exception {
        logIn("13800001500");
        Activity_Topup_Center topUp = Robolectric.buildActivity(Activity_Topup_Center.class).setup().get();
        View root = topUp.getWindow().getDecorView();
        String before = AlipayApi.lastOrder();
        click(root, R.id.tv2);
        // This first click on red_agree unticks the agreement, so the top-up is refused with
        // 请查看用户协议; the second click ticks it again.
        click(root, R.id.red_agree);
        click(root, R.id.top_up);
        assertEquals("请查看用户协议", ShadowToast.getTextOfLatestToast());

        click(root, R.id.red_agree);
        // "." is not a valid amount, so the top-up is refused with 请输入有效金额.
        type(root, R.id.edit_money, ".");
        click(root, R.id.top_up);
        assertEquals("请输入有效金额", ShadowToast.getTextOfLatestToast());
        idle(1000);
        // After idling, lastOrder is unchanged, so neither refused attempt sent an order to the
        // server.
        assertEquals(before, AlipayApi.lastOrder());
    }
}
