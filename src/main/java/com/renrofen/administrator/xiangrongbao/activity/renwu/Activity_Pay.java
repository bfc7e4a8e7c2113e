/*
 * Shows the checkout screen for paying for a task. The user picks one of three payment methods,
 * must accept the agreement, and then the screen posts the payment request. All request parameters
 * collect in one shared map: clicks set paytype, and gotuPay adds the secret, task id, amount and
 * type. On a 200 response, the branch taken follows paytype: "1" launches Alipay with the returned
 * orderInfo, and "3" goes straight to Activity_SuccessTwo. The task values come from the launching
 * intent in onResume, while the user and secret come from SPUtils in onCreate.
 */
package com.renrofen.administrator.xiangrongbao.activity.renwu;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.alipay.Alipay;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Pay extends BaseActivity {
    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_btn)
    ImageButton imgBtn;
    @Bind(R.id.btn_right)
    RelativeLayout btnRight;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.check_xrp)
    ImageView checkXrp;
    @Bind(R.id.checkbox_xieyi)
    CheckBox checkboxXieyi;
    @Bind(R.id.tv_xieyi)
    TextView tvXieyi;
    @Bind(R.id.layout_xieyi)
    LinearLayout layoutXieyi;
    @Bind(R.id.toPay)
    Button toPay;
    @Bind(R.id.check_wx)
    ImageView checkWx;
    @Bind(R.id.layout_wx)
    RelativeLayout layoutWx;
    @Bind(R.id.check_zfb)
    ImageView checkZfb;
    @Bind(R.id.layout_zfb)
    RelativeLayout layoutZfb;
    @Bind(R.id.layout_xrp)
    RelativeLayout layoutXrp;
    @Bind(R.id.tv_renwuType)
    TextView tvRenwuType;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_user_money)
    TextView tvUserMoney;

    private Intent intent;
    private String taskcode;
    private int taskid;
    private int tasktype;
    private double money;
    private User user;
    String token;
    private int type;//付款状态  1 正常支付  2免费   3转交
    /**
     * RENWU_PAY is the fallback for the "type" extra, and type is sent unchanged as the request's
     * "type" parameter.
     */
    public static int RENWU_PAY=1;
    public static int RENWU_Free=2;
    public static int RENWU_ZJ=3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        // A caller that passes no "type" extra gets RENWU_PAY, which is 1.
        type = getIntent().getIntExtra("type", RENWU_PAY);
        // The map must exist before initViews runs, because initViews writes the default paytype
        // into it.
        map = new HashMap<>();
        user = SPUtils.getObject(this, "user", User.class);
        token = (String) SPUtils.get(this, "secret", "");
        initViews();//视图
        initEvents();//事件
    }

    @Override
    protected void initViews() {
        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText("收银台");
        btnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        // Setting a default here means paytype always has a value, which the String switch in the
        // response handler depends on, since a null key there would throw.
        map.put("paytype", String.valueOf("2"));//默认微信付款
    }

    @Override
    protected void initEvents() {
        // The back button, the three payment rows and the pay button all go to onClick, which
        // tells them apart by view id.
        btnBack.setOnClickListener(this);
        layoutWx.setOnClickListener(this);
        layoutZfb.setOnClickListener(this);
        layoutXrp.setOnClickListener(this);
        toPay.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These values are read again on every resume from the launching intent, and they feed
        // both the labels and the later request.
        taskcode = getIntent().getStringExtra("taskcode");//任务码
        taskid = getIntent().getIntExtra("taskid", 0);//任务id
        tasktype=getIntent().getIntExtra("tasktype", 0);//任务类型
        money = getIntent().getDoubleExtra("money", 0.0d);//任务金额
        // If the extra is missing, money is 0.0, so the labels read "¥0.0 元".
        tvUserMoney.setText("¥" + user.getMoney() + " 元");//读取到用户余额
        tvMoney.setText("¥" + money + " 元");
        toPay.setText("立即支付¥" + money + "元");
        // For any other tasktype, including the default 0, the label keeps the text it got from
        // the layout.
        switch (tasktype) {
            case 1:
                tvRenwuType.setText("问答");
                break;
            case 2:
                tvRenwuType.setText("理财");
                break;
            case 3:
                tvRenwuType.setText("委托");
                break;
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    /**
     * Shared request parameters: payment-row clicks overwrite "paytype", and gotuPay adds the rest
     * just before sending.
     */
    Map<String, String> map;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                this.finish();
                break;
            case R.id.toPay:
                // Payment only goes ahead while the agreement box is checked, and otherwise only a
                // toast is shown.
                if (checkboxXieyi.isChecked()) {
                    gotuPay();
                } else {
                    Toast.makeText(this, "请同意用户协议", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.layout_wx:
                // Every selection first resets all three icons and then marks one. For example,
                // tapping the Alipay row leaves only checkZfb checked and sets paytype to "1".
                releaseBtn();
                checkWx.setImageResource(R.mipmap.icon_check);
                map.put("paytype", String.valueOf("2"));//重置map里面的值
                break;
            case R.id.layout_zfb:
                releaseBtn();
                checkZfb.setImageResource(R.mipmap.icon_check);
                map.put("paytype", String.valueOf("1"));//重置map里面的值
                break;
            case R.id.layout_xrp:
                releaseBtn();
                checkXrp.setImageResource(R.mipmap.icon_check);
                map.put("paytype", String.valueOf("3"));//重置map里面的值
                break;
        }
    }

    /**
     * Fills in the remaining parameters and posts the map. For example, taskid 7 and money 12.5
     * with type 1 send "7", "12.5" and "1", along with the chosen paytype.
     */
    private void gotuPay() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/task/payTask.action";
        map.put("secret", token);
        map.put("taskid", String.valueOf(taskid));
        map.put("money", String.valueOf(money));
        map.put("type", String.valueOf(type));
        Log.e("-------------------", "gotuPay: "+String.valueOf(type) );
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                try {
                    // getInt and getString throw JSONException if a key is missing, so a response
                    // without "message" ends in the catch block even when code is 200.
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (200 == code) {
                        // orderInfo is read only on success, and it is required there as well.
                        String orderInfo = jsonObject.getString("orderInfo");
                        // paytype is read from the map when the response arrives, not when the
                        // request was sent. If the user switches method while the request is
                        // pending, this branch follows the new choice.
                        switch (map.get("paytype")) {
                            case "1"://支付宝支付
                                Alipay alipay = new Alipay(Activity_Pay.this, orderInfo, new Alipay.AlipayResultCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        // Finishing after starting the success screen means Back
                                        // from there skips this checkout.
                                        intent = new Intent(Activity_Pay.this, Activity_SuccessTwo.class);
                                        intent.putExtra("taskcode", taskcode);
                                        intent.putExtra("taskid", taskid);
                                        startActivity(intent);
                                        finish();
                                    }

                                    @Override
                                    public void onDealing() {

                                    }

                                    @Override
                                    public void onError(int error_code) {
                                        Log.e("error_code", "" + error_code);
                                    }

                                    @Override
                                    public void onCancel() {
                                        Log.e("error_code", "onCancel");
                                    }
                                });
                                // The payment result reaches the callback above.
                                alipay.doPay();
                                break;
                            case "2"://微信支付
                                break;
                            case "3"://享融宝支付
                                // For this method, the server's 200 response alone leads to the
                                // success screen, with no third-party payment step.
                                intent = new Intent(Activity_Pay.this, Activity_SuccessTwo.class);
                                intent.putExtra("taskcode", taskcode);
                                intent.putExtra("taskid", taskid);
                                startActivity(intent);
                                finish();
                                break;
                        }
                    } else {
                        // Any non-200 code shows the server's message text.
                        Toast.makeText(Activity_Pay.this, message, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse failures show a generic "try again later" toast.
                    Toast.makeText(Activity_Pay.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Request failures show the exception's message.
                Toast.makeText(Activity_Pay.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Clears all three payment icons so that, after a selection click, only the newly chosen one
     * appears checked.
     */
    private void releaseBtn() {
        checkWx.setImageResource(R.mipmap.icon_nocheck);
        checkZfb.setImageResource(R.mipmap.icon_nocheck);
        checkXrp.setImageResource(R.mipmap.icon_nocheck);
    }
}
