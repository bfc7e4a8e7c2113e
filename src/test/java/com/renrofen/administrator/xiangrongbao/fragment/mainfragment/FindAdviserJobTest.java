/*
 * Robolectric test of finding and following an adviser. Two applicants are set up by posting
 * directly to the stub server, and only one is approved through its store and posts an article.
 * The app is then driven as a third account: the home list, the adviser's page and its article
 * tab, a follow, and an unfollow from the mine tab's followed list. positionOf both waits for
 * lists to load and shows that the unapproved applicant is absent.
 */
package com.renrofen.administrator.xiangrongbao.fragment.mainfragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.AppTestBase;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.MainActivity_new;
import com.renrofen.administrator.xiangrongbao.activity.cicle.Lcs_Detail_Activity_new;
import com.renrofen.administrator.xiangrongbao.activity.mine.CaiShen;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FindAdviserJobTest extends AppTestBase {

    /** The home page lists the four advisers with the most tasks, so other tests' advisers are left out. */
    @Before
    public void startWithNoOtherAdvisers() {
        // restart starts a server on a newly chosen port, so pointAtServer must follow to aim the
        // app at it.
        StubServer.restart();
        pointAtServer();
    }

    /** Registers an account that saves its basic info and applies as an adviser of this name; answers its secret. */
    private String apply(String mobile, String name) throws Exception {
        registerAccount(mobile, "adviser1");
        // The login answer's "secret" authenticates the later profile and apply posts.
        String secret = new JSONObject(post("/client/login/index.action", "mobile", mobile, "pswd", "adviser1")).getString("secret");
        // The nickname is the name's first character.
        post("/client/accountant/saveBasicInfo.action", "secret", secret, "type", "1",
                "nick_name", name.substring(0, 1), "gender", "女", "province", "3", "city", "31");
        post("/client/accountant/accSubmitApply.action", "secret", secret, "name", name,
                "company", "浦江银行", "profession", "1", "filed", "7,11", "introduction", "十年个人理财经验");
        return secret;
    }

    /** Position of the row showing this name in a list of advisers, or -1. */
    private static int positionOf(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row's view is built from the adapter, so the lookup does not depend on what is
            // laid out; rows without tv_name are skipped.
            TextView shown = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_name);
            if (shown != null && name.equals(shown.getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anApprovedAdviserIsListedOnTheHomePageAndCanBeFollowed() throws Exception {
        // Accounts fill their basic and career info and apply, as the certification screens do;
        // the platform approves the second one only, who then posts an article.
        apply("13800000022", "吴待审");
        String adviserSecret = apply("13800000020", "周理财");
        // approve reports whether the account was approved, so only 周理财 becomes a listed adviser.
        assertTrue(server.store().advisers.approve(server.store().accountsByMobile.get("13800000020")));
        assertEquals(200, new JSONObject(post("/client/opinion/saveTopic.action", "secret", adviserSecret,
                "topicType", "0", "title", "定投入门", "articleContent", "每月定投指数基金")).getInt("code"));

        registerAccount("13800000021", "viewer21");
        Context context = RuntimeEnvironment.getApplication();
        String login = post("/client/login/index.action", "mobile", "13800000021", "pswd", "viewer21");
        // The viewer's login is stored directly: its secret and the user parsed from the login
        // answer go into preferences.
        SPUtils.put(context, "secret", new JSONObject(login).getString("secret"));
        SPUtils.setObject(context, "user", JsonToBean.JsonToUser(login));
        // Location, storage, phone and audio permissions are granted up front so the home page can
        // locate the device.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO);

        // The home page locates the device and lists the advisers; tapping one opens its page.
        MainActivity_new main = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        final ListView list = (ListView) main.findViewById(R.id.list_lcs);
        // The adviser list loads asynchronously, so the test waits for the row before asserting.
        waitFor(() -> positionOf(list, "周理财") >= 0);
        assertEquals("not yet approved", -1, positionOf(list, "吴待审"));
        int position = positionOf(list, "周理财");
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(Lcs_Detail_Activity_new.class.getName(), detail.getComponent().getClassName());

        final Lcs_Detail_Activity_new page = Robolectric.buildActivity(Lcs_Detail_Activity_new.class, detail).setup().get();
        waitFor(() -> "周理财".equals(text(page, R.id.tv_name)));
        assertEquals("浦江银行", text(page, R.id.tv_gongsi));
        assertEquals("银行", text(page, R.id.tv_hangye));
        assertEquals("上海市", text(page, R.id.tv_city));
        assertEquals("十年个人理财经验", text(page, R.id.tv_jj));
        // The two leading spaces are part of the label, which following changes to "  已关注".
        assertEquals("  关注", text(page, R.id.tv_follow));

        // The 文章 tab lists the article as an article row, with its title.
        click(page.getWindow().getDecorView(), R.id.wenzhang);
        RecyclerView posts = (RecyclerView) page.findViewById(R.id.say_recyclerView);
        // Waiting until the first row has a tv_title ensures it is an article row.
        waitFor(() -> posts.getChildCount() > 0 && posts.getChildAt(0).findViewById(R.id.tv_title) != null);
        assertEquals("定投入门", ((TextView) posts.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        click(page.getWindow().getDecorView(), R.id.img_follow);
        waitFor(() -> "  已关注".equals(text(page, R.id.tv_follow)));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());

        // The follow shows in the mine tab's 我的关注; its page there unfollows.
        MainActivity_new mine = mineTab();
        click(mine.getWindow().getDecorView(), R.id.btn_attention);
        Intent toFollowed = shadowOf(mine).getNextStartedActivity();
        assertEquals(CaiShen.class.getName(), toFollowed.getComponent().getClassName());
        CaiShen followed = Robolectric.buildActivity(CaiShen.class, toFollowed).setup().get();
        final ListView followedList = (ListView) followed.findViewById(R.id.list_lcs);
        // Position 0 means the followed adviser is the first row of 我的关注.
        waitFor(() -> positionOf(followedList, "周理财") == 0);
        followedList.performItemClick(followedList.getAdapter().getView(0, null, followedList), 0, 0);
        Intent again = shadowOf(followed).getNextStartedActivity();
        final Lcs_Detail_Activity_new followedPage = Robolectric.buildActivity(Lcs_Detail_Activity_new.class, again).setup().get();
        waitFor(() -> "  已关注".equals(text(followedPage, R.id.tv_follow)));
        click(followedPage.getWindow().getDecorView(), R.id.img_follow);
        waitFor(() -> "  关注".equals(text(followedPage, R.id.tv_follow)));
        // After the unfollow, the viewer's caishenAmount in the stub store is back to 0.
        assertEquals(0, server.store().accountsByMobile.get("13800000021").info.get("caishenAmount"));
    }
}
