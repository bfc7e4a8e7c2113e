/*
 * Lets the user pick members of an existing chat group and remove them from it. initViews turns
 * the group's locally known members, minus the owner, into beans in data. initEvents attaches the
 * adapter and sticky header decoration to that list and indexes it at once through formatData.
 * Selection changes are copied into galleryData for the horizontal strip and the commit label.
 * Commit runs the removals on a worker thread and reports through handler, which closes the screen
 * with a result code on success.
 */
package com.renrofen.administrator.xiangrongbao.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.adapter.mesg.DeGalleryAdapter;
import com.renrofen.administrator.xiangrongbao.adapter.mesg.DeleteGroupUserrAdapter;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.base.Config;
import com.renrofen.administrator.xiangrongbao.bean.DeUserFromGroupBean;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.dialog.ProgressDialog;
import com.renrofen.administrator.xiangrongbao.utils.Publicmethod;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.renrofen.administrator.xiangrongbao.view.indexlib.IndexBar.widget.IndexBar;
import com.renrofen.administrator.xiangrongbao.view.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.List;

public class DeleteUserToGroupActivity extends BaseActivity {

    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_commit)
    TextView tvCommit;
    @Bind(R.id.rcy_horizon_index)
    RecyclerView rcyHorizonIndex;
    @Bind(R.id.content)
    RecyclerView rcyContent;
    @Bind(R.id.indexBar)
    IndexBar indexBar;// 右侧联系人栏
    @Bind(R.id.tvSideBarHint)
    TextView tvSideBarHint;// 显示A,B,C...
    private DeleteGroupUserrAdapter createAdpter;
    /**
     * Member ids of the group; this stays the empty initial list when the group is not found.
     */
    private List<String> strs = new ArrayList<>();
    /**
     * One bean per removable member, shared by the adapter and the header decoration.
     */
    private List<DeUserFromGroupBean> data =new ArrayList<>();
    private DeGalleryAdapter galleryAdapter;
    /**
     * Current selection for the horizontal strip, refilled in place by the selection listener.
     */
    private List<DeUserFromGroupBean> galleryData = new ArrayList<>();
    private SuspensionDecoration mDecoration; // 悬停显示A,B,C
    private LinearLayoutManager LayoutManager;
    private ProgressDialog progressDialog;
    private User user;
    private String groupid;
    private EMGroup group;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the create-group layout, so both screens bind the same view ids.
        setContentView(R.layout.activity_create_group);
        ButterKnife.bind(this);
        tvTitleName.setText("删除成员");
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        // Reads the group of the "groupId" extra from the local group manager; if it is unknown,
        // getGroup gives nothing and the list stays empty.
        groupid=getIntent().getStringExtra("groupId");
        user=SPUtils.getObject(getApplication(),"user",User.class);

        group = EMClient.getInstance().groupManager().getGroup(groupid);
        if (group != null) {
            strs=group.getMembers();
        }

        // When group is null, strs is still empty, so group.getOwner() is never reached.
        for (String str:strs){
            if(!str.equals(group.getOwner())){
                DeUserFromGroupBean bean=new DeUserFromGroupBean();
                // The bean's name is the member's nickname, and headUrl holds the member id
                // itself, which removal passes back to the group service.
                bean.setName(EaseUserUtils.getUserNick(str));
                bean.setHeadUrl(str);
                data.add(bean);
            }
        }
        //设置绑定的RecyclerView显示为横向 -- 刚开始
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyHorizonIndex.setLayoutManager(linearLayoutManager);
        rcyHorizonIndex.setItemAnimator(new DefaultItemAnimator());
        galleryAdapter = new DeGalleryAdapter(this, galleryData);
        rcyHorizonIndex.setAdapter(galleryAdapter);
        //设置绑定的RecyclerView显示为横向 -- 结束
        LayoutManager = new LinearLayoutManager(this);
        rcyContent.setLayoutManager(LayoutManager);
        rcyContent.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void initEvents() {
        tvCancel.setOnClickListener(this);
        tvCommit.setOnClickListener(this);

        createAdpter=new DeleteGroupUserrAdapter(this,data);
        // formatData at the end of this method relies on mDecoration being assigned here first.
        rcyContent.addItemDecoration(mDecoration = new SuspensionDecoration(this, data));

        rcyContent.setAdapter(createAdpter);

        // Receives the whole selection; for example, two picks give 确定(2) and none resets the
        // label to 确定.
        createAdpter.setDatachanegListenter(new DeleteGroupUserrAdapter.ClickchanegListenter() {
            @Override
            public void Click(List<DeUserFromGroupBean> list) {
                galleryData.clear();
                galleryData.addAll(list);
                if (list.size()>0){
                    tvCommit.setText("确定("+galleryData.size()+")");
                }else{
                    tvCommit.setText("确定");
                }
                galleryAdapter.notifyDataSetChanged();
            }
        });
        // data was already filled in initViews, so indexing happens right away instead of after a
        // request.
        formatData(data);
    }

    /**
     * removeUserFromGroup blocks and can throw, so removals run on a new thread, one member at a
     * time. A failure is recorded and the loop continues with the rest, so members already removed
     * stay removed even when failure is reported.
     */
    public void removeUserToGroup(){
        progressDialog = new ProgressDialog(this,"",false);
        progressDialog.show();
        final List<DeUserFromGroupBean> userList=createAdpter.getOnClick();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean failed=false;
                for (DeUserFromGroupBean bean:userList){
                    try {
                        EMClient.getInstance().groupManager().removeUserFromGroup(groupid, bean.getHeadUrl());
                    } catch (HyphenateException e) {
                        failed=true;
                        e.printStackTrace();
                    }
                }
                // 任一成员删除失败则报告失败
                Message ms=handler.obtainMessage();
                ms.arg1=failed?0:1;
                handler.sendMessage(ms);
            }
        }).start();
    }

    /**
     * Created on the main thread, so the worker's result is handled where the dialog and toasts
     * can be shown. On success it returns Config.RESUL_GROUP_ADD_TCODE and closes; on failure the
     * screen stays open.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1==0){
                progressDialog.dismiss();
                Toast.makeText(DeleteUserToGroupActivity.this, "删除失败",Toast.LENGTH_LONG).show();
            }else{
                progressDialog.dismiss();
                Toast.makeText(DeleteUserToGroupActivity.this, "删除成功",Toast.LENGTH_LONG).show();
                setResult(Config.RESUL_GROUP_ADD_TCODE,new Intent());
                finish();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_commit:
                // Removal starts only when at least one member is selected; otherwise only a toast
                // appears.
                if (createAdpter.getOnClick().size()>0){
                    removeUserToGroup();
                }else{
                    Publicmethod.showToast(this, "无新成员添加");
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Called only from initEvents while the views are bound, after mDecoration exists.
     */
    private void formatData(List<DeUserFromGroupBean> list) {
        //初始化全局IndexBar
        indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(false)//设置不需要真实的索引
                .setmLayoutManager(LayoutManager)//设置RecyclerView的LayoutManager
                .setmSourceDatas(list)//设置数据
                .invalidate();

        mDecoration.setmDatas(list);

    }
}
