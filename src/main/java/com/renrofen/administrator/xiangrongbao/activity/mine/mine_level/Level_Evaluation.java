/*
 * Shows a paged list of a financial planner's evaluations with good, medium and bad filter tabs,
 * plus a header with the good-review rate, review count and a star rating. onCreate fetches the
 * header through loadData_1, then initViews builds the list and loads the good-review page. Tab
 * clicks, pull-to-refresh and onResume all reset the page counter i to 1, clear datas and call
 * loadData, while the load-more footer raises i until it passes the server's pageCount. Both
 * requests post one shared parameter map, so keys such as assessLevel and secret stay in it
 * between calls.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine.mine_level;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.loadmore.OnLoadMoreListener;
import com.cjj.loadmore.RecyclerViewWithFooter;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.mine.mine_level.adapter.Accountant_Evaluate_Adapter;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.Evaluate_TaskAssess;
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
 * 理财师的评价记录
 * 可搜索评价等级为好评，中评，差评的
 */
public class Level_Evaluation extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate through the view binder, so it is null before that
     * call.
     */
    @Bind(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    private RecyclerViewWithFooter rec_lcs;
    private LinearLayoutManager layoutManager;
    private RelativeLayout title_bar, good_list, medium_list, bad_list;
    private ImageView img_waiting_list, img_on, img_end, img_cancecled;
    private TextView tv_waiting_list, tv_on, tv_end, tv_canceled;
    /**
     * Current 1-based page number sent as currPage; every filter change, refresh and resume puts
     * it back to 1, and load-more increments it.
     */
    private int i = 1;
    /**
     * Request parameters shared by loadData and loadData_1; assessLevel stays set between pages,
     * so load-more keeps the current filter.
     */
    private Map<String, String> map;
    private int pageCount;//总页数
    private String token;
    private Accountant_Evaluate_Adapter adapter;
    private TextView favorable_tate, assess_amount;
    private RatingBar ratingBar;
    /**
     * Good-review rate from the header request, used both for the shown text and to pick the star
     * rating.
     */
    private Integer goodReply;
    /**
     * Rows shown by the adapter: loadData appends each fetched page and notifies the adapter, and
     * a first-page response replaces the earlier rows.
     */
    private List<Evaluate_TaskAssess> datas;


    /**
     * Set by pull-to-refresh and onResume; when true, a successful response turns the refresh
     * spinner off.
     */
    private boolean isFreash;//鉴别是否为下拉请求

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind and the findViewById calls, which look
        // views up in it.
        setContentView(R.layout.level_evaluation);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ButterKnife.bind(this);
        // The session secret is read before loadData_1 so that the header request already carries
        // it.
        token = (String) SPUtils.get(this, "secret", "");
        map = new HashMap<>();
        //头部封装
        setTitleRight();
        setTitleBack();
        setTitleText("理财师评价");
        // The header request runs first and finds its views from its own callback, since those
        // views come from the content set above rather than from initViews.
        loadData_1();
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The list must exist before it is handed to the adapter and before any response appends
        // to it.
        datas = new ArrayList<>();
        good_list = (RelativeLayout) findViewById(R.id.good_list);
        medium_list = (RelativeLayout) findViewById(R.id.medium_list);
        bad_list = (RelativeLayout) findViewById(R.id.bad_list);
        tv_waiting_list = (TextView) findViewById(R.id.tv_waiting_list);
        tv_on = (TextView) findViewById(R.id.tv_on);
        tv_end = (TextView) findViewById(R.id.tv_end);
        img_waiting_list = (ImageView) findViewById(R.id.img_waiting_list);
        img_on = (ImageView) findViewById(R.id.img_on);
        img_end = (ImageView) findViewById(R.id.img_end);
        img_cancecled = (ImageView) findViewById(R.id.img_canceled);
        rec_lcs = (RecyclerViewWithFooter) findViewById(R.id.rec_lcs);
        adapter = new Accountant_Evaluate_Adapter(Level_Evaluation.this);
        adapter.setDatas(datas);
        layoutManager = new LinearLayoutManager(Level_Evaluation.this);
        rec_lcs.setLayoutManager(layoutManager);
        // 设置item动画
        rec_lcs.setItemAnimator(new DefaultItemAnimator());
        // 设置adapter
        rec_lcs.setAdapter(adapter);
        //加载数据
        i = 1;
        // Good reviews (level 3) are the starting filter, the same value the first tab sends.
        map.put("assessLevel", "3");
        loadData();
        good_list.setOnClickListener(this);
        medium_list.setOnClickListener(this);
        bad_list.setOnClickListener(this);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        swipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                i = 1;
                datas.clear();
                isFreash = true;
                // The spinner is stopped at once rather than on the response; the list was already
                // cleared above, so the page-1 reply fills it afresh.
                swipeRefreshWidget.setRefreshing(false);
                loadData();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The secret is read again on each resume so a changed session is used for the reload.
        token = (String) SPUtils.get(this, "secret", "");
        i = 1;
        datas.clear();
        isFreash = true;
        // Shows the spinner for the reload; onSuccess turns it off because isFreash is set.
        swipeRefreshWidget.setRefreshing(true);
        loadData();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        // Each tab highlights itself, goes back to page 1, clears the rows and reloads with its
        // level: good sends 3, medium 2, bad 1.
        switch (v.getId()) {
            //好评
            case R.id.good_list:
                setTabSelection(0);
                i = 1;
                datas.clear();
                map.put("assessLevel", "3");
                loadData();
                break;
            //中评
            case R.id.medium_list:
                setTabSelection(1);
                i = 1;
                datas.clear();
                map.put("assessLevel", "2");
                loadData();
                break;
            //差评
            case R.id.bad_list:
                setTabSelection(2);
                i = 1;
                datas.clear();
                map.put("assessLevel", "1");
                loadData();
                break;
            default:
                break;
        }
    }

    /**
     * Greys all three tabs, then marks index 0, 1 or 2 in the accent colour with its indicator
     * image; any other index leaves every tab greyed.
     */
    private void setTabSelection(int index) {
        resetBtn();
        switch (index) {
            case 0:
                tv_waiting_list.setTextColor(getResources().getColor(R.color.color_da564a));
                img_waiting_list.setVisibility(View.VISIBLE);
                break;
            case 1:
                tv_on.setTextColor(getResources().getColor(R.color.color_da564a));
                img_on.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_end.setTextColor(getResources().getColor(R.color.color_da564a));
                img_end.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Puts all three tab labels in the grey colour and hides their indicator images with
     * INVISIBLE, so the tab layout keeps its size.
     */
    private void resetBtn() {
        tv_waiting_list.setTextColor(getResources().getColor(R.color.color_999999));
        tv_on.setTextColor(getResources().getColor(R.color.color_999999));
        tv_end.setTextColor(getResources().getColor(R.color.color_999999));
        img_waiting_list.setVisibility(View.INVISIBLE);
        img_on.setVisibility(View.INVISIBLE);
        img_end.setVisibility(View.INVISIBLE);
    }

    /*加载数据*/
    protected void loadData() {
        // Each call sets the load-more listener again; it raises i and fetches the next page only
        // while i stays within pageCount. For example, with pageCount 3 and i at 3, a scroll makes
        // i 4, so the footer shows the end text and a toast instead of a request.
        rec_lcs.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                i++;
                if (i <= pageCount) {
                    loadData();
                } else {
                    rec_lcs.setEnd("没有更多数据");
                    Toast.makeText(Level_Evaluation.this, "没有更多", Toast.LENGTH_SHORT).show();
                }
            }
        });
        String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getMyTaskAssess.action";
        map.put("secret", token);
        // Pages hold 10 rows each; currPage comes from i at call time.
        map.put("currPage", String.valueOf(i));
        map.put("pageSize", String.valueOf(10));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.e("result", "onSuccess: " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // pageCount is read before the code check, so a reply without it throws
                    // JSONException and nothing is added.
                    pageCount = jsonObject.getInt("pageCount");
                    if (200 == code) {
                        if (isFreash == true) {
                            swipeRefreshWidget.setRefreshing(false);
                        }
                        // The list is cleared only for the first page, so load-more adds to the
                        // earlier ones.
                        if (i == 1) {
                            datas.clear();
                        }
                        datas.addAll(JsonToBean.JsontoEvaluate_TaskAssess(result));
                        adapter.notifyDataSetChanged();

                    } else {
                        // On any code other than 200 the server message is toasted and the list
                        // stays as it is.
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors are only logged, so the list keeps what it had.
                Log.e("error", "onError: " + ex.getMessage());

            }
        });
    }

    //加载 好评率以及头部信息
    protected void loadData_1() {
        // Header request: posts the shared map with the secret and fills the good-rate text,
        // review count and rating bar from goodReply and assessAmount.
        String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getAccAssessInfo.action";
        map.put("secret", token);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.e("result", "onSuccess: " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    goodReply = Integer.parseInt(String.valueOf(jsonObject.getInt("goodReply")));
                    String assessAmount = jsonObject.getString("assessAmount");
                    favorable_tate = (TextView) findViewById(R.id.favorable_tate);
                    assess_amount = (TextView) findViewById(R.id.assess_amount);
                    assess_amount.setText(assessAmount);
                    favorable_tate.setText("" + String.valueOf(goodReply));
                    // goodReply is mapped to half-star steps: below 5 gives 0, each further band
                    // of 10 adds 0.5, and 95 or more gives 5. For example, 62 fails every check up
                    // to 55, then matches below 65 and shows 3.0 stars.
                    ratingBar = (RatingBar) findViewById(R.id.ratingBar);
                    /*为了让好评率和评分对应..所以这样设置*/
                    if (goodReply < 5) {
                        ratingBar.setRating((float) (0));
                    } else if (goodReply >= 5 && goodReply < 15) {
                        ratingBar.setRating((float) (0.5));
                    } else if (goodReply >= 15 && goodReply < 25) {
                        ratingBar.setRating((float) (1.0));
                    } else if (goodReply >= 25 && goodReply < 35) {
                        ratingBar.setRating((float) (1.5));
                    } else if (goodReply >= 35 && goodReply < 45) {
                        ratingBar.setRating((float) (2.0));
                    } else if (goodReply >= 45 && goodReply < 55) {
                        ratingBar.setRating((float) (2.5));
                    } else if (goodReply >= 45 && goodReply < 65) {
                        ratingBar.setRating((float) (3.0));
                    } else if (goodReply >= 45 && goodReply < 75) {
                        ratingBar.setRating((float) (3.5));
                    } else if (goodReply >= 45 && goodReply < 85) {
                        ratingBar.setRating((float) (4.0));
                    } else if (goodReply >= 45 && goodReply < 95) {
                        ratingBar.setRating((float) (4.5));
                    } else {
                        ratingBar.setRating((float) (5.0));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not JSON or lacks either field shows a retry-later toast and
                    // leaves the header views unchanged.
                    Toast.makeText(Level_Evaluation.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures show the exception message as a toast.
                Toast.makeText(Level_Evaluation.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
