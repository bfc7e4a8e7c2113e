/*
 * Runs the second step of sign-up. Using the phone number passed in the intent, it requests a
 * verification code, collects the password twice plus the code, and registers the account. A
 * successful registration goes straight on to a login request; a successful login stores the
 * returned secret and user, sets the push alias and signs in to the Hyphenate chat client before
 * closing the screen. Each network step is an asynchronous HttpUtils.Post whose callback parses a
 * JSON body, treats code 200 as success and otherwise shows the server message. The TimeCount
 * countdown, kept in the shared count field, locks the resend label for 60 seconds after each code
 * is sent.
 */
package com.renrofen.administrator.xiangrongbao.activity.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.MyEvent;
import com.renrofen.administrator.xiangrongbao.utils.Publicmethod;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Register extends BaseActivity {
    @Bind(R.id.tv_getCode)
    TextView tvGetCode;
    @Bind(R.id.btn_login)
    Button btn_login;
    @Bind(R.id.edit_code)
    EditText editCode;
    @Bind(R.id.edit_pwd)
    EditText editPwd;
    @Bind(R.id.edit_pwd_two)
    EditText editPwdTwo;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.ivEye_close)
    ImageView ivEye_close;
    @Bind(R.id.ivEye_open)
    ImageView ivEye_open;
    @Bind(R.id.ivEye_close1)
    ImageView ivEye_close1;
    @Bind(R.id.ivEye_open1)
    ImageView ivEye_open1;
    /**
     * Holds the phone number received from the previous screen under the intent key phone_num. The
     * screen has no phone input, so both the code request and the registration use this value.
     */
    String phone_num;
    /**
     * These are refilled from the inputs on each relevant click; they are not kept in step with
     * the fields as the user types.
     */
    private String pwd, pwd_two, code, phone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_new);
        setTitleRight();
        setTitleBack();
        setTitleText("输入密码");
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it. bind must in turn precede initViews, which writes to tv_phone.
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        phone_num = getIntent().getStringExtra("phone_num");
        tv_phone.setText(phone_num);
        // A code request is sent as soon as the screen opens, without the checkPhone test that the
        // tv_getCode click applies.
        getCheckCode(phone_num);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // All six clickable views share this activity as their listener; onClick tells them apart
        // by view id.
        btn_login.setOnClickListener(this);
        ivEye_close.setOnClickListener(this);
        ivEye_open.setOnClickListener(this);
        ivEye_close1.setOnClickListener(this);
        ivEye_open1.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The id switch sits inside the callback handed to animateClickViewEnd, so each action
        // runs when that helper calls back, not directly in this method.
        Publicmethod.animateClickViewEnd(v, new Publicmethod.ClickAnimation() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_getCode:
                        phone = phone_num;
                        if (Publicmethod.checkPhone(phone) && !TextUtils.isEmpty(phone)) {
                            getCheckCode(phone);
                        } else {
                            Toast.makeText(Activity_Register.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.btn_login:
                        pwd = editPwd.getText().toString().trim();
                        pwd_two = editPwdTwo.getText().toString().trim();
                        code = editCode.getText().toString().trim();
                        phone = phone_num;
                        // Checks run in a fixed order and stop at the first failure: empty
                        // password, fewer than 6 characters, empty code, then a mismatch. For
                        // example, a pwd of "abc12" (5 chars) shows the length toast even if the
                        // second entry differs. Both entries are trimmed first, so surrounding
                        // spaces neither count toward the length nor cause a mismatch.
                        if (TextUtils.isEmpty(pwd)) {
                            Toast.makeText(Activity_Register.this, "请输入密码", Toast.LENGTH_SHORT).show();
                        } else if (pwd.length() < 6) {
                            Toast.makeText(Activity_Register.this, "密码应为6-20位数字或字母", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.isEmpty(code)) {
                            Toast.makeText(Activity_Register.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                        } else if (!TextUtils.equals(pwd, pwd_two)) {
                            Toast.makeText(Activity_Register.this, "两次密码不一致", Toast.LENGTH_SHORT).show();
                        } else {
                            register(phone, pwd, pwd_two, code);
                        }
                        break;
                    // Each eye pair works as a toggle: the visible icon hides itself, shows its
                    // partner and switches its field between plain and masked text. The first pair
                    // drives editPwd; the pair ending in 1 drives editPwdTwo.
                    case R.id.ivEye_close:
                        ivEye_close.setVisibility(View.GONE);
                        ivEye_open.setVisibility(View.VISIBLE);
                        editPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        break;
                    case R.id.ivEye_open:
                        ivEye_open.setVisibility(View.GONE);
                        ivEye_close.setVisibility(View.VISIBLE);
                        editPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        break;
                    case R.id.ivEye_close1:
                        ivEye_close1.setVisibility(View.GONE);
                        ivEye_open1.setVisibility(View.VISIBLE);
                        editPwdTwo.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        break;
                    case R.id.ivEye_open1:
                        ivEye_open1.setVisibility(View.GONE);
                        ivEye_close1.setVisibility(View.VISIBLE);
                        editPwdTwo.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        break;
                }
            }
        });
    }

    /**
     * 注册请求网络
     * @URL /client/login/doReister.action
     * @param phone
     * @param pwd
     * @param pwd_two
     * @param code
     */
    private void register(final String phone, final String pwd,final String pwd_two,String code) {
        // Sends mobile, both password entries and the code. On code 200 it posts a
        // register_success event and logs in with the same phone and password; otherwise it shows
        // the server message and the screen stays open for another try.
        String url = GlobalData.URL+"/xiangrongpai-web/client/login/doReister.action";
        Map<String,String> map = new HashMap<String,String>();
        map.put("mobile",phone);
        map.put("pswd",pwd);
        map.put("repswd",pwd_two);
        map.put("validateCode",code);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if(200==code){
                        Toast.makeText(Activity_Register.this,message,Toast.LENGTH_SHORT).show();
                        MyEvent event = new MyEvent(null, "register_success");
                        EventBus.getDefault().post(event);
                        login(phone,pwd);
                    }else{
                        Toast.makeText(Activity_Register.this,message,Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A body that is not JSON or lacks code or message is only printed here. No
                    // toast appears and the screen stays open.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure shows the exception message and keeps the screen open, unlike
                // the login error path, which closes it.
                Toast.makeText(Activity_Register.this,ex.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * 注册成功自动登录
     * @param phone
     * @param pwd
     */
    private void login(final String phone, final String pwd) {
         // Every outcome of this request closes the screen with the back animation: success, a
         // non-200 code, a parse failure or a network error. So once registration succeeds, the
         // user does not come back to this screen.
         String url = GlobalData.URL+"/xiangrongpai-web/client/login/index.action";

        Map<String,String> map = new HashMap<String,String>();
        map.put("mobile",phone);
        map.put("pswd",pwd);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if(code==200){
                        MyEvent event = new MyEvent(null, "login_success");
                        EventBus.getDefault().post(event);
                        // The secret and the user object converted from the raw result are stored
                        // first. The alias and chat login then reuse the phone as the account
                        // name, and the chat login takes huan_pwd from loginInfo as its password.
                        SPUtils.put(Activity_Register.this,"secret",jsonObject.getString("secret"));
                        SPUtils.setObject(Activity_Register.this,"user", JsonToBean.JsonToUser(result));
                        /**
                         * 设置极光别名 和 标签
                         */
                        JPushInterface.setAliasAndTags(getApplicationContext(), phone, null,mAliasCallback);
                        /**
                         * 登录环信
                         */
                        loginEasyUi(phone,jsonObject.getJSONObject("loginInfo").getString("huan_pwd"));
                        Activity_Register.this.finish();
                        Publicmethod.showAnimaForActivityBack(Activity_Register.this);
                    }else {
                        Toast.makeText(Activity_Register.this,message,Toast.LENGTH_SHORT).show();
                        Activity_Register.this.finish();
                        Publicmethod.showAnimaForActivityBack(Activity_Register.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Activity_Register.this,"请稍后再试",Toast.LENGTH_SHORT).show();
                    Activity_Register.this.finish();
                    Publicmethod.showAnimaForActivityBack(Activity_Register.this);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(Activity_Register.this,ex.getMessage(),Toast.LENGTH_SHORT).show();
                Activity_Register.this.finish();
                Publicmethod.showAnimaForActivityBack(Activity_Register.this);
            }
        });
    }

    /**
     * The chat sign-in result is only logged, and neither outcome touches the UI. login finishes
     * the activity right after calling this method, so these callbacks may arrive after the screen
     * is gone.
     */
    private void loginEasyUi(final String phone,String pwd ) {
        EMClient.getInstance().login(phone, pwd,new EMCallBack() {@Override
            public void onSuccess() {
                Log.e("easyui","登陆成功");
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
     * 获取验证码
     * @URL /client/login/getMessageCode.action
     * @param mobile 手机号
     */
    public void getCheckCode(String mobile) {
        String url = GlobalData.URL + "/xiangrongpai-web/client/login/getMessageCode.action";
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", mobile);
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
                        // Cancelling the previous timer matters on a resend. Without it, two
                        // countdowns would both write to tvGetCode, and the older one's onFinish
                        // would make the label clickable early.
                        if (count != null) count.cancel();
                        count = new TimeCount(60 * 1000, 1000);
                        count.start();
                    } else {
                        Toast.makeText(Activity_Register.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(Activity_Register.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Stays null until the first successful code request. It then holds the single active
     * countdown, so that a new request can cancel it.
     */
    private TimeCount count;

    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the resend label and makes it clickable again, so that another code can be
            // requested.
            tvGetCode.setText("重发");
            tvGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tvGetCode.setClickable(false);
            // Integer division floors the seconds: with 59,400 ms left the label reads 重发59秒.
            // setClickable(false) is repeated on every 1,000 ms tick, so the label stays locked
            // for the whole 60,000 ms run.
            tvGetCode.setText("重发" + millisUntilFinished / 1000 + "秒");
        }
    }

    /**
     * Receives the result of setAliasAndTags. Only code 0 writes a log line, as success; 6002 and
     * every other code produce no log output.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs ;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i("----", logs);

                    break;
                case 6002:
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
            }
        }

    };
}
