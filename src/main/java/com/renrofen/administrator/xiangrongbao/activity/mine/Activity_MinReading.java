/*
 * Shows the user's subscribed posts in a paged list, with three filter tabs and a link to the
 * subscription record screen. onCreate sets up the title bar, reads the stored secret and runs
 * initViews. initViews runs initEvents, which wires the listeners and the adapter and makes the
 * first loadData call. Each tab click sets type, resets currPage to 1, empties datas and reloads.
 * The load-more listener advances currPage until it passes the pageCount from the last response.
 * loadData posts the shared map and appends parsed items to datas, using requestGen to drop
 * replies to an earlier first-page request.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.loadmore.OnLoadMoreListener;
import com.cjj.loadmore.RecyclerViewWithFooter;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.login.Login_Activity;
import com.renrofen.administrator.xiangrongbao.activity.opinion.SayDetialActivity;
import com.renrofen.administrator.xiangrongbao.adapter.SayListAdapter;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.SayItem;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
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

public class Activity_MinReading extends BaseActivity {


    /**
     * Filled by the binder in bind and set to null in unbind, so it is usable only between those
     * two calls.
     */
    @Bind(R.id.btn_right)
    RelativeLayout btnRight;
    private TextView tv_right;
    private Intent intent;
    private RelativeLayout btn_lcs, btn_gd, btn_wd;
    private TextView tv_lcs, tv_gd, tv_wd;
    private ImageView img_lcs, img_gd, img_wd;
    private List<SayItem> datas;
    private SayListAdapter adapter;
    private String type;
    private RecyclerViewWithFooter rec_lcs;
    private LinearLayoutManager layoutManager;
    /**
     * 1-based page number sent to the server; it goes back to 1 on every tab click and rises by
     * one on each load-more event.
     */
    private int currPage = 1;
    /**
     * One request map is reused for every loadData call; each call overwrites all four keys, so no
     * value is carried over from an earlier tab or page.
     */
    private Map<String, String> map;
    /**
     * Total page count from the latest parsed response; it is 0 until a response arrives, so a
     * load-more before then goes to 2, exceeds 0 and ends the list.
     */
    private int pageCount;
    private String token;
    /**
     * Generation counter raised on each first-page load; every callback compares its captured copy
     * with it to ignore results that belong to an older load.
     */
    private int requestGen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_min_reading);
        // Must follow setContentView, because the binder looks up btn_right in the inflated
        // layout, and btnRight is used just below.
        ButterKnife.bind(this);
        setTitleBack();
        setTitleText("我的订阅");
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setText("订阅记录");
        tv_right.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.GONE);
        datas = new ArrayList<>();
        map = new HashMap<>();
        // This is read on create and read again on resume, so a login made while the screen
        // stays alive is picked up when the user returns.
        token = (String) SPUtils.get(Activity_MinReading.this, "secret", "");
        // Runs after the secret is read because initViews leads through initEvents to the first
        // loadData, which sends token.
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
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

        initEvents();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        btn_lcs.setOnClickListener(this);
        btn_gd.setOnClickListener(this);
        btn_wd.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        adapter = new SayListAdapter(Activity_MinReading.this);
        adapter.setDatas(datas);
        layoutManager = new LinearLayoutManager(Activity_MinReading.this);
        rec_lcs.setLayoutManager(layoutManager);
        rec_lcs.setItemAnimator(new DefaultItemAnimator());
        rec_lcs.setAdapter(adapter);

        rec_lcs.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getApplicationContext())
                .color(0xf2f2f2)
                .sizeResId(R.dimen.divider)
                .marginResId(R.dimen.leftmargin, R.dimen.rightmargin)
                .build());

        rec_lcs.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the check: with pageCount 3 and currPage 3, currPage
                // becomes 4, exceeds 3, and the footer is marked as ended instead of sending a
                // request.
                currPage++;
                if (currPage <= pageCount) {
                    loadData();
                } else {
                    rec_lcs.setEnd("没有更多数据");
                    Toast.makeText(Activity_MinReading.this, "没有更多", Toast.LENGTH_SHORT).show();

                }
            }
        });
        adapter.setOnItemClickLitener(new SayListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Uses the token cached on create or at the last resume rather than reading the
                // stored secret again.
                if (!TextUtils.isEmpty(token)) {
                    gotoDetail(position);
                } else {
                    intent = new Intent(Activity_MinReading.this, Login_Activity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        loadData();
    }

    /**
     * position is used as an index into datas, so it must refer to a row of the current list.
     */
    private void gotoDetail(int position) {
        intent = new Intent(this, SayDetialActivity.class);
        intent.putExtra("id", datas.get(position).getId());
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        token = (String) SPUtils.get(Activity_MinReading.this, "secret", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_lcs:
                setTabSelection(0);
                // The three tabs send topicType "", "0" and "2"; until a tab is clicked, type is
                // still null and the first load sends that.
                type = "";
                // Resetting to page 1 makes loadData start a new request generation, and clearing
                // datas before notifying removes the previous tab's rows at once.
                currPage = 1;
                Log.e("type", type);
                datas.clear();
                adapter.notifyDataSetChanged();
                loadData();
                break;
            case R.id.btn_gd:
                setTabSelection(1);
                type = String.valueOf(0);
                currPage = 1;
                datas.clear();
                adapter.notifyDataSetChanged();
                loadData();
                break;
            case R.id.btn_wd:
                setTabSelection(2);
                type = String.valueOf(2);
                currPage = 1;
                datas.clear();
                adapter.notifyDataSetChanged();
                loadData();
                break;
            case R.id.tv_right:
                Intent intent = new Intent(this, Subscription.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    private void setTabSelection(int index) {
        // Clearing all three tabs first leaves only the chosen one highlighted; an index outside 0
        // to 2 leaves none highlighted.
        resetBtn();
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

    private void resetBtn() {
        tv_lcs.setTextColor(getResources().getColor(R.color.color_999999));
        tv_gd.setTextColor(getResources().getColor(R.color.color_999999));
        tv_wd.setTextColor(getResources().getColor(R.color.color_999999));
        img_lcs.setVisibility(View.INVISIBLE);
        img_gd.setVisibility(View.INVISIBLE);
        img_wd.setVisibility(View.INVISIBLE);
    }

    /**
     * 分页加载我的订阅的各类说说
     */
    protected void loadData() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getMySubscribe.action";
        map.put("topicType", type);
        map.put("currPage", String.valueOf(currPage));
        map.put("pageSize", String.valueOf(10));
        map.put("secret", token);
        // Only first-page loads start a new generation, so later pages of the same tab keep the
        // current gen and are accepted. Example: tab A's page 1 is sent with gen 1, the user taps
        // tab B and gen becomes 2, and A's late reply sees 1 != 2 and is dropped.
        if (currPage == 1) {
            requestGen++;
        }
        final int gen = requestGen;
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                if (gen != requestGen) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // pageCount is read before code is checked, so it is updated even for a
                    // non-200 reply; a missing code, message or pageCount key throws JSONException
                    // and shows the retry toast.
                    pageCount = jsonObject.getInt("pageCount");
                    if (200 == code) {
                        // Items are appended, not replaced: page 1 goes into a list that a tab
                        // click emptied or that is still empty at start, and later pages add to
                        // it.
                        datas.addAll(JsonToBean.JsontoSayItem(result));
                        adapter.notifyDataSetChanged();
                        // Shows the list once at least one item has arrived; an empty result
                        // leaves its visibility as it was.
                        if (datas.size() > 0) {
                            rec_lcs.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(Activity_MinReading.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Activity_MinReading.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request only shows the exception text; currPage is not rolled back, so
                // after a failed load-more the next one asks for the page after it.
                Toast.makeText(Activity_MinReading.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
