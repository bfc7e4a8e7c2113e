/*
 * Runs two flows through the profile screens. In the first, a logged-in user opens
 * ER_Persion_Center from the mine tab and is refused an empty nickname. The user then sets a
 * nickname, a gender and a province and city from drop-down popups and saves. The test checks the
 * server store's account info and a freshly opened screen. In the second, an approved adviser goes
 * from the workspace avatar through Level_Message's 编辑 to Activity_Personal_center and writes an
 * introduction in Activity_JianJie. The test passes each editor result back by hand, saves, and
 * checks the introduction on the adviser page and the centre. Popups are found through
 * Robolectric's record of the latest popup window.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.AppTestBase;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.MainActivity_new;
import com.renrofen.administrator.xiangrongbao.activity.mine.mine_level.Level_Message;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class PersonalInfoJobTest extends AppTestBase {

    private static PopupWindow latestPopup() {
        // Robolectric's application shadow keeps the most recently shown PopupWindow; it says
        // nothing of which click opened it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps a row of the region list the screen drops down once the regions have come. */
    private static void pickRegion(View screen, int row, int position) {
        // The popup already recorded is kept so the wait can tell a new popup from an earlier one.
        // Without it, the city pick could match the province list left over from the first pick.
        PopupWindow before = latestPopup();
        click(screen, row);
        waitFor(() -> latestPopup() != before && latestPopup().isShowing());
        ListView list = (ListView) latestPopup().getContentView().findViewById(R.id.listview);
        // The row view is built through the adapter's getView with no convertView, so the click
        // does not depend on the list having laid out rows; the position is passed as both
        // position and id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The mine tab's user row opens the basic info. */
    private static ER_Persion_Center openBasicInfo(MainActivity_new main) {
        click(main.getWindow().getDecorView(), R.id.layout_usermessage);
        Intent toInfo = shadowOf(main).getNextStartedActivity();
        // Checking the target class first makes a wrong destination fail here with a clear
        // message, not later in the build.
        assertEquals(ER_Persion_Center.class.getName(), toInfo.getComponent().getClassName());
        return Robolectric.buildActivity(ER_Persion_Center.class, toInfo).setup().get();
    }

    @Test
    public void aUserSavesNicknameGenderAndRegion() throws Exception {
        registerAccount("13800000810", "info810");
        keepLogin("13800000810", "info810");
        MainActivity_new main = mineTab();
        ER_Persion_Center info = openBasicInfo(main);
        View root = info.getWindow().getDecorView();
        // The phone number appearing is taken as the sign that the loaded info is in place before
        // any field is typed into.
        waitFor(() -> "13800000810".equals(text(root, R.id.tv_num)));

        type(root, R.id.tv_nickname, "");
        click(root, R.id.btn_save);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // The screen staying open shows that the empty nickname stopped the save.
        assertFalse(info.isFinishing());
        type(root, R.id.tv_nickname, "周小新");
        // The gender menu answers only with a storage card present, as a phone has.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(root, R.id.choose_gender);
        latestPopup().getContentView().findViewById(R.id.boy).performClick();
        // Row 3 of the province list and row 1 of the city list must be the rows the asserts below
        // expect, 浙江省 and 宁波市; changing a row number changes which names are saved.
        pickRegion(root, R.id.tv_province, 3);
        pickRegion(root, R.id.tv_city, 1);
        click(root, R.id.btn_save);
        // The screen finishing marks the save as done, so the store is read only after that.
        waitFor(info::isFinishing);
        // The account is looked up by mobile in the server's store, and its info map holds the
        // saved fields under nick_name, gender, provinceName and cityName.
        Map<String, Object> saved = server.store().accountsByMobile.get("13800000810").info;
        assertEquals("周小新", saved.get("nick_name"));
        assertEquals("男", saved.get("gender"));
        assertEquals("浙江省", saved.get("provinceName"));
        assertEquals("宁波市", saved.get("cityName"));

        // A second screen opened from the same main activity must read back the saved values, not
        // keep the typed ones.
        View again = openBasicInfo(main).getWindow().getDecorView();
        waitFor(() -> "周小新".equals(text(again, R.id.tv_nickname)));
        assertEquals("男", text(again, R.id.gender));
        assertEquals("浙江省", text(again, R.id.tv_province));
        assertEquals("宁波市", text(again, R.id.tv_city));
    }

    /** The workspace's avatar opens the adviser's page (Level_Message), whose 编辑 opens the personal centre's career tab. */
    private static Activity_Personal_center openCentre(Mine_Lcs_Activity workspace) {
        click(workspace.getWindow().getDecorView(), R.id.head_picture);
        Intent toPage = shadowOf(workspace).getNextStartedActivity();
        assertEquals(Level_Message.class.getName(), toPage.getComponent().getClassName());
        Level_Message page = Robolectric.buildActivity(Level_Message.class, toPage).setup().get();
        click(page.getWindow().getDecorView(), R.id.title_right);
        Intent toCentre = shadowOf(page).getNextStartedActivity();
        Activity_Personal_center centre = Robolectric.buildActivity(Activity_Personal_center.class, toCentre).setup().get();
        assertEquals("编辑 opens the career tab", View.VISIBLE, centre.findViewById(R.id.zhiyexinxi).getVisibility());
        return centre;
    }

    @Test
    public void anAdviserWritesAnIntroductionThatShowsWithTheCareer() throws Exception {
        Store.Account adviser = approvedAdviser("13800000820", "intro820", "钱简介");
        keepLogin("13800000820", "intro820");
        @SuppressWarnings("unchecked")
        Map<String, Object> career = (Map<String, Object>) adviser.info.get("accountant");
        Mine_Lcs_Activity workspace = openWorkspace();
        Activity_Personal_center centre = openCentre(workspace);
        View root = centre.getWindow().getDecorView();
        // An approved adviser's career shows as applied and is locked; the tab's 保存 sends the introduction.
        assertEquals(career.get("professionName"), text(root, R.id.tv_hangye));
        assertEquals("某银行", text(root, R.id.edit_company));

        // Backing out of the introduction's editor keeps the old one; its 确认 hands the new one back.
        click(root, R.id.jianjie);
        // The centre starts the editor for a result, so the intent comes from the for-result queue
        // and is reused when the result is handed back.
        Intent toIntro = shadowOf(centre).getNextStartedActivityForResult().intent;
        Activity_JianJie intro = Robolectric.buildActivity(Activity_JianJie.class, toIntro).setup().get();
        type(intro.getWindow().getDecorView(), R.id.et_jianjie, "随手写的");
        click(intro.getWindow().getDecorView(), R.id.btn_back);
        // Separately built activities do not pass results to each other here, so the editor's
        // result code and intent are given to the centre by hand.
        shadowOf(centre).receiveResult(toIntro, shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());
        // After backing out, the introduction field on the centre stays empty.
        assertEquals("", text(root, R.id.zhiyexinxi_et_jianjie));
        click(root, R.id.jianjie);
        // Each editor round needs its own started-for-result intent; the earlier one is already
        // taken from the queue.
        toIntro = shadowOf(centre).getNextStartedActivityForResult().intent;
        intro = Robolectric.buildActivity(Activity_JianJie.class, toIntro).setup().get();
        type(intro.getWindow().getDecorView(), R.id.et_jianjie, "专注家庭理财与保险规划");
        click(intro.getWindow().getDecorView(), R.id.tv_right);
        shadowOf(centre).receiveResult(toIntro, shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());
        click(root, R.id.btn_zhiye_save);
        // The toast must match exactly, including the trailing space in "保存成功 ".
        waitFor(() -> "保存成功 ".equals(ShadowToast.getTextOfLatestToast()));
        // The introduction is read from the store's accountant map on the adviser's account,
        // proving that the save reached the server.
        assertEquals("专注家庭理财与保险规划", ((Map<?, ?>) adviser.info.get("accountant")).get("introduction"));

        // Once the centre has kept the user it reads back, the adviser's page and the centre show it again.
        waitFor(() -> "专注家庭理财与保险规划".equals(SPUtils.getObject(centre, "user", User.class).getIntroduction()));
        click(workspace.getWindow().getDecorView(), R.id.head_picture);
        // Level_Message is built again from the workspace so it reads the newly kept user.
        Level_Message page = Robolectric.buildActivity(Level_Message.class, shadowOf(workspace).getNextStartedActivity()).setup().get();
        assertEquals("专注家庭理财与保险规划", text(page.getWindow().getDecorView(), R.id.tv_jj));
        assertEquals("专注家庭理财与保险规划", text(openCentre(workspace).getWindow().getDecorView(), R.id.zhiyexinxi_et_jianjie));
    }
}
