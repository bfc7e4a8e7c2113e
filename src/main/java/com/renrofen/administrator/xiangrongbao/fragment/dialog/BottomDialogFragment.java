/*
 * Shows a sheet anchored to the bottom of the screen for one item, whose id arrives through the
 * fragment arguments, and routes each tapped row to a toast, a report screen or a follow request.
 * newInstance stores the id under ID and onCreate reads it back. onCreateDialog then builds the
 * dialog window, inflates the layout and wires the rows before returning it. Every row handler
 * ends by dismissing the sheet, so the follow request in topicCollect keeps its own Activity
 * reference for the response toast.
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
 * 从底部弹出的分享/关注/举报dialog
 */
public class BottomDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Bundle key shared by newInstance and onCreate; the report Intent also uses it as the extra
     * name, so the report screen receives the id under this same key.
     */
    public static String ID = "id";
    RelativeLayout btnWx;
    RelativeLayout btnWb;
    RelativeLayout btnQq;
    RelativeLayout btnGz;
    RelativeLayout btnZf;
    RelativeLayout btnJb;
    TextView btnQx;
    /**
     * Item id read from the arguments in onCreate; null when the bundle held no entry for ID.
     */
    private String id;
    private Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        //在这里获取bundle和newInstance里对应的key必须是一样的；
        id = bundle.getString(ID);
    }

    /**
     * Factory that puts the id into the arguments Bundle, so the value comes back with the
     * fragment instead of living only in a field set by the caller.
     */
    public static BottomDialogFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString(ID, id);
        BottomDialogFragment fragment = new BottomDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the dialog itself instead of letting DialogFragment make one. The view is inflated,
     * sized by AutoUtils and wired before setContentView, and the window is given a slide
     * animation and pinned to the bottom edge.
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
        View view = android.view.View.inflate(getActivity(), R.layout.bottomchoosedialogfragment, null);
        // Rescales the inflated layout's dimensions through AutoUtils before the view is placed in
        // the dialog.
        AutoUtils.autoSize(view);
        //初始化控件
        initView(view);
        //初始化事件
        initEvent();
        // initView has already filled the button fields at this point, which initEvent needs;
        // reversing those two calls would make setOnClickListener run on null fields.
        dialog.setContentView(view);
        //window相关属性
        Window window = dialog.getWindow();
        //添加动画 即从底部弹出

        window.setWindowAnimations(R.style.dialog_anim);
        // Gravity.BOTTOM with MATCH_PARENT width and WRAP_CONTENT height gives a full-width strip
        // on the bottom edge whose height follows the layout.
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        window.setAttributes(wlp);
        return dialog;
    }



    /**
     * Returns whatever the base class gives, so the content view already set in onCreateDialog
     * stays in place.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    private void initView(View rootView) {
        btnWx = (RelativeLayout) rootView.findViewById(R.id.btn_wx);
        btnWb = (RelativeLayout) rootView.findViewById(R.id.btn_wb);
        btnQq = (RelativeLayout) rootView.findViewById(R.id.btn_qq);
        btnGz = (RelativeLayout) rootView.findViewById(R.id.btn_gz);
        btnZf = (RelativeLayout) rootView.findViewById(R.id.btn_zf);
        btnJb = (RelativeLayout) rootView.findViewById(R.id.btn_jb);
        btnQx = (TextView) rootView.findViewById(R.id.btn_qx);


    }

    /**
     * Registers this fragment as the one click listener for all seven rows; onClick tells them
     * apart by view id.
     */
    public void initEvent() {
        btnWx.setOnClickListener(this);
        btnWb.setOnClickListener(this);
        btnQq.setOnClickListener(this);
        btnGz.setOnClickListener(this);
        btnZf.setOnClickListener(this);
        btnJb.setOnClickListener(this);
        btnQx.setOnClickListener(this);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Dispatches on the id of the tapped view; each branch ends with dismiss(), so the sheet
     * closes after any choice.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_wx:
                Toast.makeText(getActivity(),"微信",Toast.LENGTH_SHORT).show();
                dismiss();
                break;


            case R.id.btn_wb:
                Toast.makeText(getActivity(),"微博",Toast.LENGTH_SHORT).show();
                dismiss();
                break;


            case R.id.btn_qq:
                Toast.makeText(getActivity(),"qq",Toast.LENGTH_SHORT).show();
                dismiss();
                break;


            // Only starts the follow request; its response arrives after dismiss() has run, which
            // is why topicCollect captures the Activity first.
            case R.id.btn_gz:
                topicCollect();
                dismiss();
                break;


            case R.id.btn_zf:
                Toast.makeText(getActivity(),"功能暂未开放",Toast.LENGTH_SHORT).show();
                dismiss();
                break;



            // Opens the report screen with the item id under ID and type "1", the opinion kind;
            // LcsBottomDialogFragment sends "2" for the blacklist kind.
            case R.id.btn_jb:
                intent = new Intent(getActivity(), Jubao_Activity.class);
                intent.putExtra(ID,id);
                // type是传值给举报页面,1是意见 2是黑名单
                intent.putExtra("type","1");
                startActivity(intent);
                dismiss();
                break;

            case R.id.btn_qx:
                Toast.makeText(getActivity(),"取消",Toast.LENGTH_SHORT).show();
                dismiss();
                break;

        }
    }



    //关注话题
    private void topicCollect() {
        //请求地址
        String url = GlobalData.URL+"/xiangrongpai-web/client/opinion/topicCollect.action";
        //封装POST请求的参数
        Map<String, String> map = new HashMap<>();
        // Posts the stored secret (an empty string when none is saved) and the item id as topicId.
        map.put("secret", (String) SPUtils.get(getActivity(), "secret", ""));
        map.put("topicId", id);
        // dialog随后会被关闭，回调里不能再用getActivity()
        final Activity activity = getActivity();

        // HttpUtils.Post reports back through HttpCallBack, and onSuccess receives the raw
        // response body as a String.
        HttpUtils.Post(url, map, new HttpCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e("TAG",result);
                try {
                    // The body must be JSON with an integer code and a string message, and both
                    // branches toast the server's message. A body that is not JSON or lacks either
                    // key lands in the catch and shows a generic retry toast. For example,
                    // {"code":200,"message":"ok"} toasts "ok".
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
