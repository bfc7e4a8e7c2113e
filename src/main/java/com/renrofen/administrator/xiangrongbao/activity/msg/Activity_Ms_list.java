/*
 * Shows one category of message reminders as a paged list that grows as the user scrolls to the
 * bottom. The category comes from the type intent extra and drives both the header (title and
 * right-hand link) and the messagetype sent to the server. Every resume empties the list and
 * requests page one; each response appends its parsed messages to the data list that backs the
 * adapter and stores the server's page count. Stopping a scroll with the footer visible advances
 * currentPage and requests the next page until pageCount is passed.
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
import com.renrofen.administrator.xiangrongbao.activity.mine.Withdrawal_Record;
import com.renrofen.administrator.xiangrongbao.activity.mine.mine_level.FenSi;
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

public class Activity_Ms_list extends BaseActivity implements AbsListView.OnScrollListener {
    /**
     * Category codes passed in the type extra; the switches below compare against the literal
     * values 0, 2 and 3.
     */
    public static int GUANZHU = 0;
    public static int RENZHENG = 1;
    public static int TIXIAN = 2;
    public static int RENWU = 3;
    private int type;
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
    private Adapter_dy adapterDy;
    private List data;
    private Intent intent;
    private int pageCount;//总页数
    /**
     * Request parameters, reused for every request, so each call overwrites the same keys.
     */
    Map<String, String> map;
    private String token;
    private View footView;
    private TextView rv_with_footer_loading_load;
    /**
     * Position of the last visible row, refreshed by onScroll and read by onScrollStateChanged.
     */
    private int lastItem;
    private int pageSize = 10;//每页条目数
    private int currentPage = 1;//当前页面


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dy);
        ButterKnife.bind(this);
        data = new ArrayList();
        token = (String) SPUtils.get(this, "secret", "");
        map = new HashMap<String, String>();
        // Read before initViews, because the header set-up branches on it.
        type = getIntent().getIntExtra("type", 0);
        initViews();
        initEvents();
    }

    private void initData() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/message/getMessageList.action";
        // Maps screen type to server message type: 0 sends 1, 2 sends 3, 3 sends 4.
        switch (type) {
            case 0:
                map.put("messagetype", String.valueOf(1));
                break;
            case 2:
                map.put("messagetype", String.valueOf(3));
                break;
            case 3:
                map.put("messagetype", String.valueOf(4));
                break;
        }
        map.put("secret", token);
        map.put("pageSize", String.valueOf(pageSize));
        // currPage carries the one-based currentPage, so the first request asks for page 1 with 10
        // rows.
        map.put("currPage", String.valueOf(currentPage));

        HttpUtils.Post(url, map, new HttpCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // pageCount is read before code is checked, so a response lacking it throws
                    // JSONException and lands in the catch even when code is 200.
                    pageCount = jsonObject.getInt("pageCount");
                    if (200 == code) {
                        List msgs = JsonToBean.jsonToMsgList(result);
                        // Results are appended, not replaced, which is what lets later pages
                        // extend the list; onResume clears it for a fresh start.
                        data.addAll(msgs);
                        adapterDy.notifyDataSetChanged();
                    } else {
                        Toast.makeText(Activity_Ms_list.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Activity_Ms_list.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(Activity_Ms_list.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    protected void initViews() {

        switch (type) {
            case 0:
                tvTitle.setText("关注提醒");
                btnRight.setVisibility(View.GONE);
                tvRight.setText("粉丝");
                tvRight.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvTitle.setText("提现提醒");
                btnRight.setVisibility(View.GONE);
                tvRight.setText("提现记录");
                tvRight.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvTitle.setText("任务提醒");
                btnRight.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                break;
        }
        btnBack.setVisibility(View.VISIBLE);

        // The footer sits after the adapter rows, so its list position equals the number of
        // adapter rows; its text shows the loading or no-more-data state.
        footView = View.inflate(this, R.layout.footer_loading, null);
        AutoUtils.auto(footView);
        rv_with_footer_loading_load = (TextView) footView.findViewById(R.id.rv_with_footer_loading_load);
        listDy.addFooterView(footView);

        adapterDy = new Adapter_dy(this, data);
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
                // Positions past the last message belong to the footer, so clicks there are
                // ignored; a message click only marks it read locally via setIslook(1).
                if (position<=data.size()-1){
                    ((Msg) data.get(position)).setIslook(1);
                    adapterDy.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate never requests data itself; the first request comes from here, since onResume
        // always follows onCreate.
        data.clear();
        adapterDy.notifyDataSetChanged();
        // the list is rebuilt from the first page
        currentPage = 1;
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The right-hand text link only opens a screen for types 0 and 2; type 3 hides it in
        // initViews.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_right:
                switch (type){
                    case 0:
                        intent=new Intent(this,FenSi.class);
                        startActivity(intent);
                        break;
                    case 2:
                        intent=new Intent(this,Withdrawal_Record.class);
                        startActivity(intent);
                        break;
                }
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires when scrolling stops with the footer visible: with first visible 3 and 8 rows
        // visible, lastItem is 10, which matches an adapter reporting ten rows.
        if (lastItem == adapterDy.getCount()
                && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            rv_with_footer_loading_load.setText("加载中");
            // currentPage is incremented before the check, so with pageCount 2 the first trigger
            // loads page 2 and the next leaves currentPage at 3 and shows the end text.
            currentPage++;
            if (currentPage <= pageCount) {
                initData();
            } else {
                rv_with_footer_loading_load.setText("没有更多数据");
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Zero-based index of the last visible row, footer included.
        lastItem = firstVisibleItem + visibleItemCount - 1;
    }

}
