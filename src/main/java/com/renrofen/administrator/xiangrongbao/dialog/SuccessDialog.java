/*
 * Success notice built as a DialogFragment: newInstance puts the message into the arguments
 * Bundle, and onCreateDialog reads it back to fill a plain styled dialog that closes on an outside
 * touch.
 */
package com.renrofen.administrator.xiangrongbao.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.R;

/**
 * 操作成功的提示：对勾图标和一行文字，点外面可关闭
 */
public class SuccessDialog extends DialogFragment {
    private static final String KEY_MESSAGE = "message";

    public static SuccessDialog newInstance(String message) {
        SuccessDialog dialog = new SuccessDialog();
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);
        // The message is kept in the arguments rather than in a field, so the text survives the
        // fragment being recreated when onCreateDialog runs again.
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Loadingdialog);
        View view = View.inflate(getActivity(), R.layout.dialog_success, null);
        ((TextView) view.findViewById(R.id.tv_success)).setText(getArguments().getString(KEY_MESSAGE));
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
