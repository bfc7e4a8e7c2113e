/*
 * Lets the user write a short post of up to a counted 150 characters and publish it under a field
 * chosen from the global list GlobalData.lingyus. The token is read in onCreate and onResume, and
 * a text watcher keeps the remaining-character label current. Picking a field writes its id into
 * the shared request map and replaces the field label with the field's name. Tapping publish
 * requires text and a chosen field, and it sends the user to login if there is no token. Otherwise
 * fabu posts the map with topic type "1"; on code 200 it shows a success dialog and closes the
 * screen after 1500 ms.
 */
package com.renrofen.administrator.xiangrongbao.activity.opinion;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.login.Login_Activity;
import com.renrofen.administrator.xiangrongbao.adapter.Adapter_Myfiled;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.dialog.SuccessDialog;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发说说界面
 *
 *
 */
public class Activity_Public_shuoshuo extends BaseActivity {

    /**
     * Filled by the generated ViewBinder during ButterKnife.bind in onCreate.
     */
    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_right)
    RelativeLayout btnRight;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.edit_str)
    EditText editStr;
    @Bind(R.id.tv_lingyu)
    TextView tvLingyu;
    @Bind(R.id.tv_num)
    TextView tvNum;

    private Intent intent;
    /**
     * The login secret from SPUtils key "secret", or the empty string when none is stored. An
     * empty value sends a publish tap to the login screen.
     */
    private String token;
    /**
     * Request parameters reused across attempts. filedId is set by a picker click, and secret,
     * topicType and articleContent are set by fabu.
     */
    Map<String, String> map;
    /**
     * The last field picker built, checked by showPopupWindow to toggle it open or closed.
     */
    private PopupWindow popupWindow;
    /**
     * The post text captured at the publish tap, and read by fabu.
     */
    private String str;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_shuoshuo);
        ButterKnife.bind(this);
        // The token is read here and again in onResume, so a login made after this screen opens
        // is seen when the user returns.
        token = (String) SPUtils.get(Activity_Public_shuoshuo.this, "secret", "");
        map = new HashMap<>();
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText("发说说");
        btnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("发布");
        // Html.fromHtml renders the count in red. The value 150 matches the constant used by the
        // watcher below.
        tvNum.setText(Html.fromHtml("还可以输入<font color=red>150</font>字"));

    }

    @Override
    protected void initEvents() {
        btnBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvLingyu.setOnClickListener(this);
        editStr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Example: after 20 characters the label reads 还可以输入 130 字, with 130 in red. The
                // subtraction is not clamped, so 160 characters would show -10.
                tvNum.setText(Html.fromHtml("还可以输入<font color=red>" + (150 - s.toString().length()) + "</font>字"));
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        token = (String) SPUtils.get(Activity_Public_shuoshuo.this, "secret", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_lingyu:
                // The field list is the global GlobalData.lingyus, the same list the item click
                // below indexes.
                showPopupWindow(tvLingyu, GlobalData.lingyus);
                break;
            case R.id.btn_back:
                this.finish();
                break;
            case R.id.tv_right:
                str = editStr.getText().toString();
                if (TextUtils.isEmpty(str)) {
                    Toast.makeText(Activity_Public_shuoshuo.this, "请输入说说内容", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.equals("领域", tvLingyu.getText().toString())) {
                    Toast.makeText(Activity_Public_shuoshuo.this, "请选择领域", Toast.LENGTH_SHORT).show();
                } else {
                    if (!TextUtils.isEmpty(str)) {
                        if (!TextUtils.isEmpty(token)) {
                            fabu();
                        } else {
                            intent = new Intent(Activity_Public_shuoshuo.this, Login_Activity.class);
                            startActivity(intent);
                        }
                    }
                }
                break;
        }

    }

    private void fabu() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/opinion/saveTopic.action";
        map.put("secret", token);
        // Topic type "1" marks a short post. No title is sent, unlike the article screen, which
        // sends "0" with a title.
        map.put("topicType", "1");
        map.put("articleContent", str);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (200 == code) {
                        SuccessDialog dialog = SuccessDialog.newInstance("发布成功");
                        dialog.show(getFragmentManager(), "SuccessDialog");
                        // Closing waits 1500 ms after the dialog appears, using a Handler on the
                        // thread that runs this callback.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Activity_Public_shuoshuo.this.finish();

                            }
                        }, 1500);
                    } else {
                        Toast.makeText(Activity_Public_shuoshuo.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Activity_Public_shuoshuo.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(Activity_Public_shuoshuo.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 显示领域popupwindow
     *
     * @param width
     */
    private void showPup(List List, View width) {
        View view = View.inflate(Activity_Public_shuoshuo.this, R.layout.layout_item_rz, null);
        AutoUtils.auto(view);
        ListView lv_rz = (ListView) view.findViewById(R.id.lv_rz);
        Adapter_Myfiled adapter = new Adapter_Myfiled(List, Activity_Public_shuoshuo.this);
        lv_rz.setAdapter(adapter);
        lv_rz.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes GlobalData.lingyus by row position. This matches the adapter only
                // because onClick passes that same list in.
                tvLingyu.setText(GlobalData.lingyus.get(position).getName());
                map.put("filedId", GlobalData.lingyus.get(position).getId() + "");
                popupWindow.dismiss();
            }
        });
        // The popup matches the anchor's width, is 550 px tall and focusable. The empty
        // BitmapDrawable is what lets a touch outside it dismiss it.
        popupWindow = new PopupWindow(view, width.getWidth(), 550, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(width, 0, 5);
    }

    /**
     * 领域的popwindow
     *
     * @param view 弹窗依附的控件
     * @param list 领域列表
     */
    public void showPopupWindow(View view, List list) {
        // Works as a toggle: it closes an open picker, and otherwise builds a new popup from the
        // given list.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            showPup(list, view);
        }
    }


}
