/*
 * Shows a paged list of reminder messages of type 6 fetched from the server, adding each page
 * below the last. onCreate reads the saved secret, creates the list and request map, then builds
 * the views and listeners; onResume fetches the first page while the list is empty. onScroll keeps
 * the last visible position. When scrolling stops at the footer, onScrollStateChanged advances
 * currentPage and calls initData while pages remain. initData posts the shared map and, on code
 * 200, adds the parsed messages to data and refreshes the adapter.
 */
package com.renrofen.administrator.xiangrongbao.activity.msg;

import android.content.Intent;
import android.os.Bundle;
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
import com.renrofen.administrator.xiangrongbao.activity.mine.Activity_MinReading;
import com.renrofen.administrator.xiangrongbao.adapter.Adapter_dy;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.Msg;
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

public class Activity_Wt extends BaseActivity implements AbsListView.OnScrollListener{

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
     * Rows given to Adapter_dy in initViews. Responses add to this list and then call
     * notifyDataSetChanged, and item clicks read from it by position.
     */
    private List data;
    /**
     * One map reused by every request; initData overwrites all four keys each time.
     */
    Map<String, String> map;
    private String token;
    private int pageSize = 10;
    /**
     * 1-based page sent as currPage; only onScrollStateChanged raises it.
     */
    private int currentPage = 1;
    /**
     * Total pages from the latest response. It stays 0 until a response is parsed, so an
     * end-of-list scroll before that goes to page 2, 2 > 0, and shows the no-more-data text.
     */
    private int pageCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dy);
        ButterKnife.bind(this);
        data = new ArrayList();
        // Falls back to an empty secret when none is saved, and that value is sent as it is.
        token = (String) SPUtils.get(Activity_Wt.this, "secret", "");
        map = new HashMap<>();
        // initViews must run before initEvents and onResume, since both use the list and adapter
        // it creates.
        initViews();
        initEvents();
    }
    private void initData() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/message/getMessageList.action";
        map.put("secret", token);
        map.put("messagetype", String.valueOf(6));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("currPage", String.valueOf(currentPage));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // Read before the code check, so a reply without pageCount throws
                    // JSONException and takes the catch branch even when code is 200.
                    pageCount = jsonObject.getInt("pageCount");
                    if (200 == code) {
                        // Adds to the rows already shown; nothing here clears data, so each page
                        // extends the list.
                        data.addAll(JsonToBean.jsonToMsgList(result));
                        adapterDy.notifyDataSetChanged();
                    } else {
                        Toast.makeText(Activity_Wt.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Activity_Wt.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(Activity_Wt.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    private View footView;
    private TextView rv_with_footer_loading_load;
    private Adapter_dy adapterDy;

    @Override
    protected void initViews() {

        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText("委托提醒");
        btnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        // Footer row that carries the loading or end text. It is added before setAdapter, the
        // order older ListView versions require.
        footView = View.inflate(this, R.layout.footer_loading, null);
        AutoUtils.auto(footView);
        rv_with_footer_loading_load = (TextView) footView.findViewById(R.id.rv_with_footer_loading_load);
        listDy.addFooterView(footView);
        adapterDy = new Adapter_dy(Activity_Wt.this, data);
        listDy.setAdapter(adapterDy);

    }

    @Override
    protected void initEvents() {
        btnBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        listDy.setOnScrollListener(this);
        listDy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer sits one position past the data, so this check skips it. Example: 10
                // rows put the footer at 10, and 10 <= 9 is false.
                if(position <= data.size()-1) {
                    Msg msg = (Msg)data.get(position);
                    // Marks the message as seen only in memory and redraws; no request is sent
                    // here.
                    msg.setIslook(1);
                    adapterDy.notifyDataSetChanged();
                }
            }
        });
    }
    protected void onResume() {
        super.onResume();
        // Requests only while no rows are shown, so returning to this screen keeps the rows
        // already loaded instead of appending currentPage again.
        if (data.isEmpty()) {
            initData();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_right:
                Intent intent = new Intent(Activity_Wt.this, Activity_MinReading.class);
                startActivity(intent);
                break;
        }
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads more once scrolling stops with the last visible position equal to the adapter's
        // count. Example: with 10 counted rows the footer is position 10, reached when first
        // visible 3 and 8 visible give lastItem 10.
        if (lastItem == adapterDy.getCount() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            rv_with_footer_loading_load.setText("加载中");
            // Raised before the check, so past the end it keeps growing. Example: pageCount 3 and
            // currentPage 3 become 4, 4 > 3, and the end text shows.
            currentPage++;
            if (currentPage <= pageCount) {
                initData();
            } else {
                rv_with_footer_loading_load.setText("没有更多数据");

            }
        }
    }
    private int lastItem;
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Position of the last visible row, footer included: first visible 0 with 6 visible gives
        // 5.
        lastItem = firstVisibleItem + visibleItemCount - 1;
    }

}
