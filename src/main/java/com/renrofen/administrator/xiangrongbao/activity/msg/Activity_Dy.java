/*
 * Shows a paged list of reading-reminder messages fetched from the server, with a footer row that
 * loads the next page. onCreate binds the views, builds the list and adapter, and wires the
 * listeners. onResume then empties the list, resets to page one and requests it, so every return
 * to the screen reloads from the start. The scroll callbacks track the last visible row. When
 * scrolling stops on the footer, initData is called for the next page until pageCount is passed.
 * The shared data list, the page index i and pageCount tie these steps together.
 */
package com.renrofen.administrator.xiangrongbao.activity.msg;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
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

/**
 * 文 字：阅读提醒
*/
public class Activity_Dy extends BaseActivity implements AbsListView.OnScrollListener{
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
     * Holds the Msg items of all pages loaded so far; it is handed to the adapter and cleared in
     * onResume.
     */
    private List data;
    private Adapter_dy adapterDy;
    Map<String, String> map;
    //获取用户凭证秘钥
    private String token;
    //分页
    private int pageSize = 10;
    //当前页
    private int i = 1;
    /**
     * Position of the last visible row, including the footer, as updated by onScroll.
     */
    private int lastItem;
    private View footView;
    private TextView rv_with_footer_loading_load;
    /**
     * Total pages as reported by the last server response; it stays zero until a response is
     * parsed.
     */
    private int pageCount;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dy);
        // Views must be bound before initViews touches them, and data must exist before initViews
        // hands it to the adapter.
        ButterKnife.bind(this);
        data = new ArrayList();
        token = (String) SPUtils.get(this, "secret","");
        map = new HashMap<>();
        initViews();
        initEvents();
    }

    /**
     * 初始化数据
     */
    private void initData(){
        String url = GlobalData.URL+"/xiangrongpai-web/client/message/getMessageList.action";
        // The same map instance is reused, so each call overwrites these four parameters; currPage
        // carries the current value of i.
        map.put("secret",token);
        map.put("messagetype",String.valueOf(8));
        map.put("pageSize",String.valueOf(pageSize));
        map.put("currPage",String.valueOf(i));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    pageCount = jsonObject.getInt("pageCount");
                    if (200 == code) {
                        // Parsed messages are appended rather than replacing earlier ones, so the
                        // pages accumulate in data.
                        data.addAll(JsonToBean.jsonToMsgList(result));
                        adapterDy.notifyDataSetChanged();
                    } else {
                        Toast.makeText(Activity_Dy.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    Toast.makeText(Activity_Dy.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Request failure: show the exception's own message.
                Toast.makeText(Activity_Dy.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    protected void initViews() {
        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText("阅读提醒");
        btnRight.setVisibility(View.GONE);
        tvRight.setText("我的订阅");
        tvRight.setVisibility(View.VISIBLE);
        // 底部加载更多
        footView = View.inflate(this, R.layout.footer_loading,
                null);
        AutoUtils.auto(footView);

        rv_with_footer_loading_load = (TextView) footView
                .findViewById(R.id.rv_with_footer_loading_load);
        // The footer is added before setAdapter, as older Android versions require for footer
        // views.
        listDy.addFooterView(footView);
        adapterDy = new Adapter_dy(this,data);
        listDy.setAdapter(adapterDy);
    }

    @Override
    protected void initEvents() {
        // Both clicks go to this activity's onClick, which picks the action by view id.
        btnBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        listDy.setOnScrollListener(this);
        listDy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Taps at positions past the last data index, such as the footer, are ignored; a
                // tapped message gets its islook flag set to 1 and the list redraws.
                if (position <= data.size()-1) {
                    ((Msg) data.get(position)).setIslook(1);
                    adapterDy.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is cleared and redrawn before reloading so stale rows are not kept, and i
        // returns to 1 to restart paging. Since onResume follows onCreate, this is also the first
        // load.
        data.clear();
        adapterDy.notifyDataSetChanged();
        i = 1;
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Back closes the screen; tv_right opens Activity_MinReading.
                finish();
                break;
            case R.id.tv_right:
                Intent intent = new Intent(this, Activity_MinReading.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // ListView places the footer right after the adapter rows, at position getCount(), so
        // equality means the footer is the last visible row. For example, with 10 rows,
        // firstVisibleItem 3 and visibleItemCount 8 give lastItem 10. That matches, so an idle
        // stop requests page 2.
        if (lastItem == adapterDy
                .getCount()
                && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {

            rv_with_footer_loading_load.setText("加载中");
            // The page index advances before the check. With pageCount 3, the stops at i 2 and 3
            // fetch data, and the next stop shows the no-more-data text instead.
            i++;
            if (i<=pageCount) {
                initData();
            } else {
                rv_with_footer_loading_load.setText("没有更多数据");
            }
        }

    }
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Index of the last visible row; for example, a first visible row of 3 with 8 rows visible
        // gives 10.
        lastItem = firstVisibleItem + visibleItemCount-1;
    }
}
