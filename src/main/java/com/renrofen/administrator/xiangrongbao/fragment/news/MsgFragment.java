/*
 * Fills one conversation list from the conversations the chat SDK holds locally and shows it
 * through Adapter_Message. onCreate makes the list, onCreateView builds the views and then wires
 * the events, and both onResume and pull-to-refresh call loadData, which clears and refills that
 * same list in place. Deleting a row goes the other way: the adapter reports a position, and this
 * fragment removes it from the shared list and redraws.
 */
package com.renrofen.administrator.xiangrongbao.fragment.news;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.adapter.mesg.Adapter_Message;
import com.renrofen.administrator.xiangrongbao.fragment.BaseFragment;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.OnLoadMoreListener;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.PtrClassicFrameLayout;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.PtrDefaultHandler;
import com.renrofen.administrator.xiangrongbao.view.pullToRefreshRecyclerView.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 消息页的会话列表：列出本机保存的单聊和群聊会话，最近有消息的在前。
 * It reloads on every resume and on pull-to-refresh; a row swiped open and deleted is removed
 * here once Adapter_Message reports it.
 */
public class MsgFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private Adapter_Message adapter_message;
    /**
     * Handed to the adapter once, so reloads clear and refill this same list.
     */
    private List<EMConversation> conversationList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is created in onCreate, before onCreateView hands it to the adapter, so the
        // adapter and the fragment share one instance for the fragment's lifetime.
        conversationList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg, container, false);
        // initViews must run first, because initEvents uses the adapter and the refresh layout
        // that it creates.
        initViews(view);
        initEvents();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up conversations that changed while the fragment was
        // hidden; passing false skips refreshComplete, since no pull is in progress.
        loadData(false);
    }

    @Override
    protected void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.layout_ptrclass);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter_message = new Adapter_Message(getActivity(), conversationList, ptrClassicFrameLayout);
        recyclerView.setAdapter(adapter_message);
    }

    @Override
    public void initEvents() {
        // All conversations come in one load, so load-more is off.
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
                // If load-more still fires, it is ended at once without loading anything.
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
        });
        adapter_message.setOnDeletePositionListenter(new Adapter_Message.onDeletePositionListenter() {
            @Override
            public void onDelete(int position) {
                // The position indexes this shared list, so removing the item here keeps the
                // adapter in step; notifyDataSetChanged then redraws every row.
                conversationList.remove(position);
                adapter_message.notifyDataSetChanged();
            }
        });
    }

    /**
     * Refills the list with the conversations that hold messages, newest last message first.
     */
    private void loadData(boolean isRefresh) {
        // Clearing the list rather than replacing it keeps the adapter's reference valid.
        conversationList.clear();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Conversations with no messages are left out.
            if (conversation.getAllMsgCount() != 0) {
                conversationList.add(conversation);
            }
        }
        Collections.sort(conversationList, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                long ta = a.getLastMessage().getMsgTime();
                long tb = b.getLastMessage().getMsgTime();
                // Sorts in descending order of last-message time: with times 2000 and 1000, the
                // 2000 one returns -1 and sorts first. Equal times return 0, and the stable sort
                // keeps their map order.
                return ta == tb ? 0 : (ta > tb ? -1 : 1);
            }
        });
        adapter_message.notifyDataSetChanged();
        // Only a pull-to-refresh call ends the refresh header.
        if (isRefresh) {
            ptrClassicFrameLayout.refreshComplete();
        }
    }
}
