package com.renrofen.administrator.xiangrongbao.activity.msg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.AlipayStandIn;
import com.renrofen.administrator.xiangrongbao.AppTestBase;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.MainActivity_new;
import com.renrofen.administrator.xiangrongbao.activity.goldcoins.GoldcoinsActivity;
import com.renrofen.administrator.xiangrongbao.activity.goldcoins.PushGoldActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.AlipayApi;
import stubserver.MessageStore;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SystemMessagesJobTest extends AppTestBase {

    @After
    public void unpaid() {
        AlipayStandIn.answerPaid(false);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the mail icon on the mine tab and answers the screen it starts. */
    private static Intent mailIcon() {
        // mineTab runs as whoever keepLogin stored last, so the screen the icon starts depends on
        // that account.
        MainActivity_new main = mineTab();
        click(main.getWindow().getDecorView(), R.id.iv_email);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void aTopUpAFriendRequestAndAFollowShowUnderTheMailIcon() throws Exception {
        Store.Account adviser = approvedAdviser("13800000700", "adviser700", "郑理财");
        registerAccount("13800000701", "user701");
        registerAccount("13800000702", "user702");

        // 702 asks 701 to be friends from the messages tab's 添加好友, and follows the adviser.
        String secret702 = keepLogin("13800000702", "user702");
        MainActivity_new main = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        click(main.getWindow().getDecorView(), R.id.rb_talk);
        // On the messages tab, layout_af is the 添加好友 entry that opens the search screen.
        click(main.getWindow().getDecorView(), R.id.layout_af);
        Activity search = Robolectric.buildActivity(Activity_AddFriend.class, shadowOf(main).getNextStartedActivity()).setup().get();
        type(search.getWindow().getDecorView(), R.id.edit_number, "13800000701");
        click(search.getWindow().getDecorView(), R.id.tv_seaech);
        RecyclerView found = (RecyclerView) search.findViewById(R.id.list_search);
        // The search answers later, so the test waits for the first result's holder before tapping
        // its button.
        waitFor(() -> found.findViewHolderForAdapterPosition(0) != null);
        click(found.findViewHolderForAdapterPosition(0).itemView, R.id.bu_operation);
        waitFor(() -> "添加好友请求已发送".equals(ShadowToast.getTextOfLatestToast()));
        // addType 0 adds the follow, the same value the friend calls in the next test use to send
        // a request.
        post("/client/money/addOrDeleteFollow.action", "secret", secret702, "addType", "0",
                "accountantId", String.valueOf(adviser.id));

        // 701 tops up 50 from the mine tab's wallet; Alipay answers paid and tells the server.
        keepLogin("13800000701", "user701");
        main = mineTab();
        click(main.getWindow().getDecorView(), R.id.btn_qianbao);
        Activity wallet = Robolectric.buildActivity(GoldcoinsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        click(wallet.getWindow().getDecorView(), R.id.tv_push_gold);
        Activity push = Robolectric.buildActivity(PushGoldActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        // The order in place before the tap lets the wait tell when the top-up's own order has
        // reached the server.
        String before = AlipayApi.lastOrder();
        AlipayStandIn.answerPaid(true);
        type(push.getWindow().getDecorView(), R.id.edit_push, "50");
        push.findViewById(R.id.button_push).performClick();
        waitFor(() -> AlipayApi.lastOrder() != null && !AlipayApi.lastOrder().equals(before));
        // The server counts the top-up only after Alipay's notice, which the test sends for the
        // new order.
        assertTrue(AlipayApi.notifyPaid(AlipayApi.lastOrder()));

        // The mail icon shows the friend request and the top-up, each with its count.
        Intent toMessages = mailIcon();
        assertEquals(Activity_Msg.class.getName(), toMessages.getComponent().getClassName());
        ActivityController<Activity_Msg> controller = Robolectric.buildActivity(Activity_Msg.class, toMessages).setup();
        Activity_Msg messages = controller.get();
        // Each row has its own unread count: one top-up and one friend request, and the row
        // layout_wd stays hidden.
        waitFor(() -> "1".equals(text(messages, R.id.tv_cz_num)));
        assertEquals(View.VISIBLE, messages.findViewById(R.id.layout_cz_num).getVisibility());
        assertTrue(text(messages, R.id.tv_cz_content).startsWith("您已成功充值50"));
        assertEquals("1", text(messages, R.id.tv_num));
        assertTrue(text(messages, R.id.tv_content).endsWith("请求添加您为好友"));
        assertEquals(View.GONE, messages.findViewById(R.id.layout_wd).getVisibility());

        // Reading 充值 clears its row.
        click(messages.getWindow().getDecorView(), R.id.layout_cz);
        Activity topUps = Robolectric.buildActivity(Activity_Cz.class, shadowOf(messages).getNextStartedActivity()).setup().get();
        ListView list = (ListView) topUps.findViewById(R.id.list_dy);
        // The wait for two items means the top-up list has loaded before leaving it.
        waitFor(() -> list.getAdapter().getCount() == 2);
        click(topUps.getWindow().getDecorView(), R.id.btn_back);
        Store.Account user = server.store().accountsByMobile.get("13800000701");
        // Leaving the list must mark the top-up read on the server, so no top-up message with
        // islook 0 is left.
        waitFor(() -> server.store().messages.of(user).stream().noneMatch(SystemMessagesJobTest::unreadTopUp));
        // Pausing and resuming Activity_Msg makes it reload, so the now-read top-up row hides
        // while the friend row stays.
        controller.pause().resume();
        waitFor(() -> messages.findViewById(R.id.layout_cz).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, messages.findViewById(R.id.layout_haoyou).getVisibility());

        // The adviser's mail icon opens its own notices, where the follow shows under 关注.
        keepLogin("13800000700", "adviser700");
        // An adviser's mail icon starts Activity_Ms, not Activity_Msg.
        Intent toNotices = mailIcon();
        assertEquals(Activity_Ms.class.getName(), toNotices.getComponent().getClassName());
        Activity notices = Robolectric.buildActivity(Activity_Ms.class, toNotices).setup().get();
        waitFor(() -> "1".equals(text(notices, R.id.tv_num)));
        assertEquals("关注提醒：", text(notices, R.id.tv_yanzheng));
        assertTrue(text(notices, R.id.tv_content).endsWith("关注了您"));
    }

    @Test
    public void anAnsweredFriendRequestKeepsItsResultAndAFailedAnswerShowsTheButtonsAgain() throws Exception {
        registerAccount("13800001860", "user1860");
        // Each asker's password is user plus its mobile, for example user13800001861, which is
        // what secretOf is given later.
        for (String asker : new String[]{"13800001861", "13800001862", "13800001865"}) {
            registerAccount(asker, "user" + asker);
            post("/client/money/addOrDeleteFriend.action", "secret", secretOf(asker, "user" + asker),
                    "addType", "0", "userFriendId", "13800001860");
        }
        keepLogin("13800001860", "user1860");
        Activity messages = Robolectric.buildActivity(Activity_Msg.class, mailIcon()).setup().get();
        click(messages.getWindow().getDecorView(), R.id.layout_haoyou);
        ActivityController<Activity_haoyou_yanzheng> requests = Robolectric.buildActivity(Activity_haoyou_yanzheng.class,
                shadowOf(messages).getNextStartedActivity()).setup();
        ListView list = (ListView) requests.get().findViewById(R.id.list_yanzheng);
        // Newest first: rows ask from 1865, 1862 and 1861; then the footer.
        waitFor(() -> list.getChildCount() == 4);

        click(list.getChildAt(0), R.id.btn_ty);
        waitFor(() -> "已同意".equals(ShadowToast.getTextOfLatestToast()));
        Dialog done = ShadowDialog.getLatestDialog();
        // The dialog shown while answering must be gone before the rows are checked.
        waitFor(() -> !done.isShowing());
        // Scrolled away and back, the row is bound again; then the same view is recycled for an unanswered row.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.GONE, row.findViewById(R.id.layout_btn).getVisibility());
        assertEquals("已同意", ((TextView) row.findViewById(R.id.tv_result)).getText().toString());
        // Passing row 0's view as convertView for position 1 checks that a recycled view gets its
        // buttons back and loses the result.
        row = list.getAdapter().getView(1, row, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout_btn).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_result).getVisibility());

        // 1861 takes the request back before it is answered: the answer fails and the row asks again.
        post("/client/money/addOrDeleteFriend.action", "secret", secretOf("13800001861", "user13800001861"),
                "addType", "1", "userFriendId", "13800001860");
        click(list.getChildAt(2), R.id.btn_ty);
        waitFor(() -> "好友申请不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The failed answer is handled after its toast, so the main thread runs a while before the
        // row is checked.
        idle(500);
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.layout_btn).getVisibility());
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.tv_result).getVisibility());

        // Leaving the app right after an answer still closes its dialog.
        click(list.getChildAt(1), R.id.btn_jj);
        waitFor(() -> "已拒绝".equals(ShadowToast.getTextOfLatestToast()));
        // Pausing, saving state and stopping right after the answer is what leaving the app does;
        // the dialog fragment must still be removed.
        requests.pause().saveInstanceState(new Bundle()).stop();
        waitFor(() -> requests.get().getFragmentManager().findFragmentByTag("dialogFragment") == null);
    }

    private static boolean unreadTopUp(Map<String, Object> message) {
        // Stored values are read as Number, so any numeric type compares; a message counts only if
        // it is a top-up with islook 0.
        return ((Number) message.get("messagetype")).intValue() == MessageStore.TOP_UP
                && ((Number) message.get("islook")).intValue() == 0;
    }
}
