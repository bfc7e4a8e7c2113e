/*
 * Shows a paged list of topics for the user passed in the arguments, filtered by four tab labels.
 * onCreate reads that user, and onViewCreated sets up the list and requests page 1. loadData posts
 * the shared request map (userId, currPage from i, a pageSize of 10, and a topicType once a tab is
 * picked) and appends each successful page to datas, the same list the adapter shows. Load-more
 * advances i until pageCount is reached. A tab click clears the list, resets i to 1, sets
 * topicType and reloads. Tapping an item opens its detail only when a token is stored; otherwise
 * it opens the login screen.
 */
package com.renrofen.administrator.xiangrongbao.fragment.news;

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
import com.renrofen.administrator.xiangrongbao.bean.SayItem;
import com.renrofen.administrator.xiangrongbao.bean.User;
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

public class RecyclerFragmentNew_friend extends RecyclerBaseFragment {

    /**
     * The 1-based page number sent as currPage; load-more raises it and a tab switch sets it back
     * to 1.
     */
    private int i = 1;
    /**
     * Taken from the last response with code 200; it stays 0 until then, so a load-more before
     * that goes to the end-of-data branch.
     */
    private int pageCount;
    /**
     * Static, so every instance shares it; newInstance overwrites it, and the scroll events of all
     * instances carry the text from the latest call.
     */
    private static String TAG = RecyclerFragmentNew_friend.class.getSimpleName();
    private User lcs;
    /**
     * Reused for every request, so once a topicType is put in it, later pages keep that filter.
     */
    private Map<String, String> map;
    private String token;
    private SayListAdapter adapter;
    /**
     * The adapter holds this same list, so it is filled and cleared in place rather than replaced.
     */
    private List<SayItem> datas;
    private Intent intent;
    private LinearLayoutManager layoutManager;


    @Bind(R.id.tv_ss)
    TextView tvSs;
    @Bind(R.id.tv_wz)
    TextView tvWz;
    @Bind(R.id.tv_sp)
    TextView tvSp;
    @Bind(R.id.tv_zb)
    TextView tvZb;


    public static RecyclerFragmentNew_friend newInstance(String text, User user) {
        Bundle args = new Bundle();
        args.putSerializable("Lcs", user);
        RecyclerFragmentNew_friend fragment = new RecyclerFragmentNew_friend();
        TAG = text;
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments holding the "Lcs" user, which newInstance puts there.
        lcs = (User) getArguments().getSerializable("Lcs");
        map = new HashMap<String, String>();
        datas = new ArrayList<>();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        loadData();

    }

    private void initViews() {
        final RecyclerViewWithFooter recyclerView = (RecyclerViewWithFooter) getView().findViewById(R.id.recycler_view);

        adapter = new SayListAdapter(getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .drawable(R.mipmap.line_03)
                .sizeResId(R.dimen.line_divider)
                .marginResId(R.dimen.leftmargin, R.dimen.rightmargin)
                .build());
        // The adapter gets the list object itself, so later addAll and clear calls on datas show
        // up after notifyDataSetChanged.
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
                // Posts on every scroll step, tagging the current getShouldDelegateTouch value
                // with TAG so subscribers can tell which list it came from.
                EventBus.getDefault().post(new MyEvent(getShouldDelegateTouch(), TAG));
            }
        });


        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With pageCount 3, the first two triggers load pages 2 and 3. The third makes i
                // 4, so the end footer and toast are shown and i is left at 4.
                i++;
                if (i <= pageCount)
                    loadData();
                else {
                    recyclerView.setEnd("没有更多数据");
                    Toast.makeText(getActivity(), "没有更多", Toast.LENGTH_SHORT).show();
                }
            }
        });

        adapter.setOnItemClickLitener(new SayListAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                // Opening a detail needs a non-empty stored token; without one the tap opens the
                // login screen.
                token = (String) SPUtils.get(getActivity(), "secret", "");
                if (!TextUtils.isEmpty(token)) {
                    gotoDetail(position);
                } else {
                    intent = new Intent(getActivity(), Login_Activity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // All four tabs go to onClick below, which maps each view id to a tab index.
        tvSs.setOnClickListener(this);
        tvWz.setOnClickListener(this);
        tvSp.setOnClickListener(this);
        tvZb.setOnClickListener(this);


    }


    /**
     * position indexes datas directly, which lines up with the rows because the adapter shows that
     * same list.
     */
    private void gotoDetail(int position) {
        intent = new Intent(getActivity(), SayDetialActivity.class);
        intent.putExtra("id", datas.get(position).getId());
        startActivity(intent);
    }

    @Override
    protected void loadData() {

        String url = GlobalData.URL + "/xiangrongpai-web/client/opinionIndex/getTopic.action";
        map.put("userId", lcs.getId());
        // The page comes from i, and the page size is fixed at 10 here.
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
                    // missing, which leads to the retry toast below.
                    jsonObject.getString("message");
                    // Only code 200 updates pageCount and adds rows; any other code leaves the
                    // list as it was.
                    if (code == 200) {
                        pageCount = jsonObject.getInt("pageCount");
                        // New rows are appended, not swapped in, so pages pile up. They are parsed
                        // from the same response string.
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
                // Network errors show only the exception message; i has already been advanced by
                // load-more and is not rolled back.
                Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the four tab fields back to null.
        ButterKnife.unbind(this);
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
            case R.id.tv_zb:


                setTabSelection(3);
                break;

        }
    }

    /**
     * Maps tab index to topicType: 0 sends "1", 1 sends "0", 2 sends "2" and 3 sends "3". resetBtn
     * runs first, so the list is empty before the reload, and only the chosen tab is restyled.
     */
    private void setTabSelection(int type) {

        resetBtn();
        switch (type) {
            case 0:
                tvSs.setBackgroundResource(R.mipmap.bg_tv);
                tvSs.setTextColor(getResources().getColor(R.color.color_da564a));
                // Sets the page back to 1 before the request, so the new filter starts at its
                // first page.
                i=1;
                map.put("topicType", "1");
                loadData();


                break;
            case 1:
                tvWz.setBackgroundResource(R.mipmap.bg_tv);
                tvWz.setTextColor(getResources().getColor(R.color.color_da564a));
                i=1;
                map.put("topicType", "0");
                loadData();

                break;
            case 2:
                tvSp.setTextColor(getResources().getColor(R.color.color_da564a));
                tvSp.setBackgroundResource(R.mipmap.bg_tv);
                i=1;
                map.put("topicType", "2");
                loadData();

                break;
            case 3:
                tvZb.setTextColor(getResources().getColor(R.color.color_da564a));
                tvZb.setBackgroundResource(R.mipmap.bg_tv);
                i=1;
                map.put("topicType", "3");
                loadData();

                break;
        }
    }

    private void resetBtn() {

        // Clearing here makes the reload start from an empty list instead of appending to the
        // previous tab's rows. The adapter is only notified when a successful response arrives.
        datas.clear();

        // Every tab gets the unselected grey text and black background. setTabSelection then
        // highlights the chosen one.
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
