/*
 * Shows a paged, pull-to-refresh list of video topics loaded from the server, eight per page, in a
 * RecyclerView whose adapter is wrapped by a header/footer adapter. onResume fetches page one when
 * the list is empty, pull-down refetches page one and replaces the list, and both the load-more
 * listener and scrolling near the end advance currPage and append the next page. Every request
 * goes through loadData, whose callbacks roll back currPage on failure and close whichever spinner
 * loaddataType names. Like and comment counts are patched in place from RefreshVideo events, and
 * playback is released when the playing row scrolls out or the fragment is paused or hidden.
 */
package com.renrofen.administrator.xiangrongbao.fragment.found;

import android.app.Activity;
import android.content.Intent;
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
import com.renrofen.administrator.xiangrongbao.adapter.found.VideoAdapter;
import com.renrofen.administrator.xiangrongbao.bean.SayItem;
import com.renrofen.administrator.xiangrongbao.bean.notice.RefreshVideo;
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

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCUtils;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoFragment extends BaseFragment {

    /**
     * Sent as the topicType request parameter so the server returns video topics.
     */
    private static final int TYPE_VIDEO = 5;


    /**
     * Set in onAttach and used as the Toast context when a load fails.
     */
    private MainActivity_new mActivity;

    @Bind(R.id.lv_opinion)
    RecyclerView lv_opinion;

    @Bind(R.id.layout_ptrclass)
    PtrClassicFrameLayout ptrClassicFrameLayout;


    /**
     * The same list instance is handed to the adapter in initViews, so loadData mutates it in
     * place and then notifies mAdapter.
     */
    private List<SayItem> datas;
    private VideoAdapter adapter;
    /**
     * Wraps adapter to add header/footer rows; change and insert notifications for loaded pages go
     * through it.
     */
    private RecyclerAdapterWithHF mAdapter;
    private View rootView;
    /**
     * Set by the refresh and load-more handlers and read in loadData's callbacks to choose
     * refreshComplete or loadMoreComplete.
     */
    private int loaddataType = 0; //数据的刷新类型
    public final int LOADDATATYPE_NORMAL = 0;
    public final int LOADDATATYPE_REFRESH = 1;
    public final int LOADDATATYPE_LOADMORE = 2;
    /**
     * Total page count from the last parsed response; it is 0 until the first response arrives, so
     * any page advance before then is refused.
     */
    private int pageCount;

    /**
     * Last-visible position at which an automatic page load was last triggered, so repeated scroll
     * events at that same position start only one request.
     */
    private int lastVisibleCount = -1;
    /**
     * 1-based page index; callers increment it before calling loadData, and the failure paths
     * decrement it back.
     */
    private int currPage = 1;
    /**
     * Request parameters kept across calls: topicType is put by the callers, currPage and pageSize
     * by loadData, each overwriting its previous value.
     */
    private HashMap<String, String> map;
    private String token;
    private boolean sharePopWindow = false;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException when the fragment is hosted by any other activity.
        mActivity = (MainActivity_new) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_article, null);
        ButterKnife.bind(this, rootView);
        // Pairs with the unregister in onDestroyView; RefreshVideo events arrive in
        // onEventMainThread.
        EventBus.getDefault().register(this);
        map = new HashMap<>();        //这是给网络请求参数的
        // map and datas must exist before initViews, which hands datas to the adapter.
        datas = new ArrayList<>();

        initViews(rootView);
        initEvents();

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment stops any playing video.
        if (hidden) {
            JCVideoPlayer.releaseAllVideos();
        }
    }


    /**
     * Finds the row whose id matches the event's video id and syncs its like flag, like count and
     * comment count. index is incremented before the match test, so it ends one past the position:
     * a match on the first item leaves index 1 and notifies position 0. If no id matches, nothing
     * changes.
     */
    public void onEventMainThread(RefreshVideo refreshVideo) {

        SayItem item = null;
        int index = 0;
        for (SayItem in : datas) {
            index++;
            if (in.getId().equals(refreshVideo.getVideoId())) {
                item = in;
                break;
            }
        }
        if (item != null) {
            String zan = item.getIsHaveLike();
            // The like count moves only when the stored flag actually flips, so a repeated event
            // does not count twice; e.g. flag true with isHaveLike "0" and 7 likes becomes "1" and
            // 8.
            if (refreshVideo.isZanflag()) {
                if (!zan.equals("1")) {
                    item.setIsHaveLike("1");
                    item.setTopicLike(item.getTopicLike() + 1);
                }
            } else {
                if (zan.equals("1")) {
                    item.setIsHaveLike("0");
                    item.setTopicLike(item.getTopicLike() - 1);
                }

            }
            // The comment count is taken from the event as is rather than adjusted.
            item.setTopicReply(refreshVideo.getCommentNumber());
            // The second argument is passed to the adapter as the change payload.
            adapter.notifyItemChanged(index - 1, index - 1);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Only an empty list triggers the first-page load, so returning to the fragment keeps the
        // pages already loaded.
        if (datas.size() == 0) {
            token = (String) SPUtils.get(getActivity(), "secret", "");
            currPage = 1;
            datas.clear();

            map.put("topicType", String.valueOf(TYPE_VIDEO));
            // With currPage 1, loadData answers this first page with a full notifyDataSetChanged.
            loadData(false, false);
        }
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        adapter = new VideoAdapter(getActivity(), this);
        adapter.setDatas(datas);
        // The callback replaces this fragment's datas reference with the adapter's list and
        // redraws one row.
        adapter.setDatachangeCallBack(new VideoAdapter.DatachangeCallBack() {
            @Override
            public void CallBack(int position, List<SayItem> data) {
                VideoFragment.this.datas = data;
                adapter.notifyItemChanged(position, position);
            }

            @Override
            public void ShareBack(int position) {
            }
        });


        mAdapter = new RecyclerAdapterWithHF(adapter);
        lv_opinion.setAdapter(mAdapter);
        // DefaultItemAnimator is a SimpleItemAnimator subclass, which the cast that turns off
        // change animations relies on.
        lv_opinion.setItemAnimator(new DefaultItemAnimator());
        lv_opinion.setLayoutManager(new LinearLayoutManager(getActivity()));


        //关闭item局部刷新时的变更动画
        ((SimpleItemAnimator) lv_opinion.getItemAnimator()).setSupportsChangeAnimations(false);
        lv_opinion.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        // Load more stays off until loadData receives a full page of eight items.
        ptrClassicFrameLayout.setLoadMoreEnable(false);

        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            // Pull-down clears the video player's saved playback progress and restarts at page 1
            // with flag true, so the old rows are dropped when the response succeeds.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                JCUtils.clearAallSaveProgress(getActivity());
                loaddataType = LOADDATATYPE_REFRESH;
                currPage = 1;
                map.put("topicType", String.valueOf(TYPE_VIDEO));
                loadData(true, false);
            }
        });

        //让它显示上一次刷新的最后时间
        ptrClassicFrameLayout.setLastUpdateTimeKey("VIDEO");

        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // currPage is advanced before the check; e.g. with pageCount 3 and currPage 3 it
                // becomes 4, fails the test, and load more is turned off.
                loaddataType = LOADDATATYPE_LOADMORE;
                currPage++;
                if (currPage <= pageCount && currPage > 1) {
                    loadData(false, false);
                } else {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                    ptrClassicFrameLayout.setLoadMoreEnable(false);
                }
            }
        });

        //监听视频滚动的时候，被滑动出去之外的视频关闭

        lv_opinion.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A playing video is stopped once its row lies just outside the visible range;
                // e.g. first visible 5 and playing position 4 releases it and resets the adapter's
                // play position to -1. The bottom check also requires that row to be inside the
                // adapter's range.
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                int totalItemCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).getItemCount();

                //正在播放的视频滑出顶部时停止播放
                if ((firstVisibleItem - 1) > -1 && (firstVisibleItem - 1) == adapter.getVideoPlayPosition()) {
                    JCVideoPlayer.releaseAllVideos();
                    adapter.setVideoPlayPosition(-1);
                }
                //正在播放的视频滑出底部时停止播放
                if ((lastVisibleItem + 1) <= adapter.getItemCount() - 1 && (lastVisibleItem + 1) == adapter.getVideoPlayPosition()) {
                    JCVideoPlayer.releaseAllVideos();
                    adapter.setVideoPlayPosition(-1);
                }

                // Auto-paging fires when the fourth-from-last row becomes the last visible one
                // while scrolling down, e.g. last visible 12 of 16 items. lastVisibleCount blocks
                // a second trigger at that position, and the page check matches loadMore's.
                if (lastVisibleItem == totalItemCount - 4 && dy > 0 && lastVisibleItem != lastVisibleCount) {
                    lastVisibleCount = lastVisibleItem;
                    currPage++;
                    if (currPage <= pageCount && currPage > 1) {
                        loadData(false, false);
                    } else {
                        ptrClassicFrameLayout.loadMoreComplete(false);
                        ptrClassicFrameLayout.setLoadMoreEnable(false);
                    }
                }
            }
        });
    }

    //加载视频列表数据
    protected void loadData(final boolean flag, final boolean scrolFlag) {
        // flag clears the list on success, as a refresh needs; scrolFlag scrolls back to the top
        // afterwards. The shared map is posted with the current page and a page size of 8.
        String url = GlobalData.URL + "/xiangrongpai-web/client/opinionIndex/getTopic.action";

        map.put("currPage", String.valueOf(currPage));
        map.put("pageSize", String.valueOf(8));

        HttpUtils.Post(url, map, new HttpCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                if (ptrClassicFrameLayout == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // code, message and pageCount are all required keys: a missing one throws
                    // JSONException and takes the failure path in the catch. pageCount is stored
                    // before code is checked.
                    int code = jsonObject.getInt("code");
                    jsonObject.getString("message");
                    pageCount = jsonObject.getInt("pageCount");
                    if (200 == code) {
                        if (flag) {
                            // On refresh the old rows are dropped before parsing, so insertStart
                            // below is 0.
                            datas.clear();
                        }
                        List<SayItem> datas1 = JsonToBean.JsontoSayItem(result);
                        int insertStart = datas.size();
                        datas.addAll(datas1);
                        // Page 1 or an empty page gets a full redraw; a later page is a range
                        // insert, e.g. 8 rows held and 8 new ones insert 8 rows starting at 8.
                        if (currPage != 1 && datas1.size() > 0) {
                            // The start position is the list size read before addAll, so it
                            // points at the first new row.
                            mAdapter.notifyItemRangeInsertedHF(insertStart, datas1.size());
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
                        // A page shorter than 8 is taken as the last one and turns load more off;
                        // a full page turns it back on.
                        if (datas1.size() < 8) {
                            ptrClassicFrameLayout.setLoadMoreEnable(false);
                        } else {
                            if (!ptrClassicFrameLayout.getLoadMoreEnable()) {
                                ptrClassicFrameLayout.setLoadMoreEnable(true);
                            }
                        }
                    } else {
                        // A non-200 code closes the spinners the same way as success, but keeps
                        // the list unchanged.
                        if (loaddataType == LOADDATATYPE_REFRESH) {
                            ptrClassicFrameLayout.refreshComplete();
                        }
                        if (loaddataType == LOADDATATYPE_LOADMORE) {
                            ptrClassicFrameLayout.loadMoreComplete(true);
                        }
                        // Undoes the caller's page increment so the same page is requested next
                        // time; refresh loads stay at page 1.
                        if (!flag && currPage > 1) {
                            currPage--;
                        }
                        Toast.makeText(mActivity, "请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                    // The refresh spinner is also closed by flag, whatever loaddataType holds.
                    if (flag) {
                        ptrClassicFrameLayout.refreshComplete();
                    }
                } catch (JSONException e) {
                    // A parse failure is handled like a non-200 code, including the page rollback
                    // and the toast.
                    if (loaddataType == LOADDATATYPE_REFRESH) {
                        ptrClassicFrameLayout.refreshComplete();
                    }
                    if (loaddataType == LOADDATATYPE_LOADMORE) {
                        ptrClassicFrameLayout.loadMoreComplete(true);
                    }
                    e.printStackTrace();
                    if (!flag && currPage > 1) {
                        currPage--;
                    }
                    Toast.makeText(mActivity, "请稍后再试", Toast.LENGTH_SHORT).show();
                    if (flag) {
                        ptrClassicFrameLayout.refreshComplete();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error gets the same page rollback and spinner handling, but no toast.
                if (ptrClassicFrameLayout == null) {
                    return;
                }
                if (!flag && currPage > 1) {
                    currPage--;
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pausing always stops video playback.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDestroyView() {
        // Reverses the bind and EventBus registration made in onCreateView.
        super.onDestroyView();
        ButterKnife.unbind(this);
        // ButterKnife.unbind nulls both views; callbacks still pending from loadData after this
        // return without touching them.
        EventBus.getDefault().unregister(this);
    }


}
