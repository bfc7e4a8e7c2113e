/*
 * Walks one account from registration to approved adviser, with Robolectric driving the real
 * screens. It logs in over HTTP and puts the secret and user into shared preferences. It fills the
 * basic info on ER_Persion_Center, then goes from the mine tab through CertificationSplashActivity
 * and CertificationActivity, with MyResumeActivity returning the introduction, and submits. Each
 * later screen is built by hand from the intent the previous one started, so the steps must run in
 * this order. Along the way it checks the account stored on the server, and pauses and resumes the
 * main activity to see the mine tab under review and then approved.
 */
package com.renrofen.administrator.xiangrongbao.activity.certification;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.AppTestBase;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.MainActivity_new;
import com.renrofen.administrator.xiangrongbao.activity.mine.ER_Persion_Center;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Map;

import stubserver.AdviserStore;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdviserApplicationJobTest extends AppTestBase {

    /**
     * Most recent popup the application shadow recorded; the gender menu and pickRegion read the
     * popup just opened through it.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the row of the region list the screen drops down once the regions have come. */
    private static void pickRegion(View screen, int row, int position) {
        click(screen, row);
        // Waiting for isShowing as well as non-null matters on the second pick: if the province
        // popup were still open, the city pick would act on that one.
        waitFor(() -> latestPopup() != null
                && latestPopup().isShowing());
        PopupWindow popup = latestPopup();
        ListView list = (ListView) popup.getContentView().findViewById(R.id.listview);
        // performItemClick needs a row view, so one is built from the adapter for that position,
        // with the position passed as the id too.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Choosing a row must close the list, or the next pickRegion would find this popup still
        // showing and tap the wrong list.
        assertTrue(!popup.isShowing());
    }

    @Test
    public void aUserFillsBasicInfoAppliesAndIsAnAdviserOnceApproved() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        registerAccount("13800000301", "apply301");
        String login = post("/client/login/index.action", "mobile", "13800000301", "pswd", "apply301");
        // The secret and parsed user go straight into shared preferences, so the screens open as
        // this account without the login screen.
        SPUtils.put(context, "secret", new JSONObject(login).getString("secret"));
        SPUtils.setObject(context, "user", JsonToBean.JsonToUser(login));

        // Mine tab: the basic info isn't full yet, so 认证经理人 asks to fill it first.
        ActivityController<MainActivity_new> tabs = Robolectric.buildActivity(MainActivity_new.class).setup();
        MainActivity_new main = tabs.get();
        View mainRoot = main.getWindow().getDecorView();
        // The tabs ask for their permissions first.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        click(mainRoot, R.id.rb_mine);
        // Waits until the mine tab shows iv_dairenzheng, so the button tap acts on a tab that has
        // loaded the user.
        waitFor(() -> mainRoot.findViewById(R.id.iv_dairenzheng).getVisibility() == View.VISIBLE);
        click(mainRoot, R.id.ib_renzhengjingliren);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the dialog starts ER_Persion_Center; idle lets that start run before the
        // intent is read.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(500);
        Intent toBasic = shadowOf(main).getNextStartedActivity();
        assertEquals(ER_Persion_Center.class.getName(), toBasic.getComponent().getClassName());

        // Built from the captured intent so it gets whatever extras the mine tab sent.
        ER_Persion_Center basic = Robolectric.buildActivity(ER_Persion_Center.class, toBasic).setup().get();
        View root = basic.getWindow().getDecorView();
        // The account's mobile showing in tv_num means the user has loaded, so the edits below
        // come after that load.
        waitFor(() -> "13800000301".equals(((TextView) root.findViewById(R.id.tv_num)).getText().toString()));
        type(root, R.id.tv_nickname, "李申请");
        // The gender menu, like the photo one, answers only with a storage card present, as a phone has.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(root, R.id.choose_gender);
        // The girle option sets the gender text checked just below and later stored as the
        // account's gender.
        latestPopup().getContentView().findViewById(R.id.girle).performClick();
        assertEquals("女", ((TextView) root.findViewById(R.id.gender)).getText().toString());
        pickRegion(root, R.id.tv_province, 0);
        pickRegion(root, R.id.tv_city, 0);
        click(root, R.id.btn_save);
        // Saving finishes the screen after the server answers; the account's info map then holds
        // isFullBasic 1 and the chosen gender.
        waitFor(basic::isFinishing);
        Store.Account account = server.store().accountsByMobile.get("13800000301");
        assertEquals(1, account.info.get("isFullBasic"));
        assertEquals("女", account.info.get("gender"));

        // Back on the mine tab (it reloads the user) the button leads to the application.
        tabs.pause().resume();
        // Until the reloaded user reports isFullBasic 1, the button would still ask for basic info
        // instead of opening the splash.
        waitFor(() -> main.getUser_2().getIsFullBasic() == 1);
        click(mainRoot, R.id.ib_renzhengjingliren);
        // No dialog this time: the tap starts CertificationSplashActivity directly.
        Intent toSplash = shadowOf(main).getNextStartedActivity();
        assertEquals(CertificationSplashActivity.class.getName(), toSplash.getComponent().getClassName());
        CertificationSplashActivity splash = Robolectric.buildActivity(CertificationSplashActivity.class, toSplash).setup().get();
        click(splash.getWindow().getDecorView(), R.id.bu_certification);
        Intent toForm = shadowOf(splash).getNextStartedActivity();
        assertEquals(CertificationActivity.class.getName(), toForm.getComponent().getClassName());

        CertificationActivity form = Robolectric.buildActivity(CertificationActivity.class, toForm).setup().get();
        View formRoot = form.getWindow().getDecorView();
        // The grid's adapter is set once the form's choices have loaded; tapping a field before
        // that would find no row.
        waitFor(() -> form.gridItem.getAdapter() != null);
        type(formRoot, R.id.edit_name, "李申请");
        type(formRoot, R.id.edit_company, "某证券公司");
        // Industry: the wheel's first entry, confirmed. The wheel fills from the industries the
        // screen loads; a tap before they have come opens nothing, or fails in the app.
        waitFor(() -> {
            try {
                click(formRoot, R.id.rl_industry);
            } catch (NullPointerException industriesNotYetLoaded) {
                return false;
            }
            return form.indexPopWindow != null && form.indexPopWindow.isShowing();
        });
        form.indexPopWindow.getContentView().findViewById(R.id.tv_confirm).performClick();
        idle(500);
        // Whatever the wheel's first entry is, it is read here and later compared with the
        // professionName stored with the application.
        String industry = form.editIndustry.getText().toString();
        assertTrue(industry.length() > 0);
        GridView fields = form.gridItem;
        // A row is built from the adapter and its radio button tapped, which selects the grid's
        // first field.
        fields.getAdapter().getView(0, null, fields).findViewById(R.id.radio_item).performClick();
        // Resume: written on its own screen and handed back.
        click(formRoot, R.id.rl_introduction_more);
        // The resume screen is started for result, so its intent comes from the for-result queue.
        Intent toResume = shadowOf(form).getNextStartedActivityForResult().intent;
        MyResumeActivity resume = Robolectric.buildActivity(MyResumeActivity.class, toResume).setup().get();
        type(resume.getWindow().getDecorView(), R.id.edit_resume, "十年证券从业，擅长稳健理财");
        click(resume.getWindow().getDecorView(), R.id.bu_save);
        assertTrue(resume.isFinishing());
        // Results do not flow between activities built by hand, so the resume's result code and
        // intent are delivered to the form here.
        shadowOf(form).receiveResult(toResume, shadowOf(resume).getResultCode(), shadowOf(resume).getResultIntent());
        form.checkAggress.setChecked(true);
        click(formRoot, R.id.bu_submit);
        // Submitting finishes the form after the server answers; idle then lets the splash finish
        // as well.
        waitFor(form::isFinishing);
        idle(100);
        assertTrue("the intro page closes with the form", splash.isFinishing());
        @SuppressWarnings("unchecked")
        Map<String, Object> accountant = (Map<String, Object>) account.info.get("accountant");
        assertEquals(AdviserStore.STATUS_REVIEW, accountant.get("status"));
        assertEquals("某证券公司", accountant.get("company"));
        assertEquals(industry, accountant.get("professionName"));
        assertEquals("十年证券从业，擅长稳健理财", accountant.get("introduction"));

        // Under review the mine tab offers no application; once approved it shows the adviser badge.
        tabs.pause().resume();
        // Waits for status 1 after the reload; at that point both the application button and the
        // adviser badge are hidden.
        waitFor(() -> main.getUser_2().getStatus() == 1);
        assertEquals(View.GONE, mainRoot.findViewById(R.id.ib_renzhengjingliren).getVisibility());
        assertEquals(View.GONE, mainRoot.findViewById(R.id.iv_jingliren).getVisibility());
        // Approving in the store returns true when the account had an application to approve.
        assertTrue(server.store().advisers.approve(account));
        tabs.pause().resume();
        // is_accountant turning true shows the mine tab has reloaded after the approval.
        waitFor(() -> main.getUser_2().is_accountant());
        // The status the adviser pages open their workspace (Mine_Lcs_Activity) on.
        assertEquals(AdviserStore.STATUS_APPROVED, main.getUser_2().getStatus());
        assertEquals(View.VISIBLE, mainRoot.findViewById(R.id.iv_jingliren).getVisibility());
        assertEquals(View.GONE, mainRoot.findViewById(R.id.ib_renzhengjingliren).getVisibility());
    }
}
