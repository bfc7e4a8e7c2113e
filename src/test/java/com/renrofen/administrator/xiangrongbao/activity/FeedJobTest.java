/*
 * Drives the discover feed end to end against the server replacement. One test logs in with a
 * nickname and posts a text with one gallery picture through the release popup. It then likes and
 * replies to the post in the feed and checks the same counts through the server's topic query. The
 * other test has an approved adviser pick the second of their two fields for an article and checks
 * the field id the server stored.
 */
package com.renrofen.administrator.xiangrongbao.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.AppTestBase;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.opinion.Activity_Public_articles;
import com.renrofen.administrator.xiangrongbao.fragment.found.InformationFragment;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import cn.finalteam.galleryfinal.PickPhotoActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FeedJobTest extends AppTestBase {

    /** The discover tab's news list, once the tab has been opened. */
    private static RecyclerView feed(MainActivity_new main) {
        // The news list sits in a child fragment of one of the main screen's fragments and is
        // found by its tag. It exists only after the discover tab has been opened; otherwise the
        // loop ends in the AssertionError.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.getChildFragmentManager().findFragmentByTag("InformationFragment") != null) {
                InformationFragment news = (InformationFragment) fragment.getChildFragmentManager().findFragmentByTag("InformationFragment");
                return (RecyclerView) news.getView().findViewById(R.id.lv_opinion);
            }
        }
        throw new AssertionError("no news list");
    }

    private static String text(View row, int id) {
        // A text view is read directly; any other view is taken as a group whose first child is
        // the text view.
        View view = row.findViewById(id);
        // A post's text (ExpandTextView) is the first line of its fold.
        return String.valueOf(((TextView) (view instanceof TextView ? view : ((ViewGroup) view).getChildAt(0))).getText());
    }

    private static View popupContent() {
        // This is the popup most recently shown anywhere in the application, which is the one the
        // previous click opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView();
    }

    /** Adds one picture from the gallery: the grid's add cell, the album choice, the gallery's answer. */
    private static void pickAPicture(Post_Shuo say) throws Exception {
        // Granting these permissions first keeps the app from stopping to ask for them before the
        // picker opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        GridView grid = (GridView) say.findViewById(R.id.gv_images);
        // With no pictures added yet, cell 0 is the add cell.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        click(popupContent(), R.id.tv_camear);
        Intent pick = shadowOf(say).getNextStartedActivity();
        PickPhotoActivity gallery = Robolectric.buildActivity(PickPhotoActivity.class, pick).setup().get();
        // The gallery asks the system picker for a result; the test answers that request itself
        // instead of starting a picker.
        Intent system = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, system.getAction());

        // A blank 64 by 48 PNG is registered under a content Uri, so the app reads real image
        // bytes when it loads the picked picture.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(say.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(gallery).receiveResult(system, Activity.RESULT_OK, new Intent().setData(photo));
        idle(500);
        // Two cells: the picked picture and the add cell.
        assertEquals(2, grid.getAdapter().getCount());
    }

    @Test
    public void aPostShowsInTheFeedAndIsLikedAndRepliedTo() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        registerAccount("13800000050", "secret50");
        // This first login's secret is used only to save the nickname 小周. The second login comes
        // after that save, so the user object kept for the app carries the name.
        String secret = new JSONObject(post("/client/login/index.action", "mobile", "13800000050", "pswd", "secret50")).getString("secret");
        post("/client/accountant/saveBasicInfo.action", "secret", secret, "nick_name", "小周", "province", "2", "city", "21");
        String login = post("/client/login/index.action", "mobile", "13800000050", "pswd", "secret50");
        SPUtils.put(context, "secret", new JSONObject(login).getString("secret"));
        SPUtils.setObject(context, "user", JsonToBean.JsonToUser(login));

        MainActivity_new main = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        // Lets the main screen's startup callbacks run before any tab is tapped.
        idle(1000);
        View root = main.getWindow().getDecorView();
        // The discover tab must be opened before feed can find the news list.
        click(root, R.id.rb_discover);
        final RecyclerView feed = feed(main);

        click(root, R.id.rb_release);
        click(popupContent(), R.id.ll_shuoshuo);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Post_Shuo.class.getName(), next.getComponent().getClassName());
        final Post_Shuo say = Robolectric.buildActivity(Post_Shuo.class, next).setup().get();
        type(say.getWindow().getDecorView(), R.id.edit_str, "今天市场不错");
        pickAPicture(say);
        click(say.getWindow().getDecorView(), R.id.tv_commit);
        // The post screen finishing means the submit went through.
        waitFor(say::isFinishing);

        // The new post is expected at the top of the feed, and the wait covers the feed reloading.
        waitFor(() -> feed.getChildCount() > 0 && "今天市场不错".equals(text(feed.getChildAt(0), R.id.tv_content)));
        View row = feed.getChildAt(0);
        assertEquals("小周", text(row, R.id.tv_name));
        assertEquals(View.VISIBLE, row.findViewById(R.id.multiImagView).getVisibility());

        // After the like, the count shows 1 and the likers' line names the poster.
        click(row, R.id.iv_zan);
        waitFor(() -> "1".equals(text(feed.getChildAt(0), R.id.tv_zan)));
        assertEquals("小周", text(feed.getChildAt(0), R.id.add_zan));

        // The reply box is a popup; its submit adds the reply to the row's reply list as the name,
        // a full-width colon, then the text.
        click(feed.getChildAt(0), R.id.iv_pinglun);
        View box = popupContent();
        type(box, R.id.edit_content, "同意");
        click(box, R.id.tv_commit);
        waitFor(() -> "1".equals(text(feed.getChildAt(0), R.id.pinglunshu)));
        ListView replies = (ListView) feed.getChildAt(0).findViewById(R.id.apply_list);
        assertEquals("小周：同意", String.valueOf(replies.getAdapter().getItem(0)));

        // Queries the server directly with this user's id, so the picture, like and reply are
        // checked as stored and not only as shown.
        JSONObject topic = new JSONObject(post("/client/opinionIndex/getTopic.action", "topicType", "1",
                "userId", new JSONObject(login).getJSONObject("loginInfo").getString("user_id")))
                .getJSONArray("topicList").getJSONObject(0);
        assertEquals(1, topic.getJSONArray("imagesList").length());
        assertEquals(1, topic.getInt("topicLike"));
        assertEquals("同意", topic.getJSONArray("replyList").getJSONObject(0).getString("replyContent"));
    }

    @Test
    public void anArticleGoesOutInTheFieldTheAdviserPicks() throws Exception {
        // The adviser's fields are 个人理财 and 保险·重疾; the picker lists those two.
        approvedAdviser("13800001842", "adviser42", "文理财");
        keepLogin("13800001842", "adviser42");
        Robolectric.buildActivity(MainActivity_new.class).setup();
        // MainActivity_new's start fills GlobalData.lingyus, which the field picker reads; that is
        // why the activity is built here.
        waitFor(() -> GlobalData.lingyus != null);
        Activity_Public_articles write = Robolectric.buildActivity(Activity_Public_articles.class).setup().get();
        View root = write.getWindow().getDecorView();
        click(root, R.id.tv_lingyu);
        ListView fields = (ListView) popupContent().findViewById(R.id.lv_rz);
        // Row 1 is the second of the adviser's two fields. The clicked view is built through the
        // adapter rather than taken from the list's children.
        fields.performItemClick(fields.getAdapter().getView(1, null, fields), 1, 1);
        assertEquals("保险·重疾", ((TextView) write.findViewById(R.id.tv_lingyu)).getText().toString());
        type(root, R.id.str_title, "重疾险怎么配");
        type(root, R.id.str_zhenwen, "先看保额，再看病种。");
        // Clicking tv_right submits the article; waitFor then blocks until the writing screen
        // finishes.
        click(root, R.id.tv_right);
        waitFor(write::isFinishing);
        JSONObject article = new JSONObject(post("/client/opinionIndex/getTopic.action", "topicType", "0",
                "searchContent", "重疾险怎么配")).getJSONArray("topicList").getJSONObject(0);
        // approvedAdviser applied with fields "7,16", and 16 is the field picked at row 1.
        assertEquals(16, article.getInt("filedId"));
    }
}
