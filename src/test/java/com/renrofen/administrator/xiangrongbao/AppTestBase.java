package com.renrofen.administrator.xiangrongbao;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.activity.MainActivity_new;
import com.renrofen.administrator.xiangrongbao.activity.mine.Mine_Lcs_Activity;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import stubserver.AlipayApi;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Points the app at the server replacement and drives screens the way a person would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;

    @Before
    public void pointAtServer() {
        server = StubServer.get();
        GlobalData.URL = server.url();
        GlobalData.IMG_URL = GlobalData.URL + "/xiangrongpai-web/resources";
    }

    /** Lets the main thread run for a while (animations, posted callbacks). */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits (at most 10 s) until the condition holds, letting the main thread run meanwhile. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            idle(50);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met in time");
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The list's row whose view of this id shows this text, or null while none does. */
    protected static View rowShowing(RecyclerView rows, int id, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView shown = (TextView) rows.getChildAt(i).findViewById(id);
            if (shown != null && text.equals(shown.getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /** Clicks and lets the click animation finish. */
    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle(500);
    }

    /** Posts a form straight to the server replacement, as the app would. */
    protected String post(String path, String... nameValues) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < nameValues.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(nameValues[i]).append('=')
                        .append(URLEncoder.encode(nameValues[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + StubServer.BASE + path).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
                return scanner.useDelimiter("\\A").next();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through the server and keeps what the login screen keeps; answers the secret. */
    protected String keepLogin(String mobile, String password) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String login = post("/client/login/index.action", "mobile", mobile, "pswd", password);
        String secret = new JSONObject(login).getString("secret");
        SPUtils.put(context, "secret", secret);
        SPUtils.setObject(context, "user", JsonToBean.JsonToUser(login));
        return secret;
    }

    /** Logs in through the server alone and answers the secret, leaving what the app keeps as it is. */
    protected String secretOf(String mobile, String password) throws Exception {
        return new JSONObject(post("/client/login/index.action", "mobile", mobile, "pswd", password)).getString("secret");
    }

    /**
     * Registers an account that fills its basic info, applies as an adviser of this name in 个人理财
     * (under 理财) and 保险·重疾 (under 保险), and is approved.
     */
    protected Store.Account approvedAdviser(String mobile, String password, String name) throws Exception {
        registerAccount(mobile, password);
        String secret = secretOf(mobile, password);
        post("/client/accountant/saveBasicInfo.action", "secret", secret, "type", "1",
                "nick_name", name, "gender", "女", "province", "3", "city", "31");
        post("/client/accountant/accSubmitApply.action", "secret", secret, "name", name,
                "company", "某银行", "profession", "1", "filed", "7,16");
        Store.Account adviser = server.store().accountsByMobile.get(mobile);
        assertTrue(server.store().advisers.approve(adviser));
        return adviser;
    }

    /** A paid task the adviser takes, is chosen for and answers, and the owner assesses; answers its code. */
    protected String assessedTask(String owner, Store.Account adviser, String adviserSecret, String filedId,
                                  String grade, String comment) throws Exception {
        String taskId = new JSONObject(post("/client/task/addTask.action", "secret", owner, "tasktype", "2",
                "filedId", filedId, "moneyreward", "20", "describe", "想做稳健的投资")).getString("taskid");
        post("/client/task/payTask.action", "secret", owner, "taskid", taskId, "money", "20", "type", "1", "paytype", "1");
        assertTrue(AlipayApi.notifyPaid(AlipayApi.lastOrder()));
        post("/client/personal/receivingTask.action", "secret", adviserSecret, "taskId", taskId);
        post("/client/personal/chooseAccountant.action", "secret", owner, "taskId", taskId,
                "accountantId", String.valueOf(adviser.id));
        JSONObject task = new JSONObject(post("/client/personal/getMyTaskDetails.action", "secret", adviserSecret,
                "taskId", taskId)).getJSONObject("task");
        post("/client/personal/addEntrustAnswer.action", "secret", adviserSecret, "taskId", taskId,
                "entrustid", task.getJSONObject("entrust").getString("entrustid"), "describes", "先存定期再买基金");
        assertEquals("评价成功", new JSONObject(post("/client/personal/addTaskAssess.action", "secret", owner,
                "taskId", taskId, "assessgrade", grade, "assesscontent", comment)).getString("message"));
        return task.getString("taskcode");
    }

    /** The main screen on its mine tab, for the user logged in. */
    protected static MainActivity_new mineTab() {
        MainActivity_new main = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        click(main.getWindow().getDecorView(), R.id.rb_mine);
        return main;
    }

    /** An approved adviser's way to the workspace: the mine tab's 任务中心. */
    protected static Mine_Lcs_Activity openWorkspace() {
        MainActivity_new main = mineTab();
        click(main.getWindow().getDecorView(), R.id.btn_renwu);
        Intent toWorkspace = shadowOf(main).getNextStartedActivity();
        assertEquals(Mine_Lcs_Activity.class.getName(), toWorkspace.getComponent().getClassName());
        return Robolectric.buildActivity(Mine_Lcs_Activity.class, toWorkspace).setup().get();
    }

    /** Registers an account through the server's own endpoints. */
    protected void registerAccount(String mobile, String password) {
        post("/client/login/getMessageCode.action", "mobile", mobile, "codeType", "1");
        post("/client/login/doReister.action", "mobile", mobile, "pswd", password, "repswd", password,
                "validateCode", server.store().smsCodeFor(mobile));
    }
}
