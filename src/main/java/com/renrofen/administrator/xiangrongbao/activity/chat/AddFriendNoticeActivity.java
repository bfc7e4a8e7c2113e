/*
 * Shows a pull-to-refresh list of friend-request notices, fetched from the server ten per page
 * with message type 5. A pull-down resets to page 1 and replaces the rows, while load-more
 * advances currPage and appends rows until it passes the pageCount from the latest response.
 * PtrClassState records which gesture started a request, so closePtr can end the matching
 * indicator. Each onResume reloads with the current page and posts the same message type to the
 * updateIsLook endpoint.
 */
package com.renrofen.administrator.xiangrongbao.activity.chat;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.adapter.mesg.Adapter_PullFriendMessage;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.AddFriendNotice;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.OnLoadMoreListener;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.PtrClassicFrameLayout;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.PtrDefaultHandler;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新的好友通知界面
 */
public class AddFriendNoticeActivity extends BaseActivity {
    @Bind(R.id.ryl_message)
    RecyclerView rylMessage;
    @Bind(R.id.layout_ptrclass)
    PtrClassicFrameLayout layoutPtrclass;
    private String token;
    /**
     * Page to request next: it is set to 1 in onCreate and on pull-down, and raised by one on each
     * load-more.
     */
    private int currPage = 0;
    /**
     * Total pages reported by the latest response. It stays 0 until one arrives, so a load-more
     * before that is refused.
     */
    private int pageCount = 0;
    /**
     * Reused by every getMessage call; its four keys are overwritten each time, so each request
     * carries the current currPage.
     */
    private Map<String, String> map = new HashMap<>();
    private List<AddFriendNotice.MessageListBean> listbean;//好友邀请集合
    private Adapter_PullFriendMessage adapter_search_friends;
    /**
     * -1 until a gesture starts a request, 0 for pull-down refresh, 1 for load-more; closePtr does
     * nothing while it is -1.
     */
    private int PtrClassState = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_notice);
        // Token read from shared preferences under "secret" (empty if absent) and sent as the
        // "secret" parameter of both requests.
        token = (String) SPUtils.get(this, "secret", "");
        currPage = 1;
        ButterKnife.bind(this);
        setTitleBack();
        setTitleRight();
        setTitleText("新的好友");
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        listbean = new ArrayList<>();
        // Load-more starts enabled; the range check in loadMore turns it off past the last page.
        layoutPtrclass.setLoadMoreEnable(true);
        layoutPtrclass.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Marks the request as a refresh and restarts at page 1, so getMessage(true)
                // clears the list before adding the first page.
                PtrClassState = 0;
                currPage = 1;
                getMessage(true);
            }
        });
        layoutPtrclass.setLastUpdateTimeKey("ADD");
        layoutPtrclass.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Example: with pageCount 3 and currPage 3, the increment gives 4 > 3, so the
                // indicator closes and load-more turns off with no request. With currPage 1 it
                // gives 2, and page 2 is fetched and appended.
                PtrClassState = 1;
                currPage++;
                if (currPage > pageCount || currPage <= 1) {
                    layoutPtrclass.loadMoreComplete(true);
                    layoutPtrclass.setLoadMoreEnable(false);
                } else {
                    getMessage(false);
                }
            }
        });

        rylMessage.setLayoutManager(new LinearLayoutManager(this));
        rylMessage.setItemAnimator(new DefaultItemAnimator());
        // The adapter holds the same list instance that getMessage clears and fills, so notifying
        // it is enough to show new rows.
        adapter_search_friends = new Adapter_PullFriendMessage(this, listbean);
        rylMessage.setAdapter(adapter_search_friends);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including right after onCreate; on that first resume PtrClassState
        // is still -1, so no indicator is closed.
        getMessage(true);
        deletMsg();
    }

    /**
     * clearFlag true replaces the rows with the response page; false appends the page after the
     * existing rows.
     */
    private void getMessage(final boolean clearFlag) {
        String url = GlobalData.URL + "/xiangrongpai-web/client/message/getMessageList.action";
        map.put("secret", token);
        map.put("messagetype", String.valueOf(5));
        map.put("pageSize", String.valueOf(10));
        map.put("currPage", String.valueOf(currPage));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                AddFriendNotice bean = new Gson().fromJson(result, AddFriendNotice.class);
                // pageCount is taken before the code check, so a non-200 response still updates
                // the load-more limit.
                pageCount = bean.getPageCount();
                if (200 == bean.getCode()) {
                    if (clearFlag) {
                        listbean.clear();
                    }
                    // An empty or absent message list leaves the rows as they are, which after a
                    // refresh means the already-cleared list.
                    if (bean.getMessageList() != null && bean.getMessageList().size() > 0) {
                        listbean.addAll(bean.getMessageList());
                    }
                    // Rebinds the adapter so both cleared and added rows are reported.
                    adapter_search_friends.notifyDataSetChanged();
                }
                // The refresh or load-more indicator is closed on every response and on onError.
                closePtr();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(AddFriendNoticeActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                closePtr();
            }
        });
    }

    private void closePtr() {
        // ButterKnife.unbind in onDestroy sets layoutPtrclass to null, so a response arriving
        // after that stops here.
        if (layoutPtrclass == null) {
            return;
        }
        if (PtrClassState == 0) {
            layoutPtrclass.refreshComplete();
        } else if (PtrClassState == 1) {
            layoutPtrclass.loadMoreComplete(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Posts the token and message type 5 to the updateIsLook endpoint; a JSON parse failure of the
     * reply is only printed.
     */
    private void deletMsg() {
        Map<String, String> map = new HashMap<String, String>();
        String url = GlobalData.URL + "/xiangrongpai-web/client/message/updateIsLook.action";
        map.put("secret", token);
        map.put("messagetype", String.valueOf(5));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }
        });
    }
}
