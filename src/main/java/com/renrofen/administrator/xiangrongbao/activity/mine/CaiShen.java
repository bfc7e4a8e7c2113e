/*
 * Shows the user's followed list as pages loaded on demand. loadData posts the current page number
 * i with a page size of 10, appends the returned items to data and refreshes the adapter. onScroll
 * records the last visible row, and onScrollStateChanged requests the next page once scrolling
 * stops with the footer in view, until i reaches the pageCount the server reported. Tapping a row
 * opens its detail screen, or the login screen when no secret is stored.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.cicle.Lcs_Detail_Activity_new;
import com.renrofen.administrator.xiangrongbao.activity.login.Login_Activity;
import com.renrofen.administrator.xiangrongbao.adapter.Fragment_Lcs_Adapter;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.Lcs;
import com.renrofen.administrator.xiangrongbao.bean.User;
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

/**
 * 关注
 */
public class CaiShen extends BaseActivity implements AbsListView.OnScrollListener{

    private ListView listLcs;
    private Fragment_Lcs_Adapter adapter_lcs;
    private Intent intent;
    private List<Lcs> data;
    Map<String, String> map;
    /**
     * Current page, starting at 1. It is raised only just before a request and lowered again if
     * that request fails.
     */
    private int i = 1;
    private int pageSize = 10;
    /**
     * Index of the last row visible on screen, updated by onScroll.
     */
    private int lastItem;
    /**
     * Total number of pages from the last successful reply. It stays 0 until the first reply
     * arrives, so reaching the end before then shows the no-more text.
     */
    private int pageCount;
    private View footView;
    private TextView rv_with_footer_loading_load;
    private String token;
    @Bind(R.id.btn_right)
    RelativeLayout btnRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cai_shen);
        ButterKnife.bind(this);
        setTitleBack();
        setTitleRight();
        setTitleText("我的关注");
        map = new HashMap<>();
        // Created before initViews, which hands this list to the adapter. loadData later appends
        // to it and calls notifyDataSetChanged.
        data = new ArrayList<>();
        token = (String) SPUtils.get(this,"secret","");
        initViews();
        initEvents();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initViews() {
        super.initViews();
        btnRight.setVisibility(View.GONE);
        listLcs = (ListView) findViewById(R.id.list_lcs);
        footView = View.inflate(this, R.layout.footer_loading, null);
        AutoUtils.auto(footView);
        rv_with_footer_loading_load = (TextView) footView.findViewById(R.id.rv_with_footer_loading_load);
        // The footer sits right after the adapter's rows, at index adapter_lcs.getCount(), which
        // is the index onScrollStateChanged compares lastItem against.
        listLcs.addFooterView(footView);
        adapter_lcs = new Fragment_Lcs_Adapter(this, data);
        listLcs.setAdapter(adapter_lcs);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        listLcs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (TextUtils.isEmpty(token)) {
                    Log.e("token", token);
                    intent = new Intent(CaiShen.this, Login_Activity.class);
                    startActivity(intent);
                } else {
                    // Positions past the last item, such as the footer row, open nothing.
                    if(position<=data.size()-1) {
                        intent = new Intent(CaiShen.this, Lcs_Detail_Activity_new.class);
                        intent.putExtra("accountantId", data.get(position).getId());
                        intent.putExtra("userid", SPUtils.getObject(CaiShen.this, "user", User.class).getId());
                        startActivity(intent);
                    }
                }
            }
        });
        listLcs.setOnScrollListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires when the footer is the last visible row and scrolling has stopped. For example,
        // with an adapter count of 10 the footer is at index 10, and showing rows 5 to 10 gives
        // lastItem 5+6-1=10.
        if (lastItem == adapter_lcs.getCount() && scrollState == SCROLL_STATE_IDLE) {
            rv_with_footer_loading_load.setText("加载中");
            // i is incremented only when a request for the next page follows.
            if (i < pageCount) {
                i++;
                loadData();
            }else{
                // With pageCount 3 and i already 3, no request is sent and the footer reports the
                // end.
                rv_with_footer_loading_load.setText("没有更多数据");
            }
        }
    }

    private void loadData(){
        String url = GlobalData.URL+"/xiangrongpai-web/client/personal/getMyFollow.action";
        // The shared map is refilled on each call, so every request carries the current token and
        // page.
        map.put("secret",token);
        map.put("currPage",String.valueOf(i));
        map.put("pageSize",String.valueOf(pageSize));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG",result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (200 == code) {
                        // Read before appending, so a reply without pageCount throws and adds
                        // nothing.
                        pageCount = jsonObject.getInt("pageCount");
                        // Each page is appended after the earlier ones rather than replacing them,
                        // so the list grows as pages arrive.
                        data.addAll(JsonToBean.JsontoLcsList(result));
                        adapter_lcs.notifyDataSetChanged();
                    }else {
                        Toast.makeText(CaiShen.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    Toast.makeText(CaiShen.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Undoes the increment made in onScrollStateChanged, so the same page is requested
                // on the next scroll to the end; page 1 is never lowered.
                if (i > 1) {
                    i--;
                }
                Toast.makeText(CaiShen.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, firstVisibleItem 5 with 6 rows visible gives 10.
        lastItem = firstVisibleItem + visibleItemCount - 1;
    }


}
