/*
 * Shows a confirm/cancel prompt dialog whose text is resolved at construction, from resource ids
 * or plain strings, and whose layout is inflated in onCreate when the dialog is first shown. Both
 * buttons go through one OnDialogClickListenter: a click dismisses the dialog if it is showing and
 * then calls OnConfirm or OnCencel. The listener can come from a constructor or from
 * setOnClickListenter at any time before a click, because the handlers read the field only when
 * clicked.
 */
package com.renrofen.administrator.xiangrongbao.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.R;

public class CustomDialog extends Dialog
{
    private String title, msg;
    private OnDialogClickListenter onClickListenter;
    private boolean showCancel = false;

    /**
     * Resolves both resource ids to strings right away, so they must be valid string resources for
     * this context; every constructor also lets a touch outside the window cancel the dialog.
     */
    public CustomDialog(Context context, int title, int msg)
    {
        super(context);
        this.title = context.getResources().getString(title);
        this.msg = context.getResources().getString(msg);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Uses the prompt string resource as the title.
     */
    public CustomDialog(Context context, int msg, OnDialogClickListenter onClickListenter)
    {
        super(context);
        this.title = context.getResources().getString(R.string.prompt);
        this.msg = context.getResources().getString(msg);
        setCanceledOnTouchOutside(true);
        this.onClickListenter = onClickListenter;
    }

    public CustomDialog(Context context, String msg, OnDialogClickListenter onClickListenter)
    {
        super(context);
        this.title = context.getResources().getString(R.string.prompt);
        this.msg = msg;
        setCanceledOnTouchOutside(true);
        this.onClickListenter = onClickListenter;
    }

    public CustomDialog(Context context, String title, String msg)
    {
        super(context);
        this.title = title;
        this.msg = msg;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, and the transparent
        // background lets the layout's own shape show instead of the default dialog frame.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.style.dialog_anim);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.item_alert_dialog);
        TextView title = (TextView) findViewById(R.id.tv_content);
        TextView cancel = (TextView) findViewById(R.id.tv_cancel);
        TextView confirm = (TextView) findViewById(R.id.tv_confirm);

        cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // With no listener set, both buttons do nothing, and the dialog closes only
                // through an outside touch or back.
                if (onClickListenter != null)
                {
                    if (CustomDialog.this.isShowing())
                    {
                        CustomDialog.this.dismiss();
                    }
                    onClickListenter.OnCencel();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (onClickListenter != null)
                {
                    if (CustomDialog.this.isShowing())
                    {
                        CustomDialog.this.dismiss();
                    }
                    onClickListenter.OnConfirm();
                }
            }
        });
        if (this.title != null)
        {
            title.setText(msg);
        }


    }

    public void setOnClickListenter(OnDialogClickListenter onClickListenter)
    {
        this.onClickListenter = onClickListenter;
    }

    public interface OnDialogClickListenter
    {
        public void OnConfirm();

        public void OnCencel();
    }
}
