/*
 * Runs the entrust workflow between a task owner and an adviser across the app's screens under
 * Robolectric, backed by the stub server's task and wallet stores. Setup skips the screens and
 * posts straight to the server, signing with secrets from keepLogin, to create, pay for, take and
 * sometimes assign a task. The test then walks the owner's and the adviser's screens by tapping
 * rows, grid tools and dialog buttons, building each next screen from the intent the previous one
 * started. Between steps it checks the task's status, chosen adviser and answer in the store, and
 * the adviser's balance. The helpers wait for rows and dialogs to be ready, since screens fill in
 * only as server replies arrive.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.AppTestBase;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.MainActivity_new;
import com.renrofen.administrator.xiangrongbao.activity.mine.mine_level.Answer_Question;
import com.renrofen.administrator.xiangrongbao.activity.mine.mine_level.Level_Evaluation;
import com.renrofen.administrator.xiangrongbao.activity.mine.mine_level.Level_Task;
import com.renrofen.administrator.xiangrongbao.activity.mine.mine_level.Level_Task_Activity2;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import stubserver.AlipayApi;
import stubserver.Store;
import stubserver.TaskStore;
import stubserver.WalletStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EntrustAnswerJobTest extends AppTestBase {

    /** Taps the list's first row once it shows (the list's footer takes no taps) and answers the screen it starts. */
    private static Intent openFirstRow(Activity list, int id) {
        RecyclerView rows = (RecyclerView) list.findViewById(id);
        // Waiting for a click listener as well as a child matters because a row can show before
        // its data and listener are bound.
        waitFor(() -> rows.getChildCount() > 0 && rows.getChildAt(0).hasOnClickListeners());
        rows.getChildAt(0).performClick();
        // The shadow only records the start, so the caller still builds the started screen from
        // the returned intent.
        return shadowOf(list).getNextStartedActivity();
    }

    /** Taps the row of the task with this code once the task list shows it, and answers the screen it starts. */
    private static Intent openTask(Level_Task list, String code) {
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rec_lcs);
        // rowShowing is called afresh on each poll and again for the tap, rather than keeping one
        // view, because the list can rebind its rows while it loads.
        waitFor(() -> rowShowing(rows, R.id.order_number, code) != null
                && rowShowing(rows, R.id.order_number, code).hasOnClickListeners());
        rowShowing(rows, R.id.order_number, code).performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    /** The owner's entrusts, from the mine tab's e托, on their second tab (under way: being chosen or to be assessed). */
    private static ER_activity_eiTuo entrustsUnderWay() {
        MainActivity_new main = mineTab();
        click(main.getWindow().getDecorView(), R.id.btn_weituo);
        Intent toEntrusts = shadowOf(main).getNextStartedActivity();
        // Asserting the target here makes a change of destination fail at the button, not later at
        // the build.
        assertEquals(ER_activity_eiTuo.class.getName(), toEntrusts.getComponent().getClassName());
        ER_activity_eiTuo entrusts = Robolectric.buildActivity(ER_activity_eiTuo.class, toEntrusts).setup().get();
        click(entrusts.getWindow().getDecorView(), R.id.btn_on);
        return entrusts;
    }

    /** Opens the workspace from 任务中心 and taps its tool at this position; answers the screen it starts. */
    private static Intent workspaceTool(int position) {
        // Positions count from zero: 0 opens the task list and 3 the assessments.
        Mine_Lcs_Activity workspace = openWorkspace();
        GridView tools = (GridView) workspace.findViewById(R.id.gridview);
        // The item view comes from the adapter's getView with no recycled view and is not the
        // grid's own child; the position is passed as both position and row id to the grid's item
        // listener.
        tools.performItemClick(tools.getAdapter().getView(position, null, tools), position, position);
        return shadowOf(workspace).getNextStartedActivity();
    }

    /** The dialog showing, once it has its message. */
    private static Dialog shownDialog() {
        // findViewById on a dialog returns null until its content is set, hence the third
        // condition; each call waits afresh and returns whatever dialog is newest at that moment.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theChosenAdviserAnswersAndIsPaidWhenTheOwnerAssesses() throws Exception {
        registerAccount("13800000501", "owner501");
        Store.Account adviser = approvedAdviser("13800000502", "adviser502", "李理财");
        String adviserSecret = keepLogin("13800000502", "adviser502");
        String ownerSecret = keepLogin("13800000501", "owner501");
        // A type-2 task with a reward of 20; the reply's taskid is a string, parsed later to index
        // the store's task map.
        JSONObject added = new JSONObject(post("/client/task/addTask.action", "secret", ownerSecret,
                "tasktype", "2", "filedId", "1", "moneyreward", "20", "describe", "想做稳健的投资"));
        String taskId = added.getString("taskid");
        // Paying makes an order; notifyPaid then posts the payment notice for the last order, and
        // it must be accepted before the adviser takes the task.
        post("/client/task/payTask.action", "secret", ownerSecret, "taskid", taskId, "money", "20",
                "type", "1", "paytype", "1");
        assertTrue(AlipayApi.notifyPaid(AlipayApi.lastOrder()));
        // Taking the task makes the adviser a candidate and leaves the task in CHOOSING until the
        // owner picks.
        post("/client/personal/receivingTask.action", "secret", adviserSecret, "taskId", taskId);
        TaskStore.Task task = server.store().tasks.tasks.get(Integer.parseInt(taskId));
        assertEquals(TaskStore.CHOOSING, task.status);
        // The balance is read before the pick so the end check can show that exactly the reward of
        // 20 arrives on assessment.
        BigDecimal before = WalletStore.money(adviser);

        // The owner opens the task being chosen and picks the adviser among its candidates; a first
        // 再想想 leaves it unchosen.
        Intent toChoose = openFirstRow(entrustsUnderWay(), R.id.rec_lcs);
        assertEquals(ER_detail_weituo.class.getName(), toChoose.getComponent().getClassName());
        // The row hands the task id to the detail screen in the id extra.
        assertEquals(taskId, toChoose.getStringExtra("id"));
        ER_detail_weituo choosing = Robolectric.buildActivity(ER_detail_weituo.class, toChoose).setup().get();
        RecyclerView candidates = (RecyclerView) choosing.findViewById(R.id.rec_lcs);
        waitFor(() -> candidates.getChildCount() > 0);
        assertEquals("李理财", text(candidates.getChildAt(0), R.id.nick_name));
        candidates.getChildAt(0).findViewById(R.id.button).performClick();
        assertEquals("选择理财师", text(shownDialog().getWindow().getDecorView(), R.id.dialog_message));
        shownDialog().findViewById(R.id.dialog_positive).performClick();
        assertEquals(TaskStore.CHOOSING, task.status);
        candidates.getChildAt(0).findViewById(R.id.button).performClick();
        // This tap is the one that confirms the pick: the screen finishes and opens Wancheng, and
        // the store moves to TO_RATE with this adviser as chosen.
        shownDialog().findViewById(R.id.dialog_negative).performClick();
        waitFor(choosing::isFinishing);
        assertEquals(Wancheng.class.getName(), shadowOf(choosing).getNextStartedActivity().getComponent().getClassName());
        assertEquals(TaskStore.TO_RATE, task.status);
        assertEquals(adviser, task.chosen);

        // The adviser finds it in the workspace's task list, on its second tab (taken, not done), and submits the answer.
        keepLogin("13800000502", "adviser502");
        Intent toList = workspaceTool(0);
        assertEquals(Level_Task.class.getName(), toList.getComponent().getClassName());
        Level_Task list = Robolectric.buildActivity(Level_Task.class, toList).setup().get();
        click(list.getWindow().getDecorView(), R.id.btn_gd);
        // Finding the row by task code, not by position, keeps the test free of the list's order.
        Intent toAnswer = openTask(list, task.code);
        assertEquals(Level_Task_Activity2.class.getName(), toAnswer.getComponent().getClassName());
        assertEquals(taskId, toAnswer.getStringExtra("id"));
        Level_Task_Activity2 answering = Robolectric.buildActivity(Level_Task_Activity2.class, toAnswer).setup().get();
        // The layout shows the button from the start; it takes taps once the task has loaded.
        waitFor(() -> answering.findViewById(R.id.button_for).getVisibility() == View.VISIBLE
                && answering.findViewById(R.id.button_for).hasOnClickListeners());
        // Submitting shows a confirmation dialog; closing it with the negative button finishes the
        // screen, by which time the store holds an answer.
        click(answering.getWindow().getDecorView(), R.id.button_for);
        assertEquals("任务已提交，等待用户确认", text(shownDialog().getWindow().getDecorView(), R.id.dialog_message));
        shownDialog().findViewById(R.id.dialog_negative).performClick();
        assertTrue(answering.isFinishing());
        assertTrue(task.answer != null);

        // The owner finds it under way again, gives four stars and a comment.
        keepLogin("13800000501", "owner501");
        // Now TO_RATE with an answer, the task is again the first row of the owner's under-way
        // tab.
        Intent toRate = openFirstRow(entrustsUnderWay(), R.id.rec_lcs);
        assertEquals(taskId, toRate.getStringExtra("id"));
        ER_detail_weituo rating = Robolectric.buildActivity(ER_detail_weituo.class, toRate).setup().get();
        // The assessment section appears only once the detail has loaded from the server.
        waitFor(() -> rating.findViewById(R.id.daipingjia).getVisibility() == View.VISIBLE);
        ((RatingBar) rating.findViewById(R.id.ratingbar_show)).setRating(4);
        type(rating.getWindow().getDecorView(), R.id.et_pingjia, "讲得很清楚");
        // tv_right sends the stars and comment; when the screen finishes, the task is DONE and the
        // balance has grown by 20, from before to before plus 20.
        click(rating.getWindow().getDecorView(), R.id.tv_right);
        waitFor(rating::isFinishing);
        assertEquals(TaskStore.DONE, task.status);
        assertEquals(before.add(new BigDecimal("20")), WalletStore.money(adviser));

        // The adviser finds the assessment among the good ones, the workspace's fourth tool.
        keepLogin("13800000502", "adviser502");
        Intent toAssessments = workspaceTool(3);
        assertEquals(Level_Evaluation.class.getName(), toAssessments.getComponent().getClassName());
        Level_Evaluation assessments = Robolectric.buildActivity(Level_Evaluation.class, toAssessments).setup().get();
        RecyclerView rows = (RecyclerView) assessments.findViewById(R.id.rec_lcs);
        // Waiting for assesscontent in the first child rules out reading a first child that is not
        // yet an assessment row.
        waitFor(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.assesscontent) != null);
        assertEquals("讲得很清楚", text(rows.getChildAt(0), R.id.assesscontent));
        // The owner's 4 stars must come back exactly, with zero tolerance.
        assertEquals(4f, ((RatingBar) rows.getChildAt(0).findViewById(R.id.ratingBar)).getRating(), 0f);
    }

    @Test
    public void theChosenAdviserAnswersAQuestionInWordsOnly() throws Exception {
        registerAccount("13800001550", "owner1550");
        approvedAdviser("13800001551", "adviser1551", "周理财");
        String adviserSecret = keepLogin("13800001551", "adviser1551");
        String ownerSecret = keepLogin("13800001550", "owner1550");
        String taskId = new JSONObject(post("/client/task/addTask.action", "secret", ownerSecret,
                "tasktype", "1", "filedId", "1", "describe", "基金定投怎么选")).getString("taskid");
        post("/client/personal/receivingTask.action", "secret", adviserSecret, "taskId", taskId);
        // The owner's candidate list yields the accountantId of the one adviser who took the task;
        // choosing through the server skips the choosing screen and leaves the task in TO_RATE.
        String accountantId = new JSONObject(post("/client/personal/getEntrustAccountant.action", "secret", ownerSecret,
                "taskId", taskId)).getJSONArray("accountantList").getJSONObject(0).getString("accountantId");
        post("/client/personal/chooseAccountant.action", "secret", ownerSecret, "taskId", taskId, "accountantId", accountantId);
        TaskStore.Task task = server.store().tasks.tasks.get(Integer.parseInt(taskId));
        assertEquals(TaskStore.TO_RATE, task.status);

        // The adviser opens the question from the task list's second tab, writes an answer with no
        // recording and no photo, goes on with 下一步 and submits it.
        keepLogin("13800001551", "adviser1551");
        Level_Task list = Robolectric.buildActivity(Level_Task.class, workspaceTool(0)).setup().get();
        click(list.getWindow().getDecorView(), R.id.btn_gd);
        Level_Task_Activity2 answering = Robolectric.buildActivity(Level_Task_Activity2.class, openTask(list, task.code)).setup().get();
        // The button shows its answer label only once the task has loaded, so waiting on that text
        // is the readiness check.
        waitFor(() -> "回答问题".equals(text(answering.getWindow().getDecorView(), R.id.read_answer)));
        click(answering.getWindow().getDecorView(), R.id.read_answer);
        // The write screen is started for a result, so its intent comes from the result queue
        // rather than from getNextStartedActivity.
        ShadowActivity.IntentForResult toWrite = shadowOf(answering).getNextStartedActivityForResult();
        Answer_Question writing = Robolectric.buildActivity(Answer_Question.class, toWrite.intent).setup().get();
        type(writing.getWindow().getDecorView(), R.id.edit, "选指数基金，每月定投");
        click(writing.getWindow().getDecorView(), R.id.tv_right);
        assertTrue(writing.isFinishing());
        // Robolectric does not carry the result back by itself; receiveResult hands the write
        // screen's result code and intent to answering, as if it had returned.
        shadowOf(answering).receiveResult(toWrite.intent, shadowOf(writing).getResultCode(), shadowOf(writing).getResultIntent());
        click(answering.getWindow().getDecorView(), R.id.button_for);
        assertEquals("任务已提交，等待用户确认", text(shownDialog().getWindow().getDecorView(), R.id.dialog_message));
        // The written words reach the store's answer under describes.
        assertEquals("选指数基金，每月定投", task.answer.get("describes"));
    }
}
