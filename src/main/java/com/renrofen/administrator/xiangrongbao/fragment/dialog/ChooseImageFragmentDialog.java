/*
 * Offers a choice of three image sources plus cancel, and reports the picked option to a callback
 * supplied by the caller as an int index. onCreateView inflates the layout, then the four rows get
 * this fragment as their click listener. setCallback has to be called before the dialog is shown,
 * because onClick calls the callback directly.
 */
package com.renrofen.administrator.xiangrongbao.fragment.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.renrofen.administrator.xiangrongbao.R;

public class ChooseImageFragmentDialog extends DialogFragment implements View.OnClickListener {
    /**
     * 图片
     */
    LinearLayout layoutImg;
    /**
     * 拍照
     */
    LinearLayout paizhao;
    /**
     * 相册
     */
    LinearLayout xiangce;

    /**
     * 取消
     */
    LinearLayout quxiao;
    private ChooseDialogCallback callback;

    /**
     * No arguments are needed, so the factory only constructs the fragment.
     */
    public static ChooseImageFragmentDialog newInstance() {
        ChooseImageFragmentDialog fragment = new ChooseImageFragmentDialog();
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //去除title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Inflated with a null parent, so the root element's layout params are not resolved
        // against a container.
        View view = inflater.inflate(R.layout.layout_fragmentdialog_list, null);
        initView(view);
        initEvent();
        return view;
    }

    private void initView(View view) {
        layoutImg = (LinearLayout) view.findViewById(R.id.layout_img);
        paizhao = (LinearLayout) view.findViewById(R.id.paizhao);
        xiangce = (LinearLayout) view.findViewById(R.id.xiangce);
        quxiao = (LinearLayout) view.findViewById(R.id.quxiao);
    }

    private void initEvent() {
        layoutImg.setOnClickListener(this);
        paizhao.setOnClickListener(this);
        xiangce.setOnClickListener(this);
        quxiao.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Indices sent to the callback are 0 for the image row, 1 for camera and 2 for album. Cancel
     * only toasts and dismisses, so the caller gets no index then.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_img:
                //图片
                callback.callback(0);
                dismiss();
                break;
            case R.id.paizhao:
                //拍照
                callback.callback(1);
                dismiss();
                break;
            case R.id.xiangce:
                //相册
                callback.callback(2);
                dismiss();
                break;
            case R.id.quxiao:
                //取消
                Toast.makeText(getActivity(), "取消", Toast.LENGTH_SHORT).show();
                dismiss();
                break;

        }
    }


    public void setCallback(ChooseDialogCallback callback) {
        this.callback = callback;
    }

    /**
     * Receives the chosen source; index is 0, 1 or 2, as sent from onClick.
     */
    public interface ChooseDialogCallback {
        public void callback(int index);
    }
}
