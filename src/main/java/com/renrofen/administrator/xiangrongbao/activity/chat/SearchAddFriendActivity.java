/*
 * Lets the user look up another user by mobile number and shows the result next to the user's
 * friend list. onCreate binds views, then initEvents creates the shared map and userBeanList
 * before initViews builds the adapter over userBeanList and data. A search starts from the search
 * button, from the keyboard's search or Enter key, or on each resume from the "CODE" intent extra;
 * each valid number goes to getMessage, whose reply replaces userBeanList. onResume also calls
 * loadData, which refills data with the friend list, and both requests reuse one map that carries
 * the stored "secret" token.
 */
package com.renrofen.administrator.xiangrongbao.activity.chat;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.adapter.mesg.AdapterSearchUser;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.bean.UserByPhoneBean;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.Publicmethod;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.renrofen.administrator.xiangrongbao.utils.Util;
import com.renrofen.administrator.xiangrongbao.view.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchAddFriendActivity extends BaseActivity {
    @Bind(R.id.image_back)
    ImageView imageBack;
    @Bind(R.id.edit_number)
    EditText editNumber;
    @Bind(R.id.tv_seaech)
    TextView tvSeaech;
    @Bind(R.id.list_search)
    EmptyRecyclerView listSearch;
    @Bind(R.id.emptyview)
    LinearLayout emptyView;
    /**
     * The adapter reads userBeanList and data directly, so both request callbacks change those
     * lists in place and call notifyDataSetChanged instead of replacing them.
     */
    private AdapterSearchUser adapterSearchUser;

    /**
     * Read from SPUtils under "secret" in initViews, with an empty string as the default, and sent
     * as "secret" with every request.
     */
    private String token;
    /**
     * The "CODE" intent extra, put into the search box and searched again on every onResume when
     * it is non-empty.
     */
    private String code;
    /**
     * Friend list that loadData fills and the adapter shows alongside the search result.
     */
    private List<User> data;

    /**
     * One parameter map for both requests; getMessage leaves "mobile" in it, so any later loadData
     * post carries that key as well.
     */
    private Map<String, String> map;
    /**
     * Holds at most one search hit, since every getMessage reply clears it and adds no more than
     * one user.
     */
    private List<UserByPhoneBean.UserBean> userBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_friend);
        ButterKnife.bind(this);
        // initEvents must run first because it creates userBeanList, which initViews hands to the
        // adapter; in the reverse order the adapter would receive null.
        initEvents();
        initViews();
    }

    @Override
    protected void initViews() {
        token = (String) SPUtils.get(SearchAddFriendActivity.this, "secret", "");
        code = getIntent().getStringExtra("CODE");

        data = new ArrayList<>();

        editNumber.setText(code);
        // Requires the "CODE" extra: getStringExtra returns null without it, and length() would
        // then throw.
        editNumber.setSelection(code.length());

        listSearch.setLayoutManager(new LinearLayoutManager(this));
        listSearch.setItemAnimator(new DefaultItemAnimator());
        listSearch.setEmptyView(emptyView);
        adapterSearchUser = new AdapterSearchUser(SearchAddFriendActivity.this, userBeanList, data);
        listSearch.setAdapter(adapterSearchUser);
        listSearch.setTitleFlag(false);
    }


    @Override
    protected void initEvents() {
        map = new HashMap<>();
        userBeanList = new ArrayList<>();
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvSeaech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check and the search run in the ClickAnimation callback given to
                // Publicmethod, not directly in the click handler.
                Publicmethod.animateClickViewStart(tvSeaech, new Publicmethod.ClickAnimation() {
                    @Override
                    public void onClick(View v) {

                        // The input is trimmed first; empty input gets a prompt toast, input
                        // failing Util.isPhoneNumber gets an invalid-number toast, and only a
                        // valid number reaches getMessage.
                        String str = editNumber.getText().toString().trim();
                        if (TextUtils.isEmpty(str)) {
                            Toast.makeText(SearchAddFriendActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                        } else {
                            if (Util.isPhoneNumber(str)) {
                                getMessage(str);
                            } else {
                                Toast.makeText(SearchAddFriendActivity.this, "请输入正确的手机号",
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        });

        editNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Handles the IME search action or an Enter key event, checking event for null
                // first. Both return true and consume the action even when the input is rejected;
                // any other action returns false so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    String str = editNumber.getText().toString().trim();
                    if (!TextUtils.isEmpty(str)) {
                        if (Util.isPhoneNumber(str)) {
                            getMessage(str);
                        } else {
                            Toast.makeText(SearchAddFriendActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(SearchAddFriendActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                    }
                    flag = true;
                }
                return flag;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs each time the screen comes back to the front, so the intent number is
        // searched again and the friend list reloaded every time, not only on first display.
        if (!TextUtils.isEmpty(code)) {
            getMessage(code);
        }

        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    /**
     * Posts the token and number to getUserByMobile. A reply with code 200 replaces the result
     * with the one returned user, and any other code leaves the result list empty.
     */
    private void getMessage(String phone) {
        String uri = "/xiangrongpai-web/client/personal/getUserByMobile.action";
        String url = GlobalData.URL + uri;
        map.put("secret", token);
        map.put("mobile", String.valueOf(phone));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                UserByPhoneBean userByPhoneBean = gson.fromJson(result, UserByPhoneBean.class);
                if (200 == userByPhoneBean.getCode()) {
                    userBeanList.clear();
                    userBeanList.add(userByPhoneBean.getUser());
                    adapterSearchUser.notifyDataSetChanged();
                } else {
                    userBeanList.clear();
                    adapterSearchUser.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a request error only a toast with the exception message appears, and the
                // current result stays as it was.
                Toast.makeText(SearchAddFriendActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts the token, plus any "mobile" left in map, to getMyFriend; on code 200 it replaces data
     * with JsonToBean's parse of the whole reply, otherwise it shows the server's message.
     */
    protected void loadData() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getMyFriend.action";
        map.put("secret", token);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("friend", result);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    // "message" is read before code is checked, so a reply without it lands in the
                    // catch and shows the retry toast even when code is 200.
                    String message = jsonObject.getString("message");
                    if (200 == code) {
                        data.clear();
                        data.addAll(JsonToBean.JsonToUserList(result));
                        adapterSearchUser.notifyDataSetChanged();
                    } else {
                        Toast.makeText(SearchAddFriendActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(SearchAddFriendActivity.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(SearchAddFriendActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
