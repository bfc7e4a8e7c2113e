/*
 * Shows a paged list of messages of type 7 fetched from the server, with a footer row that drives
 * loading of further pages. onCreate binds views, reads the stored secret token and builds the
 * list. onResume then empties the list and requests page 1 through initData, which appends each
 * parsed page and stores pageCount. Stopping a scroll with the footer in view advances currPage
 * and fetches again until pageCount is passed. Leaving through the back key or back button first
 * posts an update for the same message type with deletMsg, using the same request map, then
 * finishes.
 */
package com.renrofen.administrator.xiangrongbao.activity.msg;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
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

public class Activity_Cz extends BaseActivity implements AbsListView.OnScrollListener {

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
     * Backing list shared with Adapter_dy. It holds Msg rows, is appended to page by page and is
     * emptied in onResume.
     */
    private List data;
    private Adapter_dy adapterDy;
    private String token;
    private View footView;
    /**
     * 1-based number of the page to request next; reset to 1 on each resume.
     */
    private int currPage = 1;
    private int pageSize = 10;
    private TextView rv_with_footer_loading_load;
    /**
     * Position of the last visible list row. onScroll writes it and onScrollStateChanged reads it.
     */
    private int lastItem;
    /**
     * Total page count from the last parsed reply; 0 until the first reply arrives.
     */
    private int pageCount;
    /**
     * Request parameters shared by initData and deletMsg. deletMsg sets only secret and
     * messagetype, so the pageSize and currPage from an earlier initData stay in the map and go
     * out with that request too.
     */
    Map<String, String> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dy);
        ButterKnife.bind(this);
        data = new ArrayList<>();
        // Falls back to an empty string when no token has been stored.
        token = (String) SPUtils.get(Activity_Cz.this, "secret", "");
        map = new HashMap<>();
        // initViews must run before onResume, because onResume calls adapterDy, which initViews
        // creates.
        initViews();
        initEvents();
    }

    /**
     * Posts the current page request. On code 200 it parses the reply into Msg rows and appends
     * them; on any other code it shows the server message. pageCount is read before the code
     * check, so a reply without it goes to the JSONException branch and its retry toast.
     */
    private void initData() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/message/getMessageList.action";
        map.put("secret", token);
        map.put("messagetype", String.valueOf(7));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("currPage", String.valueOf(currPage));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    pageCount = jsonObject.getInt("pageCount");
                    if (200 == (code)) {
                        data.addAll(JsonToBean.jsonToMsgList(result));
                        adapterDy.notifyDataSetChanged();
                    } else {
                        Toast.makeText(Activity_Cz.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Activity_Cz.this, "请稍后再试", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(Activity_Cz.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void initViews() {
        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText("充值提醒");
        btnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("充值记录");
        footView = View.inflate(this, R.layout.footer_loading, null);
        AutoUtils.auto(footView);
        rv_with_footer_loading_load = (TextView) footView.findViewById(R.id.rv_with_footer_loading_load);
        // The footer is added before setAdapter, so it follows every adapter row. Its position
        // equals the number of loaded rows.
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
                // Skips the footer. With 10 rows, positions 0 to 9 are messages and position 10 is
                // the footer. A clicked message is only marked as looked locally, then redrawn.
                if (position <= data.size() - 1) {
                    ((Msg) data.get(position)).setIslook(1);
                    adapterDy.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen clears and reloads from the first page.
        data.clear();
        adapterDy.notifyDataSetChanged();
        currPage = 1;
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sends the update request and finishes without waiting for its reply. Returning true
        // replaces the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            deletMsg();
            finish();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                deletMsg();
                this.finish();
                break;
            case R.id.tv_right:
                Intent intent = new Intent(Activity_Cz.this, Activity_Czjl.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Posts the token and message type 7 to the update endpoint. Only a non-200 code, a parse
     * failure or a transport error shows a toast.
     */
    private void deletMsg() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/message/updateIsLook.action";
        map.put("secret", token);
        map.put("messagetype", String.valueOf(7));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (200 == (code)) {
                    } else {
                        Toast.makeText(Activity_Cz.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Activity_Cz.this, "请稍后再试", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(Activity_Cz.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // True when scrolling stops with the footer as the last visible row. Example: with 10 rows
        // the footer sits at position 10, and lastItem is 10.
        if (lastItem == adapterDy.getCount() && scrollState == SCROLL_STATE_IDLE) {
            rv_with_footer_loading_load.setText("加载中");
            // The page is advanced before the bound check. With pageCount 2 and currPage 2 it
            // becomes 3, no request is sent and the footer shows the end text.
            currPage++;
            if (currPage <= pageCount) {
                initData();
            } else {
                rv_with_footer_loading_load.setText("没有更多数据");
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Index of the last visible row. Example: first 5 plus 6 visible minus 1 gives 10.
        lastItem = firstVisibleItem + visibleItemCount - 1;
    }
}
