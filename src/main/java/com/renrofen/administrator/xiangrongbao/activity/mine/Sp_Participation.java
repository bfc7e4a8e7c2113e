/*
 * Shows the signed-in user's participated posts as a paged list that grows as the user scrolls.
 * onCreate binds views, reads the stored secret and sets up the title bar, then builds the list in
 * initViews and initEvents before the first loadData, so the adapter and list exist by the time a
 * response arrives. Each load-more event advances the page counter and either fetches the next
 * page or marks the end of the list. Each successful page is appended to datas, which the adapter
 * shares, and the empty-state layout gives way to the list once any item is present.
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
 * 我参与的说说
 */
public class Sp_Participation extends BaseActivity {

    private RecyclerViewWithFooter rec_lcs;
    private List<SayItem> datas;
    private String token;
    private SayListAdapter adapter;
    /**
     * Page number sent as currPage, starting at 1; the load-more listener raises it before each
     * further fetch.
     */
    private int i = 1;
    /**
     * Page total as last reported by the server; it stays zero until the first response is parsed.
     */
    private int pageCount;
    /**
     * Request parameters reused across calls; each loadData overwrites all four keys.
     */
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
        // Shares its layout with Sp_Release; both screens use rec_lcs, layout_null and btn_right.
        setContentView(R.layout.activity_sp_release);
        // Binding fills the @Bind fields, so it must come before btnRight is used a few lines
        // below.
        ButterKnife.bind(Sp_Participation.this);

        datas = new ArrayList<>();
        map = new HashMap<>();
        token = (String) SPUtils.get(this,"secret","");
        setTitleRight();
        setTitleBack();
        setTitleText("我参与的说说");
        btnRight.setVisibility(View.GONE);
        initViews();
        loadData();
    }
    @Override
    protected void initViews() {
        super.initViews();
        rec_lcs = (RecyclerViewWithFooter) findViewById(R.id.rec_lcs);
        // Start in the empty state; loadData switches to the list only after a page brings at
        // least one item.
        layoutNull.setVisibility(View.VISIBLE);
        rec_lcs.setVisibility(View.GONE);
        initEvents();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // The adapter holds the same datas instance, so appending to datas and then calling
        // notifyDataSetChanged is how new pages reach the screen.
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
                // Example with pageCount 3: page 1 loads on start, two scrolls load pages 2 and 3,
                // and the third scroll makes i 4, which fails the test and shows the end footer
                // instead.
                i++;
                if (i<=pageCount){
                    loadData();
                }else{
                    rec_lcs.setEnd("没有更多数据");
                    Toast.makeText(Sp_Participation.this,"没有更多",Toast.LENGTH_SHORT).show();

                }

            }
        });



    }

    protected void loadData() {
        String url = GlobalData.URL+"/xiangrongpai-web/client/personal/getMyTopic.action";
        map.put("currPage",String.valueOf(i));
        map.put("pageSize",String.valueOf(10));
        map.put("secret",token);
        // Type 2 is the only request value that differs from Sp_Release, which calls the same
        // endpoint with type 1.
        map.put("type",String.valueOf(2));

        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // Read with getInt before the code check, so a reply with no pageCount or a
                    // non-numeric one goes to the catch branch even when code is 200.
                    pageCount = jsonObject.getInt("pageCount");
                    if (200 == code) {
                        // Appends rather than replaces, so pages build up in the order their
                        // responses arrive.
                        datas.addAll(JsonToBean.JsontoSayItem(result));
                        adapter.notifyDataSetChanged();
                        if (datas.size() > 0) {
                            layoutNull.setVisibility(View.GONE);
                            rec_lcs.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(Sp_Participation.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Sp_Participation.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The toast shows the exception's own message.
                Toast.makeText(Sp_Participation.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
