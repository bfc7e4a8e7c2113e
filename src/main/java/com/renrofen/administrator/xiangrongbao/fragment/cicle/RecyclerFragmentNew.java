/*
 * Shows a paged list of topics for one user, filtered by four tab TextViews, and opens a detail
 * screen or the login screen when an item is tapped. loadData posts the shared map of request
 * parameters and appends each successful page to datas, the list handed to the adapter. Load-more
 * raises the page number until pageCount is reached. A tab click runs resetBtn, which clears the
 * list and bumps generation; setTabSelection then restyles the tab, resets the page to 1, sets
 * topicType and loads again. Scroll events are rebroadcast on EventBus with this instance's tag.
 */
package com.renrofen.administrator.xiangrongbao.fragment.cicle;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.renrofen.administrator.xiangrongbao.activity.login.Login_Activity;
import com.renrofen.administrator.xiangrongbao.activity.opinion.SayDetialActivity;
import com.renrofen.administrator.xiangrongbao.adapter.SayListAdapter;
import com.renrofen.administrator.xiangrongbao.bean.Lcs;
import com.renrofen.administrator.xiangrongbao.bean.SayItem;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.fragment.base.RecyclerBaseFragment;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.MyEvent;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.renrofen.administrator.xiangrongbao.view.dragtoplayout.Logger;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二级页面 新的圈子
 */

public class RecyclerFragmentNew extends RecyclerBaseFragment {

    private static String TAG = RecyclerFragmentNew.class
            .getSimpleName();
    @Bind(R.id.tv_ss)
    TextView tvSs;
    @Bind(R.id.tv_wz)
    TextView tvWz;
    @Bind(R.id.tv_sp)
    TextView tvSp;
    @Bind(R.id.tv_zb)
    TextView tvZb;
    private SayListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private List<SayItem> datas;
    private Lcs lcs;
    /**
     * Request parameters are shared by every loadData call. topicType is kept until a tab changes
     * it, while userId, currPage and pageSize are rewritten on each call.
     */
    private Map<String, String> map;
    private Intent intent;
    /**
     * Page number sent as currPage, starting at 1. It is reset to 1 on view creation and on each
     * tab change, and raised by one per load-more.
     */
    private int i = 1;
    /**
     * Stays zero until the first successful response sets it, so a load-more before then goes
     * straight to the end branch.
     */
    private int pageCount;//总页数
    private String token;//登录令牌
    /**
     * Each request captures this value when it starts. resetBtn increments it, so a page still in
     * flight from the previous tab is dropped in onSuccess instead of being appended to the new
     * tab's list.
     */
    private int generation;//列表重置次数

    public static RecyclerFragmentNew newInstance(String s, Lcs lcs) {
        Bundle args = new Bundle();
        args.putSerializable("Lcs", lcs);
        RecyclerFragmentNew fragment = new RecyclerFragmentNew();
        // TAG is static, so the label passed to the newest instance replaces the tag for every
        // live instance. onScrolled posts the label kept in this instance's arguments instead.
        args.putString("tag", s);
        TAG = s;
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Lcs from the arguments supplies the userId for every request. The token read here is
        // only a first value.
        lcs = (Lcs) getArguments().getSerializable("Lcs");
        token = (String) SPUtils.get(getActivity(), "secret", "");
        map = new HashMap<>();
        // datas is created once per fragment, while the view can be rebuilt, which is why
        // onViewCreated clears it again.
        datas = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler,
                container, false);
        // Binding must happen here, before onViewCreated runs initViews, because initViews
        // attaches click listeners to the bound TextViews.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // A recreated view starts from an empty list on page 1 with topicType "1", the same state
        // as selecting the first tab.
        datas.clear();
        i = 1;
        map.put("topicType", "1");
        loadData();
    }

    private void initViews() {
        final RecyclerViewWithFooter recyclerView = (RecyclerViewWithFooter) getView().findViewById(R.id.recycler_view);
        adapter = new SayListAdapter(getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        HorizontalDividerItemDecoration horizontalDecoration = new HorizontalDividerItemDecoration.Builder(getActivity())
                .drawable(R.mipmap.line_03)
                .sizeResId(R.dimen.line_divider)
                .marginResId(R.dimen.leftmargin, R.dimen.rightmargin)
                .build();
        recyclerView.addItemDecoration(horizontalDecoration);
        // After this, loadData and resetBtn only change datas in place and call
        // notifyDataSetChanged. They never call setDatas again.
        adapter.setDatas(datas);
        adapter.notifyDataSetChanged();
        setRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Logger.e("TAG= ", TAG + ", getShouldDelegateTouch= " + getShouldDelegateTouch());
                // A MyEvent is posted on every scroll callback, carrying getShouldDelegateTouch
                // and the tag stored in this instance's arguments.
                EventBus.getDefault().post(new MyEvent(getShouldDelegateTouch(), getArguments().getString("tag")));
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the check. With pageCount 3 and the current page 3, it
                // becomes 4, which is greater than 3, so the footer shows the end text and no
                // request is sent.
                i++;
                if (i <= pageCount) {
                    loadData();
                } else {
                    recyclerView.setEnd("没有更多数据");
                    Toast.makeText(getActivity(), "没有更多", Toast.LENGTH_SHORT).show();
                }
            }
        });
        adapter.setOnItemClickLitener(new SayListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The token is read again on each click, so a login done meanwhile is seen.
                token = (String) SPUtils.get(getActivity(), "secret", "");
                if (!TextUtils.isEmpty(token)) {
                    gotoDetail(position);//跳转 详情页面
                } else {
                    intent = new Intent(getActivity(), Login_Activity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // The fragment itself handles these clicks through onClick below.
        tvSs.setOnClickListener(this);
        tvWz.setOnClickListener(this);
        tvSp.setOnClickListener(this);
        tvZb.setOnClickListener(this);
    }

    private void gotoDetail(int position) {
        intent = new Intent(getActivity(), SayDetialActivity.class);
        // Only the clicked item's id is passed to the detail screen.
        intent.putExtra("id", datas.get(position).getId());
        startActivity(intent);
    }

    //进行网络请求，联网获取数据
    @Override
    protected void loadData() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/opinionIndex/getTopic.action";
        map.put("userId", lcs.getUser_id());
        map.put("currPage", String.valueOf(i));
        map.put("pageSize", String.valueOf(10));
        // The generation is snapshotted here so the callback can tell whether a tab switch
        // happened while the request was pending.
        final int requestGeneration = generation;
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // The response is skipped when it belongs to an older generation or when the
                // fragment is no longer attached to an activity.
                if (requestGeneration != generation || getActivity() == null) {
                    return;
                }
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    // The value is discarded. getString still throws JSONException when "message"
                    // is absent, which lands in the catch and shows the retry toast.
                    jsonObject.getString("message");
                    if (200 == code) {
                        // pageCount is refreshed from every successful page. JsonToBean parses the
                        // same raw string into the items that are appended.
                        pageCount = jsonObject.getInt("pageCount");
                        datas.addAll(JsonToBean.JsontoSayItem(result));
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getActivity(), "请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "请稍后再试", Toast.LENGTH_SHORT).show();                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The guard stops a toast from being shown after the fragment has left its
                // activity.
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the four TextView fields through the view binder's unbind.
        ButterKnife.unbind(this);
    }


    @Override
    public void onClick(View v) {
        // Each of the four tab ids maps to a tab index from 0 to 3; any other id does nothing.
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
            case R.id.tv_zb:
                setTabSelection(3);
                break;
            default:
                break;
        }
    }

    /**
     * The tab index does not equal topicType: tab 0 sends "1", tab 1 sends "0", and tabs 2 and 3
     * send "2" and "3".
     */
    private void setTabSelection(int id) {
        resetBtn();
        switch (id) {
            case 0:
                tvSs.setBackgroundResource(R.mipmap.bg_tv);
                tvSs.setTextColor(getResources().getColor(R.color.color_da564a));
                // Paging restarts at page 1 for the new topic. resetBtn has already cleared the
                // old items and refreshed the adapter.
                i = 1;
                map.put("topicType", "1");
                loadData();
                break;
            case 1:
                tvWz.setBackgroundResource(R.mipmap.bg_tv);
                tvWz.setTextColor(getResources().getColor(R.color.color_da564a));
                i = 1;
                map.put("topicType", "0");
                loadData();
                break;
            case 2:
                tvSp.setTextColor(getResources().getColor(R.color.color_da564a));
                tvSp.setBackgroundResource(R.mipmap.bg_tv);
                i = 1;
                map.put("topicType", "2");
                loadData();
                break;
            case 3:
                tvZb.setTextColor(getResources().getColor(R.color.color_da564a));
                tvZb.setBackgroundResource(R.mipmap.bg_tv);
                i = 1;
                map.put("topicType", "3");
                loadData();
                break;
            default:
                break;
        }
    }

    /**
     * Runs before every tab selection. It empties the list, increments generation to invalidate
     * pending requests, and sets all four tabs to the unselected colours, so setTabSelection only
     * has to highlight one.
     */
    private void resetBtn() {
        datas.clear();
        generation++;
        adapter.notifyDataSetChanged();
        tvSs.setTextColor(getResources().getColor(R.color.color_999999));
        tvSs.setBackgroundResource(R.color.color_000000);
        tvWz.setTextColor(getResources().getColor(R.color.color_999999));
        tvWz.setBackgroundResource(R.color.color_000000);
        tvSp.setTextColor(getResources().getColor(R.color.color_999999));
        tvSp.setBackgroundResource(R.color.color_000000);
        tvZb.setTextColor(getResources().getColor(R.color.color_999999));
        tvZb.setBackgroundResource(R.color.color_000000);
    }
}
