/*
 * Handles the first step of registration: it takes a phone number, mirrors it in show_text grouped
 * as 3, 4 and the remaining digits while the user types, and on next opens Activity_Register with
 * the number in the phone_num extra. The next step opens only after the number passes the format
 * check and checkboxXieyi is checked. Views are found by id in initViews, which itself calls
 * initEvents, so onCreate calls only initViews. The activity registers with the default EventBus
 * in onCreate and unregisters in onDestroy. A posted MyEvent whose message is register_success
 * finishes this screen.
 */
package com.renrofen.administrator.xiangrongbao.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.utils.MyEvent;
import com.renrofen.administrator.xiangrongbao.utils.Publicmethod;

import de.greenrobot.event.EventBus;

public class Register_Phone_Activity extends BaseActivity {
    private EditText edit_phone;
    private TextView show_text;
    private Button btn_next;
    private CheckBox checkboxXieyi;
    private RelativeLayout btn_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_phone);
        // Registration here is paired with the unregister in onDestroy, so the bus drops its
        // reference once the activity is destroyed.
        EventBus.getDefault().register(this);
        setTitleRight();
        setTitleText("输入手机号码");
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        edit_phone= (EditText) findViewById(R.id.edit_phone);
        show_text= (TextView) findViewById(R.id.show_text);
        btn_next= (Button) findViewById(R.id.btn_next);
        checkboxXieyi = (CheckBox) findViewById(R.id.checkbox_xieyi);
        btn_back= (RelativeLayout) findViewById(R.id.btn_back);
        initEvents();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        edit_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                 // For non-null text, the digits are grouped as the first 3, the next 4, then the
                 // rest. Example: 1381234 shows "138 1234", and 13812345678 shows "138 1234 5678".
                 if(edit_phone.getText()==null){
                     edit_phone.setText("");
                     show_text.setVisibility(View.GONE);
                 }else{
                     show_text.setVisibility(View.VISIBLE);
                     String str_phone=edit_phone.getText().toString();
                     // Text shorter than 3 characters is shown as typed. The length-3 and length-7
                     // branches produce the same grouping as the general rule, with no trailing
                     // space.
                     if(str_phone.length()<3){
                         show_text.setText(str_phone);
                     }else if(str_phone.length()==3){
                         show_text.setText(str_phone.substring(0,3));
                     }else if(str_phone.length()>3&& str_phone.length()<7){
                         show_text.setText(str_phone.substring(0,3)+" "+str_phone.substring(3,str_phone.length()));
                     }else if(str_phone.length()==7){
                         show_text.setText(str_phone.substring(0,3)+" "+str_phone.substring(3,7));
                     }
                     else{
                         show_text.setText(str_phone.substring(0,3)+" "+str_phone.substring(3,7)+" "+str_phone.substring(7,str_phone.length()));

                     }

                 }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Clicks on both views reach onClick below.
        btn_next.setOnClickListener(this);
        btn_back.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The base class handler runs before the animated per-view action.
        super.onClick(v);

        // The per-view action lives in the callback given to animateClickViewEnd, which receives a
        // view and switches on its id.
        Publicmethod.animateClickViewEnd(v, new Publicmethod.ClickAnimation() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.btn_back:
                        // The keyboard is hidden only when the service exists and some view has
                        // focus, because the window token comes from the focused view.
                        InputMethodManager im = (InputMethodManager) Register_Phone_Activity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if(im!=null&&Register_Phone_Activity.this.getCurrentFocus()!=null) {
                            im.hideSoftInputFromWindow(Register_Phone_Activity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        finish();
                        Publicmethod.showAnimaForActivityBack(Register_Phone_Activity.this);
                        break;
                    case R.id.btn_next:
                        //验证用户是否输入了手机号
                        if(!TextUtils.isEmpty(edit_phone.getText().toString())) {
                            //验证手机号是否符合格式
                            if(Publicmethod.checkPhone(edit_phone.getText().toString()) && edit_phone.getText().toString().length()==11) {
                                // Reached only for a non-empty number that passes checkPhone and
                                // is exactly 11 characters long. The checkbox is tested last, so a
                                // bad number reports the format error even when the checkbox is
                                // unchecked.
                                if(!checkboxXieyi.isChecked()){
                                    Toast.makeText(Register_Phone_Activity.this,"请阅读用户协议", Toast.LENGTH_SHORT).show();
                                }else {
                                    // The number is passed as typed, without the spaces shown in
                                    // show_text. This screen is not finished here and stays
                                    // underneath the next one.
                                    Intent intent = new Intent(Register_Phone_Activity.this, Activity_Register.class);
                                    intent.putExtra("phone_num", edit_phone.getText().toString());
                                    startActivity(intent);
                                    Publicmethod.showAnimaForActivity(Register_Phone_Activity.this);
                                }
                            }else{
                                Toast.makeText(Register_Phone_Activity.this,"请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(Register_Phone_Activity.this,"请输入手机号", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        });

    }
    /**
     * EventBus calls methods named onEventMainThread on the main thread for each posted MyEvent.
     * Only the register_success message closes this screen.
     */
    public void onEventMainThread(MyEvent event) {
        if(event.getMsg().equals("register_success")){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy still runs before the activity goes away, so no
        // further events reach it.
        EventBus.getDefault().unregister(this);

    }
}
