/*
 * Displays the signed-in user's name, region and avatar, plus a QR code built from a scan URL that
 * ends in the user's id. onCreate loads the user from SPUtils, before onCreateView inflates the
 * layout and initView fills it. When no user is stored, the views keep their layout defaults and
 * no QR code is made.
 */
package com.renrofen.administrator.xiangrongbao.fragment.dialog;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.renrofen.administrator.xiangrongbao.view.CircleImageView;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 显示当前用户二维码的dialog
 */
public class CodeDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * 我的二维码的imageview
     */
    private ImageView tv_code;
    /**
     * 图片对象
     */
    private Bitmap mBitmap;
    private Intent intent;
    private TextView tv_city;
    private TextView tv_name;
    private CircleImageView img_user;
    /**
     * 用户
     */
    private User user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
       // Reads the User object stored under "user"; null here makes initView skip all filling,
       // including getCode.
       user = SPUtils.getObject(getActivity(),"user",User.class);
    }

    /**
     * Passes an empty arguments Bundle; the dialog takes its data from saved preferences, not from
     * arguments.
     */
    public static CodeDialogFragment newInstance() {
        Bundle bundle = new Bundle();

        CodeDialogFragment fragment = new CodeDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //去除title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A ColorDrawable of color 0 is fully transparent, so only the inflated layout's own
        // background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        View view = View.inflate(getActivity(), R.layout.layout_codedialog, null);
        AutoUtils.autoSize(view);

        initView(view);
        initEvent();
        return view;
    }

    private void initView(View rootView) {

        tv_code = (ImageView) rootView.findViewById(R.id.tv_code);
        img_user = (CircleImageView) rootView.findViewById(R.id.img_user);
        tv_name = (TextView) rootView.findViewById(R.id.tv_name);
        tv_city = (TextView) rootView.findViewById(R.id.tv_city);

        if(user != null){
            tv_name.setText(user.getName());
            // Province and city are joined with two tab characters between them.
            tv_city.setText(user.getProvinceName() + "\t\t" + user.getCityName());
            if(!TextUtils.isEmpty(user.getHeadUrl())){
                // The avatar URL is the server base, the resources path and headUrl concatenated
                // with no separator added.
                ImageLoader.getInstance().displayImage(GlobalData.URL + "/xiangrongpai-web/resources" + user.getHeadUrl(),img_user);
            }
            // getCode dereferences user, so it is only called inside this null check.
            getCode();
        }

    }

    public void initEvent() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
    }
    /**
     * 获取二维码
     */
    public void getCode() {
        // 将指定的内容生成二维码图片，并设置图片的宽高为400；
        String textContent = GlobalData.WX_URL + "/xiangrongpai-web/client/moneyIndex/scanAccQRCode.action?scanId=" +user.getId();
        //获取后面部分
        String code = textContent.substring(textContent.indexOf("=")+1,textContent.length());
        Log.e("----","getCode: " + code);
        if (!TextUtils.isEmpty(textContent)) {
            // The generated bitmap is kept in mBitmap and shown in tv_code.
            mBitmap = CodeUtils.createImage(textContent, 400, 400, null);
            //显示二维码
            tv_code.setImageBitmap(mBitmap);

        } else {
            Toast.makeText(getActivity(), "您的输入为空!", Toast.LENGTH_SHORT).show();
        }
    }
}
