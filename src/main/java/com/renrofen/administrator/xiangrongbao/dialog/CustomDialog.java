/*
 * Builds a styled message dialog through a fluent Builder: the setters store a title, a message
 * and up to two button labels with their listeners, and create() inflates the layout, fills it and
 * wires both buttons through one shared helper. create() does not show anything, so the caller
 * must call show() on the returned dialog. A null title or a null button label hides that view,
 * and a button whose listener is null simply dismisses the dialog.
 */
package com.renrofen.administrator.xiangrongbao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.R;

/**
 * 提示框：标题、内容和最多两个按钮，由 Builder 搭好后 create()。
 * 没设置的标题、按钮不显示；点按钮时先回调监听，监听为空时直接关闭。
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context, R.style.Loadingdialog);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            // This must come before setContentView, because Android only accepts window features
            // before the content is set; the layout supplies its own title view instead.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
            dialog.setContentView(layout);
            // The show and hide animations come from the dialog_anim style resource and are set on
            // this dialog's window only.
            dialog.getWindow().setWindowAnimations(R.style.dialog_anim);

            TextView tvTitle = (TextView) layout.findViewById(R.id.dialog_title);
            if (title != null) {
                tvTitle.setText(title);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            ((TextView) layout.findViewById(R.id.dialog_message)).setText(message);
            // Both buttons go through setButton, which tags each click with BUTTON_POSITIVE or
            // BUTTON_NEGATIVE, so one listener can tell them apart.
            setButton(dialog, (Button) layout.findViewById(R.id.dialog_positive), positiveButtonText,
                    positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            setButton(dialog, (Button) layout.findViewById(R.id.dialog_negative), negativeButtonText,
                    negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        private void setButton(final CustomDialog dialog, Button button, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            // A null label hides the button, so a dialog built with only setPositiveButton shows a
            // single button.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When a listener is set, dismissing is left to it: the dialog stays open
                    // unless the listener closes it.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
