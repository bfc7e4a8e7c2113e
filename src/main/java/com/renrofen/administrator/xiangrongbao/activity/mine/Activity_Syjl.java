/*
 * Shows a paged list of JL records from the server under three tabs. A tab tap calls
 * setTabSelection, which highlights the tab, empties the shared data list, raises tabGeneration,
 * resets currentPage to 1, puts the tab's buytype into the shared request map and calls loadData.
 * loadData adds the token and paging fields to that map and posts it. A successful reply for the
 * current generation is appended to data, which the adapter shows. When the list stops scrolling
 * with the footer in view, the next page is requested until pageCount is passed.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.adapter.Adapter_Czjl;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.JL;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own scroll listener. onScroll records the last visible position, and
 * onScrollStateChanged uses it to decide when to page.
 */
public class Activity_Syjl extends BaseActivity implements AbsListView.OnScrollListener {

    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_btn)
    ImageButton imgBtn;
    @Bind(R.id.btn_right)
    RelativeLayout btnRight;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.title_bar)
    RelativeLayout titleBar;
    @Bind(R.id.tv_lcs)
    TextView tvLcs;
    @Bind(R.id.img_lcs)
    ImageView imgLcs;
    @Bind(R.id.btn_lcs)
    RelativeLayout btnLcs;
    @Bind(R.id.tv_gd)
    TextView tvGd;
    @Bind(R.id.img_gd)
    ImageView imgGd;
    @Bind(R.id.btn_gd)
    RelativeLayout btnGd;
    @Bind(R.id.tv_wd)
    TextView tvWd;
    @Bind(R.id.img_wd)
    ImageView imgWd;
    @Bind(R.id.btn_wd)
    RelativeLayout btnWd;
    @Bind(R.id.lv_cy)
    ListView lvCy;
    /**
     * This one list backs the adapter. It is cleared on each tab change and appended to on each
     * successful page, so rows accumulate across pages of one tab.
     */
    private List<JL> data;
    private Adapter_Czjl adpter;
    private View footView;
    private TextView rv_with_footer_loading_load;
    /**
     * This is the position of the last visible row, footer included.
     */
    private int lastItem;
    /**
     * The page number is 1-based. It is incremented before being checked against pageCount.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * This holds the page count from the most recent reply and is 0 until a reply arrives. For
     * example, an idle scroll before any reply makes currentPage 2, which is greater than 0, so
     * the footer shows 没有更多数据.
     */
    private int pageCount;
    /**
     * Raised each time the list is cleared for a tab, so replies to earlier requests are dropped.
     */
    private int tabGeneration;
    private String token;
    /**
     * The map is shared by every request, so buytype set by the last tab stays in it for later
     * pages.
     */
    Map<String, String> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity__syjl);
        // Binding has to precede initViews and initEvents, because both use the bound fields.
        ButterKnife.bind(this);
        setTitleBack();
        setTitleText("收益记录");
        map = new HashMap<>();
        data = new ArrayList<>();
        token = (String) SPUtils.get(this,"secret","");
        initViews();
        initEvents();
        setTabSelection(0);
    }

    @Override
    protected void initViews() {
        super.initViews();
        btnRight.setVisibility(View.GONE);

        footView = View.inflate(this, R.layout.footer_loading, null);
        AutoUtils.auto(footView);
        rv_with_footer_loading_load = (TextView) footView.findViewById(R.id.rv_with_footer_loading_load);
        // The footer is added before setAdapter, which older ListView versions require. It then
        // sits after the adapter's rows.
        lvCy.addFooterView(footView);
        adpter = new Adapter_Czjl(this, data);
        lvCy.setAdapter(adpter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        btnLcs.setOnClickListener(this);
        btnGd.setOnClickListener(this);
        btnWd.setOnClickListener(this);
        lvCy.setOnScrollListener(this);
    }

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
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_lcs:
                setTabSelection(0);
                break;
            case R.id.btn_gd:
                setTabSelection(1);
                break;
            case R.id.btn_wd:
                setTabSelection(2);
                break;
        }
    }

    /**
     * Each case runs the same steps and differs only in the highlighted tab and the buytype, which
     * is 4, 5 or 6. An index outside 0 to 2 only resets the tabs.
     */
    private void setTabSelection(int index) {
        resetBtn();
        switch (index) {
            case 0:
                tvLcs.setTextColor(getResources().getColor(R.color.color_da564a));
                imgLcs.setVisibility(View.VISIBLE);
                // Clearing before the request keeps rows from the old tab out of the new one; a
                // late reply from the old tab is dropped by the generation check.
                data.clear();
                tabGeneration++;
                currentPage=1;
                map.put("buytype", String.valueOf(4));
                loadData();
                break;
            case 1:
                tvGd.setTextColor(getResources().getColor(R.color.color_da564a));
                imgGd.setVisibility(View.VISIBLE);
                // Same order as tab 0: clear, raise the generation, reset the page, then load.
                data.clear();
                tabGeneration++;
                currentPage=1;
                map.put("buytype", String.valueOf(5));
                loadData();
                break;
            case 2:
                tvWd.setTextColor(getResources().getColor(R.color.color_da564a));
                imgWd.setVisibility(View.VISIBLE);
                data.clear();
                tabGeneration++;
                currentPage=1;
                map.put("buytype", String.valueOf(6));
                loadData();
                break;
        }
    }

    /**
     * Greys all three tab labels and hides their indicators, so only the tab chosen afterwards is
     * highlighted.
     */
    private void resetBtn() {
        tvLcs.setTextColor(getResources().getColor(R.color.color_999999));
        tvGd.setTextColor(getResources().getColor(R.color.color_999999));
        tvWd.setTextColor(getResources().getColor(R.color.color_999999));
        imgLcs.setVisibility(View.INVISIBLE);
        imgGd.setVisibility(View.INVISIBLE);
        imgWd.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The footer's position equals the adapter count. For example, with 10 rows the footer is
        // at 10, and if first visible is 3 with 8 visible, lastItem is 10 and a load starts once
        // scrolling is idle.
        if (lastItem == adpter.getCount() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            rv_with_footer_loading_load.setText("加载中");
            // The page is incremented even when no load follows. For example, with pageCount 3 it
            // becomes 4 and then keeps rising on later idle scrolls at the end.
            currentPage++;
            if (currentPage <= pageCount) {
                loadData();
            } else {
                rv_with_footer_loading_load.setText("没有更多数据");
            }
        }
    }

    private void loadData() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getMyTransaction.action";
        // The token, the fixed transactionType of 3 and the paging values are rewritten on each
        // call. The page sent is whatever currentPage holds now.
        map.put("secret",token);
        map.put("transactionType", String.valueOf(3));
        map.put("currPage", String.valueOf(currentPage));
        map.put("pageSize",String.valueOf(pageSize));
        // The generation is captured when the request is sent. The reply is then compared against
        // it.
        final int generation = tabGeneration;
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                // A reply sent before the latest tab change is discarded, so it cannot append rows
                // to the new tab's list.
                if (generation != tabGeneration) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // pageCount is read before code is checked, so a reply without it throws
                    // JSONException and shows 请稍后再试 instead of appending.
                    pageCount = jsonObject.getInt("pageCount");
                    if (200 == code) {
                        data.addAll(JsonToBean.jsonToJl(result));
                        adpter.notifyDataSetChanged();
                        Toast.makeText(Activity_Syjl.this, message, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(Activity_Syjl.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Activity_Syjl.this,"请稍后再试",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(Activity_Syjl.this,ex.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, if first visible is 5 and 6 rows are visible, the last visible position is
        // 10.
        lastItem = firstVisibleItem + visibleItemCount - 1;
    }
}
