/*
 * Screen for a chat group's settings: name, description, member count, a strip of member avatars,
 * message blocking, clearing history, adding or removing members, and leaving or dissolving the
 * group. onCreate binds the views and then runs initViews and initEvents. initViews fills the
 * screen from the locally cached group and also asks the server for a fresh copy. Server callbacks
 * and the results of child screens reach the UI through the handler, which branches on the
 * message's arg1 code. Owner-only actions are decided by comparing the group's owner id with the
 * mobile number of the stored user.
 */
package com.renrofen.administrator.xiangrongbao.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.ConfirmAndCancelAlertDialog;
import com.hyphenate.easeui.widget.EaseExpandGridView;
import com.renrofen.administrator.xiangrongbao.ChactUi.GroupSearchMessageActivity;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.base.Config;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.renrofen.administrator.xiangrongbao.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 *  群组设置
 */
public class GroupSettingActivity extends BaseActivity {

    /**
     * Request codes passed to startActivityForResult; onActivityResult branches on the result code
     * instead, so the add and delete screens can share one code.
     */
    private static final int REQUEST_CODE_EDIT_GROUPNAME = 5;
    private static final int REQUEST_CODE_EDIT_GROUPDES = 6;
    private static final int REQUEST_CODE_ADD_GROUPDES = 7;
    @Bind(R.id.tv_group_name)
    TextView tvGroupName;
    @Bind(R.id.tv_group_describe)
    TextView tvGroupDescribe;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.gridview)
    EaseExpandGridView gridView;
    @Bind(R.id.image_back)
    ImageView imageBack;
    @Bind(R.id.rl_edit_group_name)
    RelativeLayout rlGroupName;
    @Bind(R.id.rl_clear)
    RelativeLayout rlClear;
    @Bind(R.id.rl_des)
    RelativeLayout rlDes;
    @Bind(R.id.rl_group)
    RelativeLayout rlGroupImage;
    @Bind(R.id.to_close_message)
    ToggleButton toggleButton;
    @Bind(R.id.rl_check_message)
    RelativeLayout rlCheckMessage;
    @Bind(R.id.rl_add_user)
    RelativeLayout rlAddUser;
    @Bind(R.id.rl_delete_user)
    RelativeLayout rlDeleteUser;
    @Bind(R.id.btn_exit)
    Button btnExit;
    /**
     * Set from the "groupId" intent extra; it is the key for every group-manager call on this
     * screen.
     */
    private String groupId;
    /**
     * Backing list shared with the grid adapter; it is refilled in place so the adapter keeps the
     * same reference.
     */
    private List<String> members;
    private GridAdapter adapter;
    private User user;
    /**
     * Starts as the locally cached group and is replaced by the server copy when the handler
     * receives code 4.
     */
    private EMGroup group;

    /**
     * Order matters: views must be inflated before binding, and both initViews and initEvents read
     * the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_setting);
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        groupId = getIntent().getStringExtra("groupId");
        user = SPUtils.getObject(getApplication(),"user", User.class);
        // Local cached copy, used right away below so the screen shows data before the server
        // answers.
        group = EMClient.getInstance().groupManager().getGroup(groupId);
        // The callback can arrive off the main thread, so it only posts code 4 and lets the
        // handler update views.
        EMClient.getInstance().groupManager().asyncGetGroupFromServer(groupId, new EMValueCallBack<EMGroup>() {
            @Override
            public void onSuccess(EMGroup value) {
                Message message = handler.obtainMessage();
                message.obj = value;
                message.arg1 = 4;
                handler.sendMessage(message);
            }

            @Override
            public void onError(int error, String errorMsg) {

            }
        });

        // Set before initEvents attaches the toggle listeners, so restoring the saved state does
        // not send a block or unblock request.
        toggleButton.setChecked(group.isMsgBlocked());
        tvGroupName.setText(group.getGroupName());
        tvGroupDescribe.setText(group.getDescription());
        tvNumber.setText(String.valueOf(group.getMembers().size()));
        // Empty until the server copy arrives, so the avatar strip starts blank even though the
        // member count is already shown.
        members = new ArrayList<>();
        adapter = new GridAdapter(this,R.layout.item_group_image,members);
        gridView.setAdapter(adapter);
        // The owner gets a different label on the exit button, and everyone else loses the
        // delete-member row.
        if (group.getOwner().equals(user.getMobile())){
            btnExit.setText("解散并退出");
        }else{
            rlDeleteUser.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads the shared list from the current group field and redraws the grid; the handler calls
     * it after code 4 replaces the group.
     */
    private  void  initView(){
        members.clear();
        members.addAll(group.getMembers());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * The row clicks are routed to onClick, which dispatches on the view id.
     */
    @Override
    protected void initEvents() {
        imageBack.setOnClickListener(this);
        rlGroupName.setOnClickListener(this);
        rlDes.setOnClickListener(this);
        rlClear.setOnClickListener(this);
        rlCheckMessage.setOnClickListener(this);
        rlAddUser.setOnClickListener(this);
        rlDeleteUser.setOnClickListener(this);
        btnExit.setOnClickListener(this);

        // The grid's touch events feed a gesture detector, so a confirmed single tap anywhere on
        // the grid opens the full member list.
        final GestureDetector gestureDetector = new GestureDetector(this, new TouchHelp());
        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

        // The owner cannot block the group's messages, so only a click listener is attached and it
        // undoes the change.
        if (group.getOwner().equals(user.getMobile())) {
            toggleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forces the toggle back off after the click has flipped it, then explains
                    // why.
                    toggleButton.setChecked(false);
                    Toast.makeText(GroupSettingActivity.this, "群主不能屏蔽消息通知", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // For other members each change in checked state sends a block or unblock request for
            // this group; the callbacks do not change the toggle.
            toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        //设置消息屏蔽
                        EMClient.getInstance().groupManager().asyncBlockGroupMessage(groupId, new EMCallBack() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(int i, String s) {
                            }

                            @Override
                            public void onProgress(int i, String s) {
                            }
                        });
                    } else {
                        //取消消息屏蔽
                        EMClient.getInstance().groupManager().asyncUnblockGroupMessage(groupId, new EMCallBack() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(int i, String s) {
                            }

                            @Override
                            public void onProgress(int i, String s) {
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Placeholder; the branches that open a screen build their own intent.
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.image_back:
                finish();
                break;
            // History is cleared only after the user confirms the dialog.
            case R.id.rl_clear:
                new ConfirmAndCancelAlertDialog(this, R.string.sure_to_empty_this, new ConfirmAndCancelAlertDialog.OnDialogClickListenter() {

                    @Override
                    public void OnConfirm() {
                        clearGroupHistory();
                    }

                    @Override
                    public void OnCencel(){

                    }
                }).show();
                break;
            // Only the owner may rename; the current name and the group id are passed so the
            // editor can prefill and save.
            case R.id.rl_edit_group_name:
                if (group.getOwner().equals(user.getMobile())){
                    intent = new Intent(this, EditGroupNameActivity.class);
                    intent.putExtra("NAME",group.getGroupName());
                    intent.putExtra("ID",group.getGroupId());
                    startActivityForResult(intent,REQUEST_CODE_EDIT_GROUPNAME);
                }else{
                    Toast.makeText(this, "无修改权限", Toast.LENGTH_SHORT).show();
                }
                break;
            // No ownership check here, unlike the name row; any member can open the description
            // editor.
            case R.id.rl_des:
                intent = new Intent(this, EditGroupDesActivity.class);
                intent.putExtra("DES",group.getDescription());
                intent.putExtra("ID",group.getGroupId());
                startActivityForResult(intent,REQUEST_CODE_EDIT_GROUPDES);
                break;
            // Adding and deleting members both use REQUEST_CODE_ADD_GROUPDES; the returned result
            // code is what triggers the member refresh.
            case R.id.rl_add_user:
                startActivityForResult(new Intent(this, AddUserToGroupActivity.class)
                        .putExtra("groupId", groupId), REQUEST_CODE_ADD_GROUPDES);
                break;
            case R.id.rl_delete_user:
                startActivityForResult(new Intent(this, DeleteUserToGroupActivity.class)
                        .putExtra("groupId", groupId), REQUEST_CODE_ADD_GROUPDES);
                break;
            case R.id.rl_check_message:
                intent = new Intent(this, GroupSearchMessageActivity.class);
                intent.putExtra("groupId", groupId);
                startActivity(intent);
                break;

            // The owner dissolves the group and other members leave it. Success posts code 2 or 3,
            // and both close this screen with RESUL_CLEAR_CHAT.
            case R.id.btn_exit:
                if (group.getOwner().equals(user.getMobile())){
                    new ConfirmAndCancelAlertDialog(this, R.string.dissolution_group_hint, new ConfirmAndCancelAlertDialog.OnDialogClickListenter() {

                        @Override
                        public void OnConfirm() {
                            EMClient.getInstance().groupManager().asyncDestroyGroup(groupId, new EMCallBack() {

                                @Override
                                public void onSuccess() {
                                    Message message = handler.obtainMessage();
                                    message.arg1 = 2;
                                    handler.sendMessage(message);
                                }

                                @Override
                                public void onError(int code, String message) {

                                }

                                @Override
                                public void onProgress(int progress, String status) {

                                }
                            });
                        }

                        @Override
                        public void OnCencel() {

                        }
                    }).show();
                }else{
                    new ConfirmAndCancelAlertDialog(this, R.string.exit_group_hint, new ConfirmAndCancelAlertDialog.OnDialogClickListenter() {

                        @Override
                        public void OnConfirm() {
                            EMClient.getInstance().groupManager().asyncLeaveGroup(groupId, new EMCallBack() {

                                @Override
                                public void onSuccess() {
                                    Message message = handler.obtainMessage();
                                    message.arg1 = 3;
                                    handler.sendMessage(message);

                                }

                                @Override
                                public void onError(int code, String message) {

                                }

                                @Override
                                public void onProgress(int progress, String status) {

                                }
                            });
                        }

                        @Override
                        public void OnCencel() {

                        }
                    }).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Dispatches on resultCode, not requestCode. For example, a child that returns
     * RESUL_GROUP_NAME_TCODE with extra "data" set to a new name updates the name label. Any other
     * result code, including a cancel, changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch( resultCode){
            // Members changed, so the group is fetched again and code 1 carries it to the handler.
            case Config.RESUL_GROUP_ADD_TCODE:
                EMClient.getInstance().groupManager().asyncGetGroupFromServer(groupId, new EMValueCallBack<EMGroup>() {
                    @Override
                    public void onSuccess(EMGroup value) {
                        Message msg = handler.obtainMessage();
                        msg.arg1 = 1;
                        msg.obj = value;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onError(int error, String errorMsg) {

                    }
                });
                break;
            case Config.RESUL_GROUP_DES_TCODE:
                // An empty or missing "data" extra leaves the current text unchanged.
                String strdes = data.getStringExtra("data");
                if (!TextUtils.isEmpty(strdes)) {
                    tvGroupDescribe.setText(strdes);
                }
                break;
            case Config.RESUL_GROUP_NAME_TCODE:
                String name = data.getStringExtra("data");
                if (!TextUtils.isEmpty(name)) {
                    tvGroupName.setText(name);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the generated binder.
        ButterKnife.unbind(this);
    }

    /**
     * Created on the main thread, so handleMessage runs there and can touch views that the chat
     * callbacks must not. arg1 selects the action: 1 is a refreshed group after a member change, 2
     * means dissolved, 3 means left, and 4 is the first server fetch.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.arg1){
                case 1:
                    EMGroup emGroup = (EMGroup) msg.obj;
                    // The member count comes from the full member list, while the grid shows at
                    // most five avatars.
                    tvNumber.setText(String.valueOf(emGroup.getMembers().size()));
                    members.clear();
                    members.addAll(emGroup.getMembers());
                    // initViews has already set the adapter, so normally only the notify branch
                    // runs.
                    if (adapter == null) {
                        adapter = new GridAdapter(GroupSettingActivity.this,R.layout.item_group_image,members);
                        gridView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    // Codes 2 and 3 share this result so the caller can react the same way to
                    // dissolving and to leaving.
                    setResult(Config.RESUL_CLEAR_CHAT,new Intent());
                    finish();
                    break;
                case 3:
                    setResult(Config.RESUL_CLEAR_CHAT,new Intent());
                    finish();
                    break;
                case 4:
                    // Replaces the cached group before initView reads its members.
                    group = (EMGroup) msg.obj;
                    initView();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shows member avatars from the shared members list; getItem reads through the ArrayAdapter,
     * which holds the same list reference.
     */
    private class GridAdapter extends ArrayAdapter<String> {

        private int res;
        private List<String> list;

        public GridAdapter(Context context, int textViewResourceId, List<String> objects) {
            super(context, textViewResourceId, objects);
            list = objects;
            res = textViewResourceId;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row only when no recycled view is given, and keeps the avatar view in a
            // tag so later binds skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(res, null);
                holder.imageView = (RoundImageView) convertView.findViewById(R.id.group_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String username = getItem(position);
            // The list item is a username, which is used to look up and load that user's avatar.
            EaseUserUtils.setUserAvatar(getContext(), username, holder.imageView);
            return convertView;
        }

        @Override
        public int getCount() {
            // Caps the grid at five cells: a list of 8 members shows 5, and a list of 3 shows 3.
            return list.size() <= 5 ? list.size() : 5;
        }
    }

    private static class ViewHolder {
        RoundImageView imageView;
    }

    /**
     * Uses onSingleTapConfirmed, which fires only once the tap cannot be part of a double tap, and
     * ignores which avatar was tapped.
     */
    class TouchHelp extends GestureDetector.SimpleOnGestureListener{

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Intent intent = new Intent(GroupSettingActivity.this, GroupMembersActivity.class);
            intent.putExtra("groupId", group.getGroupId());
            startActivity(intent);
            return true;
        }
    }



    /**
     * 清空群聊天记录
     */
    private void clearGroupHistory() {
        // The conversation can be null if this group has never had a chat, and the confirmation
        // toast is shown either way.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(group.getGroupId(), EMConversation.EMConversationType.GroupChat);
        if (conversation != null) {
            conversation.clearAllMessages();
        }
        Toast.makeText(GroupSettingActivity.this, "聊天记录已被清空", Toast.LENGTH_SHORT).show();
    }
}
