/*
 * Shows one user's posts as a paged list fetched from the server, ten per request. initViews wires
 * the list and adapter and starts the first fetch. loadData_Say posts the page held in the counter
 * i and, on a 200 reply, records pageCount and appends the parsed items. The load-more listener it
 * installs advances i and fetches again until i passes pageCount. Tapping an item opens its detail
 * screen when a stored secret exists, otherwise the login screen.
 */
package com.renrofen.administrator.xiangrongbao.activity.cicle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

/**
 * 查看全部说说界面
 */

public class Check_To_Say extends BaseActivity {

    private RelativeLayout btn_right;
    private RecyclerViewWithFooter say_recyclerView;
    /**
     * Total pages as last reported by the server; it stays 0 until the first successful reply, so
     * a load-more before then goes straight to the end footer.
     */
    private int pageCount;
    private SayListAdapter say_adapter;
    private List<SayItem> say_datas;
    /**
     * Page number sent as currPage, starting at 1; every load-more increments it, including
     * triggers past the last page.
     */
    private int i;
    private TextView num_shuoshuo;//共有多少说说
    private String token;
    String userid;
    /**
     * Request parameters shared by every page fetch; each call overwrites the same four keys
     * instead of building a new map.
     */
    public Map<String, String> map;

    private String str_shuoAmount;
    private Intent intent;
    private LinearLayoutManager layoutManager;
    private boolean isFreash;
    public static boolean x = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        token = (String) SPUtils.get(this, "secret", "");
        setContentView(R.layout.check_to_say);
        setTitleBack();
        setTitleText("全部说说");
        setTitleRight();

        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        say_recyclerView = (RecyclerViewWithFooter) findViewById(R.id.say_recyclerView);
        num_shuoshuo = (TextView) findViewById(R.id.num_shuoshuo);
        btn_right = (RelativeLayout) findViewById(R.id.btn_right);
        btn_right.setVisibility(View.GONE);
        map = new HashMap<>();
        userid = getIntent().getStringExtra("userId");
        str_shuoAmount = getIntent().getStringExtra("str_shuoAmount");
        say_datas = new ArrayList<>();
        say_adapter = new SayListAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        say_recyclerView.setLayoutManager(layoutManager);
        say_recyclerView.setItemAnimator(new DefaultItemAnimator());
        say_recyclerView.setAdapter(say_adapter);
        say_recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this).drawable(R.mipmap.line_03).sizeResId(R.dimen.line_divider).marginResId(R.dimen.leftmargin, R.dimen.rightmargin).build());
        say_adapter.setDatas(say_datas);
        say_adapter.notifyDataSetChanged();
        i = 1;
        // The list is emptied and i reset to 1 right before the first fetch, so page 1 starts from
        // an empty list.
        say_datas.clear();
        loadData_Say();

        say_adapter.setOnItemClickLitener(new SayListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The secret is re-read on every click, so a login made after this screen opened
                // takes effect without reopening it; an empty secret sends the user to login
                // instead of the detail.
                token = (String) SPUtils.get(Check_To_Say.this, "secret", "");
                if (!TextUtils.isEmpty(token)) {
                    gotoDetail(position);
                } else {
                    intent = new Intent(Check_To_Say.this, Login_Activity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // If the str_shuoAmount extra is absent, string concatenation makes the label read
        // "共有null条说说".
        num_shuoshuo.setText("共有" + str_shuoAmount + "条说说");

    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    private void gotoDetail(int position) {
        intent = new Intent(this, SayDetialActivity.class);
        // The adapter position indexes say_datas directly, so it relies on items staying in the
        // order pages were appended.
        intent.putExtra("id", say_datas.get(position).getId());
        startActivity(intent);
    }

    protected void loadData_Say() {
        x = true;
        // The listener is replaced on every call, and each trigger increments i first. With
        // pageCount 3, the first two triggers fetch pages 2 and 3, and the third shows the end
        // footer and a toast.
        say_recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                i++;
                if (i <= pageCount) {
                    loadData_Say();
                } else {
                    say_recyclerView.setEnd("没有更多数据");
                    Toast.makeText(Check_To_Say.this, "没有更多", Toast.LENGTH_SHORT).show();
                }
            }
        });
        String url = GlobalData.URL + "/xiangrongpai-web/client/opinionIndex/getTopic.action";
        map.put("userId", userid);
        map.put("topicType", String.valueOf(1));
        map.put("currPage", String.valueOf(i));
        map.put("pageSize", String.valueOf(10));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    // The value is discarded, but getString throws JSONException when "message" is
                    // missing, so such a reply ends in the catch toast even with code 200.
                    jsonObject.getString("message");
                    if (200 == code) {
                        // pageCount changes only on a 200 reply, while i has already advanced; a
                        // failed page is therefore skipped by the next load-more.
                        pageCount = jsonObject.getInt("pageCount");
                        // Appends rather than replaces, so pages accumulate in request order.
                        say_datas.addAll(JsonToBean.JsontoSayItem(result));
                        say_adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(Check_To_Say.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Check_To_Say.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures only show the exception message; i is not rolled back.
                Toast.makeText(Check_To_Say.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }
}
