/*
 * Login screen: the typed phone number and password are posted to the server's login action, and a
 * reply with code 200 triggers a fixed sequence. That sequence stores the returned secret and user
 * object, registers the phone number as a JPush alias, and starts a Hyphenate chat login. It then
 * either remembers the credentials or clears the remember flag, and finishes the screen. The "pwd"
 * preferences file is shared between initViews, which refills the fields from it, and the success
 * handler, which writes it. encryptPwd and decryptPwd share one Keystore alias and one byte
 * layout, so neither can change alone.
 */
package com.renrofen.administrator.xiangrongbao.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.dialog.ProgressDialog;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.MyEvent;
import com.renrofen.administrator.xiangrongbao.utils.Publicmethod;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

import de.greenrobot.event.EventBus;

import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 * */
public class Login_Activity extends BaseActivity {
    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_right)
    RelativeLayout btnRight;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.layout_phone)
    LinearLayout layoutPhone;
    @Bind(R.id.layout_mima)
    LinearLayout layoutMima;
    @Bind(R.id.layout_changeNum)
    RelativeLayout layoutChangeNum;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.tv_qita)
    TextView tvQita;
    @Bind(R.id.tv_getpw)
    TextView tvGetpw;
    @Bind(R.id.edit_phone)
    EditText editPhone;
    @Bind(R.id.edit_pwd)
    EditText editPwd;
    @Bind(R.id.save_pwd)
    CheckBox savePwd;
    @Bind(R.id.weixin)
    ImageView weixin;
    @Bind(R.id.ivEye_close)
    ImageView ivEye_close;
    @Bind(R.id.ivEye_open)
    ImageView ivEye_open;
    /**
     * These hold the last trimmed input from the login click; login receives the same values as
     * parameters.
     */
    private String phone;
    private String pwd;
    private Intent intent;
    /**
     * Preferences file "pwd" with keys isSave, mobile and pswd; pswd holds the Base64 string made
     * by encryptPwd.
     */
    private SharedPreferences preferences;

    /**
     * EventBus delivers events to this method on the main thread; any post whose message is
     * exactly "login_success" closes the screen.
     */
    public void onEventMainThread(MyEvent event) {
        String msg = event.getMsg();
        if (msg.equals("login_success")) {
            finish();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Views must be bound before initViews touches them.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Opened before initViews, which reads it.
        preferences = getSharedPreferences("pwd", Context.MODE_PRIVATE);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        tvTitle.setText("登录");
        tvRight.setText("注册");
        setTitleBack();
        btnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextColor(getResources().getColor(R.color.red_da564a));
        // The default is true, so on first launch the box is checked and both fields get their
        // empty defaults. With nothing stored, decryptPwd fails inside its try and the password
        // field stays empty.
        boolean isSave = preferences.getBoolean("isSave", true);
        //从SP中查看是否已记住密码，若是，则保持选中状态
        savePwd.setChecked(isSave);
        if (isSave) {
            editPhone.setText(preferences.getString("mobile", ""));
            editPwd.setText(decryptPwd(preferences.getString("pswd", "")));
        }
    }

    @Override
    protected void initEvents() {
        // Every registered view routes to onClick below; btnRight is hidden and gets no listener.
        tvRight.setOnClickListener(this);
        tvGetpw.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        weixin.setOnClickListener(this);
        ivEye_close.setOnClickListener(this);
        ivEye_open.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so a finished screen stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // The switch runs in the callback handed to Publicmethod.animateClickViewEnd, using the
        // view that callback receives.
        Publicmethod.animateClickViewEnd(v, new Publicmethod.ClickAnimation() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_login:
                        phone = editPhone.getText().toString().trim();
                        pwd = editPwd.getText().toString().trim();
                        // The account is checked first, so an empty account and empty password
                        // show only the account message.
                        if (TextUtils.isEmpty(phone)) {
                            Toast.makeText(Login_Activity.this, "账号不能为空", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.isEmpty(pwd)) {
                            Toast.makeText(Login_Activity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            login(phone, pwd);
                        }
                        break;
                    case R.id.tv_getpw:
                        intent = new Intent(Login_Activity.this, com.renrofen.administrator.xiangrongbao.activity.login.ChangeNum_Activity.class);
                        startActivity(intent);
                        break;
                    case R.id.tv_right:
                        intent = new Intent(Login_Activity.this, com.renrofen.administrator.xiangrongbao.activity.login.Register_Phone_Activity.class);
                        startActivity(intent);
                        break;
                    case R.id.ivEye_close:
                        // The two eye icons swap so exactly one is visible; the closed eye shows
                        // the password as plain text, and the open eye masks it again.
                        ivEye_close.setVisibility(View.GONE);
                        ivEye_open.setVisibility(View.VISIBLE);
                        editPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        break;
                    case R.id.ivEye_open:
                        ivEye_open.setVisibility(View.GONE);
                        ivEye_close.setVisibility(View.VISIBLE);
                        editPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        break;
                }
            }
        });

    }

    /**
     * Shows a blocking progress dialog, posts mobile and pswd as form fields, and handles the JSON
     * reply; both callbacks dismiss the dialog first.
     */
    private void login(final String phone, final String pwd) {
        final ProgressDialog pd = new ProgressDialog(Login_Activity.this, "正在登陆", true);
        pd.show();
        String  url = GlobalData.URL+"/xiangrongpai-web/client/login/index.action";
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("pswd", pwd);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                pd.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A reply missing code or message throws JSONException, which lands in the
                    // catch and shows the retry toast.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // Only code 200 counts as success; any other code just shows the server's
                    // message and leaves the screen open.
                    if (code == 200) {
                        SPUtils.put(Login_Activity.this, "secret", jsonObject.getString("secret"));
                        SPUtils.setObject(Login_Activity.this, "user", JsonToBean.JsonToUser(result));
                        // The phone number becomes the push alias; the outcome arrives later in
                        // mAliasCallback.
                        JPushInterface.setAliasAndTags(getApplicationContext(), phone,
                                null, mAliasCallback);
                        // The chat service uses loginInfo.huan_pwd from the reply, not the typed
                        // password. Its login is asynchronous, so this screen finishes without
                        // waiting for it.
                        loginEasyUi(phone,jsonObject.getJSONObject("loginInfo").getString("huan_pwd"));

                        Toast.makeText(Login_Activity.this, message, Toast.LENGTH_SHORT).show();
                        //检查是否点击了记住密码，若是，就将登录信息存储进入SP中
                        SharedPreferences.Editor editor = preferences.edit();
                        // When unchecked, only isSave becomes false; earlier mobile and pswd
                        // values stay in the file, but initViews ignores them while isSave is
                        // false.
                        if (savePwd.isChecked()) {
                            //如果已经登录成功，将状态改为true
                            editor.putBoolean("isSave", true);
                            //将登录成功的用户名和加密后的密码分别存入SP中（无法加密时不存密码）
                            editor.putString("mobile", phone);
                            editor.putString("pswd", encryptPwd(pwd));
                            editor.commit();
                        } else {
                            //如果没有选中记住密码，证明该用户不想被记住，故也不做存储，将状态改为false
                            editor.putBoolean("isSave", false);
                            editor.commit();
                        }
                        // RESULT_OK lets the starting activity know the login succeeded.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Toast.makeText(Login_Activity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Login_Activity.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                pd.dismiss();
                // The throwable's own message is shown to the user as is.
                Toast.makeText(Login_Activity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /** 用Android Keystore里的AES/GCM密钥加密密码，返回Base64的iv+密文；密钥或加密不可用时返回null */
    private String encryptPwd(String pwd) {
        // Keystore AES keys built with KeyGenParameterSpec need API 23 (M); older devices store no
        // password.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            // The key is generated once and then reused on every later call; decryptPwd depends on
            // the same "pswd" alias.
            if (!keyStore.containsAlias("pswd")) {
                KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                generator.init(new KeyGenParameterSpec.Builder("pswd", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE).build());
                generator.generateKey();
            }
            // No IV is passed, so the Keystore provider creates a random 12-byte GCM IV for each
            // call, and getIV reads it back.
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, keyStore.getKey("pswd", null));
            byte[] iv = cipher.getIV();
            // GCM adds a 16-byte tag. For "abc123" (6 bytes), sealed is 22 bytes, saved is 12 + 22
            // = 34 bytes, and the Base64 text is 48 characters.
            byte[] sealed = cipher.doFinal(pwd.getBytes("UTF-8"));
            // copyOf puts the IV at the front and zero-fills the tail, which arraycopy then
            // overwrites with the ciphertext.
            byte[] saved = Arrays.copyOf(iv, iv.length + sealed.length);
            System.arraycopy(sealed, 0, saved, iv.length, sealed.length);
            return Base64.encodeToString(saved, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, including a missing key or unsupported cipher, yields null.
            return null;
        }
    }

    /** 解密encryptPwd存下的密码（前12字节是iv）；无法解密时返回"" */
    private String decryptPwd(String saved) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return "";
        }
        try {
            // The layout must match encryptPwd: 12 IV bytes followed by ciphertext plus tag.
            byte[] data = Base64.decode(saved, Base64.NO_WRAP);
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // A 128-bit tag length matches the Keystore GCM default. If the alias has no key,
            // getKey gives nothing usable, init throws, and the result is an empty string.
            cipher.init(Cipher.DECRYPT_MODE, keyStore.getKey("pswd", null), new GCMParameterSpec(128, data, 0, 12));
            // doFinal checks the tag, so altered or truncated data throws and ends in the
            // empty-string return.
            return new String(cipher.doFinal(data, 12, data.length - 12), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 登录环信
     * @param phone
     * @param pwd
     */
    private void loginEasyUi(String phone, String pwd) {
        // The callbacks only log; a failed chat login does not affect the app login that already
        // succeeded.
        EMClient.getInstance().login(phone,pwd,new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                Log.e("easyui","登陆成功");
                // Once the chat login succeeds, groups and conversations are loaded into the
                // client.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                Log.e("easyui","登陆失败");
            }
        });

    }

    /**
     * Receives the JPush alias result from the login flow. Code 0 logs success at info level; 6002
     * and all other codes write nothing to the log here.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i("----", logs);
                    break;

                case 6002:
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    break;
            }

        }
    };

}
