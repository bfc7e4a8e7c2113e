/*
 * Runs the top-up screen: the user picks a preset amount or types one, picks a payment row, ticks
 * the agreement box and taps top_up to start a charge. The String field money is the one amount
 * shared by the six preset buttons, the typing listener and the request, and tvMoney mirrors it
 * after each change. onCreate must call setContentView, then ButterKnife.bind, then initViews,
 * which itself calls initEvents, because the listeners need both the bound editMoney and the
 * looked-up views. goToPay posts the amount and secret to the server and, on code 200, hands the
 * returned orderInfo to Alipay; a successful payment opens the order confirmation screen.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.alipay.Alipay;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值中心
 */
public class Activity_Topup_Center extends BaseActivity {

    private LinearLayout check_weixin;
    private LinearLayout gold_alipay;
    private TextView tv1, tv2, tv3, tv4, tv5, tv6;
    private CheckBox red_agree;
    private LinearLayout agree;
    private TextView top_up;
    /**
     * Amount as text, starting at "0". It is validated only when top_up is tapped, so until then
     * it may hold any string typed into editMoney.
     */
    private String money = "0";
    private String monty_edit = "0";
    Map<String, String> map;
    private String token;
    private Intent intent;
    @Bind(R.id.edit_money)
    EditText editMoney; //钱数
    @Bind(R.id.tv_money)
    TextView tvMoney;
    private String paytype = "2"; //返回支付方式，微信：2  支付宝：1
    @Bind(R.id.img_problem)
    ImageButton butProblem; //帮助按钮
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topup_center);
        // Must follow setContentView so the bound ids exist in the inflated layout. It must also
        // precede initViews, whose initEvents attaches a listener to editMoney.
        ButterKnife.bind(this);
        map = new HashMap<>();
        // Login secret stored under "secret", read with "" as the fallback, and sent as-is with
        // each charge request.
        token = (String) SPUtils.get(this, "secret", "");
        initViews();
        setTitleText("充值中心");
        setTitleBack();
        setTitleRight();
        // The shared title bar's image button is hidden, and butProblem is shown in its place as
        // the help entry.
        ImageView imgBtn = (ImageView)findViewById(R.id.img_btn);
        imgBtn.setVisibility(View.GONE);
        butProblem.setVisibility(View.VISIBLE);
        butProblem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent();
                intent.setClass(Activity_Topup_Center.this,Activity_To_Help.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();

        check_weixin = (LinearLayout) findViewById(R.id.check_weixin);
        check_weixin.setSelected(true); //默认微信支付

        gold_alipay = (LinearLayout) findViewById(R.id.gold_alipay);
        red_agree = (CheckBox) findViewById(R.id.red_agree);
        agree = (LinearLayout) findViewById(R.id.agree);

        tv1 = (TextView) findViewById(R.id.tv1);
        // Clicks on the six preset tags, and on the views registered in initEvents, all go to
        // onClick below, which tells them apart by id.
        tv1.setOnClickListener(this);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv2.setOnClickListener(this);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv3.setOnClickListener(this);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv4.setOnClickListener(this);
        tv5 = (TextView) findViewById(R.id.tv5);
        tv5.setOnClickListener(this);
        tv6 = (TextView) findViewById(R.id.tv6);
        tv6.setOnClickListener(this);
        top_up = (TextView) findViewById(R.id.top_up);
        initEvents();

    }

    @Override
    protected void initEvents() {
        super.initEvents();

        check_weixin.setOnClickListener(this);
        gold_alipay.setOnClickListener(this);
        //选择协议
        if (red_agree.isSelected()) {
            red_agree.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    red_agree.setSelected(false);
                }
            });
        } else {
            red_agree.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    red_agree.setSelected(true);
                }
            });
        }

        top_up.setOnClickListener(this);

        editMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is skipped so that a preset button's editMoney.setText("") does not
                // overwrite the amount the button just set.
                if (!TextUtils.isEmpty(s.toString())) {
                    // Typing clears the highlight on every preset, since the typed amount replaces
                    // it.
                    selectflase();
                    // Typed text is taken as-is. It is only parsed at top_up, where non-numeric
                    // input such as "." is reported as an invalid amount.
                    money = s.toString().trim();
                    // Shows the trimmed text; for example " 25 " becomes "25". Input of only
                    // spaces passes the emptiness check above but trims to "", which top_up then
                    // rejects as empty.
                    tvMoney.setText(money);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's handler runs first for every click, and ids not matched in the switch
        // below get no further action here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.
                    check_weixin:
                check_weixin.setSelected(true);
                gold_alipay.setSelected(false);
                paytype = "2"; //微信为2
                break;
            case R.id.
                    gold_alipay:
                gold_alipay.setSelected(true);
                check_weixin.setSelected(false);
                paytype = "1"; //支付宝为1
                break;

            case R.id.
                    tv1:
                selectflase();

                tv1.setBackgroundResource(R.drawable.button_red);
                tv1.setTextColor(getResources().getColor(R.color.white));
                money = String.valueOf(10);
                tvMoney.setText(money);
                editMoney.setText("");
                break;
            case R.id.
                    tv2:
                selectflase();
                tv2.setBackgroundResource(R.drawable.button_red);
                tv2.setTextColor(getResources().getColor(R.color.white));
                money = String.valueOf(30);
                tvMoney.setText(money);
                editMoney.setText("");
                break;
            case R.id.
                    tv3:

                selectflase();
                tv3.setBackgroundResource(R.drawable.button_red);
                tv3.setTextColor(getResources().getColor(R.color.white));
                money = String.valueOf(50);
                tvMoney.setText(money);
                editMoney.setText("");
                break;
            case R.id.
                    tv4:
                selectflase();
                tv4.setBackgroundResource(R.drawable.button_red);
                tv4.setTextColor(getResources().getColor(R.color.white));
                money = String.valueOf(80);
                tvMoney.setText(money);
                editMoney.setText("");
                break;
            case R.id.
                    tv5:
                selectflase();
                tv5.setBackgroundResource(R.drawable.button_red);
                tv5.setTextColor(getResources().getColor(R.color.white));
                money = String.valueOf(100);
                tvMoney.setText(money);
                editMoney.setText("");
                break;
            case R.id.
                    tv6:
                selectflase();
                tv6.setBackgroundResource(R.drawable.button_red);
                tv6.setTextColor(getResources().getColor(R.color.white));
                money = String.valueOf(1500);
                tvMoney.setText(money);
                editMoney.setText("");
                break;
            case R.id.
                    top_up:
                if (red_agree.isChecked()) {

                    // Rejects an empty amount, exactly zero, or more than 100000. For example,
                    // "100000" passes and "100000.01" fails. Text that does not parse as a number
                    // is rejected the same way.
                    boolean invalid;
                    try {
                        invalid = TextUtils.isEmpty(money)||Double.valueOf(money)==0||Double.valueOf(money)>100000;
                    } catch (NumberFormatException e) {
                        invalid = true;
                    }
                    if(invalid){
                        Toast.makeText(Activity_Topup_Center.this,"请输入有效金额",Toast.LENGTH_SHORT).show();
                    }else {
                        goToPay();
                    }


                } else {
                    Toast.makeText(Activity_Topup_Center.this, "请查看用户协议", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    /**
     * 初始化按钮背景色
     */
    private void selectflase() {
        // Returns all six preset tags to the unselected background and grey text, so the caller
        // can then highlight at most one.
        tv1.setBackgroundResource(R.drawable.round_bg_tag);
        tv2.setBackgroundResource(R.drawable.round_bg_tag);
        tv3.setBackgroundResource(R.drawable.round_bg_tag);
        tv4.setBackgroundResource(R.drawable.round_bg_tag);
        tv5.setBackgroundResource(R.drawable.round_bg_tag);
        tv6.setBackgroundResource(R.drawable.round_bg_tag);
        tv1.setTextColor(getResources().getColor(R.color.color_cacaca));
        tv2.setTextColor(getResources().getColor(R.color.color_cacaca));
        tv3.setTextColor(getResources().getColor(R.color.color_cacaca));
        tv4.setTextColor(getResources().getColor(R.color.color_cacaca));
        tv5.setTextColor(getResources().getColor(R.color.color_cacaca));
        tv6.setTextColor(getResources().getColor(R.color.color_cacaca));
    }


    /**
     * 支付宝支付
     */
    private void goToPay() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/alipay/chargeMoney.action";
        Map<String, String> map = new HashMap<>();
        // secret and money are sent as the stored token and the current amount string,
        // unconverted, e.g. "25.5".
        map.put("secret", token);
        map.put("money", money);
        map.put("paytype", String.valueOf(1));
        // The callback runs after the response arrives, so any later use of money reads whatever
        // the field holds at that time.
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getInt and getString throw JSONException when a key is missing. A reply
                    // lacking code or message therefore ends in the catch below and shows the
                    // retry toast, even when code is 200.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (200 == code) {
                        // orderInfo is passed unchanged to Alipay, and the payment starts only
                        // when doPay is called below.
                        String orderInfo = jsonObject.getString("orderInfo");
                        Alipay alipay =
                                new Alipay(Activity_Topup_Center.this, orderInfo, new Alipay.AlipayResultCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        //支付成功页面
                                        Intent intent = new Intent();
                                        intent.setClass(Activity_Topup_Center.this,Activity_Order_Confirmation.class);
                                        // Reads the field money at the moment payment succeeds,
                                        // not a value captured when the request was sent.
                                        intent.putExtra("money",money);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onDealing() {
                                    }

                                    @Override
                                    public void onError(int error_code) {
                                        // Failures and cancellations are only logged; the user
                                        // stays on this screen with the amount unchanged.
                                        Log.e("error_code", "" + error_code);
                                    }

                                    @Override
                                    public void onCancel() {
                                        Log.e("error_code", "onCancel");
                                    }
                                });
                        alipay.doPay();
                    } else {
                        Toast.makeText(Activity_Topup_Center.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    Toast.makeText(Activity_Topup_Center.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The exception's message is shown directly as the toast text.
                Toast.makeText(Activity_Topup_Center.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
