/*
 * Renames a chat group through the Hyphenate SDK and returns the new name to the caller. onCreate
 * prefills the field from the "NAME" extra and keeps the "ID" extra as the group to rename. save
 * and back take a View, the shape of a layout onClick handler. save submits the trimmed name and
 * closes the screen only after the SDK reports success.
 */
package com.renrofen.administrator.xiangrongbao.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.base.Config;
import com.renrofen.administrator.xiangrongbao.utils.Publicmethod;

public class EditGroupNameActivity extends BaseActivity {
    private EditText editText;
    private String groupName;
    private String groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_edit);

        editText = (EditText) findViewById(R.id.edittext);
        groupName = getIntent().getStringExtra("NAME");
        groupId = getIntent().getStringExtra("ID");
        editText.setText(groupName);
        // Uses the EditText's own length, so the cursor lands after the prefilled name even when
        // "NAME" was absent.
        editText.setSelection(editText.length());
        Log.i("editText", Thread.currentThread().getName() + "DDD");
    }

    public void save(View view) {
        String trim = editText.getText()
                .toString()
                .trim();
        // Blank or whitespace-only input never reaches the SDK; it only shows a toast.
        if (!TextUtils.isEmpty(trim)) {
            EMClient.getInstance()
                    .groupManager()
                    .asyncChangeGroupName(groupId, trim, new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            // The result re-reads the field instead of using trim, and is returned
                            // under the rename result code with the key "data".
                            setResult(Config.RESUL_GROUP_NAME_TCODE, new Intent().putExtra("data", editText.getText()
                                    .toString()
                                    .trim()));
                            finish();
                        }

                        @Override
                        public void onProgress(int i, String s) {
                        }

                        // onProgress and onError are empty, so a failed rename leaves the screen
                        // open and shows no message.
                        @Override
                        public void onError(int i, String s) {
                        }
                    });
        } else {
            Publicmethod.showToast(this, "请输入群名称");
        }
    }

    public void back(View view) {
        finish();
    }
}
