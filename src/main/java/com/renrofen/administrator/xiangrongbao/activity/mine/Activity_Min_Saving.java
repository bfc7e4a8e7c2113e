/*
 * Shows the user's saved items as a paged list. loadData posts the page number, a page size of 10
 * and the stored token, appends the parsed SayItem rows, and switches between the list and an
 * empty-state view. The footer's load-more listener advances the page until it passes the server's
 * page count, and a failed request steps the page back so the next trigger asks for it again.
 * Tapping a row opens its detail when a token is stored, and the login screen otherwise.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
 * 我的收藏
 */
public class Activity_Min_Saving extends BaseActivity {

    @Bind(R.id.btn_right)
    RelativeLayout btnRight;
    private RecyclerViewWithFooter rec_lcs;
    private SayListAdapter adapter;
    private List<SayItem> datas;
    private Intent intent;
    /**
     * Empty-state view shown in place of the list when no rows have loaded.
     */
    private LinearLayout none_saving;

    private LinearLayoutManager layoutManager;
    private Map<String, String> map;

    private String token;
    /**
     * Taken from each parsed response and compared with i on load-more.
     */
    private int pageCount;//总的页数
    /**
     * 1-based page sent as currPage; raised by load-more and lowered again when a request fails.
     */
    private int i = 1; //页码,默认初始化第一页


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_min_saving);
        // Binding must come after setContentView and before btnRight is hidden below.
        ButterKnife.bind(this);
        setTitleBack();
        setTitleRight();
        setTitleText("我的收藏");
        btnRight.setVisibility(View.GONE);
        datas = new ArrayList<>();
        map = new HashMap<>();
        // The token, datas and map are ready before initViews because initViews runs initEvents,
        // which ends with loadData.
        token = (String) SPUtils.get(this, "secret", "");
        initViews();
    }


    @Override
    protected void initViews() {
        super.initViews();
        rec_lcs = (RecyclerViewWithFooter) findViewById(R.id.rec_lcs);
        none_saving = (LinearLayout) findViewById(R.id.none_saving);

        // initEvents is started here, not from onCreate, so the views are found before the adapter
        // is attached to them.
        initEvents();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        adapter = new SayListAdapter(getApplicationContext());
        // Hands the adapter the list that loadData appends to.
        adapter.setDatas(datas);


        layoutManager = new LinearLayoutManager(getApplicationContext());
        rec_lcs.setLayoutManager(layoutManager);
        rec_lcs.setItemAnimator(new DefaultItemAnimator());
        rec_lcs.setAdapter(adapter);

        rec_lcs.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getApplicationContext()).color(0xf2f2f2).sizeResId(R.dimen.divider).marginResId(R.dimen.leftmargin, R.dimen.rightmargin).build());

        //添加一个加载上啦加载
        rec_lcs.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                i += 1;
                if (i <= pageCount) {
                    loadData();
                } else {
                    rec_lcs.setEnd("没有更多数据");
                    Toast.makeText(Activity_Min_Saving.this, "没有更多", Toast.LENGTH_SHORT).show();
                }
            }
        });

        adapter.setOnItemClickLitener(new SayListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // An empty token, the default when none is stored, counts as not logged in.
                if (!TextUtils.isEmpty(token)) {
                    //登录了
                    gotoDetail(position);
                } else {
                    //没登录
                    intent = new Intent(Activity_Min_Saving.this, Login_Activity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        loadData();
    }
    private void gotoDetail(int position) {
        intent = new Intent(Activity_Min_Saving.this, SayDetialActivity.class);
        // Passes the tapped row's id under "id"; position indexes datas directly.
        intent.putExtra("id", datas.get(position).getId());
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    protected void loadData() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getMyCollect.action";
        // The one map is reused, so each request overwrites currPage, pageSize and secret.
        map.put("currPage", String.valueOf(i));
        map.put("pageSize", String.valueOf(10)); //每页的数据条数
        map.put("secret", token);

        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                int code = 0;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // Read before the code check, so a reply without pageCount goes to the catch
                    // branch.
                    pageCount = jsonObject.getInt("pageCount");
                    if (200 == code) {
                        datas.addAll(JsonToBean.JsontoSayItem(result));
                        adapter.notifyDataSetChanged();

                        // Checks the whole accumulated list, so once earlier pages have rows, an
                        // empty later page keeps the list visible.
                        if (datas.size() > 0) {
                            rec_lcs.setVisibility(View.VISIBLE);
                            none_saving.setVisibility(View.GONE);
                        } else {
                            rec_lcs.setVisibility(View.GONE);
                            none_saving.setVisibility(View.VISIBLE);
                        }

                    } else {
                        Toast.makeText(Activity_Min_Saving.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Undoes the page increment so the next load-more asks for the same page
                    // again; a failed page 3 leaves i at 2 and the next trigger requests 3, while
                    // page 1 is never stepped below 1.
                    if (i > 1) {
                        i -= 1;
                    }
                    Toast.makeText(Activity_Min_Saving.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Same step back as in the parse-failure path.
                if (i > 1) {
                    i -= 1;
                }
                // Shows the failure's own message.
                Toast.makeText(Activity_Min_Saving.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
