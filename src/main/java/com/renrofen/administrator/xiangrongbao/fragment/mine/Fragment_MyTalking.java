/*
 * Shows one page of the user's own posts in a RecyclerView with pull-to-refresh and load-more,
 * loading lazily the first time the page is both created and visible. The page type comes from the
 * "pageIndex" argument set by newInstance and read in onAttach; onCreateView binds views, reads
 * the stored secret token and tries lazyLoad, and setUserVisibleHint tries again, so the first
 * request runs after whichever of the two happens last. getMyTopic posts a shared parameter map
 * with the current page, and its callbacks append results, create the adapter and gesture handlers
 * on the first success, and close refresh or load-more state according to loaddataType.
 */
package com.renrofen.administrator.xiangrongbao.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.mine.ShuoShuo;
import com.renrofen.administrator.xiangrongbao.adapter.SayListAdapter;
import com.renrofen.administrator.xiangrongbao.bean.SayItem;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.dialog.ProgressDialog;
import com.renrofen.administrator.xiangrongbao.fragment.BaseFragment;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.Publicmethod;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.renrofen.administrator.xiangrongbao.view.DividerItemDecoration;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.OnLoadMoreListener;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.PtrClassicFrameLayout;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.PtrDefaultHandler;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.PtrFrameLayout;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_MyTalking extends BaseFragment {

    @Bind(R.id.layout_ptrclass)
    PtrClassicFrameLayout layout_ptrclass;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    private View rootview;
    private ShuoShuo shuoShuo;
    private SayListAdapter adapter;
    private RecyclerAdapterWithHF mAdapter;
    private List<SayItem> datas;
    /**
     * currentPage is the server page being requested, starting at 1; pageIndex is sent as "type"
     * and stays 1 when no argument was given.
     */
    private int currentPage = 1;
    private int pageIndex = 1;
    private Map<String, String> map;
    private String token;
    /**
     * Both flags must be true for lazyLoad to fire; iscreateView is set in onCreateView and
     * isVisble follows the visibility hint.
     */
    private boolean iscreateView = false;
    private boolean isVisble = false;
    ProgressDialog pd;
    /**
     * Records which gesture started the pending request so the response closes the matching
     * pull-to-refresh state; it goes back to LOADDATATYPE_NORMAL once handled.
     */
    private int loaddataType = 0;
    public final int LOADDATATYPE_NORMAL = 0;
    public final int LOADDATATYPE_REFRESH = 1;
    public final int LOADDATATYPE_LOADMORE = 2;

    /**
     * Stores the page number in the arguments, which onAttach copies into pageIndex.
     */
    public static Fragment_MyTalking newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt("pageIndex", page);
        Fragment_MyTalking fragment = new Fragment_MyTalking();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("pageIndex")) {
            pageIndex = bundle.getInt("pageIndex");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        iscreateView = true;
        // Casts the activity kept by BaseFragment, so the host must be a ShuoShuo; it serves as
        // the context for the list, dialog, preferences and toasts.
        shuoShuo = (ShuoShuo) activity;
        rootview = inflater.inflate(R.layout.fragment_mytalking, null);
        ButterKnife.bind(this, rootview);
        initViews(rootview);
        initEvent();
        // The token is read before lazyLoad because getMyTopic sends it as "secret"; an absent
        // preference falls back to an empty string.
        token = (String) SPUtils.get(shuoShuo, "secret", "");
        lazyLoad();
        return rootview;
    }

    @Override
    protected void initViews(View view) {
        recycler_view.setLayoutManager(new LinearLayoutManager(shuoShuo));
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.addItemDecoration(new DividerItemDecoration(shuoShuo, 1));
        // The dialog must exist before any request, since getMyTopic shows it on every call,
        // including refreshes and load-more.
        pd = new ProgressDialog(shuoShuo, "正在获取信息", true);
    }

    public void initEvent() {


    }

    @Override
    public void onResume() {
        super.onResume();
        Publicmethod.showLogForI(null, "Fragment_MyTalking==>onResume==>" + pageIndex);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getUserVisibleHint returns the value just set, so this routes straight to onVisible or
        // onInvisible; the hint can arrive before onCreateView, when lazyLoad still does nothing
        // because iscreateView is false.
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {

        isVisble = true;
        lazyLoad();
    }

    protected void onInvisible() {
        isVisble = false;
    }

    /**
     * 在这里实现Fragment数据的缓加载.
     */
    protected void lazyLoad() {
        Publicmethod.showLogForI(null, "lazyLoad==>" + pageIndex);
        // The adapter == null test makes the first successful response the only lazy load: once it
        // creates the adapter, later visibility changes do nothing. If the first request fails,
        // the adapter stays null and the next call rebuilds map and datas and tries again.
        if (isVisble && iscreateView && adapter == null) {
            map = new HashMap<>();
            datas = new ArrayList<>();
            // getMyTopic adds the remaining fields to this same map on every call, so each put
            // overwrites the value from the previous request.
            map.put("type", String.valueOf(pageIndex));
            getMyTopic();
        }
    }

    // 获取自己的话题
    protected void getMyTopic() {
        pd.show();
        String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getMyTopic.action";
        // Example: the first load sends currPage 1, pageSize 10 and topicType 1; after one
        // load-more the same map sends currPage 2.
        map.put("currPage", String.valueOf(currentPage));
        map.put("pageSize", String.valueOf(10));
        map.put("topicType", String.valueOf(1));//1自己说说
        map.put("secret", token);
        Publicmethod.showLogForI(null, "currentPage" + currentPage + "  pageIndex==>" + pageIndex);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                pd.dismiss();
                Publicmethod.showLogForI(null, "result==>" + result);
                // The pull-to-refresh state is closed before parsing so the spinner stops even
                // when the body is not valid JSON; on the first load the adapter is null and
                // loaddataType is still normal, so this block is skipped.
                if (adapter!=null) {
                    if (loaddataType == LOADDATATYPE_REFRESH) {
                        loaddataType = LOADDATATYPE_NORMAL;
                        layout_ptrclass.refreshComplete();
                        layout_ptrclass.setLoadMoreEnable(true);
                    } else if (loaddataType == LOADDATATYPE_LOADMORE) {
                        loaddataType = LOADDATATYPE_NORMAL;
                        layout_ptrclass.loadMoreComplete(true);
                    }
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // Only code 200 adds data; any other code shows the server's message and
                    // leaves the list unchanged.
                    if (200 == code) {
                        List<SayItem> newdatas = JsonToBean.JsontoSayItem(result);
                        // New items are appended to the list given to the adapter, e.g. 10 rows
                        // from page 1 plus 3 from page 2 give 13 rows after notifyDataSetChanged.
                        datas.addAll(newdatas);
                        Publicmethod.showLogForI(null, "datas.size()==>" + datas.size());
                        // The first successful response builds the adapter, wraps it in
                        // RecyclerAdapterWithHF and installs the refresh and load-more handlers,
                        // so those gestures exist only after one load has worked.
                        if (adapter == null) {
                            adapter = new SayListAdapter(shuoShuo);
                            adapter.setDatas(datas);
                            mAdapter = new RecyclerAdapterWithHF(adapter);
                            recycler_view.setAdapter(mAdapter);
                            //设置刷新控件
                            layout_ptrclass.setLoadMoreEnable(true);
                            layout_ptrclass.setPtrHandler(new PtrDefaultHandler() {
                                @Override
                                public void onRefreshBegin(PtrFrameLayout frame) {
                                    // A refresh restarts at page 1 and empties the list before the
                                    // request, so the rows disappear until the new first page is
                                    // appended.
                                    loaddataType = LOADDATATYPE_REFRESH;
                                    currentPage = 1;
                                    datas.clear();
                                    mAdapter.notifyDataSetChanged();
                                    getMyTopic();
                                }
                            });
                            //加载更多
                            layout_ptrclass.setOnLoadMoreListener(new OnLoadMoreListener() {
                                @Override
                                public void loadMore() {
                                    // Flagging the request as load-more makes the callback call
                                    // loadMoreComplete and, on error, undo the page step.
                                    loaddataType = LOADDATATYPE_LOADMORE;
                                    // The page number is rolled back on error, so a failed
                                    // load-more asks for the same page on the next attempt.
                                    currentPage++;
                                    getMyTopic();
                                }
                            });
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                        // An empty page means no more posts, so load-more is switched off until a
                        // refresh turns it back on.
                        if (newdatas.size() == 0) {
                            Publicmethod.showToast(shuoShuo, "没有更多说说了");
                            //没有更多了
                            layout_ptrclass.setLoadMoreEnable(false);
                        }
                    } else {
                        Publicmethod.showToast(shuoShuo, message);
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or lacks an int code or a message, ends here with a
                    // generic try-later toast.
                    e.printStackTrace();
                    Publicmethod.showToast(shuoShuo, "请稍后再试");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures close the dialog and any refresh state just as onSuccess does; only a
                // failed load-more also steps currentPage back.
                pd.dismiss();
                if (adapter!=null) {
                    if (loaddataType == LOADDATATYPE_REFRESH) {
                        loaddataType = LOADDATATYPE_NORMAL;
                        layout_ptrclass.refreshComplete();
                        layout_ptrclass.setLoadMoreEnable(true);
                    } else if (loaddataType == LOADDATATYPE_LOADMORE) {
                        loaddataType = LOADDATATYPE_NORMAL;
                        currentPage--;
                        layout_ptrclass.loadMoreComplete(true);
                    }
                }
                ex.printStackTrace();
                Publicmethod.showToast(shuoShuo, ex.getMessage());
                Publicmethod.showLogForI(null, "error==>" + ex.getMessage());
            }
        });
    }
}
