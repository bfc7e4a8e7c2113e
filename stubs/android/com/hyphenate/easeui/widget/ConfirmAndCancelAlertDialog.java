/*
 * Stand-in for the EaseUI chat kit's confirm dialog: a message (text or string resource) with
 * cancel and confirm buttons; each button closes the dialog and tells the listener.
 */
package com.hyphenate.easeui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.R;

public class ConfirmAndCancelAlertDialog extends Dialog implements View.OnClickListener {

    public interface OnDialogClickListenter {
        void OnConfirm();

        void OnCencel();
    }

    private final String message;
    private final OnDialogClickListenter listenter;

    public ConfirmAndCancelAlertDialog(Context context, int messageId, OnDialogClickListenter listenter) {
        this(context, context.getString(messageId), listenter);
    }

    public ConfirmAndCancelAlertDialog(Context context, String message, OnDialogClickListenter listenter) {
        super(context);
        this.message = message;
        this.listenter = listenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ease_confirm_dialog);
        ((TextView) findViewById(R.id.ease_dialog_message)).setText(message);
        Button cancel = (Button) findViewById(R.id.ease_dialog_cancel);
        Button confirm = (Button) findViewById(R.id.ease_dialog_confirm);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listenter == null) {
            return;
        }
        if (v.getId() == R.id.ease_dialog_confirm) {
            listenter.OnConfirm();
        } else {
            listenter.OnCencel();
        }
    }
}
