/*
 * Shows paged search results for a key passed as an argument, with three tabs that each pick a
 * topicType and reload from page 1. Requests go by POST to the opinionIndex getTopic endpoint with
 * a map that holds the search key, paging values, topicType and an optional filedId set by
 * changeLingyu. Replies are appended to datas and the adapter is notified. A sequence number taken
 * at each page-1 request drops replies that belong to an earlier tab or filter. The footer's
 * load-more callback asks for further pages until pageCount is passed.
 */
package com.renrofen.administrator.xiangrongbao.fragment.cicle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.loadmore.OnLoadMoreListener;
import com.cjj.loadmore.RecyclerViewWithFooter;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.adapter.SayListAdapter;
import com.renrofen.administrator.xiangrongbao.bean.SayItem;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.fragment.BaseFragment;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索 观点
 */

public class Search_gd_fragemnt extends BaseFragment {
    @Bind(R.id.tv_ss)
    TextView tvSs;
    @Bind(R.id.tv_wz)
    TextView tvWz;
    @Bind(R.id.tv_sp)
    TextView tvSp;
    @Bind(R.id.rec_lcs)
    RecyclerViewWithFooter recLcs;
    private SayListAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Rows handed to the adapter through setDatas; loadData appends to this list and
     * setTabSelection and changeLingyu clear it.
     */
    private List<SayItem> datas;
    private String key;
    private int page = 1;
    private int pageCount;
    private Map<String, String> map;
    /**
     * The value sent as topicType: tab 0 sends 1, tab 1 sends 0 and tab 2 sends 2.
     */
    private int topicType;
    private Intent intent;
    /**
     * Raised on each page-1 load; a reply whose captured value differs from it is ignored.
     */
    private int requestSeq;

    public static Search_gd_fragemnt newInstance(String args) {

        Bundle bundle = new Bundle();
        bundle.putString("key", args);
        Search_gd_fragemnt search_gd_fragemnt = new Search_gd_fragemnt();
        search_gd_fragemnt.setArguments(bundle);
        return search_gd_fragemnt;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null for an instance not built through newInstance, so this line would
        // then throw.
        key = getArguments().getString("key");
        datas = new ArrayList<>();
        map = new HashMap<>();
        map.put("searchContent", key);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_search_gd, null);
        ButterKnife.bind(this, view);
        initViews(view);
        initEvents();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void initViews(View view) {
        // Selecting tab 0 here clears datas and requests page 1 each time the view is created, so
        // any rows loaded earlier are replaced.
        setTabSelection(0);
        adapter = new SayListAdapter(getActivity());
        adapter.setDatas(datas);
        layoutManager = new LinearLayoutManager(getActivity());
        recLcs.setLayoutManager(layoutManager);
        recLcs.setItemAnimator(new DefaultItemAnimator());
        recLcs.setAdapter(adapter);
        recLcs.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(0xf2f2f2)
                .sizeResId(R.dimen.divider)
                .marginResId(R.dimen.leftmargin, R.dimen.rightmargin)
                .build());
    }

    @Override
    public void initEvents() {
        tvSs.setOnClickListener(this);
        tvWz.setOnClickListener(this);
        tvSp.setOnClickListener(this);
        recLcs.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page advances before the check. For example, with pageCount 3, successive calls
                // load pages 2 and 3, and the next call marks the footer as ended.
                page++;
                if (page <= pageCount) {
                    loadData();
                } else {
                    recLcs.setEnd("没有更多数据");
                    Toast.makeText(getActivity(), "没有更多", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ss:
                setTabSelection(0);
                break;
            case R.id.tv_wz:
                setTabSelection(1);
                break;
            case R.id.tv_sp:
                setTabSelection(2);
                break;
            default:
                break;
        }
    }

    private void setTabSelection(int type) {
        resetBtn();
        // Every tab switch restarts from page 1, which also makes loadData take a new sequence
        // number.
        page = 1;
        switch (type) {
            case 0:
                tvSs.setBackgroundResource(R.mipmap.bg_tv);
                tvSs.setTextColor(getResources().getColor(R.color.color_da564a));
                topicType = 1;
                // Cleared before loading because replies are appended, not swapped in.
                datas.clear();
                loadData();
                break;
            case 1:
                tvWz.setBackgroundResource(R.mipmap.bg_tv);
                tvWz.setTextColor(getResources().getColor(R.color.color_da564a));
                topicType = 0;
                datas.clear();
                loadData();
                break;
            case 2:
                tvSp.setTextColor(getResources().getColor(R.color.color_da564a));
                tvSp.setBackgroundResource(R.mipmap.bg_tv);
                topicType = 2;
                datas.clear();
                loadData();
                break;
            default:
                break;
        }

    }

    /**
     * Puts all three tabs into the unselected text color and background so that setTabSelection
     * can highlight exactly one.
     */
    private void resetBtn() {
        tvSs.setTextColor(getResources().getColor(R.color.color_999999));
        tvSs.setBackgroundResource(R.color.color_000000);
        tvWz.setTextColor(getResources().getColor(R.color.color_999999));
        tvWz.setBackgroundResource(R.color.color_000000);

        tvSp.setTextColor(getResources().getColor(R.color.color_999999));
        tvSp.setBackgroundResource(R.color.color_000000);

    }

    @Override
    protected void loadData() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/opinionIndex/getTopic.action";
        // Example: tab 0 takes seq 1. If tab 1 is tapped before that reply arrives, requestSeq
        // becomes 2 and the seq-1 reply is ignored. Later pages reuse the current number, so their
        // replies are kept.
        if (page == 1) {
            requestSeq++;
        }
        final int seq = requestSeq;
        map.put("currPage", String.valueOf(page));
        map.put("searchType", "2");
        map.put("topicType", String.valueOf(topicType));
        // The page size is fixed at 10 here, matching the pages counted by pageCount.
        map.put("pageSize", String.valueOf(10));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (seq != requestSeq) {
                    return;
                }
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    // The message value is not used, but a reply lacking it still throws into the
                    // catch.
                    jsonObject.getString("message");
                    // pageCount is read before the code check, so any reply carrying it updates
                    // it. A reply without it goes to the catch even with code 200.
                    pageCount = jsonObject.getInt("pageCount");
                    if (200 == code) {
                        datas.addAll(JsonToBean.JsontoSayItem(result));
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getActivity(), "请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views so that the fields do not point at a destroyed hierarchy.
        ButterKnife.unbind(this);
    }

    /**
     * "0" removes the filedId filter and any other id replaces it. Because page becomes 1,
     * loadData takes a new sequence number and any reply still pending for the old filter is
     * dropped.
     */
    public void changeLingyu(String id) {
        Log.e("tag", id);
        if (TextUtils.equals("0", id)) {
            if (map.containsKey("filedId"))
                map.remove("filedId");
        } else {
            map.put("filedId", id);
        }
        datas.clear();
        page = 1;
        loadData();
    }
}
