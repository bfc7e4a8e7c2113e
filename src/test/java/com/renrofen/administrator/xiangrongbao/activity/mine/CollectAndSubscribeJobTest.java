/*
 * Checks that collected and subscribed topics show in the reader's screens and open the right
 * topic. On the server, an adviser posts three paid articles and one post; the reader collects the
 * post and one article, then subscribes to the other two by Alipay, with each order notified as
 * paid right away. The screens then checked are 我的收藏, the detail page's subscribe call through its
 * JavaScript interface, the 阅读提醒 notices and the tabs of 我的订阅. rows and open read the children
 * attached to rec_lcs, so only rows that are bound and on screen count.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.AppTestBase;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.MainActivity_new;
import com.renrofen.administrator.xiangrongbao.activity.msg.Activity_Dy;
import com.renrofen.administrator.xiangrongbao.activity.msg.Activity_Msg;
import com.renrofen.administrator.xiangrongbao.activity.opinion.SayDetialActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import stubserver.AlipayApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CollectAndSubscribeJobTest extends AppTestBase {

    /** The adviser posts a paid article; answers its id. */
    private String paidArticle(String secret, String title, String price) throws Exception {
        // topicType "0" with isFree "1" and a price makes a paid article; the server's reply gives
        // its topicId.
        return new JSONObject(post("/client/opinion/saveTopic.action", "secret", secret, "topicType", "0",
                "title", title, "articleContent", title + "的全文", "isFree", "1", "price", price)).getString("topicId");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** What the list's rows show once they are bound: an article's title, a post's words. */
    private static List<String> rows(Activity screen) {
        // Uses getChildCount, the rows currently attached, not the adapter's item count.
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rec_lcs);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Children without tv_name are skipped. A row with tv_title is an article and shows
            // its title; any other row shows tv_content.
            if (row.findViewById(R.id.tv_name) != null) {
                shown.add(text(row, row.findViewById(R.id.tv_title) != null ? R.id.tv_title : R.id.tv_content));
            }
        }
        return shown;
    }

    /** Taps the row showing this text and answers the topic id handed to the screen it starts. */
    private static Intent open(Activity screen, String shown) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rec_lcs);
        int at = rows(screen).indexOf(shown);
        list.getChildAt(at).performClick();
        // The tapped row must start SayDetialActivity; its intent is returned so the caller can
        // check the id extra.
        Intent toTopic = shadowOf(screen).getNextStartedActivity();
        assertEquals(SayDetialActivity.class.getName(), toTopic.getComponent().getClassName());
        return toTopic;
    }

    @Test
    public void collectedAndSubscribedTopicsAreListedAndOpen() throws Exception {
        approvedAdviser("13800001300", "adviser1300", "蒋理财");
        String adviser = secretOf("13800001300", "adviser1300");
        String fund = paidArticle(adviser, "基金定投入门", "5");
        String bonds = paidArticle(adviser, "债券怎么买", "6");
        String gold = paidArticle(adviser, "黄金配置", "8");
        // topicType "1" makes a post with no title, so rows show its content, 今天市场平稳.
        String say = new JSONObject(post("/client/opinion/saveTopic.action", "secret", adviser, "topicType", "1",
                "articleContent", "今天市场平稳")).getString("topicId");

        // The reader collects the post and one paid article, and pays for the two others through Alipay.
        registerAccount("13800001301", "reader1301");
        String reader = keepLogin("13800001301", "reader1301");
        for (String topic : Arrays.asList(say, gold)) {
            assertEquals("收藏成功", new JSONObject(post("/client/opinion/topicCollect.action",
                    "secret", reader, "topicId", topic)).getString("message"));
        }
        for (String topic : Arrays.asList(fund, bonds)) {
            // paytype "1" pays by Alipay; lastOrder is the order this call just created, and
            // notifyPaid completes it.
            post("/client/opinion/subscribeTopic.action", "secret", reader, "topicId", topic, "paytype", "1");
            assertTrue(AlipayApi.notifyPaid(AlipayApi.lastOrder()));
        }

        // 我的收藏 lists both; the paid article opens, and with no coins its 订阅 offers a top-up instead.
        MainActivity_new main = mineTab();
        click(main.getWindow().getDecorView(), R.id.btn_collect);
        Intent toCollected = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_Min_Saving.class.getName(), toCollected.getComponent().getClassName());
        Activity collected = Robolectric.buildActivity(Activity_Min_Saving.class, toCollected).setup().get();
        // Waits until both collected topics are bound; the set comparison below ignores their
        // order.
        waitFor(() -> rows(collected).size() == 2);
        assertEquals(new HashSet<>(Arrays.asList("今天市场平稳", "黄金配置")), new HashSet<>(rows(collected)));
        Intent toGold = open(collected, "黄金配置");
        assertEquals(gold, toGold.getStringExtra("id"));
        SayDetialActivity topic = Robolectric.buildActivity(SayDetialActivity.class, toGold).setup().get();
        // The page's 订阅 button calls the app's jsObj.subscribe with the price.
        Object page = shadowOf((WebView) topic.findViewById(R.id.detailWeb)).getJavascriptInterface("jsObj");
        Method subscribe = page.getClass().getMethod("subscribe", String.class);
        // setAccessible lets the reflective call succeed even when the interface's class is not
        // public.
        subscribe.setAccessible(true);
        // "8" is the collected 黄金配置 article's price. The reader's balance is 0.0, since the
        // subscriptions were paid by Alipay, so the insufficient-coins dialog opens.
        subscribe.invoke(page, "8");
        idle(500);
        Dialog recharge = ShadowDialog.getLatestDialog();
        assertEquals("金币余额不足", text(recharge.getWindow().getDecorView(), R.id.dialog_title));
        assertEquals("您当前的金币余额为0.0请先充值后在订阅", text(recharge.getWindow().getDecorView(), R.id.dialog_message));

        // 我的订阅, through the mail icon's 阅读提醒, lists both paid articles; one opens.
        click(main.getWindow().getDecorView(), R.id.iv_email);
        // The main screen from mineTab is still in use; iv_email starts the message centre.
        Intent toMessages = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_Msg.class.getName(), toMessages.getComponent().getClassName());
        Activity_Msg messages = Robolectric.buildActivity(Activity_Msg.class, toMessages).setup().get();
        // tv_dy_num counts the two subscription notices, and tv_dy_content shows the one for
        // 债券怎么买, the second subscription.
        waitFor(() -> "2".equals(text(messages.getWindow().getDecorView(), R.id.tv_dy_num)));
        assertEquals("您已成功订阅观点 债券怎么买", text(messages.getWindow().getDecorView(), R.id.tv_dy_content));
        click(messages.getWindow().getDecorView(), R.id.layout_dy);
        Intent toReading = shadowOf(messages).getNextStartedActivity();
        assertEquals(Activity_Dy.class.getName(), toReading.getComponent().getClassName());
        Activity_Dy reading = Robolectric.buildActivity(Activity_Dy.class, toReading).setup().get();
        ListView notices = (ListView) reading.findViewById(R.id.list_dy);
        waitFor(() -> notices.getCount() == 3); // two notices and the footer
        // tv_right on the reading-notices screen leads to 我的订阅.
        click(reading.getWindow().getDecorView(), R.id.tv_right);
        Intent toSubscribed = shadowOf(reading).getNextStartedActivity();
        assertEquals(Activity_MinReading.class.getName(), toSubscribed.getComponent().getClassName());
        Activity subscribed = Robolectric.buildActivity(Activity_MinReading.class, toSubscribed).setup().get();
        waitFor(() -> rows(subscribed).size() == 2);
        assertEquals(new HashSet<>(Arrays.asList("基金定投入门", "债券怎么买")), new HashSet<>(rows(subscribed)));
        // The 视频 tab has none of them, the 文章 tab both.
        click(subscribed.getWindow().getDecorView(), R.id.btn_wd);
        // Switching tabs empties the list, since both subscriptions are articles; switching back
        // shows both again.
        waitFor(() -> rows(subscribed).isEmpty());
        click(subscribed.getWindow().getDecorView(), R.id.btn_gd);
        waitFor(() -> rows(subscribed).size() == 2);
        // The id passed to the detail screen is the topicId the server returned for that article.
        assertEquals(fund, open(subscribed, "基金定投入门").getStringExtra("id"));
    }
}
