/*
 * Shows the user's talk posts as tabs over a ViewPager. onCreate binds views, reads the saved
 * "secret" token, starts a request for post counts behind a progress dialog, and sets up the title
 * bar. A reply with code 200 builds the pager adapter from the myTopicNum and cyTopicNum counts
 * and links the tab layout to the pager. Any other code shows the server message; parse or network
 * failures show a toast.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.adapter.FragmentPagerAdapter_MyTalking;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.dialog.ProgressDialog;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShuoShuo extends BaseActivity {
    @Bind(R.id.btn_right)
    RelativeLayout btnRight;
    @Bind(R.id.layout_tab)
    TabLayout layout_tab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;//下方的碎片
    private FragmentPagerAdapter_MyTalking fragmentPagerAdapter_myTalking;
    /**
     * Form fields for the count request; loadData puts the token under "secret".
     */
    private Map<String, String> map;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shuo_shuo);
        // Must come before loadData, whose callback uses viewpager and layout_tab; without it
        // those fields would still be null.
        ButterKnife.bind(this);
        map = new HashMap<>();
        token = (String) SPUtils.get(this, "secret", "");
        loadData();
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleRight();
        setTitleBack();
        setTitleText("我的说说");
        initEvents();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadData() {
        // Dismissed in both onSuccess and onError, so it stays up for exactly one request.
        final ProgressDialog pd = new ProgressDialog(this, "正在获取信息", true);
        pd.show();
        String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getMyTopicAmuont.action";
        map.put("secret", token);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                pd.dismiss();
                JSONObject jsonObject;
                Log.e("TAG", result);
                try {
                    jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (200 == code) {
                        // Both counts are read as ints from the top-level response object; a
                        // missing key throws JSONException and ends in the catch below.
                        fragmentPagerAdapter_myTalking = new FragmentPagerAdapter_MyTalking(
                                getSupportFragmentManager(), ShuoShuo.this,
                                jsonObject.getInt("myTopicNum"), jsonObject.getInt("cyTopicNum"));
                        // ViewPager treats limits below 1 as 1, so the adjacent page is still
                        // created ahead of time.
                        viewpager.setOffscreenPageLimit(0);
                        viewpager.setAdapter(fragmentPagerAdapter_myTalking);
                        // Called after setAdapter so the tabs are built from the adapter's page
                        // titles.
                        layout_tab.setupWithViewPager(viewpager);
                        layout_tab.setTabMode(TabLayout.MODE_FIXED);
                    } else {
                        Toast.makeText(ShuoShuo.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ShuoShuo.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                pd.dismiss();
                // Shows the error's message text as given.
                Toast.makeText(ShuoShuo.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
