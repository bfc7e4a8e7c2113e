/*
 * Lets the user edit a profile introduction and sends it back to the caller as a result. initViews
 * finds the input, counter and title views and keeps a live character count of the input. It also
 * installs two handlers: the right title text returns the text under the extra string_jianjie with
 * result code 0, and the back button returns it under string_nickname with result code 1000. Both
 * finish the activity, so the caller tells the two exits apart by result code and extra key.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;

/**
 * 功能：修改的简介界面
 */
public class Activity_JianJie extends BaseActivity {
    @Bind(R.id.btn_right)
    RelativeLayout btnRight;
    private EditText et_jianjie;
    private TextView et_text;
    private TextView tv_right;
    private RelativeLayout btn_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jian_jie);
        ButterKnife.bind(this);

        // btn_back is fetched here because initViews attaches its listener and would fail if the
        // field were still null.
        btn_back = (RelativeLayout) findViewById(R.id.btn_back);
        btn_back.setVisibility(View.VISIBLE);
        setTitleText("编辑简介");
        initViews();
    }

    @Override
    protected void initViews() {
        et_jianjie = (EditText) findViewById(R.id.et_jianjie);
        et_text = (TextView) findViewById(R.id.et_text);
        tv_right = (TextView) findViewById(R.id.tv_right);
        btnRight.setVisibility(View.GONE);
        et_jianjie.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Reads the whole field rather than using count, so after typing abc the counter
                // shows 3 no matter which edit caused the change.
                int et_lenght = et_jianjie.getText().toString().length();
                et_text.setText(et_lenght + "");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        tv_right.setText("确认");//给TextView中文本设置
        tv_right.setVisibility(View.VISIBLE); //让tv_right始终可见
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The component set on this Intent does not decide where the result goes;
                // setResult hands the Intent to whichever activity started this one for a result.
                Intent data = new Intent(getApplication(), Activity_Personal_center.class); //返回的
                String string_jianjie = et_jianjie.getText().toString();
                data.putExtra("string_jianjie", string_jianjie); //把简介文本存入
                Log.e("log", "onClick: " + string_jianjie);
                // Code 0 is the value of Activity.RESULT_CANCELED, so the string_jianjie extra is
                // what marks this as the confirm exit.
                setResult(0, data); //返回数据使用的方法
                finish();
            }
        });
        //后退键监听事件
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent data = new Intent(getApplication(), Activity_Personal_center.class); //返回的
                String string_nickname = et_jianjie.getText().toString();
                data.putExtra("string_nickname", string_nickname); //把输入框文本存入
                Log.e("log", "onClick: " + string_nickname);
                // Code 1000 and the key string_nickname mark this exit as separate from the
                // confirm button's.
                setResult(1000, data); //返回数据使用的方法
                finish();
            }
        });

    }

}
