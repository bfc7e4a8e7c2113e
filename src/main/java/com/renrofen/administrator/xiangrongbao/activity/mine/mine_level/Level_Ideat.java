/*
 * Shows the stored user's topics in a paged list with four tabs, each sending a different
 * topicType to the topic request. onCreate reads the secret and stored user, then initViews finds
 * the tabs and calls initEvents, which wires the adapter, divider, load-more footer and tab clicks
 * and loads topicType 1. A tab click clears the rows, resets page i to 1 and reloads; load-more
 * raises i until it passes pageCount. The parameter map is shared across requests, so topicType
 * persists while further pages load.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine.mine_level;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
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
import com.renrofen.administrator.xiangrongbao.adapter.SayListAdapter;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.SayItem;
import com.renrofen.administrator.xiangrongbao.bean.User;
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

public class Level_Ideat extends BaseActivity {
    /**
     * Rows shown by the adapter; tab clicks clear it before the request and each successful page
     * is appended.
     */
    private List<SayItem> datas;
    @Bind(R.id.btn_right)
    RelativeLayout btnRight;

    private RecyclerViewWithFooter rec_lcs;
    private LinearLayoutManager layoutManager;
    private SayListAdapter adapter;
    private RelativeLayout title_bar, btn_ss, btn_lcs, btn_wd, btn_gd;
    private TextView tv_ss, tv_lcs, tv_wd, tv_gd;
    private ImageView img_ss, img_lcs, img_wd, img_gd;
    /**
     * Current 1-based page sent as currPage; load-more increments it before checking pageCount.
     */
    private int i = 1;
    private int pageCount;//总页数
    private String token;
    private User user;
    /**
     * Request parameters reused by every loadData call; topicType stays set until a tab replaces
     * it.
     */
    private Map<String, String> map;
    private Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_ideat);
        // Binding needs the layout set above; btnRight is used right after the title setup.
        ButterKnife.bind(this);
        datas = new ArrayList<>();

        map = new HashMap<>();
        token = (String) SPUtils.get(this, "secret", "");
        user = SPUtils.getObject(this, "user", User.class);

        //头部封装
        setTitleBack();
        setTitleRight();
        setTitleText("我的观点");
        // The right title button is hidden on this screen once setTitleRight has set it up.
        btnRight.setVisibility(View.GONE);

        // initViews also calls initEvents, so the first load starts from here.
        initViews();

    }

    @Override
    protected void initViews() {
        super.initViews();
        btn_ss = (RelativeLayout) findViewById(R.id.btn_ss);
        btn_lcs = (RelativeLayout) findViewById(R.id.btn_lcs);
        btn_gd = (RelativeLayout) findViewById(R.id.btn_gd);
        btn_wd= (RelativeLayout) findViewById(R.id.btn_wd);
        tv_ss = (TextView) findViewById(R.id.tv_ss);
        tv_lcs = (TextView) findViewById(R.id.tv_lcs);
        tv_gd = (TextView) findViewById(R.id.tv_gd);
        tv_wd= (TextView) findViewById(R.id.tv_wd);
        img_lcs = (ImageView) findViewById(R.id.img_lcs);
        img_gd = (ImageView) findViewById(R.id.img_gd);
        img_wd = (ImageView) findViewById(R.id.img_wd);
        img_ss = (ImageView) findViewById(R.id.img_ss);



        rec_lcs = (RecyclerViewWithFooter) findViewById(R.id.rec_lcs);
        // Listeners and the adapter are wired only after every tab view has been found, since
        // initEvents uses them.
        initEvents();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        btn_ss.setOnClickListener(this);
        btn_lcs.setOnClickListener(this);
        btn_gd.setOnClickListener(this);
        btn_wd.setOnClickListener(this);
        // datas is created in onCreate before this point, as it is handed to the adapter here.
        adapter = new SayListAdapter(getApplicationContext());
        adapter.setDatas(datas);
        layoutManager = new LinearLayoutManager(getApplicationContext());

        rec_lcs.setLayoutManager(layoutManager);
        rec_lcs.setItemAnimator(new DefaultItemAnimator());

        //添加分割线
        rec_lcs.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getApplicationContext())
                .color(0xf2f2f2)
                .sizeResId(R.dimen.divider)
                .marginResId(R.dimen.leftmargin, R.dimen.rightmargin)
                .build());

        rec_lcs.setAdapter(adapter);
        //加载更多
        rec_lcs.setOnLoadMoreListener(new OnLoadMoreListener() {


            @Override
            public void onLoadMore() {
                // i grows on every scroll to the end; once it passes pageCount no request is sent
                // and it keeps growing until a tab puts it back to 1. With pageCount 2, the first
                // scroll loads page 2 and the second makes i 3 and shows the end text.
                i++;
                if (i <= pageCount) {
                    loadData();
                } else {
                    rec_lcs.setEnd("没有更多数据");
                    Toast.makeText(Level_Ideat.this, "没有更多", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //设置监听
        adapter.setOnItemClickLitener(new SayListAdapter.OnItemClickLitener() {
            // Item taps and long presses are accepted but do nothing.
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // The first load uses topicType 1, the same value the btn_ss tab sends.
        map.put("topicType", String.valueOf(1));
        loadData();
    }


    /**
     * No reload on resume; the list only changes through tabs and load-more.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Tab index and topicType differ: btn_lcs is index 0 with type 0, btn_gd 1 with 2, btn_wd
        // 2 with 3, and btn_ss 3 with 1. Clearing before the request means the page-1 reply fills
        // an empty list.
        switch (v.getId()) {
            case R.id.btn_lcs:
                setTabSelection(0);
                datas.clear();
                map.put("topicType", String.valueOf(0));
                i = 1;
                loadData();
                break;
            case R.id.btn_gd:
                setTabSelection(1);
                datas.clear();
                map.put("topicType", String.valueOf(2));
                i = 1;
                loadData();
                break;
            case R.id.btn_wd:
                setTabSelection(2);
                datas.clear();
                map.put("topicType", String.valueOf(3));
                i = 1;
                loadData();

                break;
            case R.id.btn_ss:
                setTabSelection(3);
                datas.clear();
                map.put("topicType", String.valueOf(1));
                i = 1;
                loadData();
                break;
            default:
                break;
        }
    }

    /**
     * Greys all four tabs, then marks index 0 to 3 in the accent colour with its indicator image;
     * any other index leaves all greyed.
     */
    private void setTabSelection(int index) {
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
            case 3:
                tv_ss.setTextColor(getResources().getColor(R.color.color_da564a));
                img_ss.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Sets every tab label to grey and hides every indicator with INVISIBLE, keeping the tab
     * layout size unchanged.
     */
    private void resetBtn() {
        tv_ss.setTextColor(getResources().getColor(R.color.color_999999));
        tv_lcs.setTextColor(getResources().getColor(R.color.color_999999));
        tv_gd.setTextColor(getResources().getColor(R.color.color_999999));
        tv_wd.setTextColor(getResources().getColor(R.color.color_999999));
        img_ss.setVisibility(View.INVISIBLE);
        img_lcs.setVisibility(View.INVISIBLE);
        img_gd.setVisibility(View.INVISIBLE);
        img_wd.setVisibility(View.INVISIBLE);
    }

    /*加载数据*/
    protected void loadData() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/opinionIndex/getTopic.action";
        // currPage comes from i at call time and pages hold 10 rows.
        map.put("currPage", String.valueOf(i));
        map.put("pageSize", String.valueOf(10));
        // getId is called on the stored user with no null check, so a user must have been stored
        // before any load.
        map.put("userId", user.getId());
        map.put("secret", token);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // pageCount is read before the code check, so a reply without it fails with
                    // JSONException and shows the retry toast.
                    pageCount = jsonObject.getInt("pageCount");
                    if (200 == code) {
                        // Rows are always appended; the list was cleared by the tab click when i
                        // was set to 1.
                        datas.addAll(JsonToBean.JsontoSayItem(result));
                        adapter.notifyDataSetChanged();

                    } else {
                        // Any code other than 200 toasts the server message and adds nothing.
                        Toast.makeText(Level_Ideat.this, message, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Level_Ideat.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures show the exception message as a toast.
                Toast.makeText(Level_Ideat.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
