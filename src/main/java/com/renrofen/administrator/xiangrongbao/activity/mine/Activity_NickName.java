/*
 * Lets the user edit the nickname and returns it to the opening screen rather than saving it here.
 * The field is prefilled from the user object stored under "user". On confirm the text is trimmed,
 * and an empty or whitespace-only entry is refused with a toast while the screen stays open.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

/**
 * 功能：修改昵称界面。确认后以结果码 1 把昵称放在 "string_nickname" 里交回
 * Activity_Personal_center，由它随基本资料一起保存。
 */
public class Activity_NickName extends BaseActivity {
    private EditText et_nickname;
    private TextView tv_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nick_name);
        setTitleBack();
        setTitleRight();
        setTitleText("修改昵称");
        // initViews is called after setContentView because the views it looks up exist only once
        // the layout is set.
        initViews();
    }

    @Override
    protected void initViews() {
        et_nickname = (EditText) findViewById(R.id.et_nickname);
        tv_right = (TextView) findViewById(R.id.tv_right);
        // The field starts with the stored nickname, if any.
        User user = SPUtils.getObject(this, "user", User.class);
        if (user != null && !TextUtils.isEmpty(user.getName())) {
            et_nickname.setText(user.getName());
            // Puts the cursor after the last character, so typing continues the current name.
            et_nickname.setSelection(et_nickname.getText().length());
        }
        tv_right.setText("确认");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming turns "  Tom " into "Tom", and a field of only spaces counts as empty.
                String string_nickname = et_nickname.getText().toString().trim();
                if (TextUtils.isEmpty(string_nickname)) {
                    Toast.makeText(Activity_NickName.this, "请输入昵称", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The caller tells the nickname result from the introduction result by code 1.
                Intent data = new Intent();
                data.putExtra("string_nickname", string_nickname);
                setResult(1, data);
                // Finishing right after setResult delivers this intent to the caller's
                // onActivityResult.
                finish();
            }
        });
    }
}
