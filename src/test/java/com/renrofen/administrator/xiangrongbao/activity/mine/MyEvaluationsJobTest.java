/*
 * Checks the owner's list of assessments and the detail screen behind each row under Robolectric.
 * Helpers of the test base make two assessed tasks with different advisers, fields, stars and
 * comments. The mine tab then opens the list, where each row's code, field and stars are checked.
 * Each task's detail is opened by its code, and the call button is tried with and without the
 * CALL_PHONE permission.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.AppTestBase;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.MainActivity_new;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyEvaluationsJobTest extends AppTestBase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the evaluation shown in the row with this task code. */
    private static ER_detail_weituo open(Activity evaluations, String code) {
        RecyclerView rows = (RecyclerView) evaluations.findViewById(R.id.rec_lcs);
        // There is no wait here, since the caller has already waited for the rows to load.
        rowShowing(rows, R.id.order_number, code).performClick();
        Intent toDetail = shadowOf(evaluations).getNextStartedActivity();
        assertEquals(ER_detail_weituo.class.getName(), toDetail.getComponent().getClassName());
        ER_detail_weituo detail = Robolectric.buildActivity(ER_detail_weituo.class, toDetail).setup().get();
        // The assessment section shows only after the detail has loaded.
        waitFor(() -> detail.findViewById(R.id.ll_pingjia).getVisibility() == View.VISIBLE);
        return detail;
    }

    private static float stars(View root) {
        // The same id names the stars in a list row and on the detail screen, so this helper
        // serves both.
        return ((RatingBar) root.findViewById(R.id.ratingbar)).getRating();
    }

    /** Answers the call the screen started, if any, past its other starts (a permission request). */
    private static Intent call(Activity screen) {
        // Each getNextStartedActivity call takes one recorded start off the queue, so the loop
        // skips other starts and leaves the queue empty when no call is found, returning null in
        // that case.
        for (Intent started; (started = shadowOf(screen).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_CALL.equals(started.getAction())) {
                return started;
            }
        }
        return null;
    }

    @Test
    public void theOwnersAssessmentsShowWithStarsAndComments() throws Exception {
        registerAccount("13800001310", "owner1310");
        Store.Account feng = approvedAdviser("13800001311", "adviser1311", "冯理财");
        Store.Account chu = approvedAdviser("13800001312", "adviser1312", "褚理财");
        String owner = secretOf("13800001310", "owner1310");
        // After the adviser's secret come the field code, the stars and the comment, as the row
        // assertions below bear out.
        String good = assessedTask(owner, feng, secretOf("13800001311", "adviser1311"), "1", "4", "讲得很清楚");
        String poor = assessedTask(owner, chu, secretOf("13800001312", "adviser1312"), "6", "2", "回复太慢");

        // The mine tab's 我的评价 lists both of the owner's assessed tasks with their stars.
        keepLogin("13800001310", "owner1310");
        MainActivity_new main = mineTab();
        click(main.getWindow().getDecorView(), R.id.btn_comment);
        Intent toEvaluations = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_PJ.class.getName(), toEvaluations.getComponent().getClassName());
        Activity evaluations = Robolectric.buildActivity(Activity_PJ.class, toEvaluations).setup().get();
        RecyclerView rows = (RecyclerView) evaluations.findViewById(R.id.rec_lcs);
        // Three children for two tasks: the two rows checked below and one more view that the test
        // leaves unchecked.
        waitFor(() -> rows.getChildCount() == 3);
        View first = rows.getChildAt(0);
        View second = rows.getChildAt(1);
        // The task assessed second is listed first.
        assertEquals(poor, text(first, R.id.order_number));
        assertEquals("保险", text(first, R.id.field));
        assertEquals(2f, stars(first), 0f);
        assertEquals(good, text(second, R.id.order_number));
        assertEquals("理财", text(second, R.id.field));
        assertEquals(4f, stars(second), 0f);

        // Each opens with its comment and the adviser.
        ER_detail_weituo detail = open(evaluations, poor);
        assertEquals("回复太慢", text(detail.getWindow().getDecorView(), R.id.pingjia_describe));
        assertEquals("褚理财", text(detail.getWindow().getDecorView(), R.id.rel_name));
        detail = open(evaluations, good);
        View shown = detail.getWindow().getDecorView();
        assertEquals("讲得很清楚", text(shown, R.id.pingjia_describe));
        assertEquals(4f, stars(shown), 0f);
        assertEquals("冯理财", text(shown, R.id.rel_name));

        // Calling the adviser without leave to make calls starts nothing; with it, the call goes to the adviser's number.
        click(shown, R.id.check_call);
        // Without the permission, the tap starts no ACTION_CALL intent.
        assertEquals(null, call(detail));
        // The permission is granted on the application shadow, so the same screen sees it on the
        // next tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(shown, R.id.check_call);
        // The call goes to a tel URI holding the phone that feng registered with.
        assertEquals("tel:13800001311", call(detail).getData().toString());
    }
}
