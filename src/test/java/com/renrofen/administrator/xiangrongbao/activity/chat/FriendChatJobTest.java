/*
 * Runs the friend and chat screens end to end on Robolectric against the server. Accounts become
 * friends through the search and notice screens, or by each posting addOrDeleteFriend for the
 * other. They then log in through Login_Activity before opening chat screens. The helpers build a
 * new main activity on a messages page, wait for RecyclerView rows to be laid out, and open a
 * friend's page from the friend list. A screen a tap starts is taken from the started-activity
 * queue and built by hand from that intent. The cases cover search and accept, sending and
 * forwarding a message, creating a group, friend notices paging by ten, deleting and asking again,
 * and opening a friend's topic.
 */
package com.renrofen.administrator.xiangrongbao.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.renrofen.administrator.xiangrongbao.ChactUi.ContextMenuActivity;
import com.renrofen.administrator.xiangrongbao.ChactUi.ForwardMessageActivity;
import com.renrofen.administrator.xiangrongbao.AppTestBase;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.MainActivity_new;
import com.renrofen.administrator.xiangrongbao.activity.login.Login_Activity;
import com.renrofen.administrator.xiangrongbao.activity.msg.Activity_AddFriend;
import com.renrofen.administrator.xiangrongbao.activity.msg.ChatActivity;
import com.renrofen.administrator.xiangrongbao.activity.msg.Detaile_Haoyou_Activity;
import com.renrofen.administrator.xiangrongbao.activity.opinion.SayDetialActivity;
import com.renrofen.administrator.xiangrongbao.fragment.news.RecyclerFragmentNew_friend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FriendChatJobTest extends AppTestBase {

    /** Logs in through the login screen, which also logs the user into the chat service. */
    private void logIn(String phone, String password) {
        // A new login screen each call, so switching users is logging in as the other; finishing
        // shows the login request has returned.
        final Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        View root = login.getWindow().getDecorView();
        type(root, R.id.edit_phone, phone);
        type(root, R.id.edit_pwd, password);
        click(root, R.id.btn_login);
        waitFor(login::isFinishing);
    }

    /** The list's row at this position once the list has laid it out. */
    private static View row(final RecyclerView list, final int position) {
        // findViewHolderForAdapterPosition is null until layout has bound that position, so it is
        // polled first; the row's itemView is returned for taps inside it.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The messages tab of a new main screen, on the page of this radio button. */
    private static MainActivity_new messagesTab(int page) {
        // A fresh main activity each time, so its lists load for whoever logged in last.
        MainActivity_new main = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        click(main.getWindow().getDecorView(), R.id.rb_talk);
        // rb_talk opens the messages tab, then the given radio button picks its page.
        click(main.getWindow().getDecorView(), page);
        return main;
    }

    /** Two new users who have become friends. */
    private void newFriends(String mobile, String password, String friend, String friendPassword) throws Exception {
        registerAccount(mobile, password);
        registerAccount(friend, friendPassword);
        // Each side asks the other with addType 0, so the pair are friends without going through
        // the notice screen.
        post("/client/money/addOrDeleteFriend.action", "secret", secretOf(mobile, password),
                "addType", "0", "userFriendId", friend);
        post("/client/money/addOrDeleteFriend.action", "secret", secretOf(friend, friendPassword),
                "addType", "0", "userFriendId", mobile);
    }

    /** Logs in and opens the page of the only friend from the friend list, once it shows this name. */
    private Detaile_Haoyou_Activity openFriendPage(String mobile, String password, String friendName) {
        logIn(mobile, password);
        MainActivity_new main = messagesTab(R.id.rbu_friends);
        // Row 1 is the first entry after the list's header, so this opens the right page only when
        // the user has a single friend.
        click(row((RecyclerView) main.findViewById(R.id.content), 1), R.id.image_user);
        Detaile_Haoyou_Activity page = Robolectric.buildActivity(Detaile_Haoyou_Activity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Waits for the friend's name to arrive, so callers get a page whose buttons act on loaded
        // data.
        waitFor(() -> friendName.equals(((TextView) page.findViewById(R.id.tv_name)).getText().toString()));
        return page;
    }

    @Test
    public void aUserFindsAnotherByMobileTheyBecomeFriendsAndChat() throws Exception {
        registerAccount("13800000031", "secret31");
        registerAccount("13800000032", "secret32");

        // The first user searches the second by mobile and taps the result row's operation button
        // to send the request.
        logIn("13800000031", "secret31");
        Activity search = Robolectric.buildActivity(Activity_AddFriend.class).setup().get();
        type(search.getWindow().getDecorView(), R.id.edit_number, "13800000032");
        click(search.getWindow().getDecorView(), R.id.tv_seaech);
        click(row((RecyclerView) search.findViewById(R.id.list_search), 0), R.id.bu_operation);
        waitFor(() -> "添加好友请求已发送".equals(ShadowToast.getTextOfLatestToast()));

        logIn("13800000032", "secret32");
        // After the second user logs in, their notice list shows the request at row 0, and tapping
        // its button accepts.
        Activity notices = Robolectric.buildActivity(AddFriendNoticeActivity.class).setup().get();
        View notice = row((RecyclerView) notices.findViewById(R.id.ryl_message), 0);
        assertTrue(((TextView) notice.findViewById(R.id.tv_name)).getText().toString().endsWith("请求添加您为好友"));
        click(notice, R.id.bu_operation);
        waitFor(() -> "已同意".equals(ShadowToast.getTextOfLatestToast()));

        logIn("13800000031", "secret31");
        MainActivity_new main = messagesTab(R.id.rbu_friends);
        // Row 0 is the list's search header; the friend comes after it.
        View friend = row((RecyclerView) main.findViewById(R.id.content), 1);
        click(friend, R.id.image_user);
        Intent toFriend = shadowOf(main).getNextStartedActivity();
        assertEquals(Detaile_Haoyou_Activity.class.getName(), toFriend.getComponent().getClassName());
        Activity friendPage = Robolectric.buildActivity(Detaile_Haoyou_Activity.class, toFriend).setup().get();
        waitFor(() -> "用户0032".equals(((TextView) friendPage.findViewById(R.id.tv_name)).getText().toString()));
        // The same friend row is still on the main screen; its content area, not the avatar, opens
        // the chat, with the friend's mobile as userId.
        click(friend, R.id.rl_content);
        Intent toChat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), toChat.getComponent().getClassName());
        assertEquals("13800000032", toChat.getStringExtra("userId"));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, toChat).setup().get();
        type(chat.getWindow().getDecorView(), R.id.ease_chat_input, "你好，我是A");
        // This sends the typed text to the friend, who then finds it on their own conversation
        // list.
        click(chat.getWindow().getDecorView(), R.id.ease_chat_send);

        logIn("13800000032", "secret32");
        main = messagesTab(R.id.rbu_mesg);
        // Row 0 of the second user's conversation list is the chat with the first, whose last
        // message text ends the tv_content line.
        View conversation = row((RecyclerView) main.findViewById(R.id.recyclerView), 0);
        assertTrue(((TextView) conversation.findViewById(R.id.tv_content)).getText().toString().endsWith("你好，我是A"));
        click(conversation, R.id.rl_content);
        toChat = shadowOf(main).getNextStartedActivity();
        assertEquals("13800000031", toChat.getStringExtra("userId"));
        chat = Robolectric.buildActivity(ChatActivity.class, toChat).setup().get();
        ListView messages = (ListView) chat.findViewById(R.id.ease_chat_list);
        // Exactly one message, so the chat shows only what was sent once.
        assertEquals(1, messages.getAdapter().getCount());
        assertEquals("你好，我是A", ((EMMessage) messages.getAdapter().getItem(0)).getText());

        // B forwards it to another friend through the bubble's long-press menu.
        registerAccount("13800000950", "secret950");
        // A third account befriends the second by the same two-way posts, to be a forward target.
        post("/client/money/addOrDeleteFriend.action", "secret", secretOf("13800000950", "secret950"),
                "addType", "0", "userFriendId", "13800000032");
        post("/client/money/addOrDeleteFriend.action", "secret", secretOf("13800000032", "secret32"),
                "addType", "0", "userFriendId", "13800000950");
        // Long-pressing the bubble starts ContextMenuActivity; tapping forward there sets its
        // result code.
        messages.getChildAt(0).findViewById(R.id.ease_row_bubble).performLongClick();
        Intent toMenu = shadowOf(chat).getNextStartedActivity();
        Activity menu = Robolectric.buildActivity(ContextMenuActivity.class, toMenu).setup().get();
        click(menu.getWindow().getDecorView(), R.id.tv_forward);
        // The menu's result is handed back by hand with no data; the chat then starts
        // ForwardMessageActivity, taken from the queue next.
        shadowOf(chat).receiveResult(toMenu, shadowOf(menu).getResultCode(), null);
        Activity forward = Robolectric.buildActivity(ForwardMessageActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        ListView contacts = (ListView) forward.findViewById(R.id.list);
        // The second user now has two friends, so both rows are awaited and the new account's row
        // is chosen by its name, not by position.
        waitFor(() -> contacts.getChildCount() == 2);
        int pick = "用户0950".equals(((TextView) contacts.getChildAt(0).findViewById(R.id.tv_name)).getText().toString()) ? 0 : 1;
        contacts.performItemClick(contacts.getChildAt(pick), pick, pick);
        // The confirm dialog sends the forward and starts a chat with the chosen friend, whose
        // mobile comes back as userId.
        ShadowDialog.getLatestDialog().findViewById(R.id.ease_dialog_confirm).performClick();
        toChat = shadowOf(forward).getNextStartedActivity();
        assertEquals("13800000950", toChat.getStringExtra("userId"));
        Robolectric.buildActivity(ChatActivity.class, toChat).setup();

        logIn("13800000950", "secret950");
        main = messagesTab(R.id.rbu_mesg);
        conversation = row((RecyclerView) main.findViewById(R.id.recyclerView), 0);
        // The forwarded text tops the third account's conversation list.
        assertTrue(((TextView) conversation.findViewById(R.id.tv_content)).getText().toString().endsWith("你好，我是A"));
    }

    @Test
    public void aUserCreatesAGroupWithAPickedFriend() throws Exception {
        registerAccount("13800000033", "secret33");
        registerAccount("13800000034", "secret34");
        // Each asks the other, which the server takes as both agreeing.
        post("/client/money/addOrDeleteFriend.action", "secret", secretOf("13800000033", "secret33"),
                "addType", "0", "userFriendId", "13800000034");
        post("/client/money/addOrDeleteFriend.action", "secret", secretOf("13800000034", "secret34"),
                "addType", "0", "userFriendId", "13800000033");

        logIn("13800000033", "secret33");
        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        // This picker's list has no header row, so the only friend is row 0; its name is kept to
        // compare with the group's.
        View friend = row((RecyclerView) create.findViewById(R.id.content), 0);
        String friendName = ((TextView) friend.findViewById(R.id.tv_name)).getText().toString();
        click(friend, R.id.rl_content);
        // Picking a friend updates the commit button with the number chosen, here one.
        assertEquals("确定(1)", ((TextView) create.findViewById(R.id.tv_commit)).getText().toString());
        click(create.getWindow().getDecorView(), R.id.tv_commit);
        waitFor(create::isFinishing);

        Intent toChat = shadowOf(create).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), toChat.getComponent().getClassName());
        // The chat opens with chatType 2, and its userId extra carries the group's id, which the
        // chat client's group manager resolves.
        assertEquals(2, toChat.getIntExtra("chatType", 0));
        EMGroup group = EMClient.getInstance().groupManager().getGroup(toChat.getStringExtra("userId"));
        // The new group takes the picked friend's name, is owned by the creator and has exactly
        // those two members.
        assertEquals(friendName, group.getGroupName());
        assertEquals("13800000033", group.getOwner());
        assertTrue(group.getMembers().containsAll(Arrays.asList("13800000033", "13800000034")));
        assertEquals(2, group.getMembers().size());
    }

    @Test
    public void friendNoticesPastTheFirstPageLoadAsTheListIsScrolled() throws Exception {
        registerAccount("13800001400", "secret1400");
        // Accounts 13800001401 to 13800001421 each ask 13800001400 to be friends, leaving 21
        // notices for that user.
        for (int i = 1; i <= 21; i++) {
            String mobile = String.valueOf(13800001400L + i);
            registerAccount(mobile, "secret" + mobile);
            post("/client/money/addOrDeleteFriend.action", "secret", secretOf(mobile, "secret" + mobile),
                    "addType", "0", "userFriendId", "13800001400");
        }
        keepLogin("13800001400", "secret1400");
        Activity notices = Robolectric.buildActivity(AddFriendNoticeActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) notices.findViewById(R.id.ryl_message);
        // Notices come ten per page: 10 at first, 20 after scrolling to the end, then 21 when the
        // last page of one arrives.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 21);
    }

    @Test
    public void aUserDeletesAFriendFromTheFriendPageAndAsksAgain() throws Exception {
        newFriends("13800001452", "secret1452", "13800001453", "secret1453");
        Activity friendPage = openFriendPage("13800001452", "secret1452", "用户1453");
        // Since the two are friends, the first tap on this button deletes the friend.
        click(friendPage.getWindow().getDecorView(), R.id.img_addfriend);
        waitFor(() -> "已删除好友".equals(ShadowToast.getTextOfLatestToast()));

        // The same button now asks to be friends again.
        click(friendPage.getWindow().getDecorView(), R.id.img_addfriend);
        waitFor(() -> "好友请求已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The second ask leaves a pending message from the first account to the second in the
        // server's store.
        assertTrue(server.store().messages.pending(server.store().accountsByMobile.get("13800001452").id,
                server.store().accountsByMobile.get("13800001453").id) != null);
    }

    @Test
    public void aFriendsTopicOpensFromTheFriendPage() throws Exception {
        newFriends("13800001863", "secret1863", "13800001864", "secret1864");
        // The friend posts a topic of topicType 1, which the friend page's topic list is expected
        // to show.
        post("/client/opinion/saveTopic.action", "secret", secretOf("13800001864", "secret1864"),
                "topicType", "1", "articleContent", "今天看好消费板块");
        Detaile_Haoyou_Activity friendPage = openFriendPage("13800001863", "secret1863", "用户1864");
        // tv_gd shows the topic list, a RecyclerFragmentNew_friend found among the page's
        // fragments.
        click(friendPage.getWindow().getDecorView(), R.id.tv_gd);
        Fragment topics = null;
        for (Fragment fragment : friendPage.getSupportFragmentManager().getFragments()) {
            // The loop keeps the last matching fragment; any other fragments are passed over.
            topics = fragment instanceof RecyclerFragmentNew_friend ? fragment : topics;
        }
        // Until the topics arrive, the first row is the list's footer, which takes no taps.
        RecyclerView topicList = (RecyclerView) topics.getView().findViewById(R.id.recycler_view);
        // Once row 0 has click listeners it is the topic, not the footer, and tapping it opens the
        // topic.
        waitFor(() -> row(topicList, 0).hasOnClickListeners());
        row(topicList, 0).performClick();
        // The main screen's permission request may be queued before it.
        Intent opened = shadowOf(friendPage).getNextStartedActivity();
        // Intents without a component, such as an action-only request, are skipped until the one
        // naming an activity comes up.
        while (opened.getComponent() == null) {
            opened = shadowOf(friendPage).getNextStartedActivity();
        }
        assertEquals(SayDetialActivity.class.getName(), opened.getComponent().getClassName());
    }
}
