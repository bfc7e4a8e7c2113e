/*
 * Fetches the user's friends from the server and shows them in an EaseContactListFragment nested
 * inside this fragment. onCreate reads the saved "secret" token. onCreateView creates the child
 * fragment and empty collections, then requests the first page. On a 200 code, each parsed User
 * becomes an EaseUser keyed by mobile number, and the child fragment is attached under
 * rl_root_view. Any other code toasts the server's message, and a JSON parsing error toasts a
 * generic retry text.
 */
package com.renrofen.administrator.xiangrongbao.fragment.news;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseContactListFragment;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.fragment.BaseFragment;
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
 *  我的好友
 */
public class FriendListFragment extends BaseFragment implements EaseContactListFragment.EaseContactListItemClickListener{
    @Bind(R.id.rl_root_view)
    RelativeLayout rlRootView;
    List<User> data;
    EaseContactListFragment contactListFragment;
    Map<String, EaseUser> contactsMap;
    Map<String, String> map;
    private String token;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to an empty string when no token was saved; the request still goes out with
        // that value.
        token = (String) SPUtils.get(getActivity(), "secret", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friendlist, null);
        // Created on every onCreateView but attached only after a successful response, so
        // rl_root_view stays empty until then.
        contactListFragment=new EaseContactListFragment();
        contactListFragment.setContactListItemClickListener(this);
        // The request map, user list and contacts map start empty for each new view, so results
        // from an earlier view do not pile up.
        map=new HashMap<>();
        data=new ArrayList<>();
        contactsMap= new HashMap<>();

        initViews(view);
        initEvents();
        loadData(false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    public void initEvents() {


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

    }

    @Override
    public void onListItemClicked(EaseUser user) {


    }

    private void loadData(final boolean flag) {
        String url=GlobalData.URL+"/xiangrongpai-web/client/personal/getMyFriend.action";
        // The same map is reused; the puts overwrite these three keys.
        map.put("secret",token);
        // Paging is fixed: only page 1 with ten entries per page is requested.
        map.put("pageSize",String.valueOf(10));
        map.put("currPage",String.valueOf(1));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("friend",result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    int code=jsonObject.getInt("code");
                    String message=jsonObject.getString("message");
                    if (200==code){
                        // Appends to data; since data is new per view, it holds only this
                        // response's users.
                        data.addAll(JsonToBean.JsonToUserList(result));
                        for(User u:data){
                            // Keyed by mobile number, so two users with the same number leave only
                            // the later one; the EaseUser is built from the user's name.
                            contactsMap.put(u.getMobile(), new EaseUser(u.getName()));
                        }
                        // The contacts map is handed over before the child is attached.
                        contactListFragment.setContactsMap(contactsMap);
                        // The child fragment manager ties the contact list to this fragment's
                        // lifecycle and places it in rl_root_view from this layout.
                        getChildFragmentManager().beginTransaction()
                                .add(R.id.rl_root_view, contactListFragment)
                                .commit();
                    }else {
                        Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Reached when the result is not JSON or lacks "code" or "message".
                    e.printStackTrace();
                    Toast.makeText(getActivity(),"请稍后再试",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or callback failures show the exception's message.
                Toast.makeText(getActivity(),ex.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }


}
