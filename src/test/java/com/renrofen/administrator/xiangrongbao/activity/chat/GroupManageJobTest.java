/*
 * Drives group-chat management end to end through the app's own screens, with accounts created and
 * befriended on the server first. Each screen is built from the intent its parent last started
 * (open), and a finished screen hands its result back through returnResult, so the next screen
 * must be opened right after the click that starts it. The chat field holds the ChatActivity that
 * the latest groupSettings call opened; exit and the title check read it. Every account's password
 * is "pw" followed by its mobile, a rule that registerAccount, logIn and befriend all share.
 */
package com.renrofen.administrator.xiangrongbao.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.renrofen.administrator.xiangrongbao.AppTestBase;
import com.renrofen.administrator.xiangrongbao.ChactUi.GroupSearchMessageActivity;
import com.renrofen.administrator.xiangrongbao.ChactUi.NewGroupActivity;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.MainActivity_new;
import com.renrofen.administrator.xiangrongbao.activity.login.Login_Activity;
import com.renrofen.administrator.xiangrongbao.activity.msg.ChatActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GroupManageJobTest extends AppTestBase {
    /**
     * The member check later compares a name's tail with B.substring(7), which for "13800000952"
     * is "0952".
     */
    private static final String OWNER = "13800000951", B = "13800000952", C = "13800000953";
    /**
     * Written by each groupSettings call and read by exit, so it is the chat of whichever group
     * settings screen was opened last.
     */
    private ChatActivity chat;

    @Test
    public void theOwnerManagesTheGroupFromItsChatDetailsThenAMemberLeavesAndTheOwnerDissolvesIt() throws Exception {
        for (String mobile : new String[]{OWNER, B, C}) {
            registerAccount(mobile, "pw" + mobile);
        }
        befriend(OWNER, B);
        befriend(OWNER, C);
        logIn(OWNER);
        // createOwnGroup leaves chat on the new group's chat, so the message typed next goes into
        // that group, and the search later finds it.
        GroupSettingActivity settings = createOwnGroup();
        type(chat.getWindow().getDecorView(), R.id.ease_chat_input, "周五下午开会");
        click(chat.getWindow().getDecorView(), R.id.ease_chat_send);

        // Two friends join, then one of them is removed.
        click(settings.getWindow().getDecorView(), R.id.rl_add_user);
        Activity add = open(settings, AddUserToGroupActivity.class);
        RecyclerView friends = (RecyclerView) add.findViewById(R.id.content);
        // Rows 0 and 1 of the friend list are ticked, which puts both befriended accounts into the
        // group.
        click(row(friends, 0), R.id.rl_content);
        click(row(friends, 1), R.id.rl_content);
        click(add.getWindow().getDecorView(), R.id.tv_commit);
        returnResult(settings, add);
        // tv_number counts the owner as well: 1 owner + 2 added = 3.
        waitFor(() -> "3".equals(text(settings, R.id.tv_number)));

        click(settings.getWindow().getDecorView(), R.id.rl_delete_user);
        Activity delete = open(settings, DeleteUserToGroupActivity.class);
        View member = row((RecyclerView) delete.findViewById(R.id.content), 0);
        // Row 0 of the removal list must show B, whose name ends in "0952".
        assertTrue(((TextView) member.findViewById(R.id.tv_name)).getText().toString().endsWith(B.substring(7)));
        click(member, R.id.rl_content);
        click(delete.getWindow().getDecorView(), R.id.tv_commit);
        returnResult(settings, delete);
        // 3 members - 1 removed = 2.
        waitFor(() -> "2".equals(text(settings, R.id.tv_number)));

        // A blank name is refused, then the group is renamed.
        click(settings.getWindow().getDecorView(), R.id.rl_edit_group_name);
        EditGroupNameActivity rename = open(settings, EditGroupNameActivity.class);
        // A single space must count as a blank name and bring the 请输入群名称 toast.
        type(rename.getWindow().getDecorView(), R.id.edittext, " ");
        clickText(rename, "保存");
        assertEquals("请输入群名称", ShadowToast.getTextOfLatestToast());
        type(rename.getWindow().getDecorView(), R.id.edittext, "理财交流群");
        clickText(rename, "保存");
        returnResult(settings, rename);
        assertEquals("理财交流群", text(settings, R.id.tv_group_name));

        click(settings.getWindow().getDecorView(), R.id.rl_des);
        Activity notice = open(settings, EditGroupDesActivity.class);
        type(notice.getWindow().getDecorView(), R.id.edittext, "每周五开会");
        click(notice.getWindow().getDecorView(), R.id.tv_commit);
        returnResult(settings, notice);
        assertEquals("每周五开会", text(settings, R.id.tv_group_describe));

        click(settings.getWindow().getDecorView(), R.id.rl_check_message);
        Activity search = open(settings, GroupSearchMessageActivity.class);
        type(search.getWindow().getDecorView(), R.id.et_search, "开会");
        click(search.getWindow().getDecorView(), R.id.tv_search);
        ListView results = (ListView) search.findViewById(R.id.lv_result);
        // Exactly one chat message was sent, and it contains "开会". The notice text also contains
        // it but is not a chat message, so the search should return one row.
        assertEquals(1, results.getCount());
        assertEquals("周五下午开会", ((TextView) results.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());

        // The member left in the group leaves it; the owner dissolves it.
        logIn(C);
        // After logging in as C, this builds a new main screen and opens C's only group, the one
        // the owner renamed.
        GroupSettingActivity members = groupSettings();
        assertEquals("理财交流群", text(chat, R.id.ease_chat_title));
        exit(members);

        logIn(OWNER);
        GroupSettingActivity owners = groupSettings();
        // B was removed and C has left, so only the owner remains.
        assertEquals("1", text(owners, R.id.tv_number));
        assertEquals("解散并退出", text(owners, R.id.btn_exit));
        exit(owners);
        // Dissolving the group also removes it from the chat client's local group list.
        assertTrue(EMClient.getInstance().groupManager().getAllGroups().isEmpty());
    }

    @Test
    public void friendsTickedAboveAndBelowAScrollBothJoinTheGroup() throws Exception {
        String owner = "13800001600";
        registerAccount(owner, "pw" + owner);
        // The friends are 13800001601 to 13800001612, each with the password "pw" followed by its
        // mobile.
        for (int i = 1; i <= 12; i++) {
            String friend = String.valueOf(13800001600L + i);
            registerAccount(friend, "pw" + friend);
            befriend(owner, friend);
        }
        logIn(owner);
        GroupSettingActivity settings = createOwnGroup();

        // The first friend is ticked; dragged down to the foot of the list, so is the last, whose
        // row is the first one's, recycled.
        click(settings.getWindow().getDecorView(), R.id.rl_add_user);
        Activity add = open(settings, AddUserToGroupActivity.class);
        RecyclerView friends = (RecyclerView) add.findViewById(R.id.content);
        click(row(friends, 0), R.id.rl_content);
        // 20 steps of 60 px scroll 1200 px in total. The idle after each step lets the
        // RecyclerView lay out and recycle rows, and row(friends, 11) then waits until position 11
        // is bound.
        for (int step = 0; step < 20; step++) {
            friends.scrollBy(0, 60);
            idle(50);
        }
        click(row(friends, 11), R.id.rl_content);
        click(add.getWindow().getDecorView(), R.id.tv_commit);
        returnResult(settings, add);
        // The owner plus the first and last friends gives 3, so both ticks must have survived the
        // recycling of the row.
        waitFor(() -> "3".equals(text(settings, R.id.tv_number)));
    }

    /** A group of the owner alone, made with the messages tab's 群组 button; its chat details. */
    private GroupSettingActivity createOwnGroup() {
        // With nobody ticked, commit makes a group of the owner alone. Waiting for the create
        // screen to finish lets the group exist before groupSettings looks for it.
        MainActivity_new main = messagesTab();
        click(main.getWindow().getDecorView(), R.id.layout_jq);
        Activity create = open(main, NewGroupActivity.class);
        click(create.getWindow().getDecorView(), R.id.tv_commit);
        waitFor(create::isFinishing);
        return groupSettings();
    }

    /** The details of the user's one group chat, opened from the messages tab's 群组 page; keeps the chat. */
    private GroupSettingActivity groupSettings() {
        // A new main screen is built on every call. Row 0 of the group page is taken as the user's
        // only group, so a user with more than one group could get the wrong one.
        MainActivity_new main = messagesTab();
        click(main.getWindow().getDecorView(), R.id.rbu_group);
        ViewPager pages = (ViewPager) main.findViewById(R.id.vp_news);
        // Fragment.getView is non-null only when the adapter's third fragment has already created
        // its view under the ViewPager.
        View groupPage = ((FragmentPagerAdapter) pages.getAdapter()).getItem(2).getView();
        click(row((RecyclerView) groupPage.findViewById(R.id.recyclerView), 0), R.id.rl_content);
        chat = open(main, ChatActivity.class);
        click(chat.getWindow().getDecorView(), R.id.ease_chat_details);
        return open(chat, GroupSettingActivity.class);
    }

    /** Taps 删除并退出 (解散并退出 for the owner), confirms, and the group chat closes. */
    private void exit(GroupSettingActivity settings) {
        click(settings.getWindow().getDecorView(), R.id.btn_exit);
        // The confirm button belongs to the dialog that btn_exit just opened, the latest one
        // Robolectric recorded.
        ShadowDialog.getLatestDialog().findViewById(R.id.ease_dialog_confirm).performClick();
        // The settings result goes to the chat that started it, and the chat must then be
        // finishing.
        returnResult(chat, settings);
        assertTrue(chat.isFinishing());
    }

    private static MainActivity_new messagesTab() {
        MainActivity_new main = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        click(main.getWindow().getDecorView(), R.id.rb_talk);
        return main;
    }

    /** The screen this one started last, opened. */
    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so each started
        // screen can be opened only once; a null intent fails at getComponent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the started intent passes its extras on to the new screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the screen to close and hands its result to the screen that started it. */
    private static void returnResult(Activity to, Activity from) {
        waitFor(from::isFinishing);
        // Robolectric matches from.getIntent() with the recorded startActivityForResult call to
        // find the request code for onActivityResult.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle(100);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void clickText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given text, ignoring case.
        // The first match is clicked, and get(0) throws when nothing matches.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle(500);
    }

    private static View row(final RecyclerView list, final int position) {
        // findViewHolderForAdapterPosition returns null until that position is laid out, hence the
        // wait before the lookup.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Logs in through the login screen, which also logs the user into the chat service. */
    private void logIn(String mobile) {
        // Uses the same password rule as registerAccount, so every account from this class can log
        // in here; the login screen finishing is the sign of success.
        Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        type(login.getWindow().getDecorView(), R.id.edit_phone, mobile);
        type(login.getWindow().getDecorView(), R.id.edit_pwd, "pw" + mobile);
        click(login.getWindow().getDecorView(), R.id.btn_login);
        waitFor(login::isFinishing);
    }

    /** Each asks the other, which the server takes as both agreeing. */
    private void befriend(String one, String other) throws Exception {
        // Each request is signed with the asker's own secret, fetched with that account's
        // credentials.
        post("/client/money/addOrDeleteFriend.action", "secret", secretOf(one, "pw" + one), "addType", "0", "userFriendId", other);
        post("/client/money/addOrDeleteFriend.action", "secret", secretOf(other, "pw" + other), "addType", "0", "userFriendId", one);
    }
}
