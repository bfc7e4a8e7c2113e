/*
 * Shows an accountant's evaluations as a paged list with pull-to-refresh. The Lcs passed to
 * newInstance supplies the accountantId, and initViews builds the adapter over the datas list.
 * loadData posts the secret token, the page number held in i and a page size of 10, then appends
 * the parsed page. The refresh listener, onResume, the load-more listener and the response
 * callback all share i, pageCount and datas, and each resets or advances i before calling
 * loadData.
 */
package com.renrofen.administrator.xiangrongbao.fragment.cicle;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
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
import com.renrofen.administrator.xiangrongbao.adapter.Lcs_Detail_Pj_Adapter;
import com.renrofen.administrator.xiangrongbao.bean.Evaluate_TaskAssess;
import com.renrofen.administrator.xiangrongbao.bean.Lcs;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.fragment.base.RecyclerBaseFragment;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Pj extends RecyclerBaseFragment {
    /**
     * Static, so the name given to the latest newInstance call replaces it for all instances.
     */
    private static String TAG = Fragment_Pj.class.getSimpleName();

    @Bind(R.id.recycler_view)
    RecyclerViewWithFooter recyclerView;
    @Bind(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    private LinearLayoutManager layoutManager;
    @Bind(R.id.pj_num)
    TextView pjNum;

    private List<Evaluate_TaskAssess> datas;
    private Lcs_Detail_Pj_Adapter adapter;
    private String token;
    private Map<String, String> map;
    /**
     * Current page number, sent as currPage and starting at 1.
     */
    private int i = 1;
    private List data;
    private Lcs lcs;
    /**
     * Total page count from the last response; load-more stops once i exceeds it.
     */
    private int pageCount;
    /**
     * Set true by pull-to-refresh and onResume; when set, a successful response stops the refresh
     * indicator.
     */
    private boolean isFreash;


    /**
     * Puts the Lcs into the arguments under the key Lcs, which onCreate reads back.
     */
    public static Fragment_Pj newInstance(String name, Lcs lcs) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("Lcs", lcs);
        Fragment_Pj fragment = new Fragment_Pj();
        fragment.setArguments(bundle);
        TAG = name;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        data = new ArrayList<>();
        lcs = (Lcs) getArguments().getSerializable("Lcs");

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_pj, null);
        ButterKnife.bind(this, view);
        // token and map must exist before initViews, because initViews already calls loadData,
        // which puts both into the request.
        token = (String) SPUtils.get(getActivity(), "secret", "");
        map = new HashMap<>();
        initViews(view);
        initEvents();
        AutoUtils.autoSize(view);
        return view;
    }

    @Override
    public void initEvents() {
        super.initEvents();
        swipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and empties the list at once, so the old rows
                // vanish before the new page arrives.
                i = 1;
                datas.clear();
                adapter.notifyDataSetChanged();
                isFreash = true;
                // The indicator is stopped here, before the request is sent.
                swipeRefreshWidget.setRefreshing(false);
                loadData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads the token on each resume so a changed secret is sent; since onResume also
        // follows onCreateView, page 1 is requested again right after initViews' own request.
        token = (String) SPUtils.get(getActivity(), "secret", "");
        i = 1;
        datas.clear();
        isFreash = true;
        loadData();

    }

    @Override
    protected void initViews(View view) {
        layoutManager = new LinearLayoutManager(getActivity());
        datas = new ArrayList<>();
        adapter = new Lcs_Detail_Pj_Adapter(getActivity());
        adapter.setDatas(datas);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(0xf2f2f2).sizeResId(R.dimen.divider)
                .marginResId(R.dimen.leftmargin, R.dimen.rightmargin).build();

        recyclerView.addItemDecoration(itemDecoration);
        i = 1;
        datas.clear();
        loadData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void loadData() {
        // The load-more listener is set again on every call. Each trigger advances i and loads
        // while i stays within pageCount: with pageCount 3, the trigger that moves i to 4 marks
        // the list end instead.
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                i++;
                if (i <= pageCount) {
                    loadData();
                } else {
                    recyclerView.setEnd("没有更多数据");
                    Toast.makeText(getActivity(), "没有更多", Toast.LENGTH_SHORT).show();
                }
            }
        });
        String url = GlobalData.URL + "/xiangrongpai-web/client/money/getAccountAssess.action";
        map.put("secret", token);
        // The same map is reused across calls, so each key is overwritten with the current values.
        map.put("currPage", String.valueOf(i));
        map.put("pageSize", String.valueOf(10));
        map.put("accountantId", lcs.getAccountantId());
        Log.e("----------", "---------------------" + lcs.getAccountantId());
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.e("result", "onSuccess: " + result);
                // A null pjNum means onDestroyView has unbound the views, so a late response is
                // dropped.
                if (pjNum == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // pageCount is read before the code check; if the key is absent, getInt throws
                    // and the catch below ends handling of the response.
                    pageCount = jsonObject.getInt("pageCount");
                    if (200 == code) {
                        if (isFreash) {
                            swipeRefreshWidget.setRefreshing(false);
                        }
                        // The list is cleared only when the first page arrives, so later pages are
                        // appended to the pages already loaded.
                        if (i == 1) {
                            datas.clear();
                        }
                        datas.addAll(JsonToBean.JsontoEvaluate_TaskAssess(result));
                        // The counter text is the number of items parsed from this response alone,
                        // for example 10 for a full page, and the response is parsed a second time
                        // to get it.
                        pjNum.setText(JsonToBean.JsontoEvaluate_TaskAssess(result).size() + "");
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // getActivity returns null once the fragment is detached, so no toast is shown
                // then.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which the success callback checks through pjNum.
        ButterKnife.unbind(this);
    }
}
