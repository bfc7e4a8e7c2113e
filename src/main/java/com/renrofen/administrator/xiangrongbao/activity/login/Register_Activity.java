/*
 * Runs a registration form that collects a phone number, a password typed twice and a verification
 * code. It requests the code from the server, submits the registration and, on success, logs in
 * with the same credentials before opening MainActivity_new. ButterKnife injects the views in
 * onCreate, and clicks on three of them are routed to onClick. getCheckCode, register and login
 * each POST a form map to GlobalData.URL plus a path through HttpUtils, then read a JSON reply
 * whose code 200 means success and whose message field is shown to the user. A TimeCount kept in
 * count locks the get-code text for sixty seconds after each successful code request.
 */
package com.renrofen.administrator.xiangrongbao.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.MainActivity_new;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.Publicmethod;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onClick is reached because this activity is passed to setOnClickListener, so BaseActivity must
 * supply the View.OnClickListener type. makeView fulfils ViewSwitcher.ViewFactory.
 */
public class Register_Activity extends BaseActivity implements ViewSwitcher.ViewFactory {


    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_right)
    RelativeLayout btnRight;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.edit_phone)
    EditText editPhone;
    @Bind(R.id.layout_phone)
    LinearLayout layoutPhone;
    @Bind(R.id.edit_pwd)
    EditText editPwd;
    @Bind(R.id.layout_mima)
    LinearLayout layoutMima;
    @Bind(R.id.edit_pwd_two)
    EditText editPwdTwo;
    @Bind(R.id.layout_queren)
    LinearLayout layoutQueren;
    @Bind(R.id.edit_code)
    EditText editCode;
    @Bind(R.id.layout_code)
    LinearLayout layoutCode;
    @Bind(R.id.checkbox_xieyi)
    CheckBox checkboxXieyi;
    @Bind(R.id.tv_xieyi)
    TextView tvXieyi;
    @Bind(R.id.layout_changeNum)
    LinearLayout layoutChangeNum;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.tv_getCode)
    TextView tvGetCode;
    /**
     * Hold the latest trimmed inputs, re-read from the EditTexts on each click before use. phone
     * is overwritten by both the get-code path and the submit path.
     */
    private String pwd, pwd_two, code, phone;
    /**
     * Null until the first successful code request, and replaced on each later successful request.
     */
    private TimeCount count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind so the ids can be found. initViews and
        // initEvents then depend on the bound fields being non-null.
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText("注册");
        setTitleBack();
        // The right-hand title elements are hidden, leaving only the back button and the title
        // visible.
        tvRight.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);
    }

    @Override
    protected void initEvents() {
        // Only these three views get this activity as listener, so onClick only ever sees their
        // ids.
        btnLogin.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens MainActivity_new and finishes this screen rather than returning to
        // the previous one. Returning true consumes the event, so the default back handling does
        // not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(Register_Activity.this, MainActivity_new.class);
            startActivity(intent);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Behaves exactly like the hardware back key in onKeyDown.
            case R.id.btn_back:
                Intent intent = new Intent(Register_Activity.this, MainActivity_new.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_getCode:
                // A code request needs only the phone number. checkPhone decides the format, and
                // an empty value also falls through to the error toast.
                phone = editPhone.getText().toString().trim();
                if (Publicmethod.checkPhone(phone) && !(TextUtils.isEmpty(phone))) {
                    getCheckCode(phone);
                } else {
                    Toast.makeText(Register_Activity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.btn_login:
                // All four inputs are re-read, then checked in order, stopping at the first
                // failure: empty password, fewer than 6 characters, empty code, unchecked
                // checkboxXieyi, then the two passwords differing. Example: pwd "abc12" fails on
                // length 5 before the code field is looked at.
                pwd = editPwd.getText().toString().trim();
                pwd_two = editPwdTwo.getText().toString().trim();
                code = editCode.getText().toString().trim();
                phone = editPhone.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(Register_Activity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                } else if (pwd.length() < 6) {
                    Toast.makeText(Register_Activity.this, "密码应为6-20位数字或字母", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(code)) {
                    Toast.makeText(Register_Activity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else if (!checkboxXieyi.isChecked()) {
                    Toast.makeText(Register_Activity.this, "请阅读用户协议", Toast.LENGTH_SHORT).show();
                } else if (!TextUtils.equals(pwd, pwd_two)) {
                    Toast.makeText(Register_Activity.this, "两次密码不一致", Toast.LENGTH_SHORT).show();
                } else {
                    register(phone, pwd, pwd_two, code);
                }
                break;
        }
    }

    /**
     * Sends the inputs as the form keys mobile, pswd, repswd and validateCode. On code 200 the
     * server message is shown, and login follows with the same phone and password, so a new user
     * ends up logged in. Any other code only shows the message. A reply that is not JSON, or lacks
     * code or message, only prints a stack trace.
     */
    private void register(final String phone, final String pwd, final String pwd_two, String code) {
        String url = GlobalData.URL + "/xiangrongpai-web/client/login/doReister.action";
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("pswd", pwd);
        map.put("repswd", pwd_two);
        map.put("validateCode", code);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // This int code is local to the callback and is unrelated to the String code
                    // parameter of register.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (200 == code) {
                        Toast.makeText(Register_Activity.this, message, Toast.LENGTH_SHORT).show();
                        login(phone, pwd);
                    } else {
                        Toast.makeText(Register_Activity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A request failure shows the throwable's own message as the toast text.
                Toast.makeText(Register_Activity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts only mobile and pswd. On code 200 it stores the reply's secret string and a user
     * object built from the whole reply through SPUtils, then opens MainActivity_new and finishes.
     * Storing first lets the next screen read them. A JSON error while reading the reply, such as
     * a missing secret field, shows a try-later toast.
     */
    private void login(String phone, String pwd) {
        String url = GlobalData.URL + "/xiangrongpai-web/client/login/index.action";
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("pswd", pwd);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (200 == code) {
                        SPUtils.put(Register_Activity.this, "secret", jsonObject.getString("secret"));
                        SPUtils.setObject(Register_Activity.this, "user", JsonToBean.JsonToUser(result));
                        Intent intent = new Intent(Register_Activity.this, MainActivity_new.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(Register_Activity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Register_Activity.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(Register_Activity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /** Countdown shown on the get-code button while resending is locked. */
    public class TimeCount extends CountDownTimer {
        /**
         * Both arguments are in milliseconds and are passed straight to CountDownTimer.
         * getCheckCode uses 60000 total with a 1000 interval.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the resend label is shown and clicks are accepted again.
            tvGetCode.setText("重新发送");
            tvGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left by integer division, so 59999 ms shows 59. Clickability is
            // switched off again on every tick.
            tvGetCode.setClickable(false);
            tvGetCode.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    /**
     * Requests a code for phone with codeType 1. On code 200, any running countdown is cancelled
     * before a new 60 s one starts, so an older timer does not keep rewriting tvGetCode. Any other
     * code shows the server message. The raw reply is logged at error level.
     */
    public void getCheckCode(final String phone) {
        String url = GlobalData.URL + "/xiangrongpai-web/client/login/getMessageCode.action";
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("codeType", String.valueOf(1));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("getMessageCode", "onSuccess: " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (200 == code) {
                        if (count != null) {
                            count.cancel();
                        }
                        count = new TimeCount(60000, 1000);
                        count.start();
                    } else {
                        Toast.makeText(Register_Activity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(Register_Activity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public View makeView() {
        TextView tv = new TextView(this);
        tv.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tv.setGravity(Gravity.CENTER);
        // TextView.setTextSize with a single float takes scaled pixels, so this is 14sp.
        tv.setTextSize(14);
        tv.setTextColor(getResources().getColor(R.color.color_da564a));
        tv.setText("获取验证码");
        return tv;
    }
}
