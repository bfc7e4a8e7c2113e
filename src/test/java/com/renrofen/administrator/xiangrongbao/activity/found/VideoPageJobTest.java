/*
 * Drives the video detail screen end to end with Robolectric. Video topics and replies are put
 * into the server's store, a second account logs in, and the discover tab's video list leads to
 * VideoDetailActivity. The helpers read that screen as a RecyclerView of three rows: title,
 * recommendations and comments. Each row is scrolled into view before it is read. comments() joins
 * the listed comment texts into one string, so a wait can compare the whole list at once. The
 * cases check posting a comment, a like, and that opening a recommendation replaces the title and
 * comments, even when the new list is empty.
 */
package com.renrofen.administrator.xiangrongbao.activity.found;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.AppTestBase;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.MainActivity_new;
import com.renrofen.administrator.xiangrongbao.fragment.mainfragment.Fragment_LiCaiQuan;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import stubserver.Store;
import stubserver.TopicStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoPageJobTest extends AppTestBase {

    private static String text(View root, int id) {
        // String.valueOf turns a null text into "null" rather than throwing, so a poll can keep
        // comparing.
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    /** The row of the page's list at this position: 0 the title, 1 the recommendations, 2 the comments. */
    private static View row(VideoDetailActivity page, int position) {
        RecyclerView rows = (RecyclerView) page.findViewById(R.id.recyc_content);
        // A row off screen has no view holder, so it is scrolled to and the layout given time to
        // bind it before reading.
        rows.scrollToPosition(position);
        idle(100);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The comment texts the page lists, in order. */
    private static String comments(VideoDetailActivity page) {
        ListView list = (ListView) row(page, 2).findViewById(R.id.list_comment);
        StringBuilder shown = new StringBuilder();
        // A fresh row view per adapter item, each text followed by ';': two comments give
        // "受教了;讲得清楚;", none gives "".
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.append(text(list.getAdapter().getView(i, null, list), R.id.tv_content)).append(';');
        }
        return shown.toString();
    }

    /** Taps the picture of the recommended video of this title, once the recommendations have arrived. */
    private static void openRecommended(VideoDetailActivity page, String title) {
        // Each slot pairs a recommendation's title view with its picture view, for the three
        // recommendations the row holds.
        int[][] slots = {{R.id.tv_title_one, R.id.image_picture_one}, {R.id.tv_title_two, R.id.image_picture_two},
                {R.id.tv_title_three, R.id.image_picture_three}};
        // A one-element array, since the polling lambda cannot assign a local; it stays 0 until a
        // slot's title matches.
        int[] picture = new int[1];
        waitFor(() -> {
            for (int[] slot : slots) {
                // Takes the picture of the slot whose title equals the wanted one, keeping the
                // earlier match otherwise.
                picture[0] = title.equals(text(row(page, 1), slot[0])) ? slot[1] : picture[0];
            }
            return picture[0] != 0;
        });
        // Tapping the picture loads the chosen video into this same page, as the test then checks.
        click(row(page, 1), picture[0]);
    }

    /** The discover tab's video list, showing the row of the video of this title. */
    private static View videoRow(MainActivity_new main, String title) {
        click(main.getWindow().getDecorView(), R.id.rb_discover);
        Fragment discover = null;
        // Keeps the last Fragment_LiCaiQuan among the main screen's fragments; that is the
        // discover tab.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            discover = fragment instanceof Fragment_LiCaiQuan ? fragment : discover;
        }
        // item_three switches the discover tab to the video list, held in the child fragment
        // tagged "videoFragment".
        click(discover.getView(), R.id.item_three);
        Fragment videoTab = discover.getChildFragmentManager().findFragmentByTag("videoFragment");
        RecyclerView videos = (RecyclerView) videoTab.getView().findViewById(R.id.lv_opinion);
        View[] found = new View[1];
        waitFor(() -> {
            // Scans only the laid-out rows; rows without a player are skipped, and a matching
            // title fills found[0].
            for (int i = 0; i < videos.getChildCount(); i++) {
                JCVideoPlayerStandard player = (JCVideoPlayerStandard) videos.getChildAt(i).findViewById(R.id.videoplayer);
                if (player != null && title.contentEquals(player.titleTextView.getText())) {
                    found[0] = videos.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void aVideoPageShowsCommentsTakesALikeAndOpensARecommendation() throws Exception {
        registerAccount("13800001210", "author1210");
        String author = keepLogin("13800001210", "author1210");
        Store.Account maker = server.store().accountsByMobile.get("13800001210");
        // Two videos by the same maker, each then given one reply by the maker through the server.
        TopicStore.Topic first = server.store().advisers.topics.addTopic(maker, TopicStore.KIND_VIDEO, "基金定投入门", "/video/1210a.mp4", null);
        TopicStore.Topic second = server.store().advisers.topics.addTopic(maker, TopicStore.KIND_VIDEO, "债券怎么选", "/video/1210b.mp4", null);
        post("/client/opinion/topicReply.action", "secret", author, "topicId", String.valueOf(first.topicId), "replyContent", "讲得清楚");
        post("/client/opinion/topicReply.action", "secret", author, "topicId", String.valueOf(second.topicId), "replyContent", "债券要看久期");
        registerAccount("13800001211", "viewer1211");
        keepLogin("13800001211", "viewer1211");

        // Discover tab → 视频 → the first video's comment icon.
        MainActivity_new main = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        // Gives the new main screen time to finish its first loads before the discover tab is
        // opened.
        idle(1000);
        View row = videoRow(main, "基金定投入门");
        // The list row shows the one reply as the comment count.
        assertEquals("1", text(row, R.id.tv_ping_number));
        click(row, R.id.image_comments);
        Intent toPage = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), toPage.getComponent().getClassName());
        VideoDetailActivity page = Robolectric.buildActivity(VideoDetailActivity.class, toPage).setup().get();
        waitFor(() -> comments(page).equals("讲得清楚;"));
        assertEquals("基金定投入门", text(row(page, 0), R.id.tv_title));

        // An empty comment is refused; a written one joins the list and the count.
        EditText comment = (EditText) page.findViewById(R.id.edit_comment);
        // Sending with the box empty only shows a toast; nothing is posted.
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        comment.setText("受教了");
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The new comment appears before the older one, the count becomes 2, and the store's topic
        // holds both replies.
        waitFor(() -> comments(page).equals("受教了;讲得清楚;"));
        assertEquals("评论 2", text(row(page, 2), R.id.tv_comment_number));
        assertEquals(2, first.replies.size());

        click(row(page, 0), R.id.image_zan);
        // A like sets the title row's count to 1 and records the viewer's account id in the
        // topic's likes.
        waitFor(() -> "1".equals(text(row(page, 0), R.id.tv_zan_number)));
        assertTrue(first.likes.contains(server.store().accountsByMobile.get("13800001211").id));

        // The recommended second video opens in its place, with its own comment.
        openRecommended(page, "债券怎么选");
        // The page now lists only the second video's reply, its title and a count of 1.
        waitFor(() -> comments(page).equals("债券要看久期;"));
        assertEquals("债券怎么选", text(row(page, 0), R.id.tv_title));
        assertEquals("评论 1", text(row(page, 2), R.id.tv_comment_number));
    }

    @Test
    public void aRecommendedVideoWithoutCommentsShowsNoneOfTheLastOnes() throws Exception {
        registerAccount("13800001450", "author1450");
        String author = keepLogin("13800001450", "author1450");
        Store.Account maker = server.store().accountsByMobile.get("13800001450");
        TopicStore.Topic commented = server.store().advisers.topics.addTopic(maker, TopicStore.KIND_VIDEO, "理财第一课", "/video/1450a.mp4", null);
        // The second video gets no reply, so opening it should leave the comment list empty.
        server.store().advisers.topics.addTopic(maker, TopicStore.KIND_VIDEO, "保险怎么买", "/video/1450b.mp4", null);
        post("/client/opinion/topicReply.action", "secret", author, "topicId", String.valueOf(commented.topicId), "replyContent", "第一课很好");
        registerAccount("13800001451", "viewer1451");
        keepLogin("13800001451", "viewer1451");

        MainActivity_new main = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        idle(1000);
        // The first video's comment icon starts the detail page, built from that intent.
        click(videoRow(main, "理财第一课"), R.id.image_comments);
        VideoDetailActivity page = Robolectric.buildActivity(VideoDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> comments(page).equals("第一课很好;"));

        // The recommended video has no comments, so the list empties.
        openRecommended(page, "保险怎么买");
        // The title changes at once, while the comment list is polled until the previous video's
        // reply is gone.
        assertEquals("保险怎么买", text(row(page, 0), R.id.tv_title));
        waitFor(() -> comments(page).isEmpty());
    }
}
