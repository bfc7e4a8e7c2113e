/*
 * Shows the friend list from the server as an indexed list. When the user confirms a friend, it
 * forwards the extras this screen was started with to a chat with that friend. onCreate runs
 * initViews, which reads the cached user and secret and starts loadData. It then runs initEvents,
 * which builds the layout manager, the adapter and the decorations. The data list is shared by the
 * adapter, the SuspensionDecoration and the IndexBar, so loadData refills it in place and
 * formatData then refreshes all three. formatData uses fields that initEvents sets.
 */
package com.renrofen.administrator.xiangrongbao.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.easeui.widget.ConfirmAndCancelAlertDialog;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.msg.ChatActivity;
import com.renrofen.administrator.xiangrongbao.adapter.mesg.AdapterForwardMessage;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.callback.DatachanegListenter;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.renrofen.administrator.xiangrongbao.view.DividerItemDecoration;
import com.renrofen.administrator.xiangrongbao.view.SwipeMenuRecyclerView.HeaderRecyclerAndFooterWrapperAdapter;
import com.renrofen.administrator.xiangrongbao.view.indexlib.IndexBar.widget.IndexBar;
import com.renrofen.administrator.xiangrongbao.view.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForwardActivity extends BaseActivity {

    @Bind(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    @Bind(R.id.content)
    RecyclerView rcyContent;
    @Bind(R.id.indexBar)
    IndexBar indexBar;
    /**
     * The secret is read from SPUtils and sent as the only POST parameter of the friend request.
     */
    private String token;
    private User myUser;
    private SuspensionDecoration mDecoration;
    private LinearLayoutManager linearLayoutManager;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    /**
     * A single list instance that the adapter, the decoration and the index bar all hold;
     * assigning a new list would leave them showing the old one.
     */
    private List<User> data;
    private List<User>                      searchResultList;
    private AdapterForwardMessage adapterForMessage;
    private String                          groupid;
    Map<String, String> resultmap;
    private Bundle bundleData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forward);
        ButterKnife.bind(this);
        setTitleBack();
        setTitleRight();
        setTitleText("选择联系人");
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        searchResultList = new ArrayList<>();
        resultmap = new HashMap<>();
        myUser = SPUtils.getObject(getApplication(), "user", User.class);
        token = (String) SPUtils.get(this, "secret", "");
        data = new ArrayList<>();
        // Kept whole so that the chat screen receives every extra this activity was given.
        bundleData = getIntent().getExtras();
        // The request starts before initEvents has created the adapter, so formatData guards the
        // adapter against null.
        loadData();
    }

    @Override
    protected void initEvents() {

        // The layout manager is kept in a field because formatData hands it to the IndexBar.
        rcyContent.setLayoutManager(linearLayoutManager = new LinearLayoutManager(this));
        adapterForMessage = new AdapterForwardMessage(ForwardActivity.this, data);
        adapterForMessage.setDatachanegListenter(new DatachanegListenter() {

            @Override
            public void ChangListenter(int i) {
                // i为position
                final User user = data.get(i);
                // Asks for confirmation using the friend's name; OnCencel is empty, so nothing is
                // forwarded on cancel.
                new ConfirmAndCancelAlertDialog(
                        ForwardActivity.this,
                        getString(R.string.confirm_forward_to, user.getName()),
                        new ConfirmAndCancelAlertDialog.OnDialogClickListenter() {

                            @Override
                            public void OnCencel() {
                            }

                            @Override
                            public void OnConfirm() {
                                Intent intent = new Intent(ForwardActivity.this, ChatActivity.class);
                                // userId is the friend's mobile number and user is the cached
                                // user's mobile number; these are the ids ChatActivity is started
                                // with.
                                intent.putExtra("userId", user.getMobile());
                                intent.putExtra("user", myUser.getMobile());
                                intent.putExtras(bundleData);
                                startActivity(intent);
                                // Finishing removes the picker, so pressing back from the chat
                                // does not return to it.
                                finish();
                            }
                        }).show();
            }
        });
        rcyContent.addItemDecoration(mDecoration = new SuspensionDecoration(this, data));
        rcyContent.setAdapter(adapterForMessage);

        // Added after the SuspensionDecoration, so RecyclerView draws the dividers after that
        // decoration on each frame.
        rcyContent.addItemDecoration(new DividerItemDecoration(this, 1));

    }

    /**
     * 网络获取好友请求
     */
    protected void loadData() {
        Map<String, String> map = new HashMap<>();
        final String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getMyFriend.action";
        map.put("secret", token);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("friend", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Both code and message are read before the check, so a reply that lacks
                    // either key goes to the catch and shows the retry toast, even when its code
                    // is 200.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // Only code 200 replaces the list; for example, a reply with code 500 shows
                    // its message and leaves the current entries as they were.
                    if (200 == code) {
                        data.clear();
                        data.addAll(JsonToBean.JsonToUserList(result));
                        Log.e("TAG", data.size() + "");
                        formatData(data);
                    } else {
                        Toast.makeText(ForwardActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ForwardActivity.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures show the exception's message and leave data untouched.
                Toast.makeText(ForwardActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }

        });
    }

    private void formatData(List<User> formatData) {
        // The adapter already wraps data, so notifying it is enough to show the refreshed entries.
        if (adapterForMessage != null) {
            adapterForMessage.notifyDataSetChanged();
        }
        indexBar
                .setmPressedShowTextView(tvSideBarHint)    //设置HintTextView
                .setNeedRealIndex(false)               //设置需要真实的索引  即：所有的item 如果有header设置index时，header是否需要参与排序
                .setmLayoutManager(linearLayoutManager)//设置RecyclerView的LayoutManager
                .setmSourceDatas(formatData)           //设置数据
                .invalidate();
        // The decoration gets the same list it was built with in initEvents, so it reads the
        // refilled entries.
        mDecoration.setmDatas(formatData);
    }
}
