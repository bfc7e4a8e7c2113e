/*
 * Confirms adding or removing a bank card with an SMS code. The "type" extra picks the mode: 0
 * binds the card from the "bankNum" and "id" extras, and any other value unbinds the card named by
 * "id". Tapping tv_checkcode requests a code for the "phone" extra and starts a 60-second
 * TimeCount that blocks repeat taps. The button then posts the typed code with the stored "secret"
 * token. On a 200 reply it shows a success dialog and closes the screen.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine.mine_level;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.dialog.SuccessDialog;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述: 输入验证码
 */

public class BanckCard_VerificationCode extends BaseActivity {
    /*输入验证码的布局*/
    private LinearLayout list_yanzheng;
    /*验证码*/
    private EditText edit_checkcode;
    /* 底部按钮*/
    private TextView btn_add_card;
    /*提示文字*/
    private TextView tv_ts;


    /**
     * Session token read from SPUtils under "secret", or an empty string when none is saved. Both
     * card requests send it as "secret".
     */
    private String token;
    private RelativeLayout title_bar;
    /*type=0 添加银行卡*/
    private int type = 0;
    private String phoneNum;
    private TextView tv_checkcode;

    /**
     * The running countdown, if there is one. It is kept so that a new code request can cancel it
     * before starting another.
     */
    private TimeCount count;//获取验证码倒计时

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.banckcard_verificationcode);

        setTitleRight();
        setTitleBack();
        setTitleText("验证手机号");
        // type and phoneNum are read here, before initViews, because initViews uses both to build
        // the hint text.
        type = getIntent().getIntExtra("type", 0);
        token = (String) SPUtils.get(this, "secret", "");
        title_bar = (RelativeLayout) findViewById(R.id.title_bar);
        title_bar.setBackgroundColor(getResources().getColor(R.color.color_56bcfc));

        phoneNum = getIntent().getStringExtra("phone");


        initViews();

    }

    @Override
    protected void initViews() {
        btn_add_card = (TextView) findViewById(R.id.btn_add_card);
        list_yanzheng = (LinearLayout) findViewById(R.id.list_yanzheng);
        tv_ts = (TextView) findViewById(R.id.tv_ts);
        edit_checkcode = (EditText) findViewById(R.id.edit_checkcode);
        tv_checkcode = (TextView) findViewById(R.id.tv_checkcode);
        if (type == 0) {
            // Masks the middle four of eleven digits; for example, 12345678901 becomes
            // 123****8901. A null "phone" extra throws here.
            tv_ts.setText("绑定银行卡需要短信确认，验证码已发送至" + phoneNum.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2") + "，请按提示操作");
        } else {
            tv_ts.setText("解绑银行卡需要短信确认，验证码已发送至" + phoneNum.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2") + "，请按提示操作");
            btn_add_card.setText("立即解绑银行卡");
        }
        // Listeners are attached from here, so onCreate needs no separate initEvents call.
        initEvents();
        super.initViews();
    }

    @Override
    protected void initEvents() {
        btn_add_card.setOnClickListener(this);
        tv_checkcode.setOnClickListener(this);
        super.initEvents();
    }

    /**
     * The last code typed, set when the button is tapped. addBankcard sends this field as
     * messageCode.
     */
    String code;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_checkcode:
                getCheckCode(phoneNum);
                break;
            case R.id.btn_add_card:
                code = edit_checkcode.getText().toString();
                // An empty code stops here with a toast, and no request is sent.
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(getApplicationContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {

                    if (type == 0) {
                        // Binding reads the card number and id from the extras, while unbinding
                        // passes the typed code explicitly.
                        addBankcard(getIntent().getStringExtra("bankNum"), getIntent().getStringExtra("id"), phoneNum);
                    } else {
                        deleteBankcard(getIntent().getStringExtra("id"), code);
                    }

                }

                break;

        }
    }

    /**
     * Posts the unbind request. The reply is JSON with an int "code" and a "message". A 200 takes
     * the success branch, any other code shows the message, and JSON that can't be parsed shows a
     * retry hint.
     */
    private void deleteBankcard(String id, String code) {
        StringBuilder url = new StringBuilder();
        url.append(GlobalData.URL).append("/xiangrongpai-web/client/personal/deleteBankcard.action");
        Map<String, String> map = new HashMap<>();
        map.put("secret", token);
        map.put("bankcardId", id);
        map.put("messageCode", code);
        HttpUtils.Post(url.toString(), map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (200 == code) {
                        // The input area is hidden once the server accepts the code.
                        list_yanzheng.setVisibility(View.GONE);
                        SuccessDialog dialog = SuccessDialog.newInstance("解绑成功");
                        dialog.show(getFragmentManager(), "SuccessDialog");
                        // Closes after 1500 ms, which leaves the success dialog visible for that
                        // time.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1500);
                    } else {
                        Toast.makeText(BanckCard_VerificationCode.this, message, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                    Toast.makeText(BanckCard_VerificationCode.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or request failures show the exception message as a toast.
                Toast.makeText(BanckCard_VerificationCode.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Drives the resend label. Each tick disables tv_checkcode and shows the whole seconds left,
     * and the end re-enables it as "重新发送".
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            tv_checkcode.setText("重新发送");
            tv_checkcode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            tv_checkcode.setClickable(false);
            // Integer division drops the fraction, so 42500 ms left shows as "42秒".
            tv_checkcode.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    public void getCheckCode(String phone) {
        StringBuilder url = new StringBuilder();
        url.append(GlobalData.URL).append("/xiangrongpai-web/client/login/getMessageCode.action");
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        // codeType is 2 when type is 0 (adding a card) and 3 otherwise.
        if (type == 0) {
            map.put("codeType", String.valueOf(2));
        } else {
            map.put("codeType", String.valueOf(3));
        }
        HttpUtils.Post(url.toString(), map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // Only a 200 reply starts the countdown. Any old timer is cancelled first, so
                    // two timers never write the label. A JSON error is only printed and leaves
                    // the label as it was.
                    if (200 == code) {
                        if (count != null) {
                            count.cancel();
                        }

                        // 60000 ms in total, with a tick every 1000 ms.
                        count = new TimeCount(60000, 1000);
                        count.start();
                    } else {
                        Toast.makeText(BanckCard_VerificationCode.this, message, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(BanckCard_VerificationCode.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Posts the bind request with the card number, bank id and phone, plus the field code as
     * messageCode. The reply is handled the same way as in deleteBankcard.
     */
    private void addBankcard(String number, String bankId, String phone) {
        StringBuilder url = new StringBuilder();
        url.append(GlobalData.URL).append("/xiangrongpai-web/client/personal/addBankcard.action");
        Map<String, String> map = new HashMap<>();
        map.put("secret", token);
        map.put("number", number);
        map.put("bankId", bankId);
        map.put("phone", phone);
        map.put("messageCode", code);
        HttpUtils.Post(url.toString(), map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (200 == code) {
                        // The input area is hidden once the server accepts the code.
                        list_yanzheng.setVisibility(View.GONE);
                        SuccessDialog dialog = SuccessDialog.newInstance("发布成功");
                        dialog.show(getFragmentManager(), "SuccessDialog");
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1500);
                    } else {
                        Toast.makeText(BanckCard_VerificationCode.this, message, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                    Toast.makeText(BanckCard_VerificationCode.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(BanckCard_VerificationCode.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


}
