/*
 * Checks the posts screen from end to end. Two accounts are registered, and the friend posts a
 * topic through the server. The poster then posts a topic of their own and replies to the friend's
 * topic. The mine tab's button opens ShuoShuo, whose two tabs each count one post. The own-posts
 * page must list only the poster's post, and the joined page must list the friend's topic with the
 * one reply. The helpers find a pager page by its "pageIndex" argument and read the texts that
 * page's list shows.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.AppTestBase;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.MainActivity_new;
import com.renrofen.administrator.xiangrongbao.fragment.mine.Fragment_MyTalking;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class MyPostsJobTest extends AppTestBase {

    /** The list of the pager's page that asks for this type (1 own posts, 2 joined). */
    private static RecyclerView page(ShuoShuo posts, int type) {
        for (Fragment fragment : posts.getSupportFragmentManager().getFragments()) {
            // getArguments() and getView() are used without null checks, so each
            // Fragment_MyTalking must have arguments, and the matching page's view must exist by
            // the time this runs; the test looks up page 2 only after selecting its tab.
            if (fragment instanceof Fragment_MyTalking && fragment.getArguments().getInt("pageIndex") == type) {
                return (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
            }
        }
        // An AssertionError makes a missing page count as a failed check, like a failed assert.
        throw new AssertionError("no page " + type);
    }

    /** The post texts a list shows, in order. */
    private static String contents(RecyclerView list) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = (TextView) list.getChildAt(i).findViewById(R.id.tv_content);
            // A row without tv_content adds nothing, and each text row adds its text plus ";", so
            // a single post "我的第一条说说" gives "我的第一条说说;", the string the waits compare against.
            shown.append(content == null ? "" : content.getText() + ";");
        }
        return shown.toString();
    }

    @Test
    public void myPostsListTheOwnPostAndThePostRepliedTo() throws Exception {
        // Logged out, the mine tab keeps 我的说说 closed.
        assertFalse(mineTab().findViewById(R.id.btn_option).isEnabled());

        registerAccount("13800001200", "poster1200");
        registerAccount("13800001201", "friend1201");
        String friend = keepLogin("13800001201", "friend1201");
        // The friend's topicId is kept so the poster can reply to that topic below.
        String other = new JSONObject(post("/client/opinion/saveTopic.action", "secret", friend,
                "topicType", "1", "articleContent", "周末聊聊养老金")).getString("topicId");

        String secret = keepLogin("13800001200", "poster1200");
        // This post and the reply after it give the poster one own post and one joined post, which
        // is why each tab label ends in "\n1".
        post("/client/opinion/saveTopic.action", "secret", secret, "topicType", "1", "articleContent", "我的第一条说说");
        post("/client/opinion/topicReply.action", "secret", secret, "topicId", other, "replyContent", "赞同");

        MainActivity_new main = mineTab();
        click(main.getWindow().getDecorView(), R.id.btn_option);
        Intent toPosts = shadowOf(main).getNextStartedActivity();
        assertEquals(ShuoShuo.class.getName(), toPosts.getComponent().getClassName());
        ShuoShuo posts = Robolectric.buildActivity(ShuoShuo.class, toPosts).setup().get();
        TabLayout tabs = (TabLayout) posts.findViewById(R.id.layout_tab);
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("我发布的说说\n1", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("我参与的说说\n1", String.valueOf(tabs.getTabAt(1).getText()));

        RecyclerView own = page(posts, 1);
        waitFor(() -> contents(own).equals("我的第一条说说;"));

        tabs.getTabAt(1).select();
        RecyclerView joined = page(posts, 2);
        waitFor(() -> contents(joined).equals("周末聊聊养老金;"));
        // tv_ping shows "(1)" for the single reply the poster left on the friend's topic.
        assertEquals("(1)", ((TextView) joined.getChildAt(0).findViewById(R.id.tv_ping)).getText().toString());
    }
}
