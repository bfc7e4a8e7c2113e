/*
 * Drives the login, registration and password-reset screens end to end under Robolectric, against
 * the stub server kept by the shared test base. Each test creates an account or gets an SMS code
 * through that server. It then types into a screen's fields, taps its button, and waits for the
 * screen to finish or for a toast. Finally it checks what landed in shared preferences, on the
 * chat client and in the server's store. A JCA provider named AndroidKeyStore is installed before
 * each test and removed after it. Its keys live in one static map, so lookups of that key store or
 * its AES key generator resolve here for the whole test.
 */
package com.renrofen.administrator.xiangrongbao.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.renrofen.administrator.xiangrongbao.AppTestBase;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountJobsTest extends AppTestBase {

    /** Robolectric has no "AndroidKeyStore" (robolectric#1518): one that keeps AES keys in memory. */
    public static class MemoryKeyStore extends Provider {
        /**
         * Static, because the JCA creates the generator and the key store as separate instances,
         * and both must see the same entries; a key made on one screen is then still found by a
         * later screen in the same test.
         */
        static final Map<String, Key> KEYS = new HashMap<>();

        public MemoryKeyStore() {
            // The provider name must be AndroidKeyStore so that lookups naming that provider, and
            // removeProvider in the teardown, find this one.
            super("AndroidKeyStore", 1.0, "AES keys in memory");
            // Each entry maps a service type and algorithm to a class name that the JCA
            // instantiates by reflection, which is why the service classes are public, static and
            // keep their implicit no-argument constructors.
            put("KeyStore.AndroidKeyStore", Keys.class.getName());
            put("KeyGenerator.AES", Generator.class.getName());
        }

        public static class Generator extends KeyGeneratorSpi {
            /**
             * Set only by the spec-taking init; the generated key is filed under it.
             */
            private String alias;
            @Override protected void engineInit(SecureRandom random) {}
            @Override protected void engineInit(int keysize, SecureRandom random) {}
            @Override protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
                // Only a KeyGenParameterSpec is accepted here, since any other spec type fails the
                // cast with ClassCastException; key size, purposes and the spec's other settings
                // are ignored.
                alias = ((KeyGenParameterSpec) spec).getKeystoreAlias();
            }
            @Override protected SecretKey engineGenerateKey() {
                // 32 random bytes make a 256-bit AES key, whatever size an init call asked for.
                byte[] bytes = new byte[32];
                new SecureRandom().nextBytes(bytes);
                SecretKey key = new SecretKeySpec(bytes, "AES");
                // Filing the key under its alias is what lets a later KeyStore.getKey with the
                // same alias return this very key.
                KEYS.put(alias, key);
                return key;
            }
        }

        public static class Keys extends KeyStoreSpi {
            /**
             * The password is ignored, and an unknown alias gives null.
             */
            @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
            @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
            @Override public Certificate engineGetCertificate(String alias) { return null; }
            @Override public Date engineGetCreationDate(String alias) { return null; }
            /**
             * Only entries handed over as Key objects are kept; the byte-array and certificate
             * forms below are accepted and dropped, and no certificate is ever returned.
             */
            @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
            @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {}
            @Override public void engineSetCertificateEntry(String alias, Certificate cert) {}
            @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
            @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
            @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
            @Override public int engineSize() { return KEYS.size(); }
            @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
            @Override public boolean engineIsCertificateEntry(String alias) { return false; }
            @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
            /**
             * Storing and loading do nothing, so the usual load(null) before first use succeeds
             * and nothing outlives the static map.
             */
            @Override public void engineStore(OutputStream stream, char[] password) {}
            @Override public void engineLoad(InputStream stream, char[] password) {}
        }
    }

    @Before
    public void addKeyStore() {
        // Clearing first stops a key made in an earlier test from matching an alias used in this
        // one.
        MemoryKeyStore.KEYS.clear();
        // addProvider appends at the lowest priority and returns -1 without installing when a
        // provider of that name is already present, so the teardown's removal is what lets each
        // test install a fresh instance.
        Security.addProvider(new MemoryKeyStore());
    }

    @After
    public void removeKeyStore() {
        Security.removeProvider("AndroidKeyStore");
    }

    /**
     * Opens a new login screen, fills in phone and password, and taps login; it returns without
     * waiting, so each caller waits for the screen to finish or for a toast as its case needs.
     */
    private Activity logIn(String phone, String password) {
        Activity activity = Robolectric.buildActivity(Login_Activity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        type(root, R.id.edit_phone, phone);
        type(root, R.id.edit_pwd, password);
        click(root, R.id.btn_login);
        return activity;
    }

    @Test
    public void logInStoresTheUserAndRemembersThePassword() {
        registerAccount("13800000001", "secret1");
        final Activity activity = logIn("13800000001", "secret1");
        // The login reply arrives asynchronously, so the checks below wait until the screen closes
        // itself after success.
        waitFor(activity::isFinishing);

        assertFalse(((String) SPUtils.get(activity, "secret", "")).isEmpty());
        User user = SPUtils.getObject(activity, "user", User.class);
        assertEquals("13800000001", user.getMobile());
        assertEquals("13800000001", EMClient.getInstance().getCurrentUser());
        // The pwd preferences hold the remembered login: the phone as typed, and the password in a
        // form that is non-empty yet does not contain the plain text.
        SharedPreferences remembered = activity.getSharedPreferences("pwd", Context.MODE_PRIVATE);
        assertEquals("13800000001", remembered.getString("mobile", ""));
        assertFalse(remembered.getString("pswd", "").isEmpty());
        assertFalse(remembered.getString("pswd", "").contains("secret1"));

        // A fresh login screen must prefill both fields with the plain values, so the app has to
        // turn the stored password form back into secret1.
        Activity again = Robolectric.buildActivity(Login_Activity.class).setup().get();
        assertEquals("13800000001", ((EditText) again.findViewById(R.id.edit_phone)).getText().toString());
        assertEquals("secret1", ((EditText) again.findViewById(R.id.edit_pwd)).getText().toString());
    }

    @Test
    public void logInRefusesEmptyFieldsAndAWrongPassword() {
        registerAccount("13800000002", "secret2");
        // These toasts are read straight after the tap with no wait, so the empty-field refusals
        // must already be showing before any server reply could come.
        Activity activity = logIn("", "secret2");
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        activity = logIn("13800000002", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        final Activity wrong = logIn("13800000002", "nope12");
        // A wrong password is refused only once the server answers, hence the wait; afterwards the
        // screen must still be open and no session secret saved.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wrong.isFinishing());
        assertEquals("", SPUtils.get(wrong, "secret", ""));
    }

    @Test
    public void registerSendsACodeAndLogsTheNewUserIn() {
        // The phone step needs the agreement box ticked before next will start the code screen.
        Activity phoneStep = Robolectric.buildActivity(Register_Phone_Activity.class).setup().get();
        View root = phoneStep.getWindow().getDecorView();
        type(root, R.id.edit_phone, "13800000003");
        ((CheckBox) phoneStep.findViewById(R.id.checkbox_xieyi)).setChecked(true);
        click(root, R.id.btn_next);
        Intent next = shadowOf(phoneStep).getNextStartedActivity();
        assertEquals(Activity_Register.class.getName(), next.getComponent().getClassName());

        // Building the code screen from the started intent hands it whatever extras the phone step
        // put there.
        ActivityController<Activity_Register> controller = Robolectric.buildActivity(Activity_Register.class, next).setup();
        final Activity_Register register = controller.get();
        // No tap comes first, so the code screen requests the SMS code on its own as it starts;
        // the test reads the code back from the server's store.
        waitFor(() -> server.store().smsCodeFor("13800000003") != null);
        root = register.getWindow().getDecorView();
        type(root, R.id.edit_code, server.store().smsCodeFor("13800000003"));
        type(root, R.id.edit_pwd, "newpass1");
        type(root, R.id.edit_pwd_two, "newpass1");
        click(root, R.id.btn_login);
        waitFor(register::isFinishing);

        // Success means the server now holds the account, the app has saved a session secret, and
        // the chat client is signed in as the new phone.
        assertNotNull(server.store().accountsByMobile.get("13800000003"));
        assertFalse(((String) SPUtils.get(register, "secret", "")).isEmpty());
        assertEquals("13800000003", EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void resetPasswordReplacesTheOldOne() {
        registerAccount("13800000004", "oldpass1");
        final ChangeNum_Activity reset = Robolectric.buildActivity(ChangeNum_Activity.class).setup().get();
        View root = reset.getWindow().getDecorView();
        type(root, R.id.edit_phone, "13800000004");
        // The code is requested here by tapping, unlike on the registration screen, and is again
        // read back from the server's store.
        click(root, R.id.tv_getCode);
        waitFor(() -> server.store().smsCodeFor("13800000004") != null);
        type(root, R.id.edit_code, server.store().smsCodeFor("13800000004"));
        type(root, R.id.edit_pwd, "newpass2");
        type(root, R.id.edit_pwd_two, "newpass2");
        click(root, R.id.btn_login);
        waitFor(reset::isFinishing);

        // After the reset, the old password must be refused and the new one accepted.
        final Activity withOld = logIn("13800000004", "oldpass1");
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(withOld.isFinishing());
        final Activity withNew = logIn("13800000004", "newpass2");
        waitFor(withNew::isFinishing);
        // Once the reset has gone through, the server no longer holds a code for this phone.
        assertNull(server.store().smsCodeFor("13800000004"));
    }
}
