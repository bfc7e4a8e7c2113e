/*
 * Lets the user pick one friend from a list fetched from the server with the stored "secret"
 * token. onCreate reads the token, builds the list and starts loadData. The network callback
 * replaces the friends list and refreshes ContactAdapter. That adapter draws each row from a User
 * and hands out the friend as an EaseUser keyed by mobile number. A row tap goes to
 * onListItemClick; by default it returns that id as "username" with RESULT_OK.
 */
package com.renrofen.administrator.xiangrongbao.ChactUi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.easeui.domain.EaseUser;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择一个联系人（无复选框）：列出自己的好友，点一个就选中他。
 * Each friend is a chat user whose id is the friend's mobile number. By default the pick is
 * returned to the caller as "username"; subclasses such as ForwardMessageActivity override
 * onListItemClick to act on it themselves.
 */
public class PickContactNoCheckboxActivity extends BaseActivity {

    protected ListView listView;
    protected ContactAdapter contactAdapter;
    /**
     * Replaced by the network callback and read by the adapter; created before initViews so the
     * adapter has a list from its first getCount.
     */
    private List<User> friends;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_contact_no_checkbox);
        setTitleBack();
        setTitleRight();
        setTitleText("选择联系人");
        // Read once; if nothing is stored, the empty default is what the request sends.
        token = (String) SPUtils.get(this, "secret", "");
        friends = new ArrayList<>();
        initViews();
        loadData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        listView = (ListView) findViewById(R.id.list);
        contactAdapter = new ContactAdapter();
        listView.setAdapter(contactAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Goes through an overridable method so subclasses can change what a pick does
                // without touching the list setup.
                onListItemClick(position);
            }
        });
    }

    /**
     * Returns the picked chat user id to the caller and closes.
     */
    protected void onListItemClick(int position) {
        // getItem builds the EaseUser from the friend's mobile, so the returned "username" is that
        // mobile number.
        setResult(RESULT_OK, new Intent().putExtra("username", contactAdapter.getItem(position).getUsername()));
        finish();
    }

    /**
     * 网络获取好友列表
     */
    protected void loadData() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getMyFriend.action";
        Map<String, String> map = new HashMap<>();
        map.put("secret", token);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("friend", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // Only code 200 replaces the list; any other code keeps the current rows and
                    // shows the server's message.
                    if (200 == code) {
                        // Clear then addAll keeps the same list object the adapter reads, so a
                        // reload replaces rows instead of appending duplicates.
                        friends.clear();
                        friends.addAll(JsonToBean.JsonToUserList(result));
                        contactAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(PickContactNoCheckboxActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A reply missing "code" or "message", or not JSON at all, lands here; the
                    // list is left as it was.
                    e.printStackTrace();
                    Toast.makeText(PickContactNoCheckboxActivity.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(PickContactNoCheckboxActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * One row per friend; getItem gives the friend as a chat user.
     */
    protected class ContactAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return friends.size();
        }

        @Override
        public EaseUser getItem(int position) {
            // A new EaseUser is made on every call and carries only the mobile, not the name or
            // avatar.
            return new EaseUser(friends.get(position).getMobile());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_pick_contact, parent, false);
            }
            ImageView img_head = (ImageView) convertView.findViewById(R.id.img_head);
            TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            User friend = friends.get(position);
            // Shows the name when one is set, otherwise the mobile number.
            tv_name.setText(TextUtils.isEmpty(friend.getName()) ? friend.getMobile() : friend.getName());
            if (!TextUtils.isEmpty(friend.getHeadUrl())) {
                // The server gives a path under resources; "/a.jpg" becomes GlobalData.URL +
                // "/xiangrongpai-web/resources/a.jpg".
                ImageLoader.getInstance().displayImage(GlobalData.URL + "/xiangrongpai-web/resources" + friend.getHeadUrl(), img_head);
            } else {
                // Reset explicitly because rows are reused; without it a recycled row could keep
                // the previous friend's avatar.
                img_head.setImageResource(R.mipmap.pic_touxaing);
            }
            return convertView;
        }
    }
}
