/*
 * Shows the user's level-2 tasks in four tabs, each sending a server searchType from 1 to 4, with
 * a count label per tab and paged loading. onCreate binds the views; initViews runs initEvents,
 * which picks the starting tab from the "num_receiver" extra. getTaskNum then fills the count
 * labels, and onResume reloads page 1. Tab clicks and onResume reset paging, clear the shared
 * datas list and call loadData, which posts the shared map and appends each page to datas.
 * requestGen tags each fresh page-1 load so that responses for an earlier list are dropped.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine.mine_level;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.cjj.loadmore.OnLoadMoreListener;
import com.cjj.loadmore.RecyclerViewWithFooter;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.login.Login_Activity;
import com.renrofen.administrator.xiangrongbao.activity.mine.adapter.ER_Task_Adapter;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.Level_Task_Item;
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

/**
 * 2级任务
 */

public class ER_Level_Task extends BaseActivity {

    /**
     * Recycler view with a load-more footer. loadData installs its load-more listener, and setEnd
     * marks the list as finished.
     */
    private RecyclerViewWithFooter rec_lcs;
    private LinearLayoutManager layoutManager;
    /**
     * Backing list for the task rows. Every adapter created here is handed this same list, so
     * callers clear it before a page-1 load and loadData appends to it.
     */
    private List<Level_Task_Item> datas;
    private ER_Task_Adapter adapter;

    private Intent intent;

    private RelativeLayout btn_lcs;
    private RelativeLayout btn_gd;
    private RelativeLayout btn_wd;
    private RelativeLayout btn_ig;

    private TextView tv_lcs;
    private TextView tv_gd;
    private TextView tv_wd;
    private TextView tv_ig;
    private ImageView img_lcs;
    private ImageView img_gd;
    private ImageView img_wd;
    private ImageView img_ig;
    /**
     * Count labels for the four tabs, in tab order; getTaskNum fills them and the tab highlight
     * recolours them.
     */
    private TextView shuzi5, shuzi6, shuzi7, shuzi8;

    /**
     * Request parameters shared by every post on this screen. A key stays in the map once put, so
     * searchType, type and secret are also sent with later requests.
     */
    private Map<String, String> map;
    private String token;
    /**
     * One-based page number sent as currPage; reset to 1 whenever a list is reloaded from the
     * start.
     */
    private int currentPage = 1;
    /**
     * Total pages from the last parsed response. It starts at 0, so a load-more before any
     * response ends the list at once (currentPage becomes 2, which exceeds 0).
     */
    private int pageCount; //////////分页

    /**
     * Sent to the detail screen as "isignore": 4 on the ignored tab, 0 on the other tabs.
     */
    private int isIgnore = 0; //是否忽略

    private boolean isFreash;
    private RelativeLayout title_bar;
    /**
     * Generation counter for list loads, raised on each page-1 request. A response whose captured
     * generation differs is discarded.
     */
    private int requestGen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.er_level_task);
        ButterKnife.bind(this);
        setTitleBack();
        setTitleRight();
        setTitleText("我的任务");
        // Token stored under "secret". An empty string means no login, which sends row taps to the
        // login screen.
        token = (String) SPUtils.get(this, "secret", "");
        map = new HashMap<>();
        // initViews also runs initEvents, so the adapter and starting tab exist before getTaskNum
        // runs and before onResume's first load.
        initViews();
        getTaskNum();
    }

    @Override
    protected void initViews() {
        super.initViews();
        datas = new ArrayList<>();
        btn_lcs = (RelativeLayout) findViewById(R.id.btn_lcs);
        btn_gd = (RelativeLayout) findViewById(R.id.btn_gd);
        btn_wd = (RelativeLayout) findViewById(R.id.btn_wd);
        btn_ig = (RelativeLayout) findViewById(R.id.btn_ig);
        tv_lcs = (TextView) findViewById(R.id.tv_lcs);
        tv_gd = (TextView) findViewById(R.id.tv_gd);
        tv_wd = (TextView) findViewById(R.id.tv_wd);
        tv_ig = (TextView) findViewById(R.id.tv_ig);
        img_lcs = (ImageView) findViewById(R.id.img_lcs);
        img_gd = (ImageView) findViewById(R.id.img_gd);
        img_wd = (ImageView) findViewById(R.id.img_wd);
        img_ig = (ImageView) findViewById(R.id.img_ig);
        shuzi5 = (TextView) findViewById(R.id.shuzi5);
        shuzi6 = (TextView) findViewById(R.id.shuzi6);
        shuzi7 = (TextView) findViewById(R.id.shuzi7);
        shuzi8 = (TextView) findViewById(R.id.shuzi8);
        rec_lcs = (RecyclerViewWithFooter) findViewById(R.id.rec_lcs);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        initEvents();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        btn_lcs.setOnClickListener(this);
        btn_gd.setOnClickListener(this);
        btn_wd.setOnClickListener(this);
        btn_ig.setOnClickListener(this);
        // The adapter has to exist here because onResume calls notifyDataSetChanged on it right
        // after onCreate.
        adapter = new ER_Task_Adapter(this);
        adapter.setDatas(datas);
        isIgnore = 0;
        // With no "num_receiver" extra, the first tab (searchType 1) is prepared; its rows come
        // from the loadData call in onResume.
        if (TextUtils.isEmpty(getIntent().getStringExtra("num_receiver"))) {
            btn_waiting_list(1, ER_Level_Task_etail.class);
            btn_lcs.setClickable(false);
        } else {
            String s = getIntent().getStringExtra("num_receiver");
            // "3" or "4" opens on the second tab and loads at once. onResume then starts another
            // page-1 load, taking requestGen from 1 to 2, so only the later response fills the
            // list.
            if (s.equals("3") || s.equals("4")) {
                setTabSelection(1);
                currentPage = 1;
                clickable();
                isIgnore = 0;
                btn_gd.setClickable(false);
                adapter = new ER_Task_Adapter(this);
                adapter.setDatas(datas);
                btn_waiting_list(2, ER_Level_Task_etail.class);
                datas.clear();
                loadData();
            }
        }


    }

    @Override
    public void onClick(View v) {
        // Each branch follows the same order: highlight the tab and reset paging. It re-enables
        // all tabs, then disables the chosen one so tapping it again does nothing. It attaches a
        // fresh adapter over datas with that tab's searchType, clears the list and loads page 1.
        // Only the ignore tab (searchType 4) sets isIgnore to 4.
        switch (v.getId()) {
            case R.id.btn_lcs:
                setTabSelection(0);
                currentPage = 1;
                clickable();
                isIgnore = 0;
                btn_lcs.setClickable(false);
                adapter = new ER_Task_Adapter(this);
                adapter.setDatas(datas);
                btn_waiting_list(1, ER_Level_Task_etail.class);
                datas.clear();
                loadData();
                break;
            case R.id.btn_gd:
                setTabSelection(1);
                currentPage = 1;
                clickable();
                isIgnore = 0;
                btn_gd.setClickable(false);
                adapter = new ER_Task_Adapter(this);
                adapter.setDatas(datas);
                btn_waiting_list(2, ER_Level_Task_etail.class);
                datas.clear();
                loadData();
                break;
            case R.id.btn_wd:
                setTabSelection(2);
                currentPage = 1;
                clickable();
                isIgnore = 0;
                btn_wd.setClickable(false);
                adapter = new ER_Task_Adapter(this);
                adapter.setDatas(datas);
                btn_waiting_list(3, ER_Level_Task_etail.class);
                datas.clear();
                loadData();
                break;
            case R.id.btn_ig:
                setTabSelection(3);
                currentPage = 1;
                clickable();
                isIgnore = 4;
                btn_ig.setClickable(false);
                adapter = new ER_Task_Adapter(this);
                adapter.setDatas(datas);
                btn_waiting_list(4, ER_Level_Task_etail.class);
                datas.clear();
                loadData();
                break;
            default:
                break;
        }
    }

    /**
     * Re-enables all four tabs; each caller then disables the tab it just selected.
     */
    public void clickable() {
        btn_lcs.setClickable(true);
        btn_gd.setClickable(true);
        btn_wd.setClickable(true);
        btn_ig.setClickable(true);
    }

    /**
     * Attaches the current adapter and puts searchType in the shared map for the loadData calls
     * that follow. It also sets the row listener on this adapter, so the given target class
     * reaches gotoDetail1.
     */
    private void btn_waiting_list(int searchType, final Class activity) {
        rec_lcs.setLayoutManager(layoutManager);
        rec_lcs.setItemAnimator(new DefaultItemAnimator());
        rec_lcs.setAdapter(adapter);
        map.put("searchType", String.valueOf(searchType));
        adapter.setOnItemClickLitener(new ER_Task_Adapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The token field is checked at tap time, and onResume refreshes it, so a login
                // done in between is counted.
                if (!TextUtils.isEmpty(token)) {
                    gotoDetail1(position, activity);
                } else {
                    intent = new Intent(getApplication(), Login_Activity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

    }

    /**
     * Position indexes into datas, the list the current adapter shows, to get the task id sent as
     * "id".
     */
    private void gotoDetail1(int position, Class activity) {
        intent = new Intent(getApplication(), activity);
        intent.putExtra("isignore", isIgnore);
        intent.putExtra("id", datas.get(position).getTaskid());
        Log.e("TAGHH", "gotoDetail1: " + datas.get(position).getTaskid());
        startActivity(intent);
    }


    @Override
    protected void onResume() {
        // Re-read on every resume so that returning from the login screen picks up a newly stored
        // token.
        token = (String) SPUtils.get(this, "secret", "");
        currentPage = 1;
        // Clearing and notifying before the request empties the visible list at once. loadData
        // then refills it from page 1 with the searchType already in the map.
        datas.clear();
        adapter.notifyDataSetChanged();
        isFreash = true;
        loadData();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 选中颜色
     */

    private void setTabSelection(int index) {
        // resetBtn greys every tab first, so only the chosen index ends up red with its indicator
        // shown; an index outside 0 to 3 leaves all tabs grey.
        resetBtn();
        switch (index) {
            case 0:
                tv_lcs.setTextColor(getResources().getColor(R.color.color_da564a));
                shuzi5.setTextColor(getResources().getColor(R.color.color_da564a));
                img_lcs.setVisibility(View.VISIBLE);
                break;
            case 1:
                tv_gd.setTextColor(getResources().getColor(R.color.color_da564a));
                shuzi6.setTextColor(getResources().getColor(R.color.color_da564a));
                img_gd.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_wd.setTextColor(getResources().getColor(R.color.color_da564a));
                shuzi7.setTextColor(getResources().getColor(R.color.color_da564a));
                img_wd.setVisibility(View.VISIBLE);
                break;
            case 3:
                tv_ig.setTextColor(getResources().getColor(R.color.color_da564a));
                shuzi8.setTextColor(getResources().getColor(R.color.color_da564a));
                img_ig.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 全部置为999999
     */

    private void resetBtn() {
        // Every title and count returns to grey and every indicator image is hidden;
        // setTabSelection relies on this before highlighting one tab.
        tv_lcs.setTextColor(getResources().getColor(R.color.color_999999));
        tv_gd.setTextColor(getResources().getColor(R.color.color_999999));
        tv_wd.setTextColor(getResources().getColor(R.color.color_999999));
        tv_ig.setTextColor(getResources().getColor(R.color.color_999999));

        shuzi5.setTextColor(getResources().getColor(R.color.color_999999));
        shuzi6.setTextColor(getResources().getColor(R.color.color_999999));
        shuzi7.setTextColor(getResources().getColor(R.color.color_999999));
        shuzi8.setTextColor(getResources().getColor(R.color.color_999999));

        img_lcs.setVisibility(View.INVISIBLE);
        img_gd.setVisibility(View.INVISIBLE);
        img_wd.setVisibility(View.INVISIBLE);
        img_ig.setVisibility(View.INVISIBLE);

    }


    protected void loadData() {
        // A fresh load-more listener is installed on each call. Each trigger advances currentPage
        // and fetches that page only while it does not exceed pageCount. With pageCount 3, the
        // trigger after page 3 makes currentPage 4 and shows the end footer instead.
        rec_lcs.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                currentPage++;
                if (currentPage <= pageCount) {
                    loadData();
                } else {
                    rec_lcs.setEnd("没有更多数据");
                    Toast.makeText(ER_Level_Task.this, "没有更多", Toast.LENGTH_SHORT).show();
                }
            }
        });
        final String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getAccTask.action";
        // Only page-1 loads start a new generation; later pages keep it so they append to the same
        // list. Example: on one tab gen is 5; switching tabs makes it 6, so a late response tagged
        // 5 returns early instead of adding rows to the new tab.
        if (currentPage == 1) {
            requestGen++;
        }
        final int gen = requestGen;
        map.put("currPage", String.valueOf(currentPage));
        // Ten rows per page.
        map.put("pageSize", String.valueOf(10));
        map.put("secret", token);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", result);
                // gen was captured when the request was sent; requestGen is read when the response
                // arrives.
                if (gen != requestGen) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // pageCount is read before the code check, so it updates even on a non-200
                    // code. A response without it throws JSONException and shows the retry toast.
                    pageCount = jsonObject.getInt("pageCount");
                    if (200 == code) {
                        // Rows are appended, not replaced, so page 1 depends on the caller having
                        // cleared datas.
                        datas.addAll(JsonToBean.JsontoTask(result));
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures are only logged; no toast is shown and the list keeps its
                // current rows.
                Log.e("error", "onError: " + ex.getMessage());
            }
        });
    }

    /**
     * 获取2级任务各个标签的数量
     */
    protected void getTaskNum() {
        final String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getTaskNum.action";
        map.put("secret", token);
        // type 2 requests the level-2 counts. This key stays in the shared map and goes out with
        // later list requests too.
        map.put("type", String.valueOf(2));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("task_num___result", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // code and message are read only so that a response lacking them throws and
                    // shows the retry toast; their values are not used.
                    jsonObject.getInt("code");
                    jsonObject.getString("message");
                    // Expects comma-separated counts in tab order. For example, "3,0,1,2" puts 3
                    // on the first tab and 2 on the ignore tab.
                    String[] taskNums = jsonObject.getString("taskNum").split(",");
                    shuzi5.setText(taskNums[0]);
                    shuzi6.setText(taskNums[1]);
                    shuzi7.setText(taskNums[2]);
                    shuzi8.setText(taskNums[3]);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("error", "onError: " + ex.getMessage());
            }
        });
    }
}
