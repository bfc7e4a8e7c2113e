/*
 * Lets the user pick friends to add to the chat group whose id comes in the "groupId" extra. The
 * friend list is fetched with the stored token and filled into one shared list that the contact
 * adapter, the decoration and the index bar all read. Each change of selection is copied into a
 * second list, which is shown as a horizontal strip and counted on the commit button. On commit
 * the selected mobiles go to the chat client's group manager: they are added directly when the
 * logged-in user owns the group and invited otherwise. The outcome comes back through a Handler,
 * which closes the progress dialog and, on success, sets a result and finishes.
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

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.adapter.mesg.AddGroupUserrAdapter;
import com.renrofen.administrator.xiangrongbao.adapter.mesg.GalleryAdapter;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.base.Config;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.dialog.ProgressDialog;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.Publicmethod;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.renrofen.administrator.xiangrongbao.view.indexlib.IndexBar.widget.IndexBar;
import com.renrofen.administrator.xiangrongbao.view.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群组中添加新成员
 */
public class AddUserToGroupActivity extends BaseActivity {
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
    IndexBar indexBar;
    @Bind(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    private GalleryAdapter galleryAdapter;
    /**
     * Same instance as galleryAdapter's list, so it is refilled in place and never replaced.
     */
    private List<User> userList = new ArrayList<>();// 已选中的联系人集合
    /**
     * Friend list shared by createAdpter, mDecoration and the index bar; loadData refills it in
     * place so all three keep seeing it.
     */
    private List<User> data;
    private String token;
    private LinearLayoutManager LayoutManager;
    private AddGroupUserrAdapter createAdpter;
    private SuspensionDecoration mDecoration;
    private List<User> currentList = new ArrayList<>();
    private User user;//登录用户
    private EMGroup group;//环信群组对象
    private String groupid;//环信群组id
    private ProgressDialog progressDialog;//添加成员提示对话框
    /**
     * Member list of the local group, handed to the contact adapter together with the friend list.
     */
    private List<String> groupMembers = new ArrayList<String>();

    /**
     * Built on the thread that creates the activity, the main thread, so results posted from the
     * chat callbacks are handled there. arg1 0 means failure; any other value means success.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 0) {


                progressDialog.dismiss();
                Toast.makeText(AddUserToGroupActivity.this, "添加失败", Toast.LENGTH_LONG).show();
            } else {
                progressDialog.dismiss();
                Toast.makeText(AddUserToGroupActivity.this, "添加成功", Toast.LENGTH_LONG).show();
                // Reports Config.RESUL_GROUP_ADD_TCODE to the activity that started this one, then
                // closes.
                setResult(Config.RESUL_GROUP_ADD_TCODE, new Intent());
                finish();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group);
        ButterKnife.bind(this);
        tvTitleName.setText("添加新成员");
        initViews();
        initEvents();

    }

    @Override
    protected void initViews() {
        groupid = getIntent().getStringExtra("groupId");
        user = SPUtils.getObject(getApplication(), "user", User.class);
        // The group comes from the chat client's local store by the passed id; it must be found,
        // since getMembers is called on it next.
        group = EMClient.getInstance().groupManager().getGroup(groupid);
        token = (String) SPUtils.get(this, "secret", "");
        data = new ArrayList<>();
        //获取群组成员信息
        groupMembers = group.getMembers();


        //设置顶部头像Adapter
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AddUserToGroupActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyHorizonIndex.setLayoutManager(linearLayoutManager);
        rcyHorizonIndex.setItemAnimator(new DefaultItemAnimator());
        galleryAdapter = new GalleryAdapter(AddUserToGroupActivity.this, userList);
        rcyHorizonIndex.setAdapter(galleryAdapter);
        // 头屏悬停
        LayoutManager = new LinearLayoutManager(AddUserToGroupActivity.this);
        // Kept in a field because formatData hands this layout manager to the index bar.
        rcyContent.setLayoutManager(LayoutManager);
        rcyContent.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void initEvents() {
        tvCancel.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        // createAdpter and mDecoration are built on the same data list that loadData fills, and
        // formatData skips the notify while createAdpter is still null.
        loadData();
        createAdpter = new AddGroupUserrAdapter(AddUserToGroupActivity.this, data, groupMembers);
        rcyContent.addItemDecoration(mDecoration = new SuspensionDecoration(this, data));
        rcyContent.setAdapter(createAdpter);
        createAdpter.setDatachanegListenter(new AddGroupUserrAdapter.ClickchanegListenter() {
            @Override
            public void Click(List<User> list) {
                // userList is cleared and refilled because galleryAdapter holds that very list.
                // Example: picking two friends makes the button read 确定(2), and dropping both sets
                // it back to 确定.
                userList.clear();
                userList.addAll(list);
                if (userList.size() > 0) {
                    tvCommit.setText("确定(" + userList.size() + ")");
                } else {
                    tvCommit.setText("确定");
                }
                galleryAdapter.notifyDataSetChanged();
            }
        });

    }

    //将选中的成员加入群组，非群主时发送邀请
    public void addUserToGroup() {
        // A new dialog is created on each commit; only the handler dismisses it, once a callback
        // reports back.
        progressDialog = new ProgressDialog(AddUserToGroupActivity.this, "", false);
        progressDialog.show();
        // This local list shadows the field and is taken straight from the adapter's selection.
        // Members are identified by mobile, as is the owner in the check below.
        List<User> userList = createAdpter.getOnClick();
        String[] members = new String[userList.size()];
        for (int i = 0; i < userList.size(); i++) {
            members[i] = userList.get(i).getMobile();
        }
        String string = group.getOwner();
        // The group owner is compared with the stored logged-in user's mobile to choose between a
        // direct add and an invitation.
        if (string.equals(user.getMobile())) {
            EMClient.getInstance().groupManager().asyncAddUsersToGroup(groupid, members, new EMCallBack() {
                @Override
                public void onSuccess() {
                    // The callbacks only post a message; the dialog, the toasts and finish are all
                    // handled in handler.
                    Message msg = handler.obtainMessage();
                    msg.arg1 = 1;
                    handler.sendMessage(msg);
                }

                @Override
                public void onError(int i, String s) {
                    Message msg = handler.obtainMessage();
                    msg.arg1 = 0;
                    handler.sendMessage(msg);

                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        } else {
            // The third argument, the invitation reason, is passed as null.
            EMClient.getInstance().groupManager().asyncInviteUser(groupid, members, null, new EMCallBack() {
                @Override
                public void onSuccess() {
                    Message msg = handler.obtainMessage();
                    msg.arg1 = 1;
                    handler.sendMessage(msg);
                }

                @Override
                public void onError(int i, String s) {
                    Message msg = handler.obtainMessage();
                    msg.arg1 = 0;
                    handler.sendMessage(msg);
                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel://取消
                finish();
                break;
            case R.id.tv_commit:
                // Checks the adapter's own selection, the same list that addUserToGroup sends, so
                // an empty selection never opens the dialog.
                if (createAdpter.getOnClick().size() > 0) {
                    addUserToGroup();
                } else {
                    Publicmethod.showToast(AddUserToGroupActivity.this, "无新成员添加");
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
     * 获取通讯录
     */
    protected void loadData() {
        // Posts the token to getMyFriend. A 200 code replaces data's contents with the parsed
        // users and rebuilds the index. Other codes show the server's message, and unparsable JSON
        // shows a retry toast.
        Map<String, String> map = new HashMap<String, String>();
        String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getMyFriend.action";
        map.put("secret", token);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("friend", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (200 == code) {
                        // clear followed by addAll keeps the instance shared with the adapter and
                        // the decoration.
                        data.clear();
                        data.addAll(JsonToBean.JsonToUserList(result));
                        Log.e("TAG", data.size() + "");
                        formatData(data);
                    } else {
                        Toast.makeText(AddUserToGroupActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(AddUserToGroupActivity.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(AddUserToGroupActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 设置右侧indexBar
     *
     * @param list 联系人数据
     */
    private void formatData(List<User> list) {
        // indexBar is null after ButterKnife.unbind, so a response that arrives after onDestroy is
        // dropped here.
        if (indexBar == null) {
            return;
        }
        if (createAdpter != null) {
            createAdpter.notifyDataSetChanged();
        }
        indexBar.setmPressedShowTextView(tvSideBarHint)
                .setNeedRealIndex(false)//不需要真实的索引
                .setmLayoutManager(LayoutManager)//设置RecyclerView的LayoutManager
                .setmSourceDatas(list)//设置数据
                .invalidate();
        // The decoration is given the same list the index bar was just given, so both work from
        // the same friends.
        mDecoration.setmDatas(list);
    }
}
