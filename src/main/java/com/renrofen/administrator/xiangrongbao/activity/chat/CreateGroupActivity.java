/*
 * Lets the user pick friends from an alphabetically indexed list and creates a private chat group
 * from them. onCreate runs initViews, which reads the stored secret and sets up both lists. It
 * then runs initEvents, which requests the friend list and wires the adapter, the sticky header
 * decoration and the selection listener. The friends live in data, a list shared by the adapter
 * and the decoration and refilled in place when the response arrives. Each selection change is
 * copied into userList for the horizontal strip. Commit builds a name and member ids and calls the
 * group service asynchronously, and the result returns through handler to open the new group's
 * chat.
 */
package com.renrofen.administrator.xiangrongbao.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.msg.ChatActivity;
import com.renrofen.administrator.xiangrongbao.adapter.mesg.CreateGroupUserrAdapter;
import com.renrofen.administrator.xiangrongbao.adapter.mesg.GalleryAdapter;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.dialog.ProgressDialog;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.renrofen.administrator.xiangrongbao.view.indexlib.IndexBar.widget.IndexBar;
import com.renrofen.administrator.xiangrongbao.view.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateGroupActivity extends BaseActivity {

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
    private CreateGroupUserrAdapter createAdpter;
    /**
     * Friend list shown in rcyContent. The adapter and mDecoration keep this same list object, so
     * it is only cleared and refilled, never replaced.
     */
    private List<User> data;
    private GalleryAdapter galleryAdapter;
    /**
     * Selected friends for the horizontal strip. galleryAdapter holds this list object, so the
     * selection listener refills it in place.
     */
    private List<User> userList = new ArrayList<>();
    private SuspensionDecoration mDecoration; // 悬停显示A,B,C
    private LinearLayoutManager LayoutManager;
    private String token;
    /**
     * Created anew on each commit and dismissed by handler on either outcome.
     */
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group);
        ButterKnife.bind(this);
        tvTitleName.setText("新建群聊");
        // initViews has to run first, because it sets token and the layout managers that
        // initEvents and formatData depend on.
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        token = (String) SPUtils.get(CreateGroupActivity.this, "secret", "");
        data = new ArrayList<>();
        //设置绑定的RecyclerView显示为横向 -- 刚开始
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyHorizonIndex.setLayoutManager(linearLayoutManager);
        rcyHorizonIndex.setItemAnimator(new DefaultItemAnimator());
        galleryAdapter = new GalleryAdapter(this, userList);
        rcyHorizonIndex.setAdapter(galleryAdapter);
        //设置绑定的RecyclerView显示为横向 -- 结束
        LayoutManager = new LinearLayoutManager(this);
        // Kept in a field because formatData hands it to the index bar.
        rcyContent.setLayoutManager(LayoutManager);
        rcyContent.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void initEvents() {
        tvCancel.setOnClickListener(this);
        tvCommit.setOnClickListener(this);

        // The request returns later through its callback, so the adapter and decoration below are
        // built on the still-empty data list and then filled by formatData.
        loadData();

        createAdpter=new CreateGroupUserrAdapter(this,data);
        rcyContent.addItemDecoration(mDecoration = new SuspensionDecoration(this, data));

        rcyContent.setAdapter(createAdpter);

        // The adapter passes the full current selection each time. For example, three picks give
        // the label 确定(3), and no picks reset it to 确定.
        createAdpter.setDatachanegListenter(new CreateGroupUserrAdapter.ClickchanegListenter() {
            @Override
            public void Click(List<User> list) {
                userList.clear();
                userList.addAll(list);
                if (userList.size()>0){
                    tvCommit.setText("确定("+userList.size()+")");
                }else{
                    tvCommit.setText("确定");
                }
                galleryAdapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * Created during construction on the main thread, so messages posted from the group service
     * callback are handled where dialogs and views can be touched. arg1 of 0 means failure; any
     * other value means success, with the new EMGroup in obj.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1==0){
                progressDialog.dismiss();
                Toast.makeText(CreateGroupActivity.this, "创建失败", Toast.LENGTH_LONG).show();
            }else{
                progressDialog.dismiss();
                EMGroup emGroup = (EMGroup) msg.obj;
                // Reports RESULT_OK to the caller and broadcasts GROUP_CHANGE. It then opens
                // ChatActivity with chatType 2 and the group id as userId, and closes this screen.
                setResult(RESULT_OK);
                Intent intent=new Intent();
                intent.setAction("GROUP_CHANGE");
                sendBroadcast(intent);
                Intent intentStart=new Intent(CreateGroupActivity.this,ChatActivity.class);
                intentStart.putExtra("chatType", 2);
                intentStart.putExtra("userId",emGroup.getGroupId());
                startActivity(intentStart);
                finish();
            }
            super.handleMessage(msg);
        }
    };


    public void createGroup(){
        progressDialog = new ProgressDialog(this,"",false);
        progressDialog.show();
        // Takes the selection from the adapter; this local name shadows the userList field.
        List<User> userList=createAdpter.getOnClick();
        String des="";
        StringBuilder str = new StringBuilder();
        String[] members=new String[userList.size()];
        String groupname;
        // With nobody selected, the group is named 群聊 and members stays an empty array.
        if (userList.size()==0){
            groupname="群聊";
        }else{
            // Only the first two names are used. For A, B, C the builder holds A、B、, the trailing
            // 、 is removed and ... appended, giving A、B.... With one or two picks the names are
            // joined the same way but without the ellipsis.
            if (userList.size()>2){
                for (int i = 0; i < 2; i++) {
                    str.append(userList.get(i).getName()+"、");
                }
                str.deleteCharAt(str.length() - 1);
                str.append("...");
                groupname=str.toString();
            }else{
                for (int i = 0; i < userList.size(); i++) {
                    str.append(userList.get(i).getName()+"、");
                }
                str.deleteCharAt(str.length() - 1);
                groupname=str.toString();
            }
            // Members are identified by mobile number, in selection order.
            for (int i = 0; i <userList.size() ; i++) {
                members[i]=userList.get(i).getMobile();
            }
        }

        EMGroupManager.EMGroupOptions option = new EMGroupManager.EMGroupOptions();
        // Caps the group at 200 members; the chosen style lets ordinary members invite others.
        option.maxUsers = 200;
        String reason = getString(R.string.invite_join_group);
        // The invitation reason is the current user's id, followed by the invite text resource and
        // then the group name.
        reason = EMClient.getInstance().getCurrentUser() + reason + groupname;
        option.style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateMemberCanInvite;
        // The callbacks only post a message to handler: 1 plus the group on success, or 0 on
        // error.
        EMClient.getInstance().groupManager().asyncCreateGroup(groupname, des, members, reason, option, new EMValueCallBack<EMGroup>() {
            @Override
            public void onSuccess(EMGroup emGroup) {
                Message message=handler.obtainMessage();
                message.arg1=1;
                message.obj=emGroup;
                handler.sendMessage(message);

            }

            @Override
            public void onError(int i, String s) {
                Message message=handler.obtainMessage();
                message.arg1=0;
                handler.sendMessage(message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Cancel closes the screen; commit creates the group even when nothing is selected.
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_commit:
               createGroup();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, which formatData checks before touching them.
        ButterKnife.unbind(this);
    }

    /**
     * Posts the stored secret to the friend endpoint. On code 200 the parsed users replace the
     * contents of data and are indexed; otherwise the server message is shown, or a retry hint if
     * the JSON cannot be read.
     */
    protected void loadData() {
        final Map<String, String> map = new HashMap<String, String>();
        final String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getMyFriend.action";
        map.put("secret", token);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("friend",result);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (200 == code) {
                        // Clear and addAll instead of reassigning, so the adapter and decoration,
                        // which hold this list, see the new users.
                        data.clear();
                        data.addAll(JsonToBean.JsonToUserList(result));
                        Log.e("TAG",""+data.size());
                        formatData(data);

                    } else {
                        Toast.makeText(CreateGroupActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(CreateGroupActivity.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures show the exception's own message.
                Toast.makeText(CreateGroupActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }

        });
    }

    private void formatData(List<User> list) {
        // A response arriving after onDestroy finds the view fields nulled and stops here.
        if (indexBar == null) {
            return;
        }
        //通知适配器数据已变化
        if(createAdpter != null){
            // After the refresh, the index bar is pointed at tvSideBarHint, rcyContent's layout
            // manager and the users, and redrawn.
            createAdpter.notifyDataSetChanged();
        }
        //初始化全局IndexBar
        indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(false)//设置不需要真实的索引
                .setmLayoutManager(LayoutManager)//设置RecyclerView的LayoutManager
                .setmSourceDatas(list)//设置数据
                .invalidate();

        // The header decoration gets the same list, so its headers follow the updated data.
        mDecoration.setmDatas(list);

    }
}
