/*
 * Shows the stored coin balance and the user's bound bank card, refreshing both on every resume.
 * loadBankCard asks getAllBank with the secret, keeps the first parsed card in bankCard and its
 * bankcardId beside it, then calls showBankCard. showBankCard switches between the card panel and
 * the add-card row. The add row opens BankCard_AddCard, and unbind opens
 * BanckCard_VerificationCode with type 1, the card id as a string and the card's phone.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine.mine_level;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.BankInfo;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 顾问的“我的钱包”：显示金币余额和绑定的银行卡。没有银行卡时可以去绑定（BankCard_AddCard），
 * 有银行卡时可以解绑（BanckCard_VerificationCode，type 1）。
 * The bound card is read from the "bankcard" object of the getAllBank answer (bankcardId, bankId,
 * bankName, number, phone, userName), the endpoint that BankCard_AddCard also asks with the
 * user's secret.
 */
public class Level_BankCard extends BaseActivity {

    private TextView tv_money;
    private LinearLayout layout_card;
    private TextView tv_bank_name;
    private TextView tv_user_name;
    private TextView tv_bank_num;
    private TextView btn_unbind;
    private RelativeLayout layout_add_card;
    /**
     * Reread on each resume, so the next load uses whatever secret is stored by then.
     */
    private String token;
    /**
     * The bound card, or null while the user has none.
     */
    private BankInfo bankCard;
    /**
     * The bound card's own id ("bankcardId"), which unbinding sends; BankInfo keeps the bank's id.
     */
    private int bankcardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level_bankcard);
        setTitleRight();
        setTitleBack();
        setTitleText("我的钱包");
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        tv_money = (TextView) findViewById(R.id.tv_money);
        layout_card = (LinearLayout) findViewById(R.id.layout_card);
        tv_bank_name = (TextView) findViewById(R.id.tv_bank_name);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_bank_num = (TextView) findViewById(R.id.tv_bank_num);
        btn_unbind = (TextView) findViewById(R.id.btn_unbind);
        layout_add_card = (RelativeLayout) findViewById(R.id.layout_add_card);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        btn_unbind.setOnClickListener(this);
        layout_add_card.setOnClickListener(this);
    }

    /**
     * Read again on every resume, so a card bound or unbound on the opened screens shows on
     * return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        token = (String) SPUtils.get(this, "secret", "");
        User user = SPUtils.getObject(this, "user", User.class);
        if (user != null) {
            // The balance comes from the stored user, not from the server, so it shows the value
            // saved at the last user refresh; with no stored user the view keeps its layout text.
            tv_money.setText(String.valueOf(user.getMoney()));
        }
        loadBankCard();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.layout_add_card:
                intent = new Intent(this, BankCard_AddCard.class);
                startActivity(intent);
                break;
            case R.id.btn_unbind:
                // Unbinding is confirmed by a text message to the phone the card was bound with.
                intent = new Intent(this, BanckCard_VerificationCode.class);
                intent.putExtra("type", 1);
                // The id goes as a string, e.g. bankcardId 15 is sent as "15".
                intent.putExtra("id", String.valueOf(bankcardId));
                intent.putExtra("phone", bankCard.getPhone());
                startActivity(intent);
                break;
        }
    }

    private void loadBankCard() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getAllBank.action";
        Map<String, String> map = new HashMap<>();
        map.put("secret", token);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", "getAllBank answered, " + result.length() + " chars");
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (200 == code) {
                        // The answer holds a "bankcard" object only while a card is bound.
                        bankCard = null;
                        if (jsonObject.has("bankcard")) {
                            // JsonToBean parses the whole answer and only the first card is kept;
                            // the card's own id is then read directly from the same "bankcard"
                            // object.
                            List<BankInfo> cards = JsonToBean.jsonToBankCardList(result);
                            if (!cards.isEmpty()) {
                                bankCard = cards.get(0);
                                // If "bankcardId" is missing or not a number, getInt throws and
                                // the catch below shows a toast without redrawing the panels.
                                bankcardId = jsonObject.getJSONObject("bankcard").getInt("bankcardId");
                            }
                        }
                        showBankCard();
                    } else {
                        // A non-200 answer leaves the panels as the previous load drew them.
                        Toast.makeText(Level_BankCard.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Level_BankCard.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(Level_BankCard.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the card with only the last four digits of its number, or the add-card row.
     */
    private void showBankCard() {
        if (bankCard == null) {
            layout_card.setVisibility(View.GONE);
            layout_add_card.setVisibility(View.VISIBLE);
        } else {
            layout_card.setVisibility(View.VISIBLE);
            layout_add_card.setVisibility(View.GONE);
            tv_bank_name.setText(bankCard.getName());
            tv_user_name.setText(bankCard.getUserName());
            String num = bankCard.getBankNum();
            // A number longer than four characters keeps its last four, e.g. "1234567812345678"
            // shows as "**** **** **** 5678"; four characters or fewer are shown whole after the
            // mask.
            tv_bank_num.setText("**** **** **** " + (num.length() > 4 ? num.substring(num.length() - 4) : num));
        }
    }
}
