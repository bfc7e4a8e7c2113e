/*
 * Lists a user's articles ten per page and opens a tapped one if a login token is stored,
 * otherwise it sends the user to the login screen. initViews sets up the recycler view and adapter
 * over say_datas, reads the user id and article count from the intent, and requests page 1.
 * loadData_Say posts the current page number and appends the parsed items when the response code
 * is 200. Its load-more listener advances the page until it passes pageCount, which comes from the
 * latest successful response.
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

public class Check_To_Article extends BaseActivity {

    private SayListAdapter say_adapter;
    public static boolean x = true;
    private TextView num_shuoshuo;//文章数量
    private List<SayItem> say_datas;
    private RecyclerViewWithFooter say_recyclerView;
    /**
     * Set from each 200 response. A page number above it ends the list instead of sending a
     * request.
     */
    private int pageCount;                    //记录请求列表总的页数
    private boolean isFreash;
    /**
     * Sent as currPage. It is set to 1 in initViews and raised by the load-more listener before
     * the check, so it stays raised even when no request follows.
     */
    private int i;//当前加载第几页数据，默认第一页
    /**
     * One map serves every request. Each call overwrites the same four keys, so only currPage
     * differs between pages.
     */
    public Map<String, String> map;
    String userid;
    private String str_shuoAmount;
    private LinearLayoutManager layoutManager;

    private String token;
    private Intent intent;
    private RelativeLayout btn_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The token is read at creation and again on each item tap, so logging in from the detail
        // redirect is seen.
        token = (String) SPUtils.get(Check_To_Article.this, "secret", "");


        setContentView(R.layout.activity_check_to_article);
        setTitleBack();
        setTitleText("全部文章");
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
        str_shuoAmount = getIntent().getStringExtra("str_taskAssessAmount");
        say_datas = new ArrayList<>();
        say_adapter = new SayListAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        say_recyclerView.setLayoutManager(layoutManager);
        say_recyclerView.setItemAnimator(new DefaultItemAnimator());
        say_recyclerView.setAdapter(say_adapter);
        // 设置分割线
        say_recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(Check_To_Article.this).drawable(R.mipmap.line_03).sizeResId(R.dimen.line_divider).marginResId(R.dimen.leftmargin, R.dimen.rightmargin).build());

        say_adapter.setDatas(say_datas);
        say_adapter.notifyDataSetChanged();
        // Page 1 with an empty list is the starting state for the first request just below.
        i = 1;
        say_datas.clear();
        loadData_Say();
        say_adapter.setOnItemClickLitener(new SayListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                token = (String) SPUtils.get(Check_To_Article.this, "secret", "");
                // TextUtils.isEmpty treats both null and the stored default "" as logged out.
                if (!TextUtils.isEmpty(token)) {
                    gotoDetail(position);
                } else {
                    intent = new Intent(Check_To_Article.this, Login_Activity.class);
                    startActivity(intent);
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        // If the intent lacks the count extra, string concatenation shows the word null here.
        num_shuoshuo.setText("共有"+str_shuoAmount+"条文章");
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }
    private void gotoDetail(int position) {
        intent = new Intent(Check_To_Article.this, SayDetialActivity.class);

        // position indexes say_datas, and that entry's id is passed to the detail screen as "id".
        intent.putExtra("id", say_datas.get(position).getId());
        startActivity(intent);
    }

    protected void loadData_Say() {
        Check_To_Article.x = true;
        // The listener is set again on every call, and each copy reads i and pageCount only when
        // the footer asks for more. For example, with pageCount 3, pages 1 to 3 are requested. The
        // fourth load-more then raises i to 4 and shows 没有更多数据 instead.
        say_recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                i++;

                if (i <= pageCount){
                    loadData_Say();
                }else {
                    say_recyclerView.setEnd("没有更多数据");
                }

            }
        });
        String url = GlobalData.URL + "/xiangrongpai-web/client/opinionIndex/getTopic.action";
        // userId is the extra read in initViews. topicType is fixed at 0 and pageSize at 10.
        map.put("userId", userid);
        map.put("topicType", String.valueOf(0));
        map.put("currPage", String.valueOf(i));
        map.put("pageSize", String.valueOf(10));

        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG",result);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);

                    // A response lacking code or message throws JSONException, which ends in the
                    // same retry toast as a non-200 code. pageCount and the items are taken only
                    // on 200.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");

                    if (200 == code) {
                        pageCount = jsonObject.getInt("pageCount");

                        // Items are appended, not replaced, so pages build up in the order their
                        // responses arrive.
                        say_datas.addAll(JsonToBean.JsontoSayItem(result));

                        say_adapter.notifyDataSetChanged();

                    } else {
                        Toast.makeText(Check_To_Article.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Check_To_Article.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }

            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport failures show the exception's own message rather than the retry text.
                Toast.makeText(Check_To_Article.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


}
