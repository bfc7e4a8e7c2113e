package com.renrofen.administrator.xiangrongbao.ChactUi;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;

/**
 * 聊天消息长按后弹出的菜单：复制、删除、转发。
 * The picked item is returned as the result code (1 copy, 2 delete, 3 forward), which
 * ChatActivity.onActivityResult acts on; closing the menu any other way returns RESULT_CANCELED.
 * In a chat room ("ischatroom") the message is not kept on this device, so delete is not offered.
 */
public class ContextMenuActivity extends BaseActivity {
    /**
     * These values are what ChatActivity.onActivityResult compares against, so they must stay
     * apart from RESULT_CANCELED (0) and RESULT_OK (-1).
     */
    public static final int RESULT_CODE_COPY = 1;
    public static final int RESULT_CODE_DELETE = 2;
    public static final int RESULT_CODE_FORWARD = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_context_menu);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Without the extra this defaults to false, so delete is shown.
        if (getIntent().getBooleanExtra("ischatroom", false)) {
            findViewById(R.id.tv_delete).setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        findViewById(R.id.tv_copy).setOnClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);
        findViewById(R.id.tv_forward).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_copy:
                setResult(RESULT_CODE_COPY);
                finish();
                break;
            case R.id.tv_delete:
                setResult(RESULT_CODE_DELETE);
                finish();
                break;
            case R.id.tv_forward:
                setResult(RESULT_CODE_FORWARD);
                finish();
                break;
        }
    }

    /**
     * A touch outside the menu closes it without an action.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Finishing on the first event that reaches here closes the menu at touch-down, without
        // waiting for release.
        finish();
        return true;
    }
}
