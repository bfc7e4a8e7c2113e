/*
 * Walks Activity_Set from the mine tab in one test. It changes the password through
 * ChangeNum_Activity with the SMS code the server store holds. It then shows that the old password
 * is refused and the new one logs in. It checks the version button against releases published with
 * VersionApi, opens the about page and logs out. An @After step publishes 1.0 again, because this
 * test leaves 1.1 as the newest release.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.renrofen.administrator.xiangrongbao.AppTestBase;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.MainActivity_new;
import com.renrofen.administrator.xiangrongbao.activity.login.ChangeNum_Activity;
import com.renrofen.administrator.xiangrongbao.activity.login.Login_Activity;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.VersionApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsJobTest extends AppTestBase {

    /** Makes 1.0 the newest release again, so later tests' start-up checks find nothing new. */
    @After
    public void backToTheFirstRelease() {
        VersionApi.publish(server, 1, "1.0", "");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A fresh Login_Activity is built for each try and returned, so the caller can tell success
     * (finishing) from refusal (still open).
     */
    private static Activity logIn(String phone, String password) {
        Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        type(login.getWindow().getDecorView(), R.id.edit_phone, phone);
        type(login.getWindow().getDecorView(), R.id.edit_pwd, password);
        click(login.getWindow().getDecorView(), R.id.btn_login);
        return login;
    }

    @Test
    public void settingsChangeThePasswordCheckTheVersionShowAboutAndLogOut() throws Exception {
        registerAccount("13800001100", "oldpass1");
        keepLogin("13800001100", "oldpass1");
        MainActivity_new main = mineTab();
        click(main.getWindow().getDecorView(), R.id.btn_set);
        Intent toSettings = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_Set.class.getName(), toSettings.getComponent().getClassName());
        Activity_Set settings = Robolectric.buildActivity(Activity_Set.class, toSettings).setup().get();
        View root = settings.getWindow().getDecorView();

        // 修改密码: a code to the phone, and a repeat that differs is refused before the server is asked.
        click(root, R.id.btn_change);
        ChangeNum_Activity change = Robolectric.buildActivity(ChangeNum_Activity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        View form = change.getWindow().getDecorView();
        type(form, R.id.edit_phone, "13800001100");
        click(form, R.id.tv_getCode);
        // The code is read only once the store holds one for the phone, because the request
        // reaches the server after the tap.
        waitFor(() -> server.store().smsCodeFor("13800001100") != null);
        type(form, R.id.edit_code, server.store().smsCodeFor("13800001100"));
        type(form, R.id.edit_pwd, "newpass1");
        type(form, R.id.edit_pwd_two, "newpass2");
        click(form, R.id.btn_login);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());
        type(form, R.id.edit_pwd_two, "newpass1");
        click(form, R.id.btn_login);
        // The change screen finishing is taken as the server accepting the new password.
        waitFor(change::isFinishing);

        Activity withOld = logIn("13800001100", "oldpass1");
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login leaves the login screen open and shows the error toast.
        assertFalse(withOld.isFinishing());
        Activity withNew = logIn("13800001100", "newpass1");
        waitFor(withNew::isFinishing);
        // A successful login also signs the chat client in, with the phone number as the current
        // user.
        assertEquals("13800001100", EMClient.getInstance().getCurrentUser());

        // 版本: nothing newer than 1.0 is said so; once 1.1 is out it is offered for download.
        assertEquals("版本1.0", text(settings, R.id.btn_banben));
        click(root, R.id.btn_banben);
        waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // This publishes build 2 named "1.1" with "修复了已知问题" as its notes; the dialog below must
        // show the name in its title and the notes as its message.
        VersionApi.publish(server, 2, "1.1", "修复了已知问题");
        click(root, R.id.btn_banben);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.1", shadowOf(offer).getTitle().toString());
        assertEquals("修复了已知问题", shadowOf(offer).getMessage().toString());
        // getNextStartedActivity removes each intent it returns, so this loop empties the queue
        // and the read after the button click gets the download intent.
        while (shadowOf(settings).getNextStartedActivity() != null) {
            // one queue for every screen: skip the earlier screens' permission requests
        }
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(500);
        Intent download = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download is a VIEW intent whose data ends in the 1.1 release's file name.
        assertTrue(download.getDataString().endsWith("/xiangrongbao-1.1.apk"));

        // 关于我们 opens the about page.
        click(root, R.id.btn_abount);
        Intent toAbout = shadowOf(settings).getNextStartedActivity();
        assertEquals(Activity_About.class.getName(), toAbout.getComponent().getClassName());
        assertEquals("关于我们", text(Robolectric.buildActivity(Activity_About.class, toAbout).setup().get(), R.id.tv_title));

        // 退出登录, once confirmed, forgets the user and leaves the chat.
        click(root, R.id.btn_exit);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录吗？", ((TextView) confirm.findViewById(R.id.ease_dialog_message)).getText().toString());
        confirm.findViewById(R.id.ease_dialog_confirm).performClick();
        idle(500);
        // After the confirm, the screen finishes, the stored secret falls back to the "" default,
        // no user object is kept and the chat client has no current user.
        assertTrue(settings.isFinishing());
        assertEquals("", SPUtils.get(settings, "secret", ""));
        assertNull(SPUtils.getObject(settings, "user", User.class));
        assertNull(EMClient.getInstance().getCurrentUser());
    }
}
