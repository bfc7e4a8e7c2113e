/*
 * Covers searching for advisers and posts from the nearby-advisers list. nearbyList and openSearch
 * take a user from the home tab to the search screen. Each test seeds accounts and posts through
 * the server, then searches by keyword. The tests check the result tabs, the kept search history,
 * a hardware Enter, and the login asked for before an adviser page opens. names reads the advisers
 * list as one string, so a wait can compare it whole.
 */
package com.renrofen.administrator.xiangrongbao.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.AppTestBase;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.cicle.Activity_Search_Result;
import com.renrofen.administrator.xiangrongbao.activity.cicle.Lcs_Detail_Activity;
import com.renrofen.administrator.xiangrongbao.activity.frontpage.Activity_LiCaiShiList;
import com.renrofen.administrator.xiangrongbao.activity.login.Login_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchJobTest extends AppTestBase {

    /** The names the list of advisers shows, in order. */
    private static String names(ListView list) {
        // Every row is built afresh through the adapter, so rows not on screen count too. Rows
        // without tv_name add nothing; one match gives "钱磐石;".
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView shown = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_name);
            names.append(shown == null ? "" : shown.getText() + ";");
        }
        return names.toString();
    }

    /** Home tab → 附近的理财师, flipped to its list, whose search button opens the search screen. */
    private static Activity_LiCaiShiList nearbyList() {
        // Location, storage and phone permissions are granted first so the map page does not stop
        // to ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        MainActivity_new main = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        click(main.getWindow().getDecorView(), R.id.iv_map);
        // The nearby page is built from the intent that tapping the map icon started.
        Activity_LiCaiShiList nearby = Robolectric.buildActivity(Activity_LiCaiShiList.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // ib_flip is waited on until it is visible; tapping it switches the page to its list.
        waitFor(() -> nearby.ib_flip.getVisibility() == View.VISIBLE);
        click(nearby.getWindow().getDecorView(), R.id.ib_flip);
        return nearby;
    }

    /** Taps the list page's search button and answers the search screen it starts. */
    private static Search_Activity openSearch(Activity_LiCaiShiList nearby) {
        click(nearby.getWindow().getDecorView(), R.id.btn_release);
        Intent toSearch = shadowOf(nearby).getNextStartedActivity();
        assertEquals(Search_Activity.class.getName(), toSearch.getComponent().getClassName());
        return Robolectric.buildActivity(Search_Activity.class, toSearch).setup().get();
    }

    @Test
    public void aKeywordFindsAdvisersAndPostsAndStaysInTheHistory() throws Exception {
        // There are two advisers, and only one name contains 磐石. The second adviser posts two
        // topics, and only one of them contains it.
        approvedAdviser("13800000710", "adviser710", "钱磐石");
        approvedAdviser("13800000711", "adviser711", "孙进取");
        String secret = keepLogin("13800000711", "adviser711");
        post("/client/opinion/saveTopic.action", "secret", secret, "topicType", "1", "articleContent", "定投要有磐石般的耐心");
        post("/client/opinion/saveTopic.action", "secret", secret, "topicType", "1", "articleContent", "短线交易的三条纪律");
        registerAccount("13800000712", "viewer712");
        // The searcher is a third, plain account, logged in last so that its login is the one the
        // app keeps.
        keepLogin("13800000712", "viewer712");

        Activity_LiCaiShiList nearby = nearbyList();
        Search_Activity search = openSearch(nearby);
        EditText keyword = (EditText) search.findViewById(R.id.edit_search);

        // An empty keyword only shows a toast and leaves the screen open. It is not kept in the
        // history, which holds a single entry at the end of the test.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        assertFalse(search.isFinishing());
        keyword.setText("磐石");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A real keyword starts the result screen and closes the search screen.
        assertTrue(search.isFinishing());

        // The advisers' tab finds one of the two advisers, the posts' tab one of the two posts.
        Activity_Search_Result result = Robolectric.buildActivity(Activity_Search_Result.class, shadowOf(search).getNextStartedActivity()).setup().get();
        ListView advisers = (ListView) result.findViewById(R.id.list_lcs);
        waitFor(() -> names(advisers).equals("钱磐石;"));
        click(result.getWindow().getDecorView(), R.id.btn_gd);
        RecyclerView posts = (RecyclerView) result.findViewById(R.id.rec_lcs);
        // One post and the list's footer, once both of the tab's answers would have come.
        waitFor(() -> posts.getAdapter().getItemCount() > 1);
        // The extra sleep and idle let any later answer arrive, so the exact count below would
        // catch a duplicated load.
        Thread.sleep(300);
        idle(100);
        // Exactly one matching post plus the footer.
        assertEquals(2, posts.getAdapter().getItemCount());
        assertEquals("定投要有磐石般的耐心", ((TextView) posts.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());

        // The search screen opened again keeps the keyword in its history.
        LinearLayout history = (LinearLayout) openSearch(nearby).findViewById(R.id.search_list);
        // One entry, because the empty search added none.
        assertEquals(1, history.getChildCount());
        assertEquals("磐石", ((TextView) history.getChildAt(0).findViewById(R.id.tv_sh)).getText().toString());
    }

    @Test
    public void aHardwareEnterSearchesOnce() throws Exception {
        registerAccount("13800001422", "viewer1422");
        keepLogin("13800001422", "viewer1422");
        // The login is kept, so the search screen is built directly without going through the
        // nearby page.
        Search_Activity search = Robolectric.buildActivity(Search_Activity.class).setup().get();
        EditText keyword = (EditText) search.findViewById(R.id.edit_search);
        keyword.setText("磐石");
        keyword.requestFocus();
        // Both key down and key up reach the field, as a real key press sends them.
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));

        assertEquals(Activity_Search_Result.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        // No second activity was started, so the Enter searched once and not once per key event.
        assertNull(shadowOf(search).getNextStartedActivity());
        LinearLayout history = (LinearLayout) Robolectric.buildActivity(Search_Activity.class).setup().get().findViewById(R.id.search_list);
        // A fresh search screen lists the keyword once, so the history was written once.
        assertEquals(1, history.getChildCount());
    }

    @Test
    public void aFoundAdviserOpensOnceTheUserHasLoggedIn() throws Exception {
        approvedAdviser("13800001650", "adviser1650", "周守拙");
        // The viewer registers but no login is kept, so the app starts logged out.
        registerAccount("13800001651", "viewer1651");
        Activity_LiCaiShiList nearby = nearbyList();
        Search_Activity search = openSearch(nearby);
        EditText keyword = (EditText) search.findViewById(R.id.edit_search);
        keyword.setText("守拙");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity_Search_Result result = Robolectric.buildActivity(Activity_Search_Result.class, shadowOf(search).getNextStartedActivity()).setup().get();
        ListView advisers = (ListView) result.findViewById(R.id.list_lcs);
        waitFor(() -> names(advisers).equals("周守拙;"));

        // Logged out, a tap on the adviser asks for a login; once logged in, the same tap opens the adviser.
        advisers.performItemClick(advisers.getAdapter().getView(0, null, advisers), 0, 0);
        Intent toLogin = shadowOf(result).getNextStartedActivity();
        assertEquals(Login_Activity.class.getName(), toLogin.getComponent().getClassName());
        // The login goes through the login screen itself, using the viewer's phone and password.
        Activity login = Robolectric.buildActivity(Login_Activity.class, toLogin).setup().get();
        type(login.getWindow().getDecorView(), R.id.edit_phone, "13800001651");
        type(login.getWindow().getDecorView(), R.id.edit_pwd, "viewer1651");
        click(login.getWindow().getDecorView(), R.id.btn_login);
        waitFor(login::isFinishing);
        // The same row tapped again now opens the adviser's page.
        advisers.performItemClick(advisers.getAdapter().getView(0, null, advisers), 0, 0);
        Intent toAdviser = shadowOf(result).getNextStartedActivity();
        assertEquals(Lcs_Detail_Activity.class.getName(), toAdviser.getComponent().getClassName());

        // The adviser page's friend icon asks the adviser to be friends.
        Lcs_Detail_Activity adviser = Robolectric.buildActivity(Lcs_Detail_Activity.class, toAdviser).setup().get();
        // Waits for the adviser's details to load before tapping the friend icon.
        waitFor(() -> "周守拙".equals(((TextView) adviser.findViewById(R.id.tv_name)).getText().toString()));
        click(adviser.getWindow().getDecorView(), R.id.img_friend);
        waitFor(() -> "好友请求已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The server's store must hold a pending request between the viewer's id and the adviser's
        // id.
        assertTrue(server.store().messages.pending(server.store().accountsByMobile.get("13800001651").id,
                server.store().accountsByMobile.get("13800001650").id) != null);
    }
}
