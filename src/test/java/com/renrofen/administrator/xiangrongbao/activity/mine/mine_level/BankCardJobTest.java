/*
 * Follows an approved adviser who binds a bank card and then unbinds it. Grid entry 1 of the
 * workspace opens the Level_BankCard wallet, which shows its add-card row while no card is bound.
 * The flow goes through BankCard_AddCard (bank chosen from a popup, card number typed),
 * BankCard_Phone and BanckCard_VerificationCode. The wallet is then paused and resumed to show the
 * bound card, masked. Unbinding goes through the same code screen, after which the add-card row
 * returns. confirmWithCode serves both the bind and the unbind, so it must leave no state that
 * affects its second call.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine.mine_level;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.AppTestBase;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.mine.Mine_Lcs_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class BankCardJobTest extends AppTestBase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Asks for the code on the screen, enters a wrong one (refused), then the one the server sent. */
    private void confirmWithCode(final BanckCard_VerificationCode verify, String phone) {
        View root = verify.getWindow().getDecorView();
        // Toasts are reset so a "验证码错误" left from the bind cannot satisfy the wait during the
        // unbind.
        ShadowToast.reset();
        click(root, R.id.tv_checkcode);
        waitFor(() -> server.store().smsCodeFor(phone) != null);
        // The wrong code is chosen to differ from the sent one: if the server sent "000000",
        // "111111" is typed, otherwise "000000", so the first try is always refused.
        type(root, R.id.edit_checkcode, "000000".equals(server.store().smsCodeFor(phone)) ? "111111" : "000000");
        click(root, R.id.btn_add_card);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(verify.isFinishing());
        type(root, R.id.edit_checkcode, server.store().smsCodeFor(phone));
        click(root, R.id.btn_add_card);
        waitFor(verify::isFinishing);
    }

    @Test
    public void anAdviserBindsACardSeesItAndUnbindsIt() throws Exception {
        approvedAdviser("13800000600", "card600", "赵持卡");
        keepLogin("13800000600", "card600");

        // The adviser's centre (任务中心) leads to the wallet, which has no card yet: its add-card row leads to the card form.
        Mine_Lcs_Activity centre = openWorkspace();
        GridView entries = (GridView) centre.findViewById(R.id.gridview);
        // Grid position 1 must be the wallet entry, which the next assert checks.
        entries.performItemClick(entries.getAdapter().getView(1, null, entries), 1, 1);
        Intent toWallet = shadowOf(centre).getNextStartedActivity();
        assertEquals(Level_BankCard.class.getName(), toWallet.getComponent().getClassName());
        // The controller is kept so the wallet can later be paused and resumed, which is how the
        // test brings it back after the child screens finish.
        ActivityController<Level_BankCard> walletController = Robolectric.buildActivity(Level_BankCard.class, toWallet).setup();
        Level_BankCard wallet = walletController.get();
        View walletRoot = wallet.getWindow().getDecorView();
        waitFor(() -> walletRoot.findViewById(R.id.layout_add_card).getVisibility() == View.VISIBLE);
        click(walletRoot, R.id.layout_add_card);

        BankCard_AddCard add = Robolectric.buildActivity(BankCard_AddCard.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        View addRoot = add.getWindow().getDecorView();
        assertEquals("赵持卡", text(addRoot, R.id.tv_name));
        click(addRoot, R.id.tv_khyh);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow banks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) banks.getContentView().findViewById(R.id.lv_rz);
        // Row 4 of the bank list must be 招商银行, as the next assert checks.
        list.performItemClick(list.getAdapter().getView(4, null, list), 4, 4);
        assertEquals("招商银行", text(addRoot, R.id.tv_khyh));
        type(addRoot, R.id.edit_banknum, "6225880112345678");
        click(addRoot, R.id.next);

        BankCard_Phone phoneStep = Robolectric.buildActivity(BankCard_Phone.class, shadowOf(add).getNextStartedActivity()).setup().get();
        // The number typed on the previous step must show here as 信用卡.
        assertEquals("信用卡", text(phoneStep.getWindow().getDecorView(), R.id.tv_bankCardType));
        type(phoneStep.getWindow().getDecorView(), R.id.edit_phone, "13800000601");
        click(phoneStep.getWindow().getDecorView(), R.id.next);

        Intent toBind = shadowOf(phoneStep).getNextStartedActivity();
        confirmWithCode(Robolectric.buildActivity(BanckCard_VerificationCode.class, toBind).setup().get(), "13800000601");

        // Back on the wallet the bound card shows, and 解除绑定 unbinds it with a code to its phone.
        walletController.pause().resume();
        waitFor(() -> walletRoot.findViewById(R.id.layout_card).getVisibility() == View.VISIBLE);
        assertEquals("招商银行", text(walletRoot, R.id.tv_bank_name));
        assertEquals("赵持卡", text(walletRoot, R.id.tv_user_name));
        // Only the last four digits of 6225880112345678 stay visible: "**** **** **** 5678".
        assertEquals("**** **** **** 5678", text(walletRoot, R.id.tv_bank_num));
        click(walletRoot, R.id.btn_unbind);
        // The unbind code goes to 13800000601, the phone given for the card, not to the account's
        // 13800000600.
        confirmWithCode(Robolectric.buildActivity(BanckCard_VerificationCode.class, shadowOf(wallet).getNextStartedActivity()).setup().get(), "13800000601");

        walletController.pause().resume();
        waitFor(() -> walletRoot.findViewById(R.id.layout_add_card).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, walletRoot.findViewById(R.id.layout_card).getVisibility());
    }
}
