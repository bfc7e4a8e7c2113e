/*
 * Searches one group's chat history kept on this device for messages whose shown text contains a
 * typed key. It lists each hit with the sender's nickname, the text and the time. onCreate reads
 * the group id from the "groupId" extra. The search button calls search, which refills the shared
 * results list that ResultAdapter reads, then refreshes the list and the empty label. Tapping any
 * hit opens ChatActivity for the whole group and closes this screen.
 */
package com.renrofen.administrator.xiangrongbao.ChactUi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.util.DateUtils;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.msg.ChatActivity;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 查找群聊记录：在 "groupId" 群的本地聊天记录里找含有关键字的消息，
 * 点一条结果回到这个群的聊天页面。
 */
public class GroupSearchMessageActivity extends BaseActivity {

    private EditText et_search;
    private TextView tv_search;
    private ListView lv_result;
    private TextView tv_empty;
    private String groupId;
    /**
     * Filled only by search and read by ResultAdapter, so the two always agree on count and order.
     */
    private List<EMMessage> results;
    private ResultAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_search_message);
        setTitleBack();
        setTitleRight();
        setTitleText("查找聊天记录");
        groupId = getIntent().getStringExtra("groupId");
        // Created before initViews because setting the adapter there makes the ListView ask
        // getCount at once, which reads this list.
        results = new ArrayList<>();
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        et_search = (EditText) findViewById(R.id.et_search);
        tv_search = (TextView) findViewById(R.id.tv_search);
        lv_result = (ListView) findViewById(R.id.lv_result);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        adapter = new ResultAdapter();
        lv_result.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        tv_search.setOnClickListener(this);
        lv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GroupSearchMessageActivity.this, ChatActivity.class);
                // chatType 2 is a group chat, as Adapter_Message opens it.
                intent.putExtra("chatType", 2);
                // The extra named "userId" carries the group id; only the group is passed on, not
                // the tapped message.
                intent.putExtra("userId", groupId);
                startActivity(intent);
                // Closing here takes the search screen off the back stack, so leaving the chat
                // does not return to it.
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_search:
                // Trimming removes outer spaces, so "  ab " searches for "ab", and a key of only
                // spaces is treated as empty.
                search(et_search.getText().toString().trim());
                break;
        }
    }

    /**
     * Goes through the group's messages kept on this device, newest first, and keeps those whose
     * shown text contains the key.
     */
    private void search(String key) {
        if (TextUtils.isEmpty(key)) {
            Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
            return;
        }
        // Cleared first so each search replaces the earlier hits, even when the conversation turns
        // out to be missing.
        results.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(groupId, EMConversation.EMConversationType.GroupChat);
        // With no local conversation, results stay empty and the empty label is shown.
        if (conversation != null) {
            List<EMMessage> messages = conversation.getAllMessages();
            // Walks from the last index down; with messages [a, b, c] all matching, results become
            // [c, b, a].
            for (int i = messages.size() - 1; i >= 0; i--) {
                EMMessage message = messages.get(i);
                // Matches on the same digest text the row displays; contains is case-sensitive, so
                // "Hi" does not match "hi".
                if (EaseCommonUtils.getMessageDigest(message, this).contains(key)) {
                    results.add(message);
                }
            }
        }
        adapter.notifyDataSetChanged();
        // Set only after a search, so the label reflects the latest search alone.
        tv_empty.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private class ResultAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return results.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return results.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_group_search_message, parent, false);
            }
            TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            TextView tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            EMMessage message = results.get(position);
            // The sender id is turned into a display name by EaseUserUtils.
            tv_name.setText(EaseUserUtils.getUserNick(message.getFrom()));
            tv_content.setText(EaseCommonUtils.getMessageDigest(message, GroupSearchMessageActivity.this));
            // The message time is in milliseconds and is wrapped in a Date for formatting.
            tv_time.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
            return convertView;
        }
    }
}
