/*
 * Shows a paged list of topic items in a RecyclerView inside a pull-to-refresh layout, loading
 * pages of eight items from the server with topicType set to 4. onResume loads page one while the
 * list is empty. Pulling down reloads page one and replaces the list, while the load-more callback
 * and a scroll listener both ask for the next page until pageCount is reached. Every request goes
 * through loadData, which shares pageIndex, pageCount, loaddataType and datas with these triggers,
 * appends or replaces the items, and closes whichever indicator is open.
 */
package com.renrofen.administrator.xiangrongbao.fragment.found;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.MainActivity_new;
import com.renrofen.administrator.xiangrongbao.adapter.found.AricleAdapter;
import com.renrofen.administrator.xiangrongbao.bean.SayItem;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.fragment.BaseFragment;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.renrofen.administrator.xiangrongbao.view.DividerItemDecoration;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.OnLoadMoreListener;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.PtrClassicFrameLayout;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.PtrDefaultHandler;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.PtrFrameLayout;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.RecyclerAdapterWithHF;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleFragment extends BaseFragment {

    private View rootView;
    @Bind(R.id.lv_opinion)
    RecyclerView lv_opinion;
    /**
     * Holds every loaded item; loadData appends to it or clears it and then notifies mAdapter, and
     * onResume loads only while it is empty.
     */
    private List<SayItem> datas;
    /**
     * Request parameters kept across calls: topicType is set before each load and loadData
     * overwrites currPage and pageSize, so entries persist between requests.
     */
    private HashMap<String,String> map;
    private AricleAdapter adapter;
    private RecyclerAdapterWithHF mAdapter;
    @Bind(R.id.layout_ptrclass)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    private MainActivity_new mActivity;
    /**
     * Decides which indicator loadData closes: refresh sets 1 and load-more sets 2, while onResume
     * and the scroll listener leave it at its last value.
     */
    private int loaddataType = 0;
    public final int LOADDATATYPE_NORMAL = 0;
    public final int LOADDATATYPE_REFRESH = 1;
    public final int LOADDATATYPE_LOADMORE = 2;
    private int lastVisibleCount = -1;//刷新时记录最后一个条目
    private int pageIndex =1;//当前页数
    private int pageCount;//总页数
    private static final int TYPE_ARTICLE = 4;
    private String token;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is any other activity; mActivity is later
        // the context for the error toasts.
        mActivity = (MainActivity_new) activity;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_article, null);
        // Binding must come before initViews, which uses lv_opinion and ptrClassicFrameLayout
        // straight away.
        ButterKnife.bind(this, rootView);
        // map and datas are created before initViews because the adapter and the listeners set up
        // there use them.
        map = new HashMap<>();
        datas = new ArrayList<>();
        initViews(rootView);
        initEvents();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while nothing is shown, so returning to a filled list keeps it and its
        // current page.
        if (datas.size() == 0) {
                token = (String) SPUtils.get(getActivity(), "secret", "");
                pageIndex = 1;
                datas.clear();
                map.put("topicType", String.valueOf(TYPE_ARTICLE));
                // A plain first load: flag false does not clear the list, and loaddataType is left
                // as it was.
                loadData(false, false);
        }
    }


    @Override
    protected void initViews(View view) {
        super.initViews(view);
        adapter = new AricleAdapter(getActivity(),this);
        adapter.setDatas(datas);
        mAdapter = new RecyclerAdapterWithHF(adapter);
        lv_opinion.setAdapter(mAdapter);
        lv_opinion.setItemAnimator(new DefaultItemAnimator());
        lv_opinion.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((SimpleItemAnimator) lv_opinion.getItemAnimator()).setSupportsChangeAnimations(false);
        lv_opinion.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        // Load-more stays off until a response returns a full page of eight items.
        ptrClassicFrameLayout.setLoadMoreEnable(false);
        //下拉刷新、上啦加载回调监听配置
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //设置刷新类型为下拉刷新
                loaddataType = LOADDATATYPE_REFRESH;
                // Restarts from page one; flag true makes loadData clear the old items once the
                // new page arrives.
                pageIndex = 1;
                map.put("topicType", String.valueOf(TYPE_ARTICLE));
                loadData(true, false);
            }
        });
        ptrClassicFrameLayout.setLastUpdateTimeKey("ARTICLE");
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                //设置刷新类型为上拉加载
                loaddataType = LOADDATATYPE_LOADMORE;
                // pageIndex is raised before the check, so with pageCount 3 and pageIndex 3 it
                // becomes 4, fails the check and load-more is switched off; pageCount is 0 until a
                // response sets it, so nothing loads before then.
                pageIndex++;
                if (pageIndex <= pageCount && pageIndex > 1) {
                    loadData(false, false);
                } else {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                    ptrClassicFrameLayout.setLoadMoreEnable(false);
                }

            }
        });
        lv_opinion.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                int totalItemCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).getItemCount();
                // Fires when the item four from the end becomes the last visible one while
                // scrolling down, for example position 16 of 20 items, so the next page is
                // requested before the end of the list is reached.
                if (lastVisibleItem == (totalItemCount - 4) && dy > 0) {

                    // Blocks a second request while the same position stays last visible over
                    // several scroll events; the -1 start lets the first trigger pass.
                    if (lastVisibleItem != lastVisibleCount) {
                        lastVisibleCount = lastVisibleItem;
                        // Same page step and pageCount check as loadMore, but loaddataType is not
                        // changed here, so loadData closes whichever indicator the last refresh or
                        // load-more chose.
                        pageIndex++;
                        if (pageIndex <= pageCount && pageIndex > 1) {
                            loadData(false, false);
                        } else {
                            ptrClassicFrameLayout.loadMoreComplete(false);
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                        }
                    }
                }
            }

        });
    }

    //数据的重新加载
    protected void loadData(final boolean flag, final boolean scrolFlag) {
        String url =  GlobalData.URL + "/xiangrongpai-web/client/opinionIndex/getTopic.action";
        // currPage is read from pageIndex at call time, so callers must set pageIndex first.
        map.put("currPage", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(8));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // After onDestroyView unbinds the views this field is null, so a late response is
                // dropped without touching the list or views.
                if (ptrClassicFrameLayout == null) {
                    return;
                }
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing code, message or pageCount, or a body that is not JSON, throws
                    // JSONException and is handled in the catch block below.
                    int code = jsonObject.getInt("code");
                    jsonObject.getString("message");
                    pageCount = jsonObject.getInt("pageCount");
                    if (HttpURLConnection.HTTP_OK == code) {
                        // A refresh clears the list only after a successful response, so the old
                        // items stay visible if the reload fails.
                        if (flag) {
                            datas.clear();
                        }
                        List<SayItem> sayItemList = JsonToBean.JsontoSayItem(result);
                        // Start position for the insert notice: with 8 items shown and 8 new ones,
                        // positions 8 to 15 are announced.
                        int insertStart = datas.size();
                        datas.addAll(sayItemList);
                        // Page one, or an empty page, takes a full redraw instead of a range
                        // insert.
                        if (pageIndex != 1 && sayItemList.size() > 0) {
                            mAdapter.notifyItemRangeInsertedHF(insertStart, sayItemList.size());
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                        if (scrolFlag) {
                            lv_opinion.scrollToPosition(0);
                        }
                        if (loaddataType == LOADDATATYPE_REFRESH) {
                            ptrClassicFrameLayout.refreshComplete();
                        }
                        if (loaddataType == LOADDATATYPE_LOADMORE) {
                            ptrClassicFrameLayout.loadMoreComplete(true);
                        }
                        // A page shorter than the page size of 8 is taken as the last one, so
                        // load-more is disabled; a full page enables it again.
                        if (sayItemList.size() < 8) {
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                        } else if (!ptrClassicFrameLayout.getLoadMoreEnable()) {
                            ptrClassicFrameLayout.setLoadMoreEnable(true);
                        }
                    } else {
                        if (loaddataType == LOADDATATYPE_REFRESH) {
                            ptrClassicFrameLayout.refreshComplete();
                        }
                        if (loaddataType == LOADDATATYPE_LOADMORE) {
                            ptrClassicFrameLayout.loadMoreComplete(true);
                        }

                        // A failed next-page request steps pageIndex back, for example from 3 to
                        // 2, so the next load-more asks for page 3 again; a refresh stays on page
                        // one.
                        if (!flag && pageIndex > 1) {
                            pageIndex--;
                        }
                        Toast.makeText(mActivity, "请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                    // Closes the refresh indicator for any call made with flag true, whatever
                    // loaddataType holds.
                    if (flag) {
                        ptrClassicFrameLayout.refreshComplete();
                    }

                } catch (JSONException jsonException) {
                    // Parse failures get the same handling as the non-200 branch: close the open
                    // indicator, step the page back and show the retry toast.
                    if (loaddataType == LOADDATATYPE_REFRESH) {
                        ptrClassicFrameLayout.refreshComplete();
                    }
                    if (loaddataType == LOADDATATYPE_LOADMORE) {
                        ptrClassicFrameLayout.loadMoreComplete(true);
                    }
                    jsonException.printStackTrace();
                    if (!flag && pageIndex > 1) {
                        pageIndex--;
                    }
                    Toast.makeText(mActivity, "请稍后再试", Toast.LENGTH_SHORT).show();
                    if (flag) {
                        ptrClassicFrameLayout.refreshComplete();
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network failure nothing is shown to the user. Only the indicators are
                // closed, and a raised pageIndex is stepped back so the page can be asked again.
                if (ptrClassicFrameLayout == null) {
                    return;
                }
                if (!flag && pageIndex > 1) {
                    pageIndex--;
                }
                if (loaddataType == LOADDATATYPE_REFRESH) {
                    ptrClassicFrameLayout.refreshComplete();
                }

                if (loaddataType == LOADDATATYPE_LOADMORE) {
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
                if (flag) {
                    ptrClassicFrameLayout.refreshComplete();
                }
            }
        });
    }

    @Override
    public void initEvents() {
        super.initEvents();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls lv_opinion and ptrClassicFrameLayout; the null checks at the top of
        // loadData's callbacks rely on this.
        ButterKnife.unbind(this);
    }
}
