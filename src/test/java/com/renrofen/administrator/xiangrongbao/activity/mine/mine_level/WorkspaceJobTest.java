/*
 * Robolectric tests that drive an adviser's workspace screens against the stub server and check
 * the results both on screen and in the server's store. The helpers make up the steps the tests
 * share. openEntry starts a screen from the workspace grid, and paidTask puts up a task and pays
 * for it on the server side. taskCodes reads the task codes on the list's laid-out rows.
 * addProduct fills in the product form through pick, and productNames reads one page of products.
 * The tests cover task settings, products, referred users, a task taken by another adviser while a
 * recording is lost, and an evaluation reply that must survive scrolling.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine.mine_level;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.renrofen.administrator.xiangrongbao.AppTestBase;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.MainActivity_new;
import com.renrofen.administrator.xiangrongbao.activity.mine.Mine_Lcs_Activity;
import com.renrofen.administrator.xiangrongbao.activity.mine.mine_level.adapter.Accountant_Evaluate_Adapter;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import stubserver.AlipayApi;
import stubserver.Store;
import stubserver.TaskStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WorkspaceJobTest extends AppTestBase {

    private static PopupWindow latestPopup() {
        // The product form's pickers show as popup windows, so the latest one the application
        // recorded is the picker just opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the workspace grid's entry and answers the screen it starts. */
    private static Intent openEntry(Mine_Lcs_Activity centre, int position) {
        GridView entries = (GridView) centre.findViewById(R.id.gridview);
        // performItemClick needs a row view: getView with a null convertView builds a fresh one,
        // and the position also serves as the item id.
        entries.performItemClick(entries.getAdapter().getView(position, null, entries), position, position);
        // getNextStartedActivity takes the intent off the shadow's queue, so each started screen
        // can be answered only once.
        return shadowOf(centre).getNextStartedActivity();
    }

    /** A task the owner puts up and pays for through Alipay; answers its code. */
    private String paidTask(String ownerSecret, String tasktype) throws Exception {
        // The owner offers a reward of 20 in field 1; the reply carries both the taskid, used for
        // paying, and the taskcode the lists show.
        JSONObject added = new JSONObject(post("/client/task/addTask.action", "secret", ownerSecret,
                "tasktype", tasktype, "filedId", "1", "moneyreward", "20", "describe", "请帮忙"));
        // This call only sets up an Alipay order; the task counts as paid once the Alipay notice
        // for that order reaches the server below.
        post("/client/task/payTask.action", "secret", ownerSecret, "taskid", added.getString("taskid"),
                "money", "20", "type", "1", "paytype", "1");
        // The last order is the one payTask just made, so notifyPaid must answer true for the task
        // to be paid before any adviser's list loads.
        assertTrue(AlipayApi.notifyPaid(AlipayApi.lastOrder()));
        return added.getString("taskcode");
    }

    /** The task codes Level_Task's list shows. */
    private static List<String> taskCodes(Level_Task tasks) {
        RecyclerView rows = (RecyclerView) tasks.findViewById(R.id.rec_lcs);
        List<String> codes = new ArrayList<>();
        // Only rows laid out as children are read, so a task scrolled out of sight is not in the
        // answer; rows without an order_number view are skipped.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView code = (TextView) rows.getChildAt(i).findViewById(R.id.order_number);
            if (code != null) {
                codes.add(code.getText().toString());
            }
        }
        return codes;
    }

    /** Opens a picker of the product form and taps its row once the list has come. */
    private static void pick(View form, int picker, int position) {
        // An empty list (its items not yet come) is closed by the next tap and opened again.
        waitFor(() -> {
            // Each try taps the picker again: a tap on an open but empty picker closes it, and the
            // next try opens it again with a fresh load.
            click(form, picker);
            return latestPopup().isShowing()
                    && ((ListView) latestPopup().getContentView().findViewById(R.id.lv_rz)).getAdapter().getCount() > 0;
        });
        ListView list = (ListView) latestPopup().getContentView().findViewById(R.id.lv_rz);
        View row = list.getAdapter().getView(position, null, list);
        // The tapped row is built fresh from the adapter, and after the tap the picker's label on
        // the form must show that row's name.
        list.performItemClick(row, position, position);
        assertEquals(((TextView) row.findViewById(R.id.tv_name)).getText().toString(),
                ((TextView) form.findViewById(picker)).getText().toString());
    }

    /** Adds a product of a top field (its place in the field picker) on the form Level_Saving's 添加 opens. */
    private static void addProduct(Level_Saving products, int field, String name) {
        click(products.getWindow().getDecorView(), R.id.tv_add);
        // The form is built from the intent Level_Saving started, so whatever that intent carries
        // reaches Activity_Addpru's setup.
        Activity_Addpru form = Robolectric.buildActivity(Activity_Addpru.class, shadowOf(products).getNextStartedActivity()).setup().get();
        View root = form.getWindow().getDecorView();
        pick(root, R.id.tv_lingyu, field);
        // Rate, start and cycle always take rows 1, 2 and 0, so each of those lists must have at
        // least that many rows.
        pick(root, R.id.tv_rate, 1);
        pick(root, R.id.tv_start, 2);
        pick(root, R.id.tv_cycle, 0);
        // The first submit, with every picker chosen but no name, must be refused with the name
        // toast before the name is typed.
        click(root, R.id.tv_add);
        assertEquals("请填写产品名称", ShadowToast.getTextOfLatestToast());
        type(root, R.id.edit_name, name);
        click(root, R.id.tv_add);
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toast keeps the next addProduct's wait for 添加成功 from matching this
        // product's toast.
        ShadowToast.reset();
    }

    /** The product names listed on a page of Level_Saving (showing it first). */
    private static List<String> productNames(Level_Saving products, int page) {
        ((ViewPager) products.findViewById(R.id.viewPager)).setCurrentItem(page);
        // Paging the ViewPager attaches the page's fragment only once the main thread runs, so
        // this idle comes before the lookup.
        idle(100);
        // FragmentPagerAdapter tags each page's fragment as android:switcher:<pager
        // id>:<position>, which is how the shown page's fragment is found.
        Fragment fragment = products.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + page);
        ListView list = (ListView) fragment.getView().findViewById(R.id.lv_product);
        List<String> names = new ArrayList<>();
        // Unlike taskCodes, every adapter item is read, including rows out of sight.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void anAdviserSetsTasksAddsProductsAndSeesReferredUsers() throws Exception {
        // An adviser of 个人理财 (under 理财) and 保险·重疾 (under 保险).
        Store.Account adviser = approvedAdviser("13800000800", "work800", "孙工作");
        registerAccount("13800000801", "owner801");
        String ownerSecret = secretOf("13800000801", "owner801");
        // Task type 1 is the question that 问答 covers and type 3 is the 代办 errand: the settings
        // below hide the first and keep the second.
        String question = paidTask(ownerSecret, "1");
        String errand = paidTask(ownerSecret, "3");
        // From here on the app runs as the adviser.
        keepLogin("13800000800", "work800");

        // 我的任务 offers both; its 设置 turns 问答 off and sets 代办's lowest reward.
        Mine_Lcs_Activity centre = openWorkspace();
        // Grid entry 0 opens 我的任务; entries 2 and 3 are used below for products and evaluations.
        Intent toTasks = openEntry(centre, 0);
        ActivityController<Level_Task> tasksController = Robolectric.buildActivity(Level_Task.class, toTasks).setup();
        Level_Task tasks = tasksController.get();
        waitFor(() -> taskCodes(tasks).contains(question) && taskCodes(tasks).contains(errand));
        click(tasks.getWindow().getDecorView(), R.id.tv_right);
        Task_Setting settings = Robolectric.buildActivity(Task_Setting.class, shadowOf(tasks).getNextStartedActivity()).setup().get();
        // 问答 starts on, so waiting for it checked means the saved settings have loaded and the tap
        // below turns it off rather than on.
        waitFor(() -> ((ToggleButton) settings.findViewById(R.id.togglebutton_wenda)).isChecked());
        click(settings.getWindow().getDecorView(), R.id.togglebutton_wenda);
        type(settings.getWindow().getDecorView(), R.id.et_jine_daiban, "10");
        click(settings.getWindow().getDecorView(), R.id.tv_right);
        assertTrue(settings.isFinishing());
        // The reopened settings are read from the server, so the test waits for the server's
        // stored settings to change before opening them again.
        waitFor(() -> "0".equals(server.store().tasks.settingsOf(adviser)[2]));

        click(tasks.getWindow().getDecorView(), R.id.tv_right);
        Task_Setting again = Robolectric.buildActivity(Task_Setting.class, shadowOf(tasks).getNextStartedActivity()).setup().get();
        // The reopened screen must show the 10 typed before and the toggles as left, with only 问答
        // off.
        waitFor(() -> "10".equals(((TextView) again.findViewById(R.id.et_jine_daiban)).getText().toString()));
        assertTrue(((ToggleButton) again.findViewById(R.id.togglebutton_daiban)).isChecked());
        assertTrue(((ToggleButton) again.findViewById(R.id.togglebutton_licai)).isChecked());
        assertFalse(((ToggleButton) again.findViewById(R.id.togglebutton_wenda)).isChecked());
        // Pausing and resuming Level_Task makes it load its list again, now without the question
        // task.
        tasksController.pause().resume();
        waitFor(() -> taskCodes(tasks).contains(errand) && !taskCodes(tasks).contains(question));

        // Products: one of 理财, one of 保险, each listed on its own field's page.
        Intent toProducts = openEntry(centre, 2);
        ActivityController<Level_Saving> productsController = Robolectric.buildActivity(Level_Saving.class, toProducts).setup();
        Level_Saving products = productsController.get();
        ViewPager pages = (ViewPager) products.findViewById(R.id.viewPager);
        // Page 0 is not a field; the adviser's two fields take pages 1 and 2 in this order.
        assertEquals("个人理财", pages.getAdapter().getPageTitle(1));
        assertEquals("保险·重疾", pages.getAdapter().getPageTitle(2));
        // Rows 0 and 5 of the field picker are the 理财 and 保险 fields named above.
        addProduct(products, 0, "稳健一号");
        // Level_Saving is resumed after each add, so it comes back to the front as it would when
        // the form closes.
        productsController.pause().resume();
        addProduct(products, 5, "重疾保障");
        productsController.pause().resume();
        waitFor(() -> productNames(products, 1).contains("稳健一号"));
        // Each product appears only on its own field's page, not on the other one.
        assertFalse(productNames(products, 1).contains("重疾保障"));
        waitFor(() -> productNames(products, 2).contains("重疾保障"));
        assertFalse(productNames(products, 2).contains("稳健一号"));

        // Two people scan the adviser's card, leave their numbers and register with them.
        for (String mobile : new String[]{"13800000802", "13800000803"}) {
            // The scan is recorded before the number registers, which ties the later account to
            // this adviser.
            post("/client/moneyIndex/scanAccQRCode.action", "scanId", String.valueOf(adviser.id), "mobile", mobile);
            // The password is scan plus the mobile's last three digits, for example 13800000802
            // gives scan802.
            registerAccount(mobile, "scan" + mobile.substring(8));
        }
        MainActivity_new main = mineTab();
        // For an adviser the mine tab's 推荐 button opens lcs_Recommend, as the class check below
        // requires.
        click(main.getWindow().getDecorView(), R.id.btn_tuijian);
        Intent toReferred = shadowOf(main).getNextStartedActivity();
        assertEquals(lcs_Recommend.class.getName(), toReferred.getComponent().getClassName());
        lcs_Recommend referred = Robolectric.buildActivity(lcs_Recommend.class, toReferred).setup().get();
        waitFor(() -> "共有2位会员注册".equals(((TextView) referred.findViewById(R.id.num_recommend)).getText().toString()));
        RecyclerView rows = (RecyclerView) referred.findViewById(R.id.list);
        // The wait needs the second row bound as well, because the count text can arrive before
        // the list is drawn.
        waitFor(() -> rows.getChildCount() >= 2 && rows.getChildAt(1).findViewById(R.id.mobile) != null);
        // The newest registrant comes first: 803 registered after 802.
        assertEquals("13800000803", ((TextView) rows.getChildAt(0).findViewById(R.id.mobile)).getText().toString());
        assertEquals("13800000802", ((TextView) rows.getChildAt(1).findViewById(R.id.mobile)).getText().toString());
    }

    @Test
    public void anAdviserTooLateForATaskWithALostRecordingIsToldSoAndStays() throws Exception {
        // Two advisers of 理财; the owner's question carries a recording the server no longer has.
        approvedAdviser("13800001820", "work1820", "赵先到");
        approvedAdviser("13800001821", "work1821", "钱后到");
        registerAccount("13800001822", "owner1822");
        String ownerSecret = secretOf("13800001822", "owner1822");
        String taskId = new JSONObject(post("/client/task/addTask.action", "secret", ownerSecret,
                "tasktype", "1", "filedId", "1", "describe", "基金怎么选")).getString("taskid");
        // The stored task is changed directly, so the recording path points at a file the server
        // no longer has.
        TaskStore.Task task = server.store().tasks.tasks.get(Integer.parseInt(taskId));
        task.recordaddr = "/upload/lost.amr";
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created from here on is recorded, so the test can see the one opened
        // to read the recording's length.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

        // The second opens it from 我的任务: the recording's length can't be read, the screen stays
        // usable and the player used to read it is let go.
        keepLogin("13800001821", "work1821");
        // The second adviser opens the task list through workspace grid entry 0.
        Level_Task tasks = Robolectric.buildActivity(Level_Task.class, openEntry(openWorkspace(), 0)).setup().get();
        RecyclerView rows = (RecyclerView) tasks.findViewById(R.id.rec_lcs);
        // Rows get their click listeners only once bound, so the wait covers that as well as the
        // code.
        waitFor(() -> taskCodes(tasks).contains(task.code) && rows.getChildAt(0).hasOnClickListeners());
        rows.getChildAt(taskCodes(tasks).indexOf(task.code)).performClick();
        Level_Task_Activity1 details = Robolectric.buildActivity(Level_Task_Activity1.class, shadowOf(tasks).getNextStartedActivity()).setup().get();
        // The screen is only ready once 接单 has its listener and the first player has been
        // released, which is its END state.
        waitFor(() -> details.findViewById(R.id.btn_pay).hasOnClickListeners() && !players.isEmpty()
                && players.get(0).getState() == ShadowMediaPlayer.State.END);

        // Meanwhile the first takes it and the owner chooses him; the second's 接单 comes too late,
        // and the screen waits for 关闭.
        post("/client/personal/receivingTask.action", "secret", secretOf("13800001820", "work1820"), "taskId", taskId);
        String accountantId = new JSONObject(post("/client/personal/getEntrustAccountant.action", "secret", ownerSecret,
                "taskId", taskId)).getJSONArray("accountantList").getJSONObject(0).getString("accountantId");
        // The owner chooses the first accountant offered, which the check below shows moves the
        // task to TO_RATE.
        post("/client/personal/chooseAccountant.action", "secret", ownerSecret, "taskId", taskId, "accountantId", accountantId);
        assertEquals(TaskStore.TO_RATE, task.status);
        // The second adviser's 接单 is tapped only after the choice, so the server answers that the
        // task is gone.
        click(details.getWindow().getDecorView(), R.id.btn_pay);
        // The dialog shows before its message view exists, so the wait also needs dialog_message.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null);
        assertEquals("您来晚了，任务已被其他理财师抢走了！",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
        // The refusal alone does not close the detail screen; only the dialog's negative button
        // does.
        assertFalse(details.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void aRepliedEvaluationStaysRepliedWhenScrolledBackTo() throws Exception {
        Store.Account adviser = approvedAdviser("13800001880", "work1880", "周工作");
        registerAccount("13800001881", "owner1881");
        String ownerSecret = secretOf("13800001881", "owner1881");
        String adviserSecret = secretOf("13800001880", "work1880");
        // Four older evaluations are put up first so the list has more than one row to scroll.
        for (int n = 1; n <= 4; n++) {
            assessedTask(ownerSecret, adviser, adviserSecret, "1", "5", "评价" + n);
        }
        String newest = assessedTask(ownerSecret, adviser, adviserSecret, "1", "5", "评价5");
        // The stored task of the newest evaluation is found by its code, so its reply can be
        // checked on the server side.
        TaskStore.Task replied = server.store().tasks.tasks.values().stream().filter(task -> task.code.equals(newest)).findFirst().get();
        keepLogin("13800001880", "work1880");

        // 评价 lists the newest first; its reply is sent and stays shown after the row goes out of sight and comes back.
        Level_Evaluation evaluations = Robolectric.buildActivity(Level_Evaluation.class, openEntry(openWorkspace(), 3)).setup().get();
        RecyclerView rows = (RecyclerView) evaluations.findViewById(R.id.rec_lcs);
        // Newest first, so row 0 must show 评价5 before it is answered.
        waitFor(() -> rows.getChildCount() > 1 && "评价5".equals(((TextView) rows.getChildAt(0).findViewById(R.id.assesscontent)).getText().toString()));
        View row = rows.getChildAt(0);
        // huifu opens the reply box in the row, and check sends what was typed.
        click(row, R.id.huifu);
        type(row, R.id.et_huifu, "谢谢支持");
        click(row, R.id.check);
        // Both the server's stored reply and the adapter's first item must hold the text; the
        // adapter is read by reflection through its field named adapter.
        waitFor(() -> "谢谢支持".equals(replied.assess.reply) && "谢谢支持".equals(
                ReflectionHelpers.<Accountant_Evaluate_Adapter>getField(evaluations, "adapter").getDatas().get(0).getTaskAssess().getAssessreply()));
        // Steps -5 to -1 scroll down 250 each, 1250 in all, and steps 0 to 4 scroll back up by the
        // same, so row 0 is bound again in the same place.
        for (int step = -5; step < 5; step++) {
            rows.scrollBy(0, step < 0 ? 250 : -250);
            idle(100);
        }
        View back = rows.getChildAt(0);
        // A row bound again must still show 已回复 and the reply, which means the adapter's data
        // keeps the reply.
        assertEquals("已回复", ((TextView) back.findViewById(R.id.huifu)).getText().toString());
        assertEquals("谢谢支持", ((TextView) back.findViewById(R.id.assessreply)).getText().toString());
        assertEquals(View.VISIBLE, back.findViewById(R.id.assessreply).getVisibility());
    }
}
