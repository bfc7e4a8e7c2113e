/*
 * Shows a paged list of friend-verification messages of type 5 and marks them read on the server
 * when the user leaves. Each onResume clears the rows, resets to page 1 and calls loadData, which
 * posts the shared map and appends the parsed page on code 200. Scrolling to the footer advances
 * currentPage and loads the next page while pages remain. Both the back button and the Back key
 * call deletMsg, which posts updateIsLook for the same type, and then finish.
 */
package com.renrofen.administrator.xiangrongbao.activity.msg;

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
import com.renrofen.administrator.xiangrongbao.adapter.Adapter_hyyz;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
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

public class Activity_haoyou_yanzheng extends BaseActivity implements AbsListView.OnScrollListener {
    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_right)
    RelativeLayout btnRight;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.list_yanzheng)
    ListView listYanzheng;
    /**
     * Rows given to Adapter_hyyz. onResume empties the list, and each loaded page adds to it.
     */
    private List datas;
    private Adapter_hyyz adapter_hyyz;
    /**
     * Shared by loadData and deletMsg. deletMsg sets only secret and messagetype, so the pageSize
     * and currPage left by the last loadData also go with its request.
     */
    Map<String, String> map = null;
    private String token;
    /**
     * Total pages from the latest loadData reply; 0 until one is parsed.
     */
    private int pageCount;
    private View footView;
    private TextView rv_with_footer_loading_load;
    private int pageSize = 10;
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_haoyou_yanzheng);
        ButterKnife.bind(this);
        // Empty string when no secret is saved; the same value is also handed to the adapter.
        token = (String) SPUtils.get(Activity_haoyou_yanzheng.this, "secret", "");
        datas = new ArrayList();
        map = new HashMap<>();
        // onResume notifies the adapter created in initViews, so the views must be built here in
        // onCreate.
        initViews();
        initEvents();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // The read-mark request is started and finish follows at once; this path does not
                // wait for its reply.
                deletMsg();
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing here keeps a resume from showing duplicate rows. currentPage is reset, so
        // paging starts again from the first page.
        datas.clear();
        // Redraws the emptied list before the new page arrives.
        adapter_hyyz.notifyDataSetChanged();
        currentPage = 1;
        loadData();
    }

    @Override
    protected void initEvents() {
        btnBack.setOnClickListener(this);
        listYanzheng.setOnScrollListener(this);
        listYanzheng.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position <= datas.size() - 1) {
                }
            }
        });
    }

    @Override
    protected void initViews() {

        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText("好友验证");
        btnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        footView = View.inflate(this, R.layout.footer_loading, null);
        AutoUtils.auto(footView);
        rv_with_footer_loading_load = (TextView) footView.findViewById(R.id.rv_with_footer_loading_load);
        listYanzheng.addFooterView(footView);
        // Besides the rows, the adapter also receives the secret.
        adapter_hyyz = new Adapter_hyyz(Activity_haoyou_yanzheng.this, datas, token);
        listYanzheng.setAdapter(adapter_hyyz);
    }

    /**
     * Requests page currentPage of type 5 messages. The reply handling reads pageCount before
     * code, so a reply without pageCount lands in the catch branch.
     */
    protected void loadData() {

        String url = GlobalData.URL + "/xiangrongpai-web/client/message/getMessageList.action";
        map.put("secret", token);
        map.put("messagetype", String.valueOf(5));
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
                    pageCount = jsonObject.getInt("pageCount");
                    if (200 == code) {
                        // Appends, so the clear in onResume is what keeps pages from repeating.
                        datas.addAll(JsonToBean.jsonToMsgList(result));
                        adapter_hyyz.notifyDataSetChanged();
                    } else {
                        Toast.makeText(Activity_haoyou_yanzheng.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Activity_haoyou_yanzheng.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(Activity_haoyou_yanzheng.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the Back key like the back button and returns true, so the default back handling
        // never runs for that key.
        if (keyCode == event.KEYCODE_BACK) {
            deletMsg();
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
    /**
     * Reports success silently; only a non-200 code, a parse failure or an error shows a toast.
     */
    private void deletMsg() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/message/updateIsLook.action";
        map.put("secret", token);
        map.put("messagetype", String.valueOf(5));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (200 != code) {
                        Toast.makeText(Activity_haoyou_yanzheng.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Activity_haoyou_yanzheng.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(Activity_haoyou_yanzheng.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads more once scrolling stops with the last visible position equal to the adapter's
        // count, which is the footer's position when the adapter counts one row per message.
        if (lastItem == adapter_hyyz.getCount() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            rv_with_footer_loading_load.setText("加载中");
            // Raised before the check. Example: with pageCount 2, page 2 becomes 3, 3 > 2, and the
            // end text shows instead of a request being sent.
            currentPage++;
            if (currentPage <= pageCount) {
                loadData();
            } else {
                rv_with_footer_loading_load.setText("没有更多数据");

            }
        }
    }

    private int lastItem;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Last visible position, footer counted: first visible 4 with 7 visible gives 10.
        lastItem = firstVisibleItem + visibleItemCount - 1;
    }

}
