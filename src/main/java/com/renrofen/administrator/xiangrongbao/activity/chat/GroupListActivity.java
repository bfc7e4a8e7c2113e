/*
 * Shows the groups the user has joined in a pull-to-refresh list and keeps that list current. On
 * every resume a background thread asks the Hyphenate server for the joined groups, then posts
 * message 0 on success or 1 on failure to a handler on the main thread. The handler either reloads
 * the list from the local group cache or shows a toast. Pull-to-refresh, the GROUP_CHANGE
 * broadcast and any returning activity result all go through loadData, which refills the shared
 * grouplist in place and notifies the adapter. The views must be bound before initEvents, and the
 * receiver registered there is removed in onDestroy.
 */
package com.renrofen.administrator.xiangrongbao.activity.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;
import com.renrofen.administrator.xiangrongbao.ChactUi.NewGroupActivity;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.adapter.mesg.Adapter_Group;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.renrofen.administrator.xiangrongbao.view.EmptyRecyclerView;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.OnLoadMoreListener;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.PtrClassicFrameLayout;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.PtrDefaultHandler;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组列表页
 */
public class GroupListActivity extends BaseActivity {

    @Bind(R.id.image_back)
    ImageView imageBack;
    @Bind(R.id.image_add)
    ImageView imageCreateGroup;
    @Bind(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @Bind(R.id.layout_ptrclass)
    protected PtrClassicFrameLayout ptrClassicFrameLayout;

    protected List<EMGroup> grouplist;

    private Adapter_Group adapter_group;
    private GroupChangeReceiver groupReceiver;
    private String token;
    private View TitileView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_group_list);
        // Must run before initEvents, which dereferences bound fields such as imageBack and
        // recyclerView.
        ButterKnife.bind(this);
        token = (String) SPUtils.get(this, "secret", "");
        // Created before initEvents so the adapter is built around this list instance, which
        // loadData later clears and refills.
        grouplist = new ArrayList<>();
        initEvents();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the server is asked
        // again each time the screen returns to the foreground.
        getGroupFromServer();
    }


    private void getGroupFromServer() {
        new Thread() {
            @Override
            public void run() {
                try {
                    // A blocking network call, which is why it runs on its own thread; its return
                    // value is ignored and loadData reads the groups afterwards through
                    // getAllGroups.
                    EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                    // Results go to the handler as message codes instead of touching views here,
                    // because this is not the UI thread: 0 means fetched and 1 means failed.
                    handler.sendEmptyMessage(0);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1);
                }
            }
        }.start();
    }

    @Override
    public void initEvents() {
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imageCreateGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 0 is never checked, because onActivityResult reloads for any
                // result.
                startActivityForResult(new Intent(GroupListActivity.this, CreateGroupActivity.class), 0);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Load-more is switched off and its listener completes at once, so only pull-down does
        // anything, and a pull reloads from the local cache without contacting the server.
        ptrClassicFrameLayout.setLoadMoreEnable(false);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(true);
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
        });
        ptrClassicFrameLayout.setLastUpdateTimeKey("GLIST");

            adapter_group = new Adapter_Group(GroupListActivity.this, grouplist);
            //头布局的点击事件监听器
            adapter_group.setViewOnClickListenter(new Adapter_Group.ViewOnClickListenter() {
                @Override
                public void TitleOnClicklistenter(View view) {
                    // The adapter hands back its header view, and only the rl_group child inside
                    // it gets the click that opens NewGroupActivity.
                    view.findViewById(R.id.rl_group).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivityForResult(new Intent(GroupListActivity.this, NewGroupActivity.class), 0);
                        }
                    });

                }
            });

        recyclerView.setAdapter(adapter_group);//绑定适配器
        groupReceiver = new GroupChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("GROUP_CHANGE");
        // Any broadcast with the action GROUP_CHANGE reloads the list; this registration is paired
        // with the unregister in onDestroy.
        registerReceiver(groupReceiver, intentFilter);
    }

    /**
     * Copies getAllGroups into a new list and then into grouplist, so the list object the adapter
     * was given stays the same. With false the list is refilled, but the refresh indicator is not
     * stopped and the adapter is not notified; every call in this file passes true.
     */
    protected void loadData(boolean isRefreshOrLoadMore) {
        grouplist.clear();
        grouplist.addAll(new ArrayList<EMGroup>(EMClient.getInstance().groupManager().getAllGroups()));
        if (isRefreshOrLoadMore) {
            ptrClassicFrameLayout.refreshComplete();
            if(adapter_group != null){adapter_group.notifyDataSetChanged();}

        }
    }



    class GroupChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            loadData(true);
        }
    }

    /**
     * Created on the main thread while the activity is constructed, so handleMessage runs there
     * and may touch views; codes other than 0 and 1 are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    loadData(true);
                    break;
                case 1:
                    Toast.makeText(GroupListActivity.this, R.string.Failed_to_get_group_chat_information, Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads from the local cache whatever the request or result code, including when the
        // started screen returns without a result.
        loadData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(groupReceiver);
    }

}
