/*
 * Shows a paged list of members referred by the user, with the total count, fetched from the
 * server ten at a time. initViews resets page counter i to 1, binds an adapter to the recommend
 * list and calls MyReferrer. MyReferrer registers a load-more listener and posts a request for
 * page i. Each successful response stores pageCount, updates the count text and appends that
 * page's items before notifying the adapter. Reaching the footer advances i and fetches again
 * until i passes pageCount.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine.mine_level;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.cjj.loadmore.OnLoadMoreListener;
import com.cjj.loadmore.RecyclerViewWithFooter;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.mine.mine_level.adapter.Recommend_Adapter;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.Recommend;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 我的推荐
 */
public class lcs_Recommend extends BaseActivity {
    Recommend_Adapter adapter;
    private RecyclerViewWithFooter list;
    private TextView num_recommend;
    private String token;
    private HashMap<String, String> map;
    private List<Recommend> recommend;
    String referrerAmount;
    /**
     * Total pages reported by the server; it stays 0 until the first response arrives.
     */
    private int pageCount;
    /**
     * 1-based page number sent as currPage; the load-more listener and the request share it.
     */
    private int i = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lcs_recommend);
        setTitleRight();
        setTitleText("我的推荐");
        setTitleBack();
        map = new HashMap<>();
        recommend = new ArrayList<>();
        token = (String) SPUtils.get(lcs_Recommend.this, "secret", "");
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        num_recommend = (TextView) findViewById(R.id.num_recommend);
        list = (RecyclerViewWithFooter) findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Recommend_Adapter(this);
        i = 1;
        // The adapter receives this same list instance, so items appended later show up after
        // notifyDataSetChanged.
        recommend.clear();
        adapter.setDatas(recommend);
        list.setAdapter(adapter);
        MyReferrer();
        initEvents();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    private void MyReferrer() {
        // Set again on every call. Example: with pageCount 3, footer triggers raise i to 2 and 3
        // and load those pages; the next trigger makes i 4 and shows the end text instead.
        list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                i++;
                if (i <= pageCount) {
                    MyReferrer();
                } else {
                    list.setEnd("没有更多数据");
                }
            }
        });


        String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getMyReferrer.action";
        map.put("secret", token);
        // The shared map is reused, so each call overwrites currPage with the current i.
        map.put("currPage", String.valueOf(i));
        map.put("pageSize", String.valueOf(10));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.e("-----", "onSuccess: " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // pageCount and referrerAmount are read before code, so if either is missing
                    // the JSONException skips the code check and only a stack trace is printed.
                    pageCount = jsonObject.getInt("pageCount");
                    referrerAmount = jsonObject.getString("referrerAmount");
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (code == 200) {
                        num_recommend.setText("共有" + referrerAmount + "位会员注册");
                        // Appends instead of replacing, so pages accumulate in request order.
                        recommend.addAll(JsonToBean.JsontoRecommend(result));
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(lcs_Recommend.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are only logged; the list stays unchanged while i has already been
                // advanced by the listener.
                super.onError(ex, isOnCallback);
                Log.e("--------------", "onError: " + ex.getMessage());
            }
        });
    }
}
