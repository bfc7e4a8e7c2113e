/*
 * Shows a single message with one cancel button that closes the dialog. Every constructor stores
 * the message through init, and onCreate applies it after inflating alert_message_dialog into an
 * untitled, transparent window.
 */
package com.renrofen.administrator.xiangrongbao.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.R;

public class DialogShowMessage extends Dialog
{

    private Context context;
    private String messag;

    public DialogShowMessage(Context context, String messag)
    {
        super(context);
        init(context, messag);
    }

    public DialogShowMessage(Context context, int themeResId, String messag)
    {
        super(context, themeResId);
        init(context, messag);
    }

    protected DialogShowMessage(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener, String messag)
    {
        super(context, cancelable, cancelListener);
        init(context, messag);
    }

    /**
     * Runs from every constructor, before onCreate reads the stored message; the text view is
     * filled only in onCreate, so calling this after the dialog is created does not change what is
     * shown.
     */
    public void init(Context context, String messag)
    {
        this.context = context;
        this.messag = messag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.alert_message_dialog);
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        TextView tvCanCel = (TextView) findViewById(R.id.tv_cancel);

        tvCanCel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (isShowing())
                    dismiss();
            }
        });
        // A null or empty message leaves whatever text the layout gives tv_content.
        if (!TextUtils.isEmpty(messag))
        {
            tvContent.setText(messag);
        }

    }

}
