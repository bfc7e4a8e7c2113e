/*
 * Shows the user's friends in a list with a header row, an alphabetical index bar and floating
 * section labels, plus a separate search panel. onCreateView binds the views, initEvents builds
 * the list adapters, and initViews sets up pull-to-refresh and the search list. loadData then
 * posts the stored secret to the friend endpoint and hands the reply to formatData. One `data`
 * list is shared by the friend adapter, the section decoration and the index bar, so it is only
 * changed in place and formatData refreshes all three. Focusing the header's query field swaps the
 * list panel for the search panel, and the clear button, onResume and setUserVisibleHint swap
 * back.
 */
package com.renrofen.administrator.xiangrongbao.fragment.easefragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.msg.Activity_AddFriend;
import com.renrofen.administrator.xiangrongbao.adapter.mesg.Adapter_Friends;
import com.renrofen.administrator.xiangrongbao.adapter.mesg.Adapter_Search_Friends;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.callback.DatachanegListenter;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.fragment.BaseFragment;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.renrofen.administrator.xiangrongbao.view.DividerItemDecoration;
import com.renrofen.administrator.xiangrongbao.view.SwipeMenuRecyclerView.HeaderRecyclerAndFooterWrapperAdapter;
import com.renrofen.administrator.xiangrongbao.view.SwipeMenuRecyclerView.ViewHolder;
import com.renrofen.administrator.xiangrongbao.view.indexlib.IndexBar.widget.IndexBar;
import com.renrofen.administrator.xiangrongbao.view.indexlib.suspension.SuspensionDecoration;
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
 * 联系人fragment
 */
public class FriendListfragment extends BaseFragment {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and are null before that, which
     * is why the visibility callbacks check them for null.
     */
    @Bind(R.id.indexBar)
    protected IndexBar indexbar;
    /**
     * Given to the index bar in formatData as its hint text view.
     */
    @Bind(R.id.tvSideBarHint)
    TextView tvIndex;
    @Bind(R.id.content)
    RecyclerView recyclerView;
    @Bind(R.id.layout_ptrclass)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * Lists search results inside the search panel, linResearCh.
     */
    @Bind(R.id.search_content)
    RecyclerView resultView;
    /**
     * Holds the friend list. It is shown whenever linResearCh is hidden, and the reverse.
     */
    @Bind(R.id.rl_friends_list)
    RelativeLayout relFriendList;
    @Bind(R.id.lin_search)
    LinearLayout linResearCh;
    @Bind(R.id.edit_search)
    EditText editSearch;
    @Bind(R.id.search_clear)
    TextView tvSearchClear;

    private Adapter_Friends adapter_friends;   //联系人适配器
    private SwipeMenuCreator creator;

    private LinearLayoutManager linearLayoutManager;

    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;  //联系人搜索栏，适配器头页和尾页
    private SuspensionDecoration mDecoration;        //indexbar定义

    private int pageSize = 100;
    private int pageCount;
    /**
     * The same instance goes to Adapter_Friends, SuspensionDecoration and IndexBar. It must be
     * cleared and refilled, never reassigned, or those components keep showing the old list.
     */
    private List<User> data;   //联系人数据源
    /**
     * Request parameters for loadData. It carries only "secret" and is reused on every call.
     */
    Map<String, String> map;
    /**
     * Read once in onCreate and sent as the "secret" parameter with both the friend request and
     * the search request.
     */
    private String token;
    private int i = 1;

    /**
     * Shared with Adapter_Search_Friends, so it is cleared and refilled in place before each
     * notify.
     */
    private List<User> searchResultList;      //搜索结果列表
    private Adapter_Search_Friends adapter_search_friends;   //搜索结果适配器
    /**
     * Kept apart from map so that searchContent is never sent with the full friend-list request.
     */
    Map<String, String> resultmap;

    private View TitleView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done in onCreate, before onCreateView, because initEvents hands these collections to
        // adapters and loadData needs the token at once.
        token = (String) SPUtils.get(getActivity(), "secret", "");
        i = 1;
        map = new HashMap<>();
        data = new ArrayList<>();
        searchResultList = new ArrayList<>();
        resultmap = new HashMap<>();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (relFriendList != null) {
            if (relFriendList.getVisibility() != View.VISIBLE) {
                hideInput();
                relFriendList.setVisibility(View.VISIBLE);
            }
        }
        if (linResearCh != null) {
            if (linResearCh.getVisibility() == View.VISIBLE) {
                linResearCh.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (relFriendList != null) {
            if (relFriendList.getVisibility() != View.VISIBLE) {
                hideInput();
                relFriendList.setVisibility(View.VISIBLE);
            }
        }
        if (linResearCh != null) {
            if (linResearCh.getVisibility() == View.VISIBLE) {
                linResearCh.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friend_list, container, false);
        ButterKnife.bind(this, view);
        // The order matters. bind must run first because initEvents uses the bound views. loadData
        // must run after initEvents because formatData needs mDecoration and linearLayoutManager,
        // which initEvents creates.
        initEvents();
        initViews(view);
        // false, because no pull gesture started this load, so the refresh indicator is not ended.
        loadData(false);   //获取联系人数据
        return view;
    }

    /***************************************** 搜索器 start *********************************************/
    /**
     * 隐藏软键盘
     */
    private void hideInput() {
        // Uses the window token of whichever view has focus. When nothing is focused, the keyboard
        // is left alone.
        InputMethodManager im = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im != null && getActivity().getCurrentFocus() != null) {
            im.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 显示软键盘
     */
    private void showInput(EditText editText) {
        InputMethodManager im = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is requested first because the input method shows the keyboard for the focused
        // view.
        editText.requestFocus();
        im.showSoftInput(editText, 0);
    }

    /***************************************** 搜索器 end     *********************************************/

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /********************************************** 联系人相关 start **********************************************/
    @Override
    public void initEvents() {
        // The layout manager is kept because formatData later hands it to the index bar for
        // jumping to sections.
        recyclerView.setLayoutManager(linearLayoutManager = new LinearLayoutManager(getActivity()));
        adapter_friends = new Adapter_Friends(getActivity(), data, ptrClassicFrameLayout);

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed first. For example, "  ab " searches for "ab", while only
                // spaces clears the results. Every edit sends a new request.
                if (s.toString().trim().length() > 0) { //输入的文字长度大于0时进行搜索
                    loadSearch(s.toString().trim());
                } else {                               //否则清空搜索结果
                    searchResultList.clear();
                    // adapter_search_friends is created later, in initViews. This branch relies on
                    // the text only changing after that has run.
                    adapter_search_friends.notifyDataSetChanged();
                }
            }
        });

        adapter_friends.setDatachanegListenter(new DatachanegListenter() {
            @Override
            public void ChangListenter(int index) {
                // Indexes that are not below the size are ignored; for example, with 3 friends,
                // index 3 removes nothing. After a removal, formatData refreshes the adapter, the
                // index bar and the decoration.
                if (data.size() > index) {
                    data.remove(index);
                    formatData(data);
                }
            }
        });
        //头部搜索
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(adapter_friends) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                // The listeners are set again each time the header is bound, so the clear button
                // always refers to the query field from the latest bind.
                if (layoutId == R.layout.item_liao_friend_title) {
                    holder.getConvertView().findViewById(R.id.rl_add).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), Activity_AddFriend.class);
                            startActivity(intent);
                        }
                    });
                    final EditText editText = (EditText) holder.getConvertView().findViewById(R.id.query);
                    editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            // Opening the search is driven by focus, not by a click. Earlier
                            // results and the search text are cleared before the panel is shown.
                            if (hasFocus) {       //是否包含搜索焦点
                                if (searchResultList != null) {           //展示搜索框进行搜索优先执行,包含刷新适配器
                                    searchResultList.clear();
                                }
                                if (adapter_search_friends != null) {
                                    adapter_search_friends.notifyDataSetChanged();
                                }
                                // setText("") also fires afterTextChanged with empty text, which
                                // clears the results once more instead of starting a search.
                                editSearch.setText("");                   //清空搜索框
                                linResearCh.setVisibility(View.VISIBLE);
                                relFriendList.setVisibility(View.GONE);
                                showInput(editSearch);                    //加载软键盘
                            }
                        }
                    });
                    // tvSearchClear belongs to the fragment layout, not the header. It must clear
                    // the header field's focus, because otherwise the next touch would not fire a
                    // focus change and the search panel would not reopen.
                    tvSearchClear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hideInput();
                            linResearCh.setVisibility(View.GONE);
                            relFriendList.setVisibility(View.VISIBLE);
                            editText.clearFocus();
                        }
                    });
                }
            }
        };
        // The header must be registered before the decoration is built, because the decoration
        // reads the header count to offset its section positions.
        mHeaderAdapter.setHeaderView(R.layout.item_liao_friend_title, "");
        recyclerView.addItemDecoration(mDecoration = new SuspensionDecoration(getContext(), data)
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount()));
        recyclerView.setAdapter(mHeaderAdapter);
        //添加分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
    }
    /********************************************** 联系人相关 end   **********************************************/

    @Override
    protected void initViews(View view) {
        // Load-more is disabled. Its listener below ends loading at once without fetching
        // anything, since loadData gets the whole list in one request.
        ptrClassicFrameLayout.setLoadMoreEnable(false);
        //下拉刷新
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(true);
            }
        });
        // The key under which the refresh header records its last update time.
        ptrClassicFrameLayout.setLastUpdateTimeKey("FLIST");
        //上拉加载
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
        });

        /***************************************** 搜索器 start *********************************************/
        // 声明一个分隔线
        resultView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
// 设置布局管理器为 LinearLayoutManager
        resultView.setLayoutManager(new LinearLayoutManager(getActivity()));
        resultView.setItemAnimator(new DefaultItemAnimator());
        adapter_search_friends = new Adapter_Search_Friends(getActivity(), searchResultList);
        resultView.setAdapter(adapter_search_friends);
        /***************************************** 搜索器 end   *********************************************/
    }

    /**
     * 联系人列表数据加载
     */
    protected void loadData(final boolean isclear) {
        String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getMyFriend.action";
        // The token is put again on each call. Because map is reused, the value read in onCreate
        // is sent each time.
        map.put("secret", token);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("friend", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // Only code 200 replaces the list. Any other code shows the server's message
                    // and leaves the current friends untouched.
                    if (200 == code) {
                        data.clear();
                        // The list is cleared and refilled rather than replaced, to keep the
                        // instance shared with the adapter, decoration and index bar.
                        data.addAll(JsonToBean.JsonToUserList(result));
                        Log.e("TAG", "" + data.size());
                        formatData(data);
                    } else {
                        // The reply can arrive after the fragment has left its activity. In that
                        // case no toast is shown.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reached when the reply is not JSON or lacks "code" or "message". A generic
                    // retry message is shown and the list is left as it was.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                }
                // Only a pull-to-refresh call ends the refresh indicator, whatever the outcome.
                if (isclear) {
                    ptrClassicFrameLayout.refreshComplete();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure still ends a pull-to-refresh, so the indicator does not keep
                // spinning.
                if (isclear) {
                    ptrClassicFrameLayout.refreshComplete();
                }
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * 搜索结果加载
     */
    protected void loadSearch(final String searchContent) {
        // Same endpoint as loadData, narrowed by the searchContent parameter.
        String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getMyFriend.action";
        resultmap.put("secret", token);
        // resultmap is reused, so each call overwrites the previous searchContent.
        resultmap.put("searchContent", searchContent);
        HttpUtils.Post(url, resultmap, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("friend", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // A reply to a query other than the current text is dropped, so older results
                    // never replace newer ones.
                    if (!searchContent.equals(editSearch.getText().toString().trim())) {
                        return;
                    }
                    if (200 == code) {
                        // The list is refilled in place because Adapter_Search_Friends holds this
                        // same instance.
                        searchResultList.clear();
                        searchResultList.addAll(JsonToBean.JsonToUserList(result));
                        adapter_search_friends.notifyDataSetChanged();
                    } else {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures show the error's message only while the fragment is attached to an
                // activity.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /************************************ indexbar标签加载 *********************************************/
    private void formatData(List<User> data) {
        if (mHeaderAdapter != null) {
            mHeaderAdapter.notifyDataSetChanged();
        }
        indexbar.setmPressedShowTextView(tvIndex)//设置HintTextView
                .setNeedRealIndex(false)//不需要真实的索引
                .setmLayoutManager(linearLayoutManager)//设置RecyclerView的LayoutManager
                .setmSourceDatas(data)//设置数据
                .invalidate();
        // The decoration draws its floating section labels from this list.
        mDecoration.setmDatas(data);
    }
}
