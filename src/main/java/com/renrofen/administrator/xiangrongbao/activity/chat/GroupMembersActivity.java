/*
 * Lists the members of one chat group next to a side index bar. initViews takes the group id from
 * the launching intent, looks the group up in the local Hyphenate cache and turns each member id
 * into a bean. initEvents then builds the adapter and an item decoration over that same data list
 * and passes the list to the index bar through formatData. initViews must run before initEvents,
 * because initEvents needs the filled data list and the layout manager created in initViews.
 */
package com.renrofen.administrator.xiangrongbao.activity.chat;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.adapter.mesg.GroupMembersAdapter;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.DeUserFromGroupBean;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.renrofen.administrator.xiangrongbao.view.indexlib.IndexBar.widget.IndexBar;
import com.renrofen.administrator.xiangrongbao.view.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.List;

public class GroupMembersActivity extends BaseActivity {


    private  String groupid;
    private EMGroup group;
    /**
     * Starts as an empty list, so the member loop adds nothing when the group is not in the cache.
     */
    private List<String> strs =  new ArrayList<>();
    private List<DeUserFromGroupBean> data = new ArrayList<>();
    private User user;
    private GroupMembersAdapter createAdpter;
    @Bind(R.id.indexBar)
    IndexBar indexBar;
    @Bind(R.id.tvSideBarHint)
     TextView tvSideBarHint;
    @Bind(R.id.content)
    RecyclerView rcyContent;
    private LinearLayoutManager LayoutManager;
    private   SuspensionDecoration mDecoration;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member);
        ButterKnife.bind(this);
        setTitleBack();
        setTitleRight();
        setTitleText("群成员");
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        // The group id comes from the "groupId" extra. getGroup reads the local cache, and an id
        // not present there leaves group null, so members are read only when the group is found.
        groupid = getIntent().getStringExtra("groupId");
        user = SPUtils.getObject(this,"user",User.class);
        group = EMClient.getInstance().groupManager().getGroup(groupid);
        if (group != null) {
            strs = group.getMembers();
        }
        // Each member id becomes one bean, with its display name from EaseUserUtils.getUserNick
        // and the id itself stored as the head URL, so members a and b yield two beans in that
        // order.
        for (String str:strs){
            DeUserFromGroupBean bean = new DeUserFromGroupBean();
            bean.setName(EaseUserUtils.getUserNick(str));
            bean.setHeadUrl(str);
            data.add(bean);
        }
        LayoutManager = new LinearLayoutManager(GroupMembersActivity.this);
        rcyContent.setLayoutManager(LayoutManager);
        rcyContent.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void initEvents() {
        createAdpter = new GroupMembersAdapter(this,data);
        // mDecoration is assigned here, before formatData below calls setmDatas on it.
        rcyContent.addItemDecoration(mDecoration = new SuspensionDecoration(this,data));
        rcyContent.setAdapter(createAdpter);
        createAdpter.setDatachanegListenter(new GroupMembersAdapter.ClickchanegListenter() {
            @Override
            public void Click(DeUserFromGroupBean bean) {
            }
        });
        formatData(data);

    }
    @Override
    public void onClick(View v) {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
         ButterKnife.unbind(this);
    }

    /**
     * Gives the same list to the index bar, along with the hint view and the layout manager it
     * uses, and to the decoration, so both match the adapter's rows.
     */
    private void formatData(List<DeUserFromGroupBean> list) {
        indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(false)//设置不需要真实的索引
                .setmLayoutManager(LayoutManager)//设置RecyclerView的LayoutManager
                .setmSourceDatas(list)//设置数据
                .invalidate();
        mDecoration.setmDatas(list);
    }



}
