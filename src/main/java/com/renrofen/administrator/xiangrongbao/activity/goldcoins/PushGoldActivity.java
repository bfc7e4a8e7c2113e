/*
 * Recharge screen: the user types an amount, and a tap on the button posts it with the stored
 * session secret to the charge endpoint. The server's order info goes to the Alipay wrapper, and a
 * successful payment triggers getUserInfor. getUserInfor fetches fresh login info, caches the User
 * under "user", opens PushGoldSusActivity and finishes this screen. A text watcher hides the hint
 * view while the field has text. The progress dialog is created in initViews, shown only while the
 * user info loads, and closed through dissDialog on every outcome of that request.
 */
package com.renrofen.administrator.xiangrongbao.activity.goldcoins;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.alipay.Alipay;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.dialog.ProgressDialog;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PushGoldActivity extends BaseActivity {


    @Bind(R.id.edit_push)
    EditText editPush;
    @Bind(R.id.tv_push)
    TextView tvPush;
    @Bind(R.id.button_push)
    Button buttonPush;


    /**
     * Holds the intent for the success screen; it is set only in getUserInfor's code-200 branch.
     */
    private Intent intent;
    /**
     * Created in initViews and shown only by getUserInfor; dissDialog is the single place that
     * closes it.
     */
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pushgold);
        // Binding must come before initEvents, which uses editPush and tvPush; calling it later
        // would throw a NullPointerException.
        ButterKnife.bind(this);

        setTitleRight();
        setTitleBack();
        setTitleText("充值");

        initViews();
        initEvents();
        initEvents();
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        pd=new ProgressDialog(this,"请稍后...",true);
    }

    /**
     * Taps reach this method through the binder's debounced listener; any other view ID falls
     * through to the default case and does nothing.
     */
    @OnClick(R.id.button_push)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_push:
                // Trimming makes whitespace-only input count as empty, so "   " shows the prompt
                // toast and no request is sent.
                String text = editPush.getText().toString().trim();
                // Emptiness is the only check here; the amount text is sent to the server exactly
                // as typed after trimming.
                if (!TextUtils.isEmpty(text)) {
                    goToPay();
                }
                else{
                    showShortToast(R.string.inputgoldnumber);
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void initEvents() {
        super.initEvents();
        editPush.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the untrimmed length, so typing "5" hides the hint and deleting back to ""
                // shows it again; a lone space also hides it.
                if (s.length() > 0) {
                    tvPush.setVisibility(View.GONE);
                } else {
                    tvPush.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void goToPay() {
        // The path is appended to the shared base address from GlobalData.URL.
        String url = GlobalData.URL + "/xiangrongpai-web/client/alipay/chargeMoney.action";
        String money = editPush.getText().toString().trim();
        Map<String, String> map = new HashMap<>();
        // The session secret is read from preferences and converted to a string for the form body.
        map.put("secret", String.valueOf(SPUtils.get(this, "secret", "")));
        map.put("money",money);
        // paytype is always sent as 1 from this screen.
        map.put("paytype", String.valueOf(1));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getInt and getString throw JSONException when a key is missing, which sends
                    // the response to the catch branch and its generic toast.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // Only a 200 response is expected to carry orderInfo; any other code toasts
                    // the server's message and no payment starts.
                    if (200==code) {
                        final String orderInfo = jsonObject.getString("orderInfo");
                        // Only a successful payment leads anywhere; the dealing, error and cancel
                        // callbacks leave the screen as it is, so the user can tap again.
                        Alipay alipay =new Alipay(PushGoldActivity.this, orderInfo, new Alipay.AlipayResultCallBack() {
                            @Override
                            public void onSuccess() {
                            getUserInfor();
                            }

                            @Override
                            public void onDealing() {

                            }

                            @Override
                            public void onError(int error_code) {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        alipay.doPay();
                    } else {
                        Toast.makeText(PushGoldActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(PushGoldActivity.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            // No dialog is open during the charge request, so this branch only toasts the
            // exception message.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(PushGoldActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Refreshes the stored user after a payment succeeds. The dialog is shown before the request,
     * so each branch below, including the JSON failure and network error, calls dissDialog.
     */
    public void getUserInfor()
    {
        pd.show();
        String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getLoginInfo.action";
        Map<String, String> map = new HashMap<>();
        map.put("secret", String.valueOf(SPUtils.get(this, "secret", "")));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    // The value is toasted for unhandled codes, and getString throws when "message"
                    // is absent, which routes the response to the catch branch.
                    String message = jsonObject.getString("message");
                    if (200 == code) {
                        dissDialog();
                        // The whole response body is mapped to a User and saved under "user"
                        // before the success screen opens.
                        User user = JsonToBean.JsonToUser(result);
                        Toast.makeText(PushGoldActivity.this, "充值成功", Toast.LENGTH_SHORT).show();
                        SPUtils.setObject(PushGoldActivity.this, "user", user);
                        intent=new Intent(PushGoldActivity.this,PushGoldSusActivity.class);
                        startActivity(intent);
                        // Finishing takes the recharge screen off the back stack, so Back from the
                        // success screen does not return here.
                        finish();


                    } else if (300 == code) {
                        dissDialog();
                        Toast.makeText(PushGoldActivity.this, "网络连接异常", Toast.LENGTH_SHORT).show();
                    } else {
                        dissDialog();
                        Toast.makeText(PushGoldActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    dissDialog();
                    e.printStackTrace();
                    Toast.makeText(PushGoldActivity.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dissDialog();
                Toast.makeText(PushGoldActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void dissDialog() {
        // The dialog is dismissed only if it exists and is currently showing, so calling this when
        // nothing is showing has no effect.
        if (pd!=null)
            if(pd.isShowing()) {
                pd.dismiss();
            }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the view fields once the activity is being destroyed.
        ButterKnife.unbind(this);
    }
}
