/*
 * Shows a list of messages of type 2 and reloads it from the server each time the screen resumes.
 * onCreate binds the views, reads the saved secret and builds the adapter over the shared data
 * list. onResume then empties that list and calls initData, whose POST callback appends the parsed
 * Msg items and refreshes the adapter. Tapping a row marks that item as looked at in memory and
 * redraws the list.
 */
package com.renrofen.administrator.xiangrongbao.activity.msg;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.adapter.Adapter_dy;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.Msg;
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

public class Activity_Rz extends BaseActivity {
    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_right)
    RelativeLayout btnRight;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.list_dy)
    ListView listDy;
    /**
     * The adapter and this activity share the same data instance, so changes to data show up after
     * notifyDataSetChanged.
     */
    private Adapter_dy adapterDy;
    /**
     * Raw list that is filled only from JsonToBean.jsonToMsgList; the row click relies on this
     * when it casts an element to Msg.
     */
    private List data;
    private String token;
    /**
     * Paging values sent with every request; with currPage at 1 and pageSize 10, each load asks
     * for the first ten messages.
     */
    private int pageSize=10;
    private int currPage=1;
    /**
     * The request parameters live in one reused map, and each call overwrites the same four keys.
     */
    Map<String,String> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dy);
        // Binding must follow setContentView so that the ids the binder looks up already exist.
        ButterKnife.bind(this);
        data=new ArrayList();
        // Read only once here, so a secret stored later is not used until the activity is
        // recreated.
        token= (String) SPUtils.get(Activity_Rz.this,"secret","");
        map=new HashMap();
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText("认证提醒");
        btnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        adapterDy=new Adapter_dy(this,data);
        listDy.setAdapter(adapterDy);
    }

    /**
     * Posts the current parameters to the message list endpoint and appends the results, so the
     * caller has to clear data first to avoid duplicates.
     */
    private void initData(){
        String url= GlobalData.URL+"/xiangrongpai-web/client/message/getMessageList.action";
        map.put("secret",token);
        map.put("messagetype", String.valueOf(2));
        map.put("pageSize",String.valueOf(pageSize));
        map.put("currPage",String.valueOf(currPage));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getInt and getString throw JSONException when code or message is missing, so
                    // even a 200 reply without a message key falls into the catch.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (200 == code) {
                        // Appends rather than replaces; the clear in onResume is what keeps
                        // repeated loads from doubling the list.
                        data.addAll(JsonToBean.jsonToMsgList(result));
                        adapterDy.notifyDataSetChanged();
                    }else {
                        Toast.makeText(Activity_Rz.this,message,Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Activity_Rz.this,"请稍后再试",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Request failures show the throwable's own message text.
                Toast.makeText(Activity_Rz.this,ex.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void initEvents() {
        btnBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        listDy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               ((Msg)data.get(position)).setIslook(1);
                adapterDy.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing and notifying before the request empties the list on screen until the reply
        // arrives and keeps the new page from being appended to the old items.
        data.clear();
        adapterDy.notifyDataSetChanged();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only btn_back is handled; a click on any other view routed here does nothing.
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
