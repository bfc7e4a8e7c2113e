/*
 * Activity that lists the signed-in user's tasks in pages under three tabs. A tab click chooses an
 * adapter mode and a searchType, and loadData then posts that searchType with currPage, pageSize
 * and the stored token. Each page it parses is added to the shared datas list. Pull-to-refresh and
 * onResume both clear the list and reload from page 1, and scrolling to the footer asks for the
 * next page until pageCount is reached. Tapping an item opens a detail activity with the task id,
 * or the login screen when no token is stored.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine.mine_level;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.loadmore.OnLoadMoreListener;
import com.cjj.loadmore.RecyclerViewWithFooter;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.login.Login_Activity;
import com.renrofen.administrator.xiangrongbao.activity.mine.mine_level.adapter.Task_Adapter;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.Level_Task_Item;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.dialog.MyProgressDialog;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Level_Task extends BaseActivity {
    /**
     * Current 1-based page, sent as currPage. Tab switches, refresh and resume reset it to 1, and
     * load-more increments it.
     */
    private int i = 1;
    private RecyclerViewWithFooter rec_lcs;
    private RelativeLayout btn_lcs, btn_gd, btn_wd, title_bar;
    private TextView tv_lcs, tv_gd, tv_wd;
    private ImageView img_lcs, img_gd, img_wd;
    private LinearLayoutManager layoutManager;
    private Task_Adapter adapter;
    /**
     * The list the adapter shows. Each successful response appends to it, so callers clear it
     * before loading page 1.
     */
    private List<Level_Task_Item> datas;
    /**
     * Request parameters reused across calls: btn_waiting_list puts searchType, and it stays in
     * place for every later loadData until another tab overwrites it.
     */
    private Map<String, String> map;
    private String token;
    private MyProgressDialog dialog;
    private Intent intent;
    /**
     * Set true by refresh and onResume. While it is true, a successful response stops the refresh
     * spinner.
     */
    private boolean isFreash;
    /**
     * Total pages reported by the latest response, starting at 0. Load-more compares the
     * incremented page against it.
     */
    private int pageCount;

    @Bind(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level_task);
        // Must come before initViews, because initEvents uses the bound swipeRefreshWidget.
        ButterKnife.bind(this);
        title_bar = (RelativeLayout) findViewById(R.id.title_bar);
        title_bar.setBackgroundColor(getResources().getColor(R.color.color_56bcfc));
        setTitleBack();
        setTitleRight();
        setTitleText("我的任务");
        // Login token from preferences under "secret". The "" default means nothing is stored, and
        // item clicks then go to the login screen.
        token = (String) SPUtils.get(this, "secret", "");
        map = new HashMap<>();
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        datas = new ArrayList<>();
        btn_lcs = (RelativeLayout) findViewById(R.id.btn_lcs);
        btn_gd = (RelativeLayout) findViewById(R.id.btn_gd);
        btn_wd = (RelativeLayout) findViewById(R.id.btn_wd);
        tv_lcs = (TextView) findViewById(R.id.tv_lcs);
        tv_gd = (TextView) findViewById(R.id.tv_gd);
        tv_wd = (TextView) findViewById(R.id.tv_wd);
        img_lcs = (ImageView) findViewById(R.id.img_lcs);
        img_gd = (ImageView) findViewById(R.id.img_gd);
        img_wd = (ImageView) findViewById(R.id.img_wd);
        rec_lcs = (RecyclerViewWithFooter) findViewById(R.id.rec_lcs);
        TextView tv_right = (TextView) findViewById(R.id.tv_right);
        layoutManager = new LinearLayoutManager(getApplicationContext());


        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("设置");
        tv_right.setOnClickListener(this);

        initEvents();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        btn_lcs.setOnClickListener(this);
        btn_gd.setOnClickListener(this);
        btn_wd.setOnClickListener(this);

        // Starts on the first tab (mode 1, searchType 1). No request is made here: onResume, which
        // runs after onCreate, performs the first load.
        adapter = new Task_Adapter(this, 1);
        adapter.setDatas(datas);
        btn_waiting_list(1,Level_Task_Activity1.class);
        // The selected tab is made unclickable, so tapping it again does not reload.
        btn_lcs.setClickable(false);
        swipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 with an empty list; onSuccess stops the spinner
                // again because isFreash is set.
                i = 1;
                datas.clear();
                adapter.notifyDataSetChanged();
                isFreash = true;
                loadData();
                swipeRefreshWidget.setRefreshing(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_lcs:
                // Each tab case follows the same steps: highlight the tab, reset the page, leave
                // only the other two tabs clickable, and attach a new adapter. Tab 0 uses mode 1
                // and opens Level_Task_Activity1; tab 1 uses mode 2 and tab 2 uses mode 3, and
                // both open Level_Task_Activity2.
                setTabSelection(0);
                i = 1;
                btn_lcs.setClickable(false);
                btn_gd.setClickable(true);
                btn_wd.setClickable(true);
                adapter = new Task_Adapter(Level_Task.this, 1);
                adapter.setDatas(datas);
                btn_waiting_list(1, Level_Task_Activity1.class);
                // Emptied so the first page of the new tab is not shown after the previous tab's
                // items.
                datas.clear();
                loadData();
                break;
            case R.id.btn_gd:
                setTabSelection(1);
                i = 1;
                btn_gd.setClickable(false);
                btn_lcs.setClickable(true);
                btn_wd.setClickable(true);
                adapter = new Task_Adapter(Level_Task.this, 2);
                adapter.setDatas(datas);
                btn_waiting_list(2, Level_Task_Activity2.class);
                datas.clear();
                loadData();
                break;
            case R.id.btn_wd:
                setTabSelection(2);
                i = 1;
                btn_wd.setClickable(false);
                btn_lcs.setClickable(true);
                btn_gd.setClickable(true);
                adapter = new Task_Adapter(Level_Task.this, 3);
                adapter.setDatas(datas);
                btn_waiting_list(3, Level_Task_Activity2.class);
                datas.clear();
                loadData();
                break;
            case R.id.tv_right:
                // The right title button, labelled in initViews, opens the task settings screen.
                Intent intent = new Intent(Level_Task.this, Task_Setting.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 监听事件
     */
    private void btn_waiting_list(int i, final Class activity) {
        // Here the parameter i is the searchType, not the page field it shadows. The method
        // attaches the current adapter to the list, stores the search type for loadData, and binds
        // item clicks to the given detail activity.
        rec_lcs.setLayoutManager(layoutManager);
        rec_lcs.setItemAnimator(new DefaultItemAnimator());
        rec_lcs.setAdapter(adapter);
        map.put("searchType", String.valueOf(i));
        rec_lcs.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getApplicationContext())
                .color(0xF2F2F2)
                .marginResId(R.dimen.leftmargin, R.dimen.rightmargin)
                .build());

        adapter.setOnItemClickLitener(new Task_Adapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The token is checked at click time. onResume re-reads it, so after a login and
                // return the same tap opens the detail.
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
     * 进入任务详情界面
     */
    private void gotoDetail1(final int position, Class activity) {
        intent = new Intent(getApplication(), activity);
        // The position indexes datas directly, so datas must hold the same items, in the same
        // order, as the adapter shows.
        intent.putExtra("id", datas.get(position).getTaskid());
        Log.e("TAGHH", "gotoDetail1: " + datas.get(position).getTaskid());
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        // Re-read on every resume, so a login completed in Login_Activity takes effect at once.
        token = (String) SPUtils.get(this, "secret", "");
        i = 1;
        datas.clear();
        adapter.notifyDataSetChanged();
        isFreash = true;
        // Shows the spinner while page 1 reloads; a successful response clears it through
        // isFreash.
        swipeRefreshWidget.setRefreshing(true);
        loadData();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 选择tab
     *
     * @param index
     */
    private void setTabSelection(int index) {
        // All tabs are reset first, so only the chosen tab keeps the highlight colour and
        // indicator.
        resetBtn();// 初始化按钮状态
        switch (index) {
            case 0:
                tv_lcs.setTextColor(getResources().getColor(R.color.color_da564a));
                img_lcs.setVisibility(View.VISIBLE);
                break;
            case 1:
                tv_gd.setTextColor(getResources().getColor(R.color.color_da564a));
                img_gd.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_wd.setTextColor(getResources().getColor(R.color.color_da564a));
                img_wd.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 将文字设置为初始颜色,图标设置为INVISIBLE
     */
    private void resetBtn() {
        tv_lcs.setTextColor(getResources().getColor(R.color.color_999999));
        tv_gd.setTextColor(getResources().getColor(R.color.color_999999));
        tv_wd.setTextColor(getResources().getColor(R.color.color_999999));
        img_lcs.setVisibility(View.INVISIBLE);
        img_gd.setVisibility(View.INVISIBLE);
        img_wd.setVisibility(View.INVISIBLE);
    }

    /**
     * 加载数据
     */
    protected void loadData() {
        dialog = new MyProgressDialog(this, "正在加载中", R.drawable.loading);
        dialog.show();
        Window window = dialog.getWindow();
        // The dialog is four fifths of the screen width; for example, 1080 px gives 864 px, with
        // height wrapping its content.
        window.setLayout(getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // Registered again on each load. Scrolling to the footer increments i and loads again
        // while i <= pageCount. With pageCount 3, a scroll on page 3 makes i 4, and the footer
        // then shows the end message instead of loading.
        rec_lcs.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //在这里去加载更多数据
                i++;
                if(i<=pageCount){
                    loadData();
                }else{
                    rec_lcs.setEnd("没有更多数据");
                    Toast.makeText(Level_Task.this,"没有更多",Toast.LENGTH_SHORT).show();
                }


            }
        });
        String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getMyTask.action";
        // The page size is fixed at 10. The token travels as secret, and searchType is already in
        // the map.
        map.put("currPage", String.valueOf(i));
        map.put("pageSize", String.valueOf(10));
        map.put("secret", token);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                dialog.dismiss();
                Log.e("result", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // Read before the code is checked. If the response has no pageCount, getInt
                    // throws JSONException, the catch shows a retry toast, and the dialog is
                    // already dismissed.
                    pageCount = jsonObject.getInt("pageCount");
                    if (200 == code) {
                        if (isFreash) {
                            swipeRefreshWidget.setRefreshing(false);
                        }
                        // Parsed items are appended, so successive pages accumulate in one list.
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
                Log.e("error", "onError: "+ex.getMessage());
                // On a network error the list is left as it was and only the progress dialog is
                // closed.
                dialog.dismiss();
            }
        });
    }
}
