/*
 * Lets the user view and change three on/off task switches and three amount fields, loading the
 * stored values from the server and posting them back on save. On start, initViews binds the
 * views, sets a default "key:value" string for each of the six settings, registers listeners and
 * then requests the stored settings. The response checks toggles and fills the amount fields.
 * Toggle changes rewrite the matching string in onCheckedChanged. The save button joins all six
 * strings into one comma-separated taskSetStr field, posts it and closes the screen. Both requests
 * share the map field, which carries the saved secret.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine.mine_level;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.TaskSetting_Item;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Task_Setting extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    private RelativeLayout title_bar;
    private TextView tv_right;
    private ToggleButton togglebutton_daiban, togglebutton_licai, togglebutton_wenda;
    private String token;
    /**
     * Form fields for both requests; the same instance is reused, so the secret put here by
     * loadData1 is still present when loadData adds taskSetStr.
     */
    private Map<String, String> map;
    /**
     * Each holds a "key:flag" pair: key 1, 2 or 3 names the switch, and flag 1 means on, 0 means
     * off.
     */
    private String daiban, licai, wenda;
    private EditText et_jine_daiban, et_jine_licai, et_jine_wenda;
    private List<TaskSetting_Item> datas;
    private TaskSetting_Item taskSetting_item;
    String value, key;
    /**
     * "key:amount" pairs for keys 4, 5 and 6; they keep their ":0" default unless the matching
     * field has text at save time.
     */
    String jine_daiban, jine_licai, jine_wenda;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_setting);
        setTitleBack();
        setTitleRight();
        setTitleText("任务设置");
        // Token read from shared preferences under "secret", with an empty-string default; it is
        // sent with every request on this screen.
        token = (String) SPUtils.get(this, "secret", "");
        map = new HashMap<>();
        // initViews already starts loadData1, so map must exist before this call; datas is later
        // replaced by the list the callback builds.
        initViews();
        datas = new ArrayList<>();
        taskSetting_item = new TaskSetting_Item();
    }

    @Override
    protected void initViews() {
        super.initViews();
        title_bar = (RelativeLayout) findViewById(R.id.title_bar);
        tv_right = (TextView) findViewById(R.id.tv_right);
        togglebutton_daiban = (ToggleButton) findViewById(R.id.togglebutton_daiban);
        togglebutton_licai = (ToggleButton) findViewById(R.id.togglebutton_licai);
        togglebutton_wenda = (ToggleButton) findViewById(R.id.togglebutton_wenda);
        et_jine_daiban = (EditText) findViewById(R.id.et_jine_daiban);
        et_jine_licai = (EditText) findViewById(R.id.et_jine_licai);
        et_jine_wenda = (EditText) findViewById(R.id.et_jine_wenda);
        title_bar.setBackgroundColor(getResources().getColor(R.color.color_56bcfc));
        tv_right.setText("保存");
        tv_right.setVisibility(View.VISIBLE);
        // With these defaults, saving without touching anything sends "1:0,2:0,3:0,4:0,5:0,6:0".
        daiban = "1:0";
        licai = "2:0";
        wenda = "3:0";
        jine_daiban = "4:0";
        jine_licai = "5:0";
        jine_wenda = "6:0";
        // Listeners are registered before loadData1, so when the response calls setChecked(true),
        // onCheckedChanged fires and sets daiban, licai or wenda to the server state. With the
        // order reversed, a save would send flag 0 for switches shown as on.
        initEvents();
        loadData1();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        tv_right.setOnClickListener(this);
        togglebutton_daiban.setOnCheckedChangeListener(this);
        togglebutton_licai.setOnCheckedChangeListener(this);
        togglebutton_wenda.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_right:
                // Only a non-empty field overwrites its pair, so an empty field sends "4:0". The
                // length is tested before trimming, so a field of only spaces passes and yields
                // "4:".
                if (et_jine_daiban.getText().toString().length() > 0) {
                    jine_daiban = "4:" + et_jine_daiban.getText().toString().trim();
                }
                if (et_jine_licai.getText().toString().length() > 0) {
                    jine_licai = "5:" + et_jine_licai.getText().toString().trim();
                }
                if (et_jine_wenda.getText().toString().length() > 0) {
                    jine_wenda = "6:" + et_jine_wenda.getText().toString().trim();
                }
                // Example: switch 1 on and 50 in the first amount field gives
                // "1:1,2:0,3:0,4:50,5:0,6:0".
                map.put("taskSetStr", daiban + "," + licai + "," + wenda + "," + jine_daiban + "," + jine_licai + "," + jine_wenda);
                Log.e("HHHH", "onClick: " + daiban + "," + licai + "," + wenda + "," + jine_daiban + "," + jine_licai + "," + jine_wenda);
                // loadData posts asynchronously and finish() runs straight after, so the result
                // arrives after the screen has started closing; the callbacks toast through the
                // application context, not the activity.
                loadData();
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each case turns the checked state into flag 1 or 0 for its key; other view ids change
        // nothing.
        switch (buttonView.getId()) {
            case R.id.togglebutton_daiban:
                if (isChecked) {
                    daiban = "1:1";
                } else {
                    daiban = "1:0";
                }
                break;
            case R.id.togglebutton_licai:
                if (isChecked) {
                    licai = "2:1";
                } else {
                    licai = "2:0";
                }
                break;
            case R.id.togglebutton_wenda:
                if (isChecked) {
                    wenda = "3:1";
                } else {
                    wenda = "3:0";
                }
                break;
        }
    }

    /**
     * Posts taskSetStr plus the secret. A 200 code shows nothing, and any other code toasts the
     * server message. A body lacking a parsable code or message shows a generic retry toast, and a
     * network error toasts the exception message.
     */
    protected void loadData() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/personal/updateTaskSetting.action";
        map.put("secret", token);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (200 != code) {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    Toast.makeText(getApplicationContext(), "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the stored settings; on the first call the map holds only the secret, since
     * taskSetStr is added only on save.
     */
    protected void loadData1() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getTaskSetting.action";
        map.put("secret", token);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (200 == code) {
                        // JsonToBean turns the body into items whose setkey and setvalue are
                        // compared as strings below.
                        datas = JsonToBean.JsontoTaskSetting(result);
                        // Keys 1–3 with value "1" check their switch, and "0" leaves the unchecked
                        // default. Keys 4–6 with any value but "0" fill their amount field. Items
                        // with other keys are ignored.
                        for (int i = 0; i < datas.size(); i++) {
                            if (datas.get(i).getSetkey().equals("1") && datas.get(i).getSetvalue().equals("1")) {
                                Log.e("data", "onSuccess: " + datas.get(0).getSetvalue());
                                togglebutton_daiban.setChecked(true);
                            }
                            if (datas.get(i).getSetkey().equals("2") && datas.get(i).getSetvalue().equals("1")) {
                                Log.e("data", "onSuccess: " + datas.get(0).getSetvalue());
                                togglebutton_licai.setChecked(true);
                            }
                            if (datas.get(i).getSetkey().equals("3") && datas.get(i).getSetvalue().equals("1")) {
                                Log.e("data", "onSuccess: " + datas.get(0).getSetvalue());
                                togglebutton_wenda.setChecked(true);
                            }
                            // Example: setkey "4" with setvalue "200" puts "200" in
                            // et_jine_daiban, which a later save sends as "4:200".
                            if (datas.get(i).getSetkey().equals("4") && !datas.get(i).getSetvalue().equals("0")) {
                                Log.e("data", "onSuccess: " + datas.get(0).getSetvalue());
                                et_jine_daiban.setText(datas.get(i).getSetvalue().toString().trim());
                            }
                            if (datas.get(i).getSetkey().equals("5") && !datas.get(i).getSetvalue().equals("0")) {
                                Log.e("data", "onSuccess: " + datas.get(0).getSetvalue());
                                et_jine_licai.setText(datas.get(i).getSetvalue().toString().trim());
                            }
                            if (datas.get(i).getSetkey().equals("6") && !datas.get(i).getSetvalue().equals("0")) {
                                Log.e("data", "onSuccess: " + datas.get(0).getSetvalue());
                                et_jine_wenda.setText(datas.get(i).getSetvalue().toString().trim());
                            }
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    Toast.makeText(getApplicationContext(), "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
