/*
 * Lists the posts the signed-in user has published, paging through them as the user scrolls. Setup
 * follows the same order as the participation screen: bind views, read the stored secret, set up
 * the title bar, build the list and its listeners, then request page 1. The load-more listener
 * advances the page counter and either fetches the next page or ends the list. loadData appends
 * each good page to the datas list shared with the adapter, and on a network or parse failure it
 * steps the counter back so the next scroll asks for the same page again.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.loadmore.OnLoadMoreListener;
import com.cjj.loadmore.RecyclerViewWithFooter;
import com.renrofen.administrator.xiangrongbao.R;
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

/**
 * 我发布的说说
 */
public class Sp_Release extends BaseActivity {
    private RecyclerViewWithFooter rec_lcs;
    private List<SayItem> datas;
    private String token;
    private SayListAdapter adapter;
    /**
     * Current page, sent as currPage; raised before each load-more fetch and lowered again when
     * that fetch fails.
     */
    private int i = 1;
    /**
     * Page total reported by the server, refreshed by every response that parses.
     */
    private int pageCount;
    private Map<String, String> map;
    private LinearLayoutManager layoutManager;
    private Intent intent;
    @Bind(R.id.layout_null)
    LinearLayout layoutNull;
    @Bind(R.id.btn_right)
    RelativeLayout btnRight;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sp_release);
        // Binding must come before the btnRight call a few lines below, or that field would still
        // be null.
        ButterKnife.bind(Sp_Release.this);


        datas = new ArrayList<>();
        map = new HashMap<>();
        token = (String) SPUtils.get(this,"secret","");
        setTitleRight();
        setTitleBack();
        btnRight.setVisibility(View.GONE);
        setTitleText("我发布的说说");
        initViews();
        loadData();
    }
    @Override
    protected void initViews() {
        super.initViews();
        rec_lcs = (RecyclerViewWithFooter) findViewById(R.id.rec_lcs);
        // Starts in the empty state until a page delivers at least one item.
        layoutNull.setVisibility(View.VISIBLE);
        rec_lcs.setVisibility(View.GONE);
        initEvents();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // The adapter holds the same datas instance that loadData appends to, so
        // notifyDataSetChanged is enough to show new rows.
        adapter = new SayListAdapter(getApplication());
        adapter.setDatas(datas);
        layoutManager = new LinearLayoutManager(getApplication());
        rec_lcs.setLayoutManager(layoutManager);
        rec_lcs.setItemAnimator(new DefaultItemAnimator());
        rec_lcs.setAdapter(adapter);
        rec_lcs.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getApplication())
                .color(0xf2f2f2)
                .sizeResId(R.dimen.divider)
                .marginResId(R.dimen.leftmargin, R.dimen.rightmargin)
                .build());

        rec_lcs.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: if the fetch for page 2 fails, i drops back to 1, so the next scroll
                // sets it to 2 again and retries that page rather than skipping it.
                i++;
                if (i<=pageCount){
                    loadData();
                }else{
                    rec_lcs.setEnd("没有更多数据");
                    Toast.makeText(Sp_Release.this,"没有更多",Toast.LENGTH_SHORT).show();

                }

            }
        });

        adapter.setOnItemClickLitener(new SayListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });


    }

    protected void loadData() {
        String url = GlobalData.URL+"/xiangrongpai-web/client/personal/getMyTopic.action";
        map.put("currPage",String.valueOf(i));
        map.put("pageSize",String.valueOf(10));
        map.put("secret",token);
        // Type 1 is the only request value that differs from Sp_Participation, which calls the
        // same endpoint with type 2.
        map.put("type",String.valueOf(1));

        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // Read before the code check, so it is updated by any reply that parses, and a
                    // reply missing this key is handled by the catch branch.
                    pageCount = jsonObject.getInt("pageCount");
                    if (200 == code) {
                        datas.addAll(JsonToBean.JsontoSayItem(result));

                        adapter.notifyDataSetChanged();
                        // Checks the running total rather than the new page, so once anything has
                        // loaded, a later empty page leaves the list visible.
                        if (datas.size() > 0) {
                            layoutNull.setVisibility(View.GONE);
                            rec_lcs.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(Sp_Release.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Undo the listener's increment so the page that failed is requested again on
                    // the next scroll.
                    i--;
                    Toast.makeText(Sp_Release.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport failures never reach the JSON parsing, so they need the same rollback
                // here.
                i--;
                Toast.makeText(Sp_Release.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


}
