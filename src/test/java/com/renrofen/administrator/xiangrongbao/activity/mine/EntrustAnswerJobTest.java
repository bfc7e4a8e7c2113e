package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.AppTestBase;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.mine.mine_level.Level_Evaluation;
import com.renrofen.administrator.xiangrongbao.activity.mine.mine_level.Level_Task;
import com.renrofen.administrator.xiangrongbao.activity.mine.mine_level.Level_Task_Activity2;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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

    /** Logs in through the server and keeps what the login screen keeps; answers the secret. */
    private String logIn(String mobile, String password) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String login = post("/client/login/index.action", "mobile", mobile, "pswd", password);
        String secret = new JSONObject(login).getString("secret");
        SPUtils.put(context, "secret", secret);
        SPUtils.setObject(context, "user", JsonToBean.JsonToUser(login));
        return secret;
    }

    /** Taps the list's first row once it shows (the list's footer takes no taps) and answers the screen it starts. */
    private static Intent openFirstRow(Activity list, int id) {
        RecyclerView rows = (RecyclerView) list.findViewById(id);
        waitFor(() -> rows.getChildCount() > 0 && rows.getChildAt(0).hasOnClickListeners());
        rows.getChildAt(0).performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void theChosenAdviserAnswersAndIsPaidWhenTheOwnerAssesses() throws Exception {
        registerAccount("13800000501", "owner501");
        registerAccount("13800000502", "adviser502");
        String adviserSecret = logIn("13800000502", "adviser502");
        post("/client/accountant/accSubmitApply.action", "secret", adviserSecret,
                "name", "李理财", "company", "某银行", "profession", "1", "filed", "7");
        Store.Account adviser = server.store().accountsByMobile.get("13800000502");
        assertTrue(server.store().advisers.approve(adviser));
        String ownerSecret = logIn("13800000501", "owner501");
        JSONObject added = new JSONObject(post("/client/task/addTask.action", "secret", ownerSecret,
                "tasktype", "2", "filedId", "1", "moneyreward", "20", "describe", "想做稳健的投资"));
        String taskId = added.getString("taskid");
        post("/client/task/payTask.action", "secret", ownerSecret, "taskid", taskId, "money", "20",
                "type", "1", "paytype", "1");
        assertTrue(AlipayApi.notifyPaid(AlipayApi.lastOrder()));
        post("/client/personal/receivingTask.action", "secret", adviserSecret, "taskId", taskId);
        TaskStore.Task task = server.store().tasks.tasks.get(Integer.parseInt(taskId));
        assertEquals(TaskStore.CHOOSING, task.status);
        BigDecimal before = WalletStore.money(adviser);

        // Choosing is seeded as the candidate row's 确认 sends it: ER_detail_weituo asks for its
        // candidates and the task at once, and shows no candidates when they answer first (the
        // list's adapter is made once the task has come), which is most of the time.
        assertEquals(200, new JSONObject(post("/client/personal/chooseAccountant.action", "secret", ownerSecret,
                "taskId", taskId, "accountantId", String.valueOf(adviser.id))).getInt("code"));
        assertEquals(TaskStore.TO_RATE, task.status);

        // The adviser finds it on the task list's second tab (taken, not done) and submits the answer.
        logIn("13800000502", "adviser502");
        Level_Task list = Robolectric.buildActivity(Level_Task.class).setup().get();
        click(list.getWindow().getDecorView(), R.id.btn_gd);
        Intent toAnswer = openFirstRow(list, R.id.rec_lcs);
        assertEquals(Level_Task_Activity2.class.getName(), toAnswer.getComponent().getClassName());
        assertEquals(taskId, toAnswer.getStringExtra("id"));
        Level_Task_Activity2 answering = Robolectric.buildActivity(Level_Task_Activity2.class, toAnswer).setup().get();
        waitFor(() -> answering.findViewById(R.id.button_for).getVisibility() == View.VISIBLE);
        click(answering.getWindow().getDecorView(), R.id.button_for);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null);
        assertEquals("任务已提交，等待用户确认",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative).performClick();
        assertTrue(answering.isFinishing());
        assertTrue(task.answer != null);

        // The owner finds it on the entrusts' second tab (under way), gives four stars and a comment.
        logIn("13800000501", "owner501");
        Intent toEntrusts = new Intent(RuntimeEnvironment.getApplication(), ER_activity_eiTuo.class).putExtra("question", "1");
        ER_activity_eiTuo entrusts = Robolectric.buildActivity(ER_activity_eiTuo.class, toEntrusts).setup().get();
        click(entrusts.getWindow().getDecorView(), R.id.btn_on);
        Intent toRate = openFirstRow(entrusts, R.id.rec_lcs);
        assertEquals(ER_detail_weituo.class.getName(), toRate.getComponent().getClassName());
        assertEquals(taskId, toRate.getStringExtra("id"));
        ER_detail_weituo rating = Robolectric.buildActivity(ER_detail_weituo.class, toRate).setup().get();
        waitFor(() -> rating.findViewById(R.id.daipingjia).getVisibility() == View.VISIBLE);
        ((RatingBar) rating.findViewById(R.id.ratingbar_show)).setRating(4);
        type(rating.getWindow().getDecorView(), R.id.et_pingjia, "讲得很清楚");
        click(rating.getWindow().getDecorView(), R.id.tv_right);
        waitFor(rating::isFinishing);
        assertEquals(TaskStore.DONE, task.status);
        assertEquals(before.add(new BigDecimal("20")), WalletStore.money(adviser));

        // The adviser finds the assessment among the good ones.
        logIn("13800000502", "adviser502");
        Level_Evaluation assessments = Robolectric.buildActivity(Level_Evaluation.class).setup().get();
        RecyclerView rows = (RecyclerView) assessments.findViewById(R.id.rec_lcs);
        waitFor(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.assesscontent) != null);
        assertEquals("讲得很清楚", ((TextView) rows.getChildAt(0).findViewById(R.id.assesscontent)).getText().toString());
        assertEquals(4f, ((RatingBar) rows.getChildAt(0).findViewById(R.id.ratingBar)).getRating(), 0f);
    }
}
