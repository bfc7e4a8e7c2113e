/*
 * Result notice for a handled friend request: newInstance stores dealType in the arguments,
 * onCreate reads it once, and onCreateView builds a dialog with no title and a transparent
 * background whose single line of text depends on that value.
 */
package com.renrofen.administrator.xiangrongbao.fragment.dialog;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.renrofen.administrator.xiangrongbao.R;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 处理好友申请成功后的提示框：dealType 1 显示“已同意”，2 显示“已拒绝”。
 * Adapter_hyyz shows it and dismisses it itself after a moment.
 */
public class SuccessDialogFragment extends DialogFragment {

    private int dealType;

    public static SuccessDialogFragment newInstance(int dealType) {
        Bundle bundle = new Bundle();
        bundle.putInt("dealType", dealType);
        SuccessDialogFragment fragment = new SuccessDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It is read in onCreate, which runs before onCreateView, so the text choice sees the
        // value; getArguments is only non-null when the fragment is built through newInstance.
        dealType = getArguments().getInt("dealType");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //去除title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Color 0 is fully transparent, so the layout's own shape shows instead of the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        View view = View.inflate(getActivity(), R.layout.layout_success_dialog, null);
        AutoUtils.autoSize(view);
        TextView tv_result = (TextView) view.findViewById(R.id.tv_result);
        // Any value other than 1, not just 2, shows the refused text.
        if (dealType == 1) {
            tv_result.setText("已同意");
        } else {
            tv_result.setText("已拒绝");
        }
        return view;
    }
}
