/*
 * Shows a bottom sheet for one target id with a blacklist toggle, a report entry and cancel. The
 * factory stores the id and whether the target is already blacklisted. onCreate turns that flag
 * into addType, and initView picks the toggle label from the same flag, so the label and the
 * request always agree. Tapping the toggle posts addType and the id, then closes the sheet at
 * once; the response toast uses an Activity captured before the call.
 */
package com.renrofen.administrator.xiangrongbao.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.opinion.Jubao_Activity;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 底部弹出的黑名单/举报dialog
 */
public class LcsBottomDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Bundle key for the id, also used as the Intent extra name when opening the report screen.
     */
    public static String ID = "id";
    /**
     * 是否已在黑名单的标识
     */
    public static String isH = "isH";
    RelativeLayout btnGz;
    RelativeLayout btnJb;
    TextView btnQx;
    private TextView textView3;
    private String id;
    /**
     * Read from the arguments in onCreate; getBoolean yields false when the key is absent, so
     * later unboxing in onCreate and initView always has a value.
     */
    private Boolean hm;
    private Intent intent;
    //addType 加入/移出黑名单的标识
    String addType ="0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        //在这里获取bundle和newInstance里对应的key必须是一样的；
        id = bundle.getString(ID);
        hm = bundle.getBoolean(isH);
        if(hm){
            addType = "1";
        }else {
            addType = "0";
        }
    }

    /**
     * Both values travel in the arguments Bundle, so onCreate must read them back with the same
     * keys, ID and isH.
     */
    public static LcsBottomDialogFragment newInstance(String id,boolean blacklisted) {
        Bundle bundle = new Bundle();
        bundle.putString(ID, id);
        bundle.putBoolean(isH,blacklisted);
        LcsBottomDialogFragment fragment = new LcsBottomDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the sheet the same way as BottomDialogFragment, but with the lcs layout and no window
     * animation. initView runs before initEvent because the listeners use the fields it sets.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕宽、高用
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        //创建dialog
        android.app.Dialog dialog = new android.app.Dialog(getActivity(), R.style.CustomDatePickerDialog);
        //去除dialog默认的titlebar
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //点击dialog外部，dialog消失；
        dialog.setCanceledOnTouchOutside(true);
        //设置Contentview
        View view = android.view.View.inflate(getActivity(), R.layout.lcsbottomchoosedialogfragment, null);
        AutoUtils.autoSize(view);
        //初始化控件
        initView(view);
        //初始化事件
        initEvent();
        dialog.setContentView(view);
        //window相关属性
        Window window = dialog.getWindow();

        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        window.setAttributes(wlp);
        return dialog;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    private void initView(View rootView) {
        btnGz = (RelativeLayout) rootView.findViewById(R.id.btn_gz);
        btnJb = (RelativeLayout) rootView.findViewById(R.id.btn_jb);
        btnQx = (TextView) rootView.findViewById(R.id.btn_qx);
        textView3 = (TextView) rootView.findViewById(R.id.textView3);
        // The label comes from hm, which onCreate has already set, since onCreateDialog runs after
        // onCreate.
        if (hm){
            textView3.setText("删除黑名单");
        }else {
            textView3.setText("加入黑名单");
        }

    }

    public void initEvent() {
        btnGz.setOnClickListener(this);
        btnJb.setOnClickListener(this);
        btnQx.setOnClickListener(this);

    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The btn_gz row acts as the blacklist toggle here; the request is sent before
            // dismiss() and completes after the sheet is gone.
            case R.id.btn_gz:

                //移入黑名单的接口
                addOrDeleteBlacklist();
                dismiss();
                break;


            // The report screen gets type "2", the blacklist kind, with the id under ID.
            case R.id.btn_jb:
                intent = new Intent(getActivity(), Jubao_Activity.class);
                intent.putExtra(ID,id);
                // type是传值给举报页面,1是意见 2是黑名单
                intent.putExtra("type","2");
                startActivity(intent);
                dismiss();
                break;


            case R.id.btn_qx:
                Toast.makeText(getActivity(),"取消",Toast.LENGTH_SHORT).show();
                dismiss();
                break;

        }
    }
    /**
     * 移入黑名单/恢复黑名单的接口
     */
    private void addOrDeleteBlacklist() {
        //请求地址
        String url = GlobalData.URL+"/xiangrongpai-web/client/money/addOrDeleteBlacklist.action";
        //封装POST请求的参数
        Map<String, String> map = new HashMap<>();
        // Sends the stored secret (empty when none is saved), addType, and the id as blackId.
        map.put("secret", (String) SPUtils.get(getActivity(), "secret", ""));
        //加入/移出黑名单的标识
        map.put("addType", addType);
        map.put("blackId",id);
        // dialog随后会被关闭，回调里不能再用getActivity()
        final Activity activity = getActivity();

        HttpUtils.Post(url, map, new HttpCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e("TAG",result);
                try {
                    // Same handling as topicCollect: the message is toasted for any integer code,
                    // and a generic retry toast appears when the body is not JSON with code and
                    // message.
                    JSONObject jsonObject  = new JSONObject(result);
                    int code  = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if(200 == code){
                        //成功
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();


                    }else{
                        //失败
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }
        });
    }




}
