/*
 * Shows the chat groups the user has joined in a pull-to-refresh list. When the view is created,
 * the fields are bound first, then initEvents wires the list, the adapter, the refresh handler and
 * a "GROUP_CHANGE" broadcast receiver. After that, a background thread asks the server for the
 * joined groups and posts the outcome to a main-thread handler. Pull-to-refresh, a returning
 * activity result and a group-change broadcast all call loadData. loadData refills the single list
 * object the adapter was built with, so the adapter always sees the current groups.
 */
package com.renrofen.administrator.xiangrongbao.fragment.easefragment;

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
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.renrofen.administrator.xiangrongbao.fragment.BaseFragment;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.OnLoadMoreListener;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.PtrClassicFrameLayout;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.PtrDefaultHandler;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GroupListfragment extends BaseFragment {
    private View TitileView;
    /**
     * Created once in onCreate and handed to the adapter by reference. It must be mutated in
     * place, never reassigned.
     */
    protected List<EMGroup> grouplist;
    private Adapter_Group adapter_group;
    private String token;
    private GroupChangeReceiver groupReceiver;


    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;


    @Bind(R.id.layout_ptrclass)
    protected PtrClassicFrameLayout ptrClassicFrameLayout;

    /**
     * 返回
     */
    @Bind(R.id.image_back)
    ImageView imageBack;
    /**
     * 创建群
     */
    @Bind(R.id.image_add)
    ImageView imageCreateGroup;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.token = (String) SPUtils.get(getActivity(), "secret", "");
        grouplist = new ArrayList<EMGroup>();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_list, container, false);
        // Must run before initEvents, because initEvents dereferences recyclerView and
        // ptrClassicFrameLayout.
        ButterKnife.bind(this, view);
        initEvents();
        initViews(view);
        getGroupFromServer();

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * The server call blocks, so it runs on a plain thread. Message 0 reports success and message
     * 1 reports a HyphenateException. The handler then does the UI work on the thread it belongs
     * to.
     */
    private void getGroupFromServer() {
        new Thread() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                    handler.sendEmptyMessage(0);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1);
                }
            }
        }.start();

    }

    /**
     * Built during field initialisation without a Looper argument, so it uses the looper of the
     * thread that creates the fragment. Any other what value is ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Fetching from the server does not fill grouplist. loadData then reads the
                    // group manager's getAllGroups to rebuild the list.
                    loadData(true);
                    break;
                case 1:
                    Toast.makeText(getActivity(), R.string.Failed_to_get_group_chat_information, Toast.LENGTH_LONG).show();
                    break;
            }
            ;
        }

        ;
    };

    @Override
    protected void initViews(View view) {
    }

    @Override
    public void initEvents() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Load-more is switched off. The listener below only marks loading as finished at once, so
        // no paging ever happens.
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
        adapter_group = new Adapter_Group(getActivity(), grouplist);
        // The adapter passes its title view back to this callback. Tapping its rl_group area opens
        // NewGroupActivity through the hosting activity with request code 0.
        adapter_group.setViewOnClickListenter(new Adapter_Group.ViewOnClickListenter() {
            @Override
            public void TitleOnClicklistenter(View titleView) {
                titleView.findViewById(R.id.rl_group).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getActivity().startActivityForResult(new Intent(getActivity(), NewGroupActivity.class), 0);
                    }
                });


            }
        });
        recyclerView.setAdapter(adapter_group);

        // setup broadcast receiver
        groupReceiver = new GroupChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("GROUP_CHANGE");
        // Registered on the activity each time the view is created. It is removed in onDestroy.
        getActivity().registerReceiver(groupReceiver, intentFilter);


    }

    /**
     * With isRefresh false, only the list contents change: the spinner is not stopped and the
     * adapter is not notified. The null checks let a late handler message or broadcast run after
     * unbind has cleared the fields without touching views.
     */
    protected void loadData(boolean isRefresh) {
        grouplist.clear();
        grouplist.addAll(new ArrayList<EMGroup>(EMClient.getInstance().groupManager().getAllGroups()));
        if (isRefresh) {
            if (ptrClassicFrameLayout != null) {
                ptrClassicFrameLayout.refreshComplete();
            }
            if (adapter_group != null) {
                adapter_group.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads on every result, whatever the request or result code is.
        loadData(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 群变化监听
     */
    class GroupChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            loadData(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the activity the receiver was registered on in initEvents.
        getActivity().unregisterReceiver(groupReceiver);
    }
}
