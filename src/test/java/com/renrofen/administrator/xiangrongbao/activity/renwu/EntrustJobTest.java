/*
 * Robolectric tests that drive the entrust form from start to finish. A logged-in owner reaches
 * the form from the home page through the nearby-advisers page, fills each row through a grid
 * picker started for a result, and commits. The tests then check the task the stub server stored.
 * pick, choose and pickerClass build whichever picker the form started, tap one grid cell and
 * return its result to the form; ownersForm and licaiForm prepare a form at two stages. One test
 * follows a task through an Alipay payment to an adviser taking it; the others cover a refused
 * commit, picker marking and a change of field.
 */
package com.renrofen.administrator.xiangrongbao.activity.renwu;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alipay.sdk.app.AlipayStandIn;
import com.renrofen.administrator.xiangrongbao.AppTestBase;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.MainActivity_new;
import com.renrofen.administrator.xiangrongbao.activity.frontpage.Activity_LiCaiShiList;
import com.renrofen.administrator.xiangrongbao.activity.mine.Mine_Lcs_Activity;
import com.renrofen.administrator.xiangrongbao.activity.mine.mine_level.Level_Task;
import com.renrofen.administrator.xiangrongbao.activity.mine.mine_level.Level_Task_Activity1;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AlipayApi;
import stubserver.Store;
import stubserver.TaskStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EntrustJobTest extends AppTestBase {

    @After
    public void unpaid() {
        AlipayStandIn.answerPaid(false);
    }

    /** Opens the picker the form starts for this row, taps its entry and hands the answer back. */
    private void pick(Activity form, int row, int position) {
        // The row click makes the form start its picker for a result.
        click(form.getWindow().getDecorView(), row);
        // getNextStartedActivityForResult removes that intent from the queue, so the next pick
        // reads only its own picker's intent.
        choose(form, shadowOf(form).getNextStartedActivityForResult(), position);
    }

    private void choose(Activity form, ShadowActivity.IntentForResult started, int position) {
        // The picker class is read from the started intent's component, so this one helper serves
        // the picker behind any row.
        Activity picker = Robolectric.buildActivity(pickerClass(started.intent), started.intent).setup().get();
        GridView grid = (GridView) picker.findViewById(R.id.gridview);
        // The cell view comes straight from the adapter, and the position doubles as the item id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        // A tap is expected to finish the picker, and it must be finishing before its result code
        // and intent are read back.
        assertTrue(picker.isFinishing());
        // receiveResult hands the picker's result to the form as the system would when the picker
        // closes, which fills the row's text.
        shadowOf(form).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> pickerClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A missing picker class fails the test as an assertion rather than as a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /** A new owner's entrust form, opened from the nearby page once the fields are loaded. */
    private Activity_Weituo ownersForm(String mobile) throws Exception {
        // The password is derived from the mobile, so each test with its own mobile gets its own
        // account.
        registerAccount(mobile, "owner" + mobile);
        keepLogin(mobile, "owner" + mobile);
        MainActivity_new main = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        click(main.getWindow().getDecorView(), R.id.iv_map);
        Activity_LiCaiShiList nearby = Robolectric.buildActivity(Activity_LiCaiShiList.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The entrust button is pressed only after GlobalData.lingyus is filled, because the
        // form's field picker lists those loaded entries.
        waitFor(() -> GlobalData.lingyus != null);
        click(nearby.getWindow().getDecorView(), R.id.btn_weituo);
        return Robolectric.buildActivity(Activity_Weituo.class, shadowOf(nearby).getNextStartedActivity()).setup().get();
    }

    /** A new owner's entrust form, as 理财 in the first field, its options come. */
    private Activity_Weituo licaiForm(String mobile) throws Exception {
        Activity_Weituo form = ownersForm(mobile);
        // Task-type position 1 is 理财, as the first test asserts.
        pick(form, R.id.layout_renwuType, 1);
        // Field position 0 also shows 理财, as the first test asserts.
        pick(form, R.id.layout_lingyu, 0);
        // The cycle row opens Activity_ChooseZq only after the field's options arrive from the
        // server, so this clicks the row again and peeks without consuming until that picker is
        // queued.
        waitFor(() -> {
            form.layoutZq.performClick();
            ShadowActivity.IntentForResult next = shadowOf(form).peekNextStartedActivityForResult();
            return next != null && next.intent.getComponent() != null
                    && next.intent.getComponent().getClassName().equals(Activity_ChooseZq.class.getName());
        });
        // Discards the probe's queued intent unopened, so a caller's later pick of the cycle row
        // reads its own intent rather than this leftover.
        shadowOf(form).getNextStartedActivityForResult();
        return form;
    }

    /** The grid cells of the picker the form starts for this row that show the chosen colour. */
    private static String marked(Activity form, int row) {
        // Opens the row's picker as pick does, but reads the cells instead of tapping one.
        click(form.getWindow().getDecorView(), row);
        Intent intent = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(pickerClass(intent), intent).setup().get();
        GridView grid = (GridView) picker.findViewById(R.id.gridview);
        StringBuilder marked = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            TextView cell = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.tv_cityname);
            // A cell counts as marked when its text colour equals the resolved color_da564a
            // resource.
            if (cell.getCurrentTextColor() == picker.getResources().getColor(R.color.color_da564a)) {
                // Each match is followed by a space and trim removes the trailing one, so a single
                // marked cell "1-3个月" yields exactly "1-3个月", and two cells yield "a b".
                marked.append(cell.getText()).append(' ');
            }
        }
        return marked.toString().trim();
    }

    @Test
    public void anEntrustedTaskIsPaidAndAnAdviserTakesIt() throws Exception {
        // The adviser is approved up front, and the owner's login is stored last so the app acts
        // as the owner.
        registerAccount("13800000201", "owner201");
        Store.Account adviser = approvedAdviser("13800000202", "adviser202", "王理财");
        keepLogin("13800000201", "owner201");

        // Home tab → 附近的理财师 → the map page's entrust button opens the form; the screen loads
        // the fields the form picks from.
        MainActivity_new main = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        click(main.getWindow().getDecorView(), R.id.iv_map);
        Intent toNearby = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_LiCaiShiList.class.getName(), toNearby.getComponent().getClassName());
        Activity_LiCaiShiList nearby = Robolectric.buildActivity(Activity_LiCaiShiList.class, toNearby).setup().get();
        waitFor(() -> GlobalData.lingyus != null);
        click(nearby.getWindow().getDecorView(), R.id.btn_weituo);
        Intent toForm = shadowOf(nearby).getNextStartedActivity();
        assertEquals(Activity_Weituo.class.getName(), toForm.getComponent().getClassName());

        Activity_Weituo form = Robolectric.buildActivity(Activity_Weituo.class, toForm).setup().get();
        View root = form.getWindow().getDecorView();
        pick(form, R.id.layout_renwuType, 1);
        assertEquals("理财", form.tvRenwuType.getText().toString());
        pick(form, R.id.layout_lingyu, 0);
        assertEquals("理财", form.tvLingyu.getText().toString());
        // The cycle row opens its picker once the field's options have come.
        waitFor(() -> {
            form.layoutZq.performClick();
            ShadowActivity.IntentForResult next = shadowOf(form).peekNextStartedActivityForResult();
            return next != null && next.intent.getComponent() != null
                    && next.intent.getComponent().getClassName().equals(Activity_ChooseZq.class.getName());
        });
        // Unlike licaiForm, this opens the very intent the probe loop left queued, choosing cycle
        // option 0.
        choose(form, shadowOf(form).getNextStartedActivityForResult(), 0);
        pick(form, R.id.layout_hb, 0);
        pick(form, R.id.layout_qsje, 0);
        type(root, R.id.edit_01, "每月结余三千，想做稳健的投资");
        // A reward of 20 sends the commit to Activity_Pay; the second test shows that with no
        // reward it goes to Activity_Success.
        type(root, R.id.edit_money, "20");
        click(root, R.id.commit);
        waitFor(form::isFinishing);
        Intent toPay = shadowOf(form).getNextStartedActivity();
        assertEquals(Activity_Pay.class.getName(), toPay.getComponent().getClassName());
        // The taskid extra is the key into the stub store's tasks; a missing extra reads as 0.
        TaskStore.Task task = server.store().tasks.tasks.get(toPay.getIntExtra("taskid", 0));
        assertEquals(TaskStore.UNPAID, task.status);
        assertEquals(2, task.tasktype);
        assertEquals("每月结余三千，想做稳健的投资", task.remarks);
        // Ids above zero show that the cycle, return and starting-amount choices each reached the
        // server.
        assertTrue(task.cycleId > 0 && task.rateId > 0 && task.investmentstartId > 0);

        // Alipay: left alone the client answers "cancelled" and the cashier stays; once the user
        // pays, it answers paid and Alipay tells the server so.
        Activity_Pay pay = Robolectric.buildActivity(Activity_Pay.class, toPay).setup().get();
        root = pay.getWindow().getDecorView();
        click(root, R.id.layout_zfb);
        // The agreement box is checked directly so the pay button proceeds.
        pay.checkboxXieyi.setChecked(true);
        click(root, R.id.toPay);
        // The app logs the Alipay outcome under the "error_code" tag; the first entry is the
        // cancelled attempt.
        waitFor(() -> !ShadowLog.getLogsForTag("error_code").isEmpty());
        assertEquals("onCancel", ShadowLog.getLogsForTag("error_code").get(0).msg);
        assertFalse(pay.isFinishing());
        assertEquals(TaskStore.UNPAID, task.status);
        AlipayStandIn.answerPaid(true);
        click(root, R.id.toPay);
        waitFor(pay::isFinishing);
        assertEquals(Activity_SuccessTwo.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // notifyPaid plays Alipay's server callback for the last order; the task's status is
        // checked only after the server receives it.
        assertTrue(AlipayApi.notifyPaid(AlipayApi.lastOrder()));
        assertEquals(TaskStore.WAITING, task.status);

        // The adviser finds it among the tasks to take, from 任务中心, and takes it.
        keepLogin("13800000202", "adviser202");
        Mine_Lcs_Activity workspace = openWorkspace();
        GridView tools = (GridView) workspace.findViewById(R.id.gridview);
        // Cell 0 of the workspace tool grid leads to the task list, as asserted next.
        tools.performItemClick(tools.getAdapter().getView(0, null, tools), 0, 0);
        Intent toList = shadowOf(workspace).getNextStartedActivity();
        assertEquals(Level_Task.class.getName(), toList.getComponent().getClassName());
        Level_Task list = Robolectric.buildActivity(Level_Task.class, toList).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rec_lcs);
        // The list loads asynchronously, so the test waits until the first row is bound and
        // clickable.
        waitFor(() -> rows.getChildCount() > 0 && rows.getChildAt(0).hasOnClickListeners());
        rows.getChildAt(0).performClick();
        Intent toTask = shadowOf(list).getNextStartedActivity();
        assertEquals(Level_Task_Activity1.class.getName(), toTask.getComponent().getClassName());
        assertEquals(String.valueOf(task.id), toTask.getStringExtra("id"));
        Level_Task_Activity1 details = Robolectric.buildActivity(Level_Task_Activity1.class, toTask).setup().get();
        // The take button gets its listener only once the task details have loaded.
        waitFor(() -> details.findViewById(R.id.btn_pay).hasOnClickListeners());
        click(details.getWindow().getDecorView(), R.id.btn_pay);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null);
        assertEquals("任务已接到，等待用户选择理财师",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
        // Taking the task moves it to CHOOSING and adds the adviser to its receivers, where the
        // owner picks among them.
        assertEquals(TaskStore.CHOOSING, task.status);
        assertTrue(task.receivers.contains(adviser));
    }

    @Test
    public void aRewardClearedAfterARefusedCommitIsNotCharged() throws Exception {
        Activity_Weituo form = ownersForm("13800001552");
        View root = form.getWindow().getDecorView();

        // A question with a reward but no field is refused; the user clears the reward, picks the
        // field and commits again: the question goes out without a reward and nothing is to pay.
        type(root, R.id.edit_money, "20");
        click(root, R.id.commit);
        // The field check comes before anything is sent, so this commit creates no task.
        assertEquals("请选择领域", ShadowToast.getTextOfLatestToast());
        // Clearing the reward field to empty is what the later commit must honour.
        type(root, R.id.edit_money, "");
        pick(form, R.id.layout_lingyu, 0);
        // Question text goes in edit, not in edit_01 as in the 理财 form.
        type(root, R.id.edit, "基金定投怎么选");
        click(root, R.id.commit);
        waitFor(form::isFinishing);
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(Activity_Success.class.getName(), next.getComponent().getClassName());
        TaskStore.Task task = server.store().tasks.tasks.get(next.getIntExtra("taskid", 0));
        assertEquals(TaskStore.WAITING, task.status);
        // A signum of 0 means the stored reward is zero.
        assertEquals(0, task.moneyreward.signum());
    }

    @Test
    public void eachPickerMarksTheOptionChosenBefore() throws Exception {
        Activity_Weituo form = licaiForm("13800001840");
        // Positions 1, 2 and 3 of the three pickers correspond to the labels asserted below.
        pick(form, R.id.layout_Zq, 1);
        pick(form, R.id.layout_hb, 2);
        pick(form, R.id.layout_qsje, 3);
        // Reopening each picker must mark only the cell chosen before, in the chosen colour.
        assertEquals("1-3个月", marked(form, R.id.layout_Zq));
        assertEquals("8%-12%", marked(form, R.id.layout_hb));
        assertEquals("20万以上", marked(form, R.id.layout_qsje));
    }

    @Test
    public void optionsPickedForAnEarlierFieldAreNotSentWithTheNextField() throws Exception {
        Activity_Weituo form = licaiForm("13800001841");
        View root = form.getWindow().getDecorView();
        pick(form, R.id.layout_Zq, 1);
        pick(form, R.id.layout_hb, 1);
        pick(form, R.id.layout_qsje, 1);
        // Changing the field resets the cycle, return and amount rows to their prompts, as
        // asserted below.
        pick(form, R.id.layout_lingyu, 1);
        assertEquals("请选择投资周期", form.tvZq.getText().toString());
        assertEquals("请选择期望回报", form.tvHb.getText().toString());
        assertEquals("请选择起始金额", form.tvQsje.getText().toString());
        type(root, R.id.edit_01, "换个领域看看");
        click(root, R.id.commit);
        // Because the earlier cycle is not kept, the commit is refused at the first empty row and
        // the form stays open.
        assertEquals("请选择投资周期", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }
}
