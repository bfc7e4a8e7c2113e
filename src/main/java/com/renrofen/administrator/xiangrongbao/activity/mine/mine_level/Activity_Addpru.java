/*
 * Lets the user create a product: pick a field, a return rate, a starting amount and a cycle from
 * drop-down lists, type a name, then post them to the addProduct endpoint. Choosing a field calls
 * filedChange, which loads the rate, cycle and start-amount options for that field into the lists
 * the other three drop-downs show. Until a field is chosen and that response arrives, those three
 * lists stay null. Each drop-down is told apart by an integer tag: 1 field, 2 rate, 3 start
 * amount, anything else cycle. The request parameters build up in the shared map field, part in
 * onClick and part in addPru.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine.mine_level;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.adapter.NameListAdapter;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.Cycle;
import com.renrofen.administrator.xiangrongbao.bean.InvestmentStart;
import com.renrofen.administrator.xiangrongbao.bean.LingYu;
import com.renrofen.administrator.xiangrongbao.bean.Rate;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Addpru extends BaseActivity {

    /**
     * Each text view shows the chosen name and opens its list when clicked.
     */
    TextView tv_lingyu, tv_rate, tv_start, tv_cycle;
    /**
     * Anchors the popups and sets their width.
     */
    private LinearLayout layout_lingyu, laytout_rate, layout_start, layout_cycle;
    private RelativeLayout tv_add;
    private PopupWindow popupWindow;
    private String token;
    /**
     * Request parameters for addProduct, kept across submits, so a repeat submit overwrites the
     * same keys.
     */
    Map<String, String> map = new HashMap<String, String>();
    EditText edit_name;
    /**
     * The current choices, null until picked; onClick checks each one before it submits.
     */
    private LingYu lingYu;
    private Rate rate;
    private InvestmentStart start;
    private Cycle cycle;
    /**
     * Options for the chosen field, set only by a successful filedChange and replaced each time a
     * field is chosen.
     */
    private ArrayList<Rate> rates;
    private ArrayList<Cycle> cycles;
    private ArrayList<InvestmentStart> starts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__addpru);
        // Session token read from shared preferences under "secret", with "" when absent, and sent
        // as the secret parameter.
        token = (String) SPUtils.get(Activity_Addpru.this, "secret", "");
        setTitleRight();
        setTitleBack();
        setTitleText("产品详情");
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        layout_lingyu=(LinearLayout) findViewById(R.id.layout_lingyu);
        tv_lingyu=(TextView) findViewById(R.id.tv_lingyu);
        laytout_rate=(LinearLayout) findViewById(R.id.laytout_rate);
        tv_rate=(TextView) findViewById(R.id.tv_rate);
        layout_start=(LinearLayout) findViewById(R.id.layout_start);
        tv_start=(TextView) findViewById(R.id.tv_start);
        layout_cycle=(LinearLayout) findViewById(R.id.layout_cycle);
        tv_cycle=(TextView) findViewById(R.id.tv_cycle);
        tv_add=(RelativeLayout) findViewById(R.id.tv_add);
        edit_name=(EditText) findViewById(R.id.edit_name);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Only the text views take clicks; the surrounding layouts serve as popup anchors.
        tv_lingyu.setOnClickListener(this);
        tv_rate.setOnClickListener(this);
        tv_start.setOnClickListener(this);
        tv_cycle.setOnClickListener(this);
        tv_add.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_lingyu:
                // The field options come from GlobalData.lingyus and are not loaded by this
                // screen.
                showPopupWindow(layout_lingyu, 1, GlobalData.lingyus);
                break;
            case R.id.tv_cycle:
                showPopupWindow(layout_cycle, 4, cycles);
                break;
            case R.id.tv_start:
                showPopupWindow(layout_start, 3, starts);
                break;
            case R.id.tv_rate:
                showPopupWindow(laytout_rate, 2, rates);
                break;

            // Checks run in order field, rate, start amount, cycle, name, and the first gap shows
            // a toast and returns; with field and rate chosen but no start amount, only the
            // start-amount prompt appears and nothing is posted.
            case R.id.tv_add:
                String productName=edit_name.getText().toString();
                if (lingYu==null){
                    Toast.makeText(Activity_Addpru.this, "请选择领域", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (rate==null){
                    Toast.makeText(Activity_Addpru.this, "请选择投资回报率", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (start==null){
                    Toast.makeText(Activity_Addpru.this, "请选择起始金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (cycle==null){
                    Toast.makeText(Activity_Addpru.this, "请选择周期", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only an empty string is caught here, so a name of spaces passes.
                if (TextUtils.isEmpty(productName)){
                    Toast.makeText(Activity_Addpru.this, "请填写产品名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The name goes into the shared map here and addPru adds the rest.
                map.put("productName", productName);
                addPru();
                break;
            default:
                break;
        }
    }

    /**
     * Fills the remaining parameters from the ids of the four choices and posts them, then shows
     * the server's message whatever the code.
     */
    private void addPru() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/personal/addProduct.action";

        map.put("secret", token);
        // Ids become strings by concatenation, e.g. id 7 becomes "7"; the key "filedId" is the
        // same one filedChange sends.
        map.put("filedId", lingYu.getId() + "");
        map.put("cycleId", cycle.getId() + "");
        map.put("cycleId", cycle.getId() + "");
        map.put("rateId", rate.getId() + "");
        map.put("investmentstartId", start.getId() + "");
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                try {
                    // The reply must be JSON with an integer "code" and a string "message"; code
                    // 200 means the product was added.
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (200 == code) {
                        Toast.makeText(Activity_Addpru.this, message, Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Toast.makeText(Activity_Addpru.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A malformed reply, or one missing either key, shows a generic try-again
                    // toast.
                    e.printStackTrace();
                    Toast.makeText(Activity_Addpru.this,"请稍后再试",Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network failure the exception's message is shown.
                Toast.makeText(Activity_Addpru.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Toggles the drop-down: while any popup is showing, a click only dismisses it and opens
     * nothing, even when it comes from another selector.
     */
    public void showPopupWindow(View parent, int tag, final List list) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            showPup(list, parent, tag);
        }
    }

    /**
     * 显示popup List list 内容列表 , View parent 依赖控件
     */
    private void showPup(final List list, View parent, final int tag) {
        // Each call inflates a fresh list view and scales it to the screen with AutoUtils.
        View view = View.inflate(this, R.layout.layout_item_rz, null);
        AutoUtils.auto(view);
        ListView listView = (ListView) view.findViewById(R.id.lv_rz);
        NameListAdapter adapterRz = new NameListAdapter(list, Activity_Addpru.this) {
            @Override
            protected String nameOf(Object item) {
                // The same tags as the click below: 1 field, 2 rate, 3 start amount, else cycle.
                return 1 == tag ? ((LingYu) item).getName() : 2 == tag ? ((Rate) item).getName()
                        : 3 == tag ? ((InvestmentStart) item).getName() : ((Cycle) item).getName();
            }
        };
        listView.setAdapter(adapterRz);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (1 == tag) {
                    lingYu = (LingYu) list.get(position);
                    tv_lingyu.setTextColor(ContextCompat.getColor(Activity_Addpru.this, R.color.color_323232));
                    tv_lingyu.setText(lingYu.getName());
                    // A new field reloads the rate, cycle and start-amount options, but rate,
                    // start and cycle choices already made stay set.
                    filedChange(lingYu.getId());
                    popupWindow.dismiss();
                }
                else if (2 == tag) {
                    rate = (Rate) list.get(position);
                    tv_rate.setTextColor(ContextCompat.getColor(Activity_Addpru.this, R.color.color_323232));
                    tv_rate.setText(rate.getName());
                    popupWindow.dismiss();
                }
                else if (3 == tag) {
                    start = (InvestmentStart) list.get(position);
                    tv_start.setTextColor(ContextCompat.getColor(Activity_Addpru.this, R.color.color_323232));
                    tv_start.setText(start.getName());
                    popupWindow.dismiss();
                }
                else {
                    cycle = (Cycle) list.get(position);
                    tv_cycle.setTextColor(ContextCompat.getColor(Activity_Addpru.this, R.color.color_323232));
                    tv_cycle.setText(cycle.getName());
                    popupWindow.dismiss();
                }
            }
        });

        // A new popup each time, as wide as its anchor and as tall as its list, focusable so it
        // takes touches and the back key.
        popupWindow = new PopupWindow(view,
                parent.getWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // With a background drawable set, touches outside the popup dismiss it on older Android
        // versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Drops below the anchor with a 5-pixel vertical gap.
        popupWindow.showAsDropDown(parent, 0, 5);

    }
    /**
     * Posts the chosen field id and, on code 200, parses the rate, cycle and start-amount lists
     * from the same response body.
     */
    public void filedChange(int filedId) {
        String url = GlobalData.URL + "/xiangrongpai-web/client/taskIndex/filedChange.action";
        // A local map, kept apart from the field map that holds the addProduct parameters.
        Map<String, String> map = new HashMap<String, String>();
        map.put("filedId", String.valueOf(filedId));

        Log.e("TAG","filedId"+String.valueOf(filedId));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (200 == code) {
                        rates = (ArrayList<Rate>) JsonToBean.jsonToRateList(result);
                        cycles=(ArrayList<Cycle>)JsonToBean.jsonToCycleList(result);
                        starts=(ArrayList<InvestmentStart>)JsonToBean.jsonToInvestmentStartList(result);
                    } else {
                        // A non-200 code leaves the previous option lists as they were and shows
                        // the server's message.
                        Toast.makeText(Activity_Addpru.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Activity_Addpru.this,"请稍后再试",Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(Activity_Addpru.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }

        });


    }
}
