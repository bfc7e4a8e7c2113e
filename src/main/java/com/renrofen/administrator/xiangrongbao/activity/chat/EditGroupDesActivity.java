/*
 * Lets the user edit a group notice that is prefilled from the starting Intent, and hands the
 * trimmed text back to the caller as the activity result. onCreate binds the views through
 * ButterKnife before initViews and initEvents run, because both of them use the bound fields;
 * onDestroy releases the bindings. Cancel and commit both end in finish, and only a commit with
 * non-blank text sets a result.
 */
package com.renrofen.administrator.xiangrongbao.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.base.Config;
import com.renrofen.administrator.xiangrongbao.utils.Publicmethod;

public class EditGroupDesActivity extends BaseActivity {

    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_commit)
    TextView tvCommit;
    @Bind(R.id.edittext)
    EditText edittext;
    private String groupId;
    private String description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_group);
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        description = getIntent().getStringExtra("DES");
        groupId = getIntent().getStringExtra("ID");
        edittext.setText(description);
        // Puts the cursor after the prefilled text; this needs a non-null "DES" extra, because its
        // length is taken.
        edittext.setSelection(description.length());
    }

    @Override
    protected void initEvents() {
        tvCancel.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handler runs first; any other id falls through the switch untouched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_cancel:
                // No setResult is called here, so the caller gets Android's default
                // RESULT_CANCELED.
                finish();
                break;
            case R.id.tv_commit:
                String trim = edittext.getText()
                        .toString()
                        .trim();
                // Trimming comes first, so input such as "   " counts as empty and only shows the
                // toast, while "  hi " is returned as "hi".
                if (TextUtils.isEmpty(trim)) {
                    Publicmethod.showToast(this, "请输入群公告");
                    return;
                }
                // Result code 98 with the notice under "data", which GroupSettingActivity shows.
                setResult(Config.RESUL_GROUP_DES_TCODE, new Intent().putExtra("data", trim));
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
