/*
 * Lets the user edit a resume text and hands it back to the caller as the "INFO" result extra.
 * initViews fills the editor from the "RESUME" extra, and a counter shows the length out of 200
 * while the user types. tvUserResume opens ResumeActivity, and the "INFO" text it returns replaces
 * the editor's contents. Saving needs at least five characters after trimming; otherwise a toast
 * explains why and the screen stays open.
 */
package com.renrofen.administrator.xiangrongbao.activity.certification;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;

//个人简历
public class MyResumeActivity extends BaseActivity {

    private String myResume;
    @Bind(R.id.edit_resume)
    EditText editResume;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.tv_user_resume)
    TextView tvUserResume;
    @Bind(R.id.bu_save)
    Button buSave;
    /*传给简历页面的参数*/
    private Bundle bundle;
    /*返回码*/
    private static final int RESULT_CODE = 99;
    /**
     * Matched in onActivityResult to recognise ResumeActivity's reply.
     */
    private static final int USE_RESUME_REQUESTCODE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myresume);
        ButterKnife.bind(this);
        setTitleBack();
        setTitleRight();
        setTitleText("个人简历");
        // initEvents runs before initViews, so the watcher is already attached when the "RESUME"
        // text is set, and the counter shows that text's length.
        initEvents();
        initViews();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        tvUserResume.setOnClickListener(this);
        buSave.setOnClickListener(this);
        editResume.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The 200 limit is only reported. Past it, a toast appears and the counter keeps
                // its last value, but the text itself is not cut; typing a 201st character leaves
                // the counter at 200/200.
                if (s.length() <= 200) {
                    tvNum.setText(s.length() + "/200");
                } else {
                    showShortToast(R.string.toast_edit_num);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initViews() {
        super.initViews();
        bundle = getIntent().getExtras();
        String resume = getIntent().getStringExtra("RESUME");
        if (!TextUtils.isEmpty(resume)) {
            editResume.setText(resume);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_user_resume://使用个人简历
                Intent intent = new Intent(this, ResumeActivity.class);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                startActivityForResult(intent, USE_RESUME_REQUESTCODE);
                break;
            case R.id.bu_save://保存个人简历
                myResume = editResume.getText().toString().trim();
                // The trimmed text is checked, so "   " counts as empty, and "  abcd " (four
                // characters after trimming) fails the five-character minimum.
                if (TextUtils.isEmpty(myResume)) {
                    showShortToast(R.string.input_resume);
                } else {
                    if (editResume.getText().toString().trim().length() >= 5) {
                        Intent intentinfo = new Intent();
                        intentinfo.putExtra("INFO", myResume);
                        // The caller receives RESULT_OK with the trimmed text under "INFO".
                        setResult(RESULT_OK, intentinfo);
                        finish();
                    } else {
                        showShortToast(R.string.resumelimit);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //更新个人简历的请求
        if (requestCode == USE_RESUME_REQUESTCODE) {
            // resultCode is not checked, so any reply that carries a non-empty "INFO" replaces the
            // text; a null intent or an empty extra leaves the editor unchanged.
            if (null != data) {
                String strInfo = data.getStringExtra("INFO");
                if (!TextUtils.isEmpty(strInfo)) {
                    myResume = strInfo;
                    editResume.setText(myResume);
                    // Places the cursor after the last character of the new text.
                    editResume.setSelection(myResume.length());
                }
            }
        }
    }
}
