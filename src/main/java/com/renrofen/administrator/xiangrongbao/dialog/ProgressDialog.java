/*
 * Shows a loading dialog with an optional tip text. The constructor sets the window style, the
 * animation and the cancel rules, and onCreate inflates the layout and then fills in or hides the
 * tip.
 */
package com.renrofen.administrator.xiangrongbao.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.R;

/**
 * 自定义圆环加载dialog
 */

public class ProgressDialog extends android.app.ProgressDialog {
    private String loadingTip;
    private TextView mTextView;


    public ProgressDialog(Context context, String content, boolean iscancelable) {
        super(context, R.style.Loadingdialog);
        loadingTip = content;

        getWindow().setWindowAnimations(R.style.dialog_anim);       //设置窗口弹出动画
        this.setCanceledOnTouchOutside(false);         //设置点击其他地方不能取消
        this.setCancelable(iscancelable);               //设置是否可以取消
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progressdialog);


        mTextView = (TextView) findViewById(R.id.tv_load);
        // A null tip sets the text view to GONE, so it takes no space in the dialog.
        if (loadingTip == null) {
            mTextView.setText(null);
            mTextView.setVisibility(View.GONE);
        } else {
            mTextView.setText(loadingTip);
        }
    }

    /**
     * Only stores the value; a tip set after onCreate has run never reaches the text view.
     */
    public void setLoadingTip(String loadingTip) {
        this.loadingTip = loadingTip;
    }


}
