/*
 * Second step of adding a card. It shows a card type guessed from the length of the number, takes
 * a phone number and an agreement toggle, then hands the received intent, with phone and type
 * added, to BanckCard_VerificationCode. The checkbox taps set the field i, and the next button
 * checks it before moving on.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine.mine_level;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.utils.Publicmethod;

public class BankCard_Phone extends BaseActivity {
    private RelativeLayout title_bar;
    private TextView icon_checkbox_01;
    private TextView icon_checkbox_02;
    /**
     * Set to 1 by a tap on icon_checkbox_02 and to 0 by a tap on icon_checkbox_01; next only
     * proceeds at 0, which is also the starting value.
     */
    public int i = 0;
    private EditText edit_phone;
    private String phone;
    private TextView tv_bankCardType;
    private TextView next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_phone);
        setTitleRight();
        setTitleBack();
        setTitleText("填写持卡人信息");
        title_bar = (RelativeLayout) findViewById(R.id.title_bar);
        title_bar.setBackgroundColor(getResources().getColor(R.color.color_56bcfc));
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        next = (TextView) findViewById(R.id.next);
        icon_checkbox_02 = (TextView) findViewById(R.id.icon_checkbox_02);
        icon_checkbox_01 = (TextView) findViewById(R.id.icon_checkbox_01);
        tv_bankCardType = (TextView) findViewById(R.id.tv_bankCardType);
        edit_phone = (EditText) findViewById(R.id.edit_phone);
        // Requires a bankNum extra, which BankCard_AddCard supplies; since that screen only lets
        // 16 or 19 digits through, 16 shows "信用卡" and 19 falls through to "储蓄卡".
        int length = getIntent().getStringExtra("bankNum").length();
        if (length == 16) {
            tv_bankCardType.setText("信用卡");
        } else {
            tv_bankCardType.setText("储蓄卡");
        }

        initEvents();
    }

    @Override
    protected void initEvents() {
        next.setOnClickListener(this);
        icon_checkbox_02.setOnClickListener(this);
        icon_checkbox_01.setOnClickListener(this);
        super.initEvents();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Each tap hides the tapped icon and shows the other one, so the two swap visibility.
            case R.id.icon_checkbox_02:
                icon_checkbox_01.setVisibility(View.VISIBLE);
                icon_checkbox_02.setVisibility(View.GONE);
                i = 1;
                break;
            case R.id.icon_checkbox_01:
                icon_checkbox_01.setVisibility(View.GONE);
                icon_checkbox_02.setVisibility(View.VISIBLE);

                i = 0;
                break;
            case R.id.next:
                phone = edit_phone.getText().toString();

                // Empty input is caught before checkPhone is called; nothing is trimmed, so
                // surrounding spaces reach checkPhone.
                if (TextUtils.isEmpty(phone) || !Publicmethod.checkPhone(phone)) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Blocks navigation while i is 1, the state reached by tapping icon_checkbox_02.
                if (i != 0) {
                    Toast.makeText(getApplicationContext(), "请阅读用户协议并同意", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reusing the incoming intent carries name, id and bankNum forward along with the
                // new type and phone extras; finishing closes this screen.
                Intent intent = getIntent();
                intent.putExtra("type", 0);
                intent.putExtra("phone", phone);
                intent.setClass(this, BanckCard_VerificationCode.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

}
