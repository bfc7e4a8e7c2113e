package com.renrofen.administrator.xiangrongbao.activity.opinion;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alipay.sdk.app.AlipayStandIn;
import com.renrofen.administrator.xiangrongbao.AppTestBase;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.MainActivity_new;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.Scanner;

import stubserver.AlipayApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class PaidTopicJobTest extends AppTestBase {
    private static final String FREE = "今日债市观察";
    private static final String PAID = "下半年黄金配置";
    /** Past the 60 characters a locked article shows. */
    private static final String CONCLUSION = "结论：金价回调时分批买入。";

    @After
    public void unpaid() {
        AlipayStandIn.answerPaid(false);
    }

    /** Taps the article of this title in the discover tab's 文章 list; answers the detail screen it opens. */
    private static SayDetialActivity openArticle(MainActivity_new main, String title) {
        // Each top-level fragment's child manager is searched for ArticleFragment; null entries
        // are skipped, and list stays null if none is found.
        RecyclerView list = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            Fragment articles = fragment == null ? null : fragment.getChildFragmentManager().findFragmentByTag("ArticleFragment");
            if (articles != null) {
                list = (RecyclerView) articles.getView().findViewById(R.id.lv_opinion);
            }
        }
        // The lambda below needs an effectively final copy of the list.
        RecyclerView rows = list;
        waitFor(() -> rowShowing(rows, R.id.tv_title, title) != null);
        click(rowShowing(rows, R.id.tv_title, title), R.id.rl_content);
        Intent toDetail = shadowOf(main).getNextStartedActivity();
        assertEquals(SayDetialActivity.class.getName(), toDetail.getComponent().getClassName());
        return Robolectric.buildActivity(SayDetialActivity.class, toDetail).setup().get();
    }

    /** The page the detail screen's WebView loaded, as the server serves it. */
    private static String page(SayDetialActivity detail) throws Exception {
        String url = shadowOf((WebView) detail.findViewById(R.id.detailWeb)).getLastLoadedUrl();
        try (Scanner scanner = new Scanner(new URL(url).openStream(), "UTF-8")) {
            // The \A delimiter matches only at the input's start, so next() answers the whole page
            // as one token.
            return scanner.useDelimiter("\\A").next();
        }
    }

    /** Taps the page's 订阅 button: its onclick calls jsObj.subscribe with the price shown. */
    private static void tapSubscribe(SayDetialActivity detail) throws Exception {
        String page = page(detail);
        // Without the marker indexOf gives -1, so start becomes the marker length minus 1 and
        // fails the check below.
        int start = page.indexOf("jsObj.subscribe('") + "jsObj.subscribe('".length();
        assertTrue("no 订阅 button", start > "jsObj.subscribe('".length());
        Object jsObj = shadowOf((WebView) detail.findViewById(R.id.detailWeb)).getJavascriptInterface("jsObj");
        Method subscribe = jsObj.getClass().getMethod("subscribe", String.class);
        // setAccessible lets the call go through even when the interface's class is not public.
        subscribe.setAccessible(true);
        // The argument is the text between the opening quote and the next quote, the price the
        // page passes to subscribe.
        subscribe.invoke(jsObj, page.substring(start, page.indexOf('\'', start)));
        idle(500);
    }

    /** Waits, without running the main thread, for a new order to reach the server. */
    private static String newOrderAfter(String before) throws InterruptedException {
        // It polls every 20 ms for up to 10 seconds; unlike waitFor it runs nothing queued on the
        // main thread, so the order can be seen before the app handles the payment.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            String last = AlipayApi.lastOrder();
            if (last != null && !last.equals(before)) {
                return last;
            }
        }
        // fail throws, so the null return is never reached.
        fail("no order reached the server");
        return null;
    }

    @Test
    public void aFreeArticleShowsInFullAndAPaidOneOpensOnlyOncePaid() throws Exception {
        approvedAdviser("13800001150", "adviser50", "钱观点");
        String author = keepLogin("13800001150", "adviser50");
        // isFree 0 saves the article as free and isFree 1 as paid, here at a price of 5.
        post("/client/opinion/saveTopic.action", "secret", author, "topicType", "0", "title", FREE,
                "articleContent", "利率平稳，短债为主。", "isFree", "0");
        post("/client/opinion/saveTopic.action", "secret", author, "topicType", "0", "title", PAID,
                "articleContent",
                "一季度以来金价高位震荡，美元走弱与央行购金是主要支撑，短期仍有回调压力，宜控制仓位、避免追高，也不宜因短期波动轻易离场。" + CONCLUSION, "isFree", "1", "price", "5");
        registerAccount("13800001151", "reader51");
        String reader = keepLogin("13800001151", "reader51");

        MainActivity_new main = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        click(main.getWindow().getDecorView(), R.id.rb_discover);
        click(main.getWindow().getDecorView(), R.id.item_two);
        String free = page(openArticle(main, FREE));
        assertTrue(free.contains("利率平稳，短债为主。"));
        assertFalse(free.contains("jsObj.subscribe"));

        // The paid one is locked; with no coins its 订阅 is refused.
        SayDetialActivity detail = openArticle(main, PAID);
        // The locked page stops before CONCLUSION, and its 订阅 is refused while the reader has no
        // coins.
        assertFalse(page(detail).contains(CONCLUSION));
        tapSubscribe(detail);
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertEquals("金币余额不足", ((TextView) refusal.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("您当前的金币余额为0.0请先充值后在订阅", ((TextView) refusal.findViewById(R.id.dialog_message)).getText().toString());

        // With 10 coins topped up (the main screen refreshes the stored user), 订阅 leads to the cashier.
        post("/client/alipay/chargeMoney.action", "secret", reader, "paytype", "1", "money", "10");
        assertTrue(AlipayApi.notifyPaid(AlipayApi.lastOrder()));
        // A fresh main screen is needed so the app refreshes the stored user and sees the 10
        // coins.
        main = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        click(main.getWindow().getDecorView(), R.id.rb_discover);
        click(main.getWindow().getDecorView(), R.id.item_two);
        detail = openArticle(main, PAID);
        tapSubscribe(detail);
        Intent toPay = shadowOf(detail).getNextStartedActivity();
        assertEquals(Activity_Pay_opin.class.getName(), toPay.getComponent().getClassName());
        Activity_Pay_opin pay = Robolectric.buildActivity(Activity_Pay_opin.class, toPay).setup().get();
        View root = pay.getWindow().getDecorView();
        assertEquals("立即支付¥5元", ((TextView) pay.findViewById(R.id.toPay)).getText().toString());
        // layout_zfb chooses Alipay before paying.
        click(root, R.id.layout_zfb);

        // Alipay answers unpaid: the cashier stays and the article stays locked.
        click(root, R.id.toPay);
        waitFor(() -> ShadowLog.getLogsForTag("error_code").stream().anyMatch(log -> "onCancel".equals(log.msg)));
        assertFalse(pay.isFinishing());
        assertFalse(page(detail).contains(CONCLUSION));

        // Paid, and Alipay's notice reaches the server: the cashier closes and the article opens.
        String before = AlipayApi.lastOrder();
        AlipayStandIn.answerPaid(true);
        pay.findViewById(R.id.toPay).performClick();
        String order = newOrderAfter(before);
        // The order has reached the server but no notice has come, so the article must still be
        // locked.
        assertFalse(page(detail).contains(CONCLUSION));
        assertTrue(AlipayApi.notifyPaid(order));
        // After the notice the cashier closes, and the page, fetched again, now holds the
        // conclusion.
        waitFor(pay::isFinishing);
        assertTrue(page(detail).contains(CONCLUSION));
    }
}
