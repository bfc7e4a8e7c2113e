/*
 * Checks the main screen's bottom tabs. shownTab reports the single visible fragment in the tab
 * container and fails if more than one is visible. The first test walks every tab as a logged-in
 * user; the second shows the messages tab sending a logged-out user to the login screen.
 */
package com.renrofen.administrator.xiangrongbao.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.AppTestBase;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.login.Login_Activity;
import com.renrofen.administrator.xiangrongbao.fragment.easefragment.MessageFragment;
import com.renrofen.administrator.xiangrongbao.fragment.mainfragment.Fragment_LiCaiQuan;
import com.renrofen.administrator.xiangrongbao.fragment.mainfragment.Fragment_mine;
import com.renrofen.administrator.xiangrongbao.fragment.mainfragment.HomePageFragment;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainTabsTest extends AppTestBase {

    /** The one fragment of the tab container that is shown now. */
    private static Class<?> shownTab(MainActivity_new main) {
        // Null means no fragment in layout_content is both added and visible. A second visible
        // fragment fails the assertion, so each call also checks that the tabs hide one another.
        Class<?> shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.isAdded() && !fragment.isHidden() && fragment.getId() == R.id.layout_content) {
                assertEquals("one tab at a time", null, shown);
                shown = fragment.getClass();
            }
        }
        return shown;
    }

    @Test
    public void theLauncherShowsFourTabsAndEachShowsItsFragment() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The package's launcher intent must resolve to MainActivity_new, so the test starts where
        // a user does.
        assertEquals(MainActivity_new.class.getName(), context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName());
        registerAccount("13800000010", "secret10");
        String login = post("/client/login/index.action", "mobile", "13800000010", "pswd", "secret10");
        // The login is kept in SPUtils the way the login screen keeps it, so the main screen
        // starts logged in.
        SPUtils.put(context, "secret", new JSONObject(login).getString("secret"));
        SPUtils.setObject(context, "user", JsonToBean.JsonToUser(login));

        // The start loads the fields that the field pickers list.
        GlobalData.lingyus = null;
        MainActivity_new main = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        // lingyus was cleared just before, so this wait passes only once this start has loaded at
        // least one field again.
        waitFor(() -> GlobalData.lingyus != null && !GlobalData.lingyus.isEmpty());
        for (int id : new int[]{R.id.rb_home, R.id.rb_discover, R.id.rb_talk, R.id.rb_mine}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        // 发布 is drawn at the same font size as the tabs beside it.
        assertEquals(((TextView) main.findViewById(R.id.rb_discover)).getPaint().getTextSize(),
                ((TextView) main.findViewById(R.id.rb_release)).getPaint().getTextSize(), 0.01f);
        // Home is the tab shown at start. Each tap then swaps in exactly one fragment, and the
        // last tap shows that home comes back after the others.
        assertEquals(HomePageFragment.class, shownTab(main));
        click(main.getWindow().getDecorView(), R.id.rb_discover);
        assertEquals(Fragment_LiCaiQuan.class, shownTab(main));
        click(main.getWindow().getDecorView(), R.id.rb_talk);
        assertEquals(MessageFragment.class, shownTab(main));
        click(main.getWindow().getDecorView(), R.id.rb_mine);
        assertEquals(Fragment_mine.class, shownTab(main));
        click(main.getWindow().getDecorView(), R.id.rb_home);
        assertEquals(HomePageFragment.class, shownTab(main));
    }

    @Test
    public void theMessagesTabAsksALoggedOutUserToLogIn() {
        // No login is kept in this test, so the messages tab sees a logged-out user.
        MainActivity_new main = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        click(main.getWindow().getDecorView(), R.id.rb_talk);
        // The tap starts the login screen instead of showing MessageFragment.
        assertEquals(Login_Activity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // After the tap, no tab fragment in layout_content is visible.
        assertTrue(shownTab(main) == null);
    }
}
