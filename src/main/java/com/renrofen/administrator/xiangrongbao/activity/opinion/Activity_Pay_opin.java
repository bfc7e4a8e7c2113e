/*
 * Runs a checkout screen for subscribing to a topic. onCreate binds the views, creates the request
 * map and reads the stored user and secret. initViews and initEvents then set up the title bar, a
 * default paytype and the click listeners. onResume fills in the title, image, balance, price and
 * type label from the launching intent. Tapping a payment row resets all three check icons, marks
 * the chosen one and rewrites paytype in the map. Tapping pay, with the agreement ticked, posts
 * the map together with secret and topicId; a code 200 reply has its orderInfo passed to Alipay.
 */
package com.renrofen.administrator.xiangrongbao.activity.opinion;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.alipay.Alipay;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.renrofen.administrator.xiangrongbao.view.RoundImageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Pay_opin extends BaseActivity {
    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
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
    /**
     * Holds the request parameters for the whole life of the screen: paytype from setup and row
     * taps, plus secret and topicId added by gotuPay.
     */
    Map<String, String> map;
    @Bind(R.id.tv_jb)
    TextView tvJb;
    @Bind(R.id.head_picture)
    RoundImageView headPicture;
    @Bind(R.id.tv_opinion_title)
    TextView tvOpinionTitle;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    private Intent intent;
    private User user;
    /**
     * Read once in onCreate from the stored "secret" key, defaulting to an empty string when
     * nothing is stored.
     */
    String token;
    /**
     * topicId, tasktype, money, url and title are set from intent extras in onResume; a missing
     * extra leaves null.
     */
    private String topicId;
    private String tasktype;
    private String money;
    private String url;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_opinion);
        ButterKnife.bind(this);
        // The map has to exist before initViews runs, because initViews writes the default paytype
        // into it.
        map = new HashMap<>();
        user = SPUtils.getObject(this, "user", User.class);
        token = (String) SPUtils.get(this, "secret", "");
        // Both calls use the bound fields, so they must come after ButterKnife.bind.
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText("收银台");
        btnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        // The default "2" is the same value a tap on the layout_wx row writes, so paying without
        // touching a row sends paytype "2".
        map.put("paytype", String.valueOf("2"));

    }

    @Override
    protected void initEvents() {
        btnBack.setOnClickListener(this);
        layoutWx.setOnClickListener(this);
        layoutZfb.setOnClickListener(this);
        layoutXrp.setOnClickListener(this);
        toPay.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The extras are read again on every resume, so the screen always shows the values of the
        // intent that is current at that moment.
        topicId = getIntent().getStringExtra("id");
        tasktype = getIntent().getStringExtra("type");
        money = getIntent().getStringExtra("money");
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        tvOpinionTitle.setText(title);
        // The image is loaded only when url is non-empty, and the address is built by
        // concatenation: for url "/a.png" it becomes GlobalData.URL +
        // "/xiangrongpai-web/resources/a.png".
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().displayImage(GlobalData.URL + "/xiangrongpai-web/resources" + url, headPicture);
        }
        // The balance comes from the stored user object, and the price comes from the money extra.
        // For money "9.9", tvMoney reads "¥9.9 元" and the button reads "立即支付¥9.9元".
        tvJb.setText("¥" + user.getMoney() + " 元");
        tvMoney.setText("¥" + money + " 元");
        toPay.setText("立即支付¥" + money + "元");
        // Only "0" and "2" change the label, and any other value leaves the previous text. A
        // switch on a String throws NullPointerException when tasktype is null.
        switch (tasktype) {
            case "0":
                tvRenwuType.setText("订阅|文章");
                break;
            case "2":
                tvRenwuType.setText("订阅|视频");
                break;

        }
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
            case R.id.layout_wx:
                // Resetting all three icons first means exactly one icon shows as checked after
                // any row tap.
                releaseBtn();
                checkWx.setImageResource(R.mipmap.icon_check);
                map.put("paytype", String.valueOf("2"));
                break;
            case R.id.layout_zfb:
                releaseBtn();
                checkZfb.setImageResource(R.mipmap.icon_check);
                map.put("paytype", String.valueOf("1"));
                break;
            case R.id.layout_xrp:
                releaseBtn();
                checkXrp.setImageResource(R.mipmap.icon_check);
                map.put("paytype", String.valueOf("3"));
                break;
            case R.id.toPay:
                // The request is sent only while the agreement box is ticked; otherwise a toast is
                // shown and nothing else happens.
                if (checkboxXieyi.isChecked()) {
                    gotuPay();
                } else {
                    Toast.makeText(this, "请同意用户协议", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    private void gotuPay() {
        // This local url hides the field of the same name, which holds the image path.
        String url = GlobalData.URL + "/xiangrongpai-web/client/opinion/subscribeTopic.action";
        // put replaces earlier values, so a repeated tap sends the same keys with the current
        // token and topic. paytype is whatever the last row tap or initViews stored.
        map.put("secret", token);
        map.put("topicId", topicId);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG",result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    // message is read before code is checked, so a reply without a message key
                    // goes to the catch block even when code is 200.
                    String message = jsonObject.getString("message");
                    if (200 == code) {
                        // orderInfo is read only on code 200. If it is absent, getString throws
                        // and the user sees the retry toast.
                        String orderInfo = jsonObject.getString("orderInfo");
                        Alipay alipay = new Alipay(Activity_Pay_opin.this, orderInfo, new Alipay.AlipayResultCallBack() {
                            @Override
                            public void onSuccess() {
                                // Only a successful Alipay result closes the screen; a dealing,
                                // error or cancel result leaves it open so the user can try again.
                                finish();
                            }

                            @Override
                            public void onDealing() {

                            }

                            @Override
                            public void onError(int error_code) {
                                Log.e("error_code", error_code + "");
                            }

                            @Override
                            public void onCancel() {
                                Log.e("error_code", "onCancel");
                            }
                        });
                        alipay.doPay();
                    } else {
                        Toast.makeText(Activity_Pay_opin.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // The catch block covers any missing or mistyped key and unparseable text, and
                    // replaces them with one generic toast.
                    e.printStackTrace();
                    Toast.makeText(Activity_Pay_opin.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport failures show the exception's own message, and the map keeps its
                // values for the next attempt.
                Toast.makeText(Activity_Pay_opin.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Sets every payment check icon to the unchecked image; the onClick row cases then mark one as
     * checked.
     */
    private void releaseBtn() {
        checkWx.setImageResource(R.mipmap.icon_nocheck);
        checkZfb.setImageResource(R.mipmap.icon_nocheck);
        checkXrp.setImageResource(R.mipmap.icon_nocheck);
    }
}
