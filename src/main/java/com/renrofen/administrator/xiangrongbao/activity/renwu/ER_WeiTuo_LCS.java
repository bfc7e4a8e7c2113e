/*
 * Lets the user hand a task to one accountant. On creation it fetches that accountant's details,
 * reads the fields they cover, and lays out up to three selectable field slots. Tapping a slot
 * highlights it and records its numeric field id in a shared parameter map. The submit button then
 * adds an optional description and posts that same map to create the task. Slot taps are ignored
 * until the details request has filled in the fields text, and a successful submit opens the
 * success screen with the returned task code and id, then closes this one.
 */
package com.renrofen.administrator.xiangrongbao.activity.renwu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.Lcs;
import com.renrofen.administrator.xiangrongbao.bean.LingYu;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 任务委托
 */

public class ER_WeiTuo_LCS extends BaseActivity {

    /**
     * Three field slots, each a row with an icon and a label that agin() fills in from the
     * accountant's field list.
     */
    private LinearLayout ll_1,ll_2,ll_3;
    private ImageView image1,image2,image3;
    private TextView text1,text2,text3;
    private Button button;
    private EditText et_destribe;
    /**
     * Bean parsed from the details response; only its fields text is read here.
     */
    private Lcs lcs;
    /**
     * lingyuText is the accountant's field list from the details request; it stays null until that
     * request succeeds, and onClick relies on that null to ignore slot taps. taskcode holds the
     * code returned by a successful submit.
     */
    private String lingyuText,taskcode;
    /**
     * Accountant id from the launching intent; it may be null and is sent with both requests.
     */
    String accountantId;
    private LingYu lingYu;
    /**
     * 0 means no slot chosen yet and blocks submit; 1 to 3 name the tapped slot.
     */
    private int selectedIndex = 0;
    /**
     * Value stored under the key secret, or an empty string if absent; sent as the secret
     * parameter with each request.
     */
    private String token;
    private int taskid;

    /**
     * Request parameters shared by both requests: the accountantId and secret entries put by
     * loadData stay in it, so the later submit resends them along with filedId and the optional
     * describe.
     */
    public Map<String,String > map;

    /**
     * Views must be bound and the map created before loadData runs, because loadData writes into
     * the map and its callback calls agin(), which writes to the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.er_wei_tuo_lcs);
        setTitleRight();
        setTitleBack();
        setTitleText("任务委托");

        ll_1 = (LinearLayout) findViewById(R.id.ll_1);
        ll_2 = (LinearLayout) findViewById(R.id.ll_2);
        ll_3 = (LinearLayout) findViewById(R.id.ll_3);
        image1 = (ImageView) findViewById(R.id.image1);
        image2 = (ImageView) findViewById(R.id.image2);
        image3 = (ImageView) findViewById(R.id.image3);
        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        text3 = (TextView) findViewById(R.id.text3);
        button = (Button)findViewById(R.id.button);
        et_destribe = (EditText)findViewById(R.id.et_destribe);

        // Read before loadData, which sends it.
        accountantId = getIntent().getStringExtra("accountantId");

        token = (String) SPUtils.get(this,"secret","");

        map = new HashMap<>();
        loadData();

        // Listeners are attached after the request has started; taps arriving before the response
        // are dropped by the null check on lingyuText.
        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_3.setOnClickListener(this);
        button.setOnClickListener(this);

    }

    /**
     * Each slot tap first calls agin() to restore the plain icons and labels. It then gives the
     * tapped slot its highlighted icon and a red label, and stores its field id under filedId,
     * overwriting any earlier choice. Field ids follow the fixed order 理财 1, 银行贷 2, 短融 3, 信用卡 4,
     * 股权 5, 保险 6.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.ll_1:
                // Field list not loaded yet because the request is pending or failed, so there is
                // nothing to select.
                if (lingyuText == null) {
                    break;
                }
                agin();
                String str1 = text1.getText().toString();
                text1.setTextColor(getResources().getColor(R.color.red_da564a));
                selectedIndex = 1;
                // Matching uses the label agin() just set; a label outside these six leaves the
                // icon and filedId as they were, while selectedIndex is still set to 1.
                if(str1.equals("理财")){
                    image1.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt01));
                    map.put("filedId",String.valueOf(1));
                }else if (str1.equals("银行贷")){
                    image1.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt02));
                    map.put("filedId",String.valueOf(2));
                }else if (str1.equals("短融")){
                    image1.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt03));
                    map.put("filedId",String.valueOf(3));
                }else if (str1.equals("信用卡")){
                    image1.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt04));
                    map.put("filedId",String.valueOf(4));
                }else if (str1.equals("股权")){
                    image1.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt05));
                    map.put("filedId",String.valueOf(5));
                }else if (str1.equals("保险")){
                    image1.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt06));
                    map.put("filedId",String.valueOf(6));
                }
                break;
            case R.id.ll_2:
                if (lingyuText == null) {
                    break;
                }
                agin();
                selectedIndex = 2;
                String str2 = text2.getText().toString();
                text2.setTextColor(getResources().getColor(R.color.red_da564a));
                // agin() only ever labels slot 2 with 银行贷 or a later field, so this chain starts
                // at 银行贷.
                if(str2.equals("银行贷")){
                    image2.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt02));
                    map.put("filedId",String.valueOf(2));
                }else if (str2.equals("短融")){
                    image2.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt03));
                    map.put("filedId",String.valueOf(3));
                }else if (str2.equals("信用卡")){
                    image2.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt04));
                    map.put("filedId",String.valueOf(4));
                }else if (str2.equals("股权")){
                    image2.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt05));
                    map.put("filedId",String.valueOf(5));
                }else if (str2.equals("保险")){
                    image2.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt06));
                    map.put("filedId",String.valueOf(6));
                }
                break;
            case R.id.ll_3:
                if (lingyuText == null) {
                    break;
                }
                agin();
                selectedIndex = 3;
                String str3 = text3.getText().toString();
                text3.setTextColor(getResources().getColor(R.color.red_da564a));
                // agin() only ever labels slot 3 with 短融 or a later field, so this chain starts at
                // 短融.
                if (str3.equals("短融")){
                    image3.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt03));
                    map.put("filedId",String.valueOf(3));
                }else if (str3.equals("信用卡")){
                    image3.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt04));
                    map.put("filedId",String.valueOf(4));
                }else if (str3.equals("股权")){
                    image3.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt05));
                    map.put("filedId",String.valueOf(5));
                }else if (str3.equals("保险")){
                    image3.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt06));
                    map.put("filedId",String.valueOf(6));
                }
                break;
            case R.id.button:
                // Submitting requires a tapped slot; with selectedIndex still 0, a toast asks the
                // user to choose a field and nothing is sent.
                if (selectedIndex == 0) {
                    Toast.makeText(this, "请选择领域", Toast.LENGTH_SHORT).show();
                } else {
                    // Disabled before the request so repeated taps cannot post the task twice.
                    // Both failure paths in saveTask turn it back on, and success finishes the
                    // activity instead.
                    button.setClickable(false);
                    // An empty description is not sent, but a description put by an earlier failed
                    // attempt stays in the map.
                    if (et_destribe.getText().toString().length() > 0) {
                        map.put("describe", et_destribe.getText().toString());
                    }
                    // Puts the id again only when it is non-empty; the entry put by loadData is
                    // already in the map either way.
                    if (!TextUtils.isEmpty(accountantId)) {
                        map.put("accountantId", accountantId);
                    }
                    saveTask();
                }
                break;
        }
    }


    /**
     * Fills the three slots from lingyuText with substring tests in the fixed order 理财, 银行贷, 短融,
     * 信用卡, 股权, 保险. The first field present goes to slot 1 and the next present field to slot 2.
     * Slot 3 is set by each later field present in turn, so the last one in the order wins. For
     * example, text containing 银行贷, 短融, 股权 and 保险 gives slot 1 银行贷, slot 2 短融 and slot 3 保险. Each
     * slot gets its plain icon, and slots 2 and 3 are only made visible here, never hidden.
     */
    private void agin(){
        if (lingyuText.contains("理财")) {
            image1.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt1));
            text1.setText("理财");
            // With 理财 in slot 1, slot 2 takes the next field present in the order.
            if (lingyuText.contains("银行贷")) {
                ll_2.setVisibility(View.VISIBLE);
                image2.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt2));
                text2.setText("银行贷");
                if (lingyuText.contains("短融")) {
                    ll_3.setVisibility(View.VISIBLE);
                    image3.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt3));
                    text3.setText("短融");
                }
                // Not else-if: if 短融 was also present, 信用卡 replaces it in slot 3, and later
                // matches replace it in turn.
                if (lingyuText.contains("信用卡")) {
                    ll_3.setVisibility(View.VISIBLE);
                    image3.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt4));
                    text3.setText("信用卡");
                }
                if (lingyuText.contains("股权")) {
                    ll_3.setVisibility(View.VISIBLE);
                    image3.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt5));
                    text3.setText("股权");
                }
                if (lingyuText.contains("保险")) {
                    ll_3.setVisibility(View.VISIBLE);
                    image3.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt6));
                    text3.setText("保险");
                }
            } else if (lingyuText.contains("短融")) {
                ll_2.setVisibility(View.VISIBLE);
                image2.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt3));
                text2.setText("短融");
                if (lingyuText.contains("信用卡")) {
                    ll_3.setVisibility(View.VISIBLE);
                    image3.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt4));
                    text3.setText("信用卡");
                }
                if (lingyuText.contains("股权")) {
                    ll_3.setVisibility(View.VISIBLE);
                    image3.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt5));
                    text3.setText("股权");
                }
                if (lingyuText.contains("保险")) {
                    ll_3.setVisibility(View.VISIBLE);
                    image3.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt6));
                    text3.setText("保险");
                }
            } else if (lingyuText.contains("信用卡")) {
                ll_2.setVisibility(View.VISIBLE);
                image2.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt4));
                text2.setText("信用卡");
                if (lingyuText.contains("股权")) {
                    ll_3.setVisibility(View.VISIBLE);
                    image3.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt5));
                    text3.setText("股权");
                }
                if (lingyuText.contains("保险")) {
                    ll_3.setVisibility(View.VISIBLE);
                    image3.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt6));
                    text3.setText("保险");
                }
            } else if (lingyuText.contains("股权")) {
                ll_2.setVisibility(View.VISIBLE);
                image2.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt5));
                text2.setText("股权");
                if (lingyuText.contains("保险")) {
                    ll_3.setVisibility(View.VISIBLE);
                    image3.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt6));
                    text3.setText("保险");
                }
            } else if (lingyuText.contains("保险")) {
                ll_2.setVisibility(View.VISIBLE);
                image2.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt6));
                text2.setText("保险");
            }
        } else if (lingyuText.contains("银行贷")) {
            // No 理财, so slot 1 starts at 银行贷 and the same pattern shifts one field along the
            // order.
            image1.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt2));
            text1.setText("银行贷");
            if (lingyuText.contains("短融")) {
                ll_2.setVisibility(View.VISIBLE);
                image2.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt3));
                text2.setText("短融");
                if (lingyuText.contains("信用卡")) {
                    ll_3.setVisibility(View.VISIBLE);
                    image3.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt4));
                    text3.setText("信用卡");
                }
                if (lingyuText.contains("股权")) {
                    ll_3.setVisibility(View.VISIBLE);
                    image3.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt5));
                    text3.setText("股权");
                }
                if (lingyuText.contains("保险")) {
                    ll_3.setVisibility(View.VISIBLE);
                    image3.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt6));
                    text3.setText("保险");
                }
            } else if (lingyuText.contains("信用卡")) {
                ll_2.setVisibility(View.VISIBLE);
                image2.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt4));
                text2.setText("信用卡");
                if (lingyuText.contains("股权")) {
                    ll_3.setVisibility(View.VISIBLE);
                    image3.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt5));
                    text3.setText("股权");
                }
                if (lingyuText.contains("保险")) {
                    ll_3.setVisibility(View.VISIBLE);
                    image3.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt6));
                    text3.setText("保险");
                }
            } else if (lingyuText.contains("股权")) {
                ll_2.setVisibility(View.VISIBLE);
                image2.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt5));
                text2.setText("股权");
                if (lingyuText.contains("保险")) {
                    ll_3.setVisibility(View.VISIBLE);
                    image3.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt6));
                    text3.setText("保险");
                }
            } else if (lingyuText.contains("保险")) {
                ll_2.setVisibility(View.VISIBLE);
                image2.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt6));
                text2.setText("保险");
            }
        } else if (lingyuText.contains("短融")) {
            // Neither 理财 nor 银行贷 is present, so slot 1 takes 短融.
            image1.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt3));
            text1.setText("短融");
            if (lingyuText.contains("信用卡")) {
                ll_2.setVisibility(View.VISIBLE);
                image2.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt4));
                text2.setText("信用卡");
                if (lingyuText.contains("股权")) {
                    ll_3.setVisibility(View.VISIBLE);
                    image3.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt5));
                    text3.setText("股权");
                }
                if (lingyuText.contains("保险")) {
                    ll_3.setVisibility(View.VISIBLE);
                    image3.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt6));
                    text3.setText("保险");
                }
            } else if (lingyuText.contains("股权")) {
                ll_2.setVisibility(View.VISIBLE);
                image2.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt5));
                text2.setText("股权");
                if (lingyuText.contains("保险")) {
                    ll_3.setVisibility(View.VISIBLE);
                    image3.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt6));
                    text3.setText("保险");
                }
            } else if (lingyuText.contains("保险")) {
                ll_2.setVisibility(View.VISIBLE);
                image2.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt6));
                text2.setText("保险");
            }
        } else if (lingyuText.contains("信用卡")) {
            // Only 信用卡 and later fields can be present here, so at most two slots are filled.
            image1.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt4));
            text1.setText("信用卡");
            if (lingyuText.contains("股权")) {
                ll_2.setVisibility(View.VISIBLE);
                image2.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt5));
                text2.setText("股权");
                if (lingyuText.contains("保险")) {
                    ll_3.setVisibility(View.VISIBLE);
                    image3.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt6));
                    text3.setText("保险");
                }
            } else if (lingyuText.contains("保险")) {
                ll_2.setVisibility(View.VISIBLE);
                image2.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt6));
                text2.setText("保险");
            }
        } else if (lingyuText.contains("股权")) {
            image1.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt5));
            text1.setText("股权");
            if (lingyuText.contains("保险")) {
                ll_2.setVisibility(View.VISIBLE);
                image2.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt6));
                text2.setText("保险");
            }
        } else if (lingyuText.contains("保险")) {
            // 保险 is the only one of the six present, so only slot 1 is set; if none of the six
            // occur, no slot is touched.
            image1.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt6));
            text1.setText("保险");
        }
    }

    /**
     * Posts the shared map to the task-saving endpoint, with the current token put again under
     * secret. The response must carry taskcode and taskid. If either is missing or the body is not
     * JSON, the JSONException path re-enables the button and shows a try-later toast, the same as
     * a network error.
     */
    private void saveTask(){
        String url = GlobalData.URL + "/xiangrongpai-web/client/task/saveTask.action";
        map.put("secret", token);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    taskcode = jsonObject.getString("taskcode");
                    taskid = jsonObject.getInt("taskid");
                    // On success, taskcode and taskid go to the success screen and this activity
                    // finishes, so the button is not re-enabled.
                    Intent intent = new Intent(ER_WeiTuo_LCS.this, Activity_Success.class);
                    intent.putExtra("taskcode", taskcode);
                    intent.putExtra("taskid",taskid);
                    startActivity(intent);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                    button.setClickable(true);
                    Toast.makeText(ER_WeiTuo_LCS.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                button.setClickable(true);
                Toast.makeText(ER_WeiTuo_LCS.this, "请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the accountant's details with accountantId and token, leaving both entries in the
     * shared map. Only a code of 200 parses the body into an Lcs bean and lays out the slots. Any
     * other code shows the server's message, and a JSON error shows a try-later toast; in each of
     * these cases lingyuText stays null and slot taps do nothing.
     */
    private void loadData(){
        String url = GlobalData.URL + "/xiangrongpai-web/client/money/getAccountantDetails.action";
        map.put("accountantId", accountantId);
        map.put("secret", token);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject1 = new JSONObject(result);
                    int code = jsonObject1.getInt("code");
                    String messages = jsonObject1.getString("message");
                    if (200 == code) {
                        // The bean returned by JsontoLcs replaces the empty one created here.
                        lcs = new Lcs();
                        lcs = JsonToBean.JsontoLcs(result);
                        lingyuText = lcs.getLingyu();
                        // agin() needs lingyuText set first; it runs once here to show the slots
                        // before any tap.
                        agin();
                        Log.e("-----------", "onSuccess: "+lingyuText);
                    } else {
                        Toast.makeText(ER_WeiTuo_LCS.this, messages, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ER_WeiTuo_LCS.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            // A network error is only logged: no toast or retry follows, and lingyuText stays
            // null, so slot taps remain ignored.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("error", "onError: "+ex.getMessage());
            }
        });
    }
}
