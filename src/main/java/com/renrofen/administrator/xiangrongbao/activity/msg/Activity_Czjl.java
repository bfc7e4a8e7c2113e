/*
 * Shows the user's transactions of type 2 as a paged list of JL rows, using the title helpers of
 * BaseActivity. Each resume clears the list, and loadData requests page 1; each successful reply
 * appends its rows and stores pageCount. Stopping a scroll with the footer in view advances
 * currPage and loads the next page until pageCount is passed. The footer's spinner and text show
 * loading or the end of the list. An empty-state view placed beside the list is shown by ListView
 * while the adapter has no rows.
 */
package com.renrofen.administrator.xiangrongbao.activity.msg;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.adapter.Adapter_Czjl;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.JL;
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

public class Activity_Czjl extends BaseActivity implements AbsListView.OnScrollListener {

    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_btn)
    ImageButton imgBtn;
    @Bind(R.id.btn_right)
    RelativeLayout btnRight;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.title_bar)
    RelativeLayout titleBar;
    @Bind(R.id.lv)
    ListView lv;
    private Adapter_Czjl adpter;
    /**
     * Rows shown by Adapter_Czjl. It is appended to by each reply and emptied on resume.
     */
    private List<JL> data;
    private String token;
    private Intent intent;
    private int currPage = 1;
    private int pageSize = 10;
    /**
     * Total page count from the last reply; 0 until one is parsed.
     */
    private int pageCount;
    private View footView;
    private View emptyView;
    /**
     * Position of the last visible row, kept up to date by onScroll.
     */
    private int lastItem;
    private TextView rv_with_footer_loading_load;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity__czjl);
        ButterKnife.bind(this);
        setTitleBack();
        setTitleText("充值记录");
        token = (String) SPUtils.get(Activity_Czjl.this, "secret", "");
        data = new ArrayList<>();
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        // Lets BaseActivity set up its own views before the list and footer are built here.
        super.initViews();
        btnRight.setVisibility(View.GONE);
        //加载更多
        footView = View.inflate(this, R.layout.footer_loading, null);
        AutoUtils.auto(footView);
        rv_with_footer_loading_load = (TextView) footView.findViewById(R.id.rv_with_footer_loading_load);
        progressBar = (ProgressBar) footView.findViewById(R.id.progress);
        // The footer is added before setAdapter, so its position equals the loaded row count.
        lv.addFooterView(footView);
        adpter = new Adapter_Czjl(Activity_Czjl.this, data);
        lv.setAdapter(adpter);
        // Inflated with the root's layout params but not attached, then added to the list's parent
        // so that setEmptyView can show or hide it.
        emptyView = getLayoutInflater().inflate(R.layout.item_list_empty, (LinearLayout) findViewById(R.id.root), false);
        ((ViewGroup) lv.getParent()).addView(emptyView);
        lv.setEmptyView(emptyView);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        lv.setOnScrollListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears before loading so a return to this screen does not append the same rows again;
        // loading starts over from the first page.
        data.clear();
        adpter.notifyDataSetChanged();
        currPage = 1;
        loadData();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // All click handling is left to BaseActivity.
        super.onClick(v);
    }


    /**
     * Builds a new map on each call, so no earlier keys go along. On code 200 it appends the
     * parsed rows. A missing pageCount, code or message goes to the JSONException branch.
     */
    protected void loadData() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getMyTransaction.action";
        Map<String, String> map = new HashMap<>();
        map.put("secret", token);
        map.put("transactionType", String.valueOf(2));
        map.put("currPage", String.valueOf(currPage));
        map.put("pageSize", String.valueOf(pageSize));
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
                        data.addAll(JsonToBean.jsonToJl(result));
                        adpter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(Activity_Czjl.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Activity_Czjl.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(Activity_Czjl.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Same trigger as a footer-visible idle stop. Example: with 10 rows, lastItem 10 is the
        // footer's position.
        if (lastItem == adpter.getCount() && scrollState == SCROLL_STATE_IDLE) {
            progressBar.setVisibility(View.VISIBLE);
            rv_with_footer_loading_load.setText("加载中");
            // Advanced before the check. With pageCount 1, currPage becomes 2, so the spinner is
            // hidden and the end text is shown instead of a request.
            currPage++;
            if (currPage <= pageCount) {
                loadData();
            } else {
                progressBar.setVisibility(View.GONE);
                rv_with_footer_loading_load.setText("没有更多数据");
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        lastItem = firstVisibleItem + visibleItemCount - 1;
        // When everything fits on screen, the footer shows the end text right away. For example, 3
        // rows plus the footer give 4 visible of 4, and an empty list gives 1 of 1.
        if (visibleItemCount == totalItemCount) {
            rv_with_footer_loading_load.setText("没有更多数据");
        }
    }
}
