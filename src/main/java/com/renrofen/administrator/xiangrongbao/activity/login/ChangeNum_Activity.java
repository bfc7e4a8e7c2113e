/*
 * A screen for resetting a password by phone verification code. Both network requests are started
 * from onClick, which first checks the input. "Get code" validates the phone number, stores it in
 * the phone field and posts a code request. When the server replies with status 200, a 60-second
 * TimeCount disables the get-code text and shows the seconds left on it. "Submit" checks the
 * password, the code and that both password entries match, then posts the reset. A status of 200
 * shows the server message and closes the screen.
 */
package com.renrofen.administrator.xiangrongbao.activity.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.Publicmethod;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述  : 找回密码页面
 */
public class ChangeNum_Activity extends BaseActivity implements ViewSwitcher.ViewFactory {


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
    @Bind(R.id.layout_queren)
    LinearLayout layoutQueren;
    @Bind(R.id.layout_code)
    LinearLayout layoutCode;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.tv_getCode)
    TextView tvGetCode;
    @Bind(R.id.edit_phone)
    EditText editPhone;
    @Bind(R.id.edit_pwd)
    EditText editPwd;
    @Bind(R.id.edit_pwd_two)
    EditText editPwdTwo;
    @Bind(R.id.edit_code)
    EditText editCode;
    /**
     * Only one countdown is kept. A new successful code request cancels the old timer before it
     * replaces it, so two timers never write to tvGetCode at the same time.
     */
    private TimeCount count;
    /**
     * This is written by both click branches and read by getCheckCode, so that request always uses
     * the number from the last click.
     */
    private String phone;
    private String pwd;
    private String pwd_two;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_num);
        // Binding must follow setContentView, because the views must already be inflated.
        // initViews and initEvents come after it, because they use the bound fields.
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText("找回密码");
        tvRight.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);
    }

    @Override
    protected void initEvents() {
        // All three views use the activity as their listener, and onClick tells them apart by view
        // id.
        btnBack.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_getCode:
                phone = editPhone.getText().toString().trim();
                // Any phone number that Publicmethod.checkPhone rejects, or an empty one, stops
                // the request and shows a toast.
                if (!Publicmethod.checkPhone(phone) || TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                getCheckCode();

                break;
            case R.id.btn_login:
                // The fields are read again on every submit, so edits made after a code request
                // are used. Checks run in order and only the first failure is shown: missing
                // password, short password, missing code, then mismatch.
                pwd = editPwd.getText().toString().trim();
                pwd_two = editPwdTwo.getText().toString().trim();
                code = editCode.getText().toString().trim();
                phone = editPhone.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only a minimum length of six characters is checked here. For example, "abc12"
                // fails and "abc123" passes.
                if (pwd.length() < 6) {
                    Toast.makeText(this, "密码应为6-20位数字或字母", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // TextUtils.equals also handles an empty second entry, so an empty confirmation
                // fails here whenever the password is not empty.
                if (!TextUtils.equals(pwd, pwd_two)) {
                    Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                changeNum(phone, pwd, pwd_two, code);
                break;
        }
    }

    /**
     * 找回密码请求
     */
    private void changeNum(String phone, String pwd, String pwd_two, String code) {
        // Both the password and its confirmation are sent, along with the mobile number and the
        // code.
        String url = GlobalData.URL + "/xiangrongpai-web/client/login/resetPass.action";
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
                    // The int code here is the server's status, which shadows the
                    // verification-code parameter. A reply without "code" or "message" throws a
                    // JSONException, which is printed and shows no toast.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // Only status 200 closes the screen. Any other status shows the server's
                    // message and leaves the form open so the user can try again.
                    if (200 == code) {
                        Toast.makeText(ChangeNum_Activity.this, message, Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(ChangeNum_Activity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                //网络请求失败
                Toast.makeText(ChangeNum_Activity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 验证码请求
     */
    public void getCheckCode() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/login/getMessageCode.action";
        Map<String, String> map = new HashMap<>();
        // This relies on onClick having stored a checked number in phone just before the call.
        map.put("mobile", phone);
        // The code type is sent as the string "4".
        map.put("codeType", String.valueOf(4));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (200 == code) {
                        // Cancelling the old timer first stops the earlier countdown from
                        // finishing later and turning the button back on in the middle of the new
                        // countdown.
                        if (count != null) {
                            count.cancel();
                        }
                        // The countdown runs for 60 000 ms and ticks every 1 000 ms.
                        count = new TimeCount(1000 * 60, 1000);
                        count.start();
                    } else {
                        Toast.makeText(ChangeNum_Activity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(ChangeNum_Activity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * This supplies views for a ViewSwitcher. Each one is a centered 14-size TextView that fills
     * its parent, uses the color_da564a color and shows the get-code label.
     */
    @Override
    public View makeView() {
        TextView t = new TextView(this);
        t.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        t.setGravity(Gravity.CENTER);
        t.setTextSize(14);
        t.setTextColor(getResources().getColor(R.color.color_da564a));
        t.setText("获取验证码");
        return t;
    }

    /**
     * An inner class, so it updates tvGetCode on the activity that created it.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发

            // The text is made clickable again only here, when the whole countdown has ended.
            tvGetCode.setText("重新发送");
            tvGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Clickability is turned off again on each tick, so the text can't be tapped while the
            // countdown runs.
            tvGetCode.setClickable(false);
            // Integer division drops the milliseconds. For example, 45 800 ms left shows "45秒".
            tvGetCode.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
