/*
 * Shows a paged list of entries fetched with a POST to getAccountant.action, sending paging and
 * location parameters from one shared map. onCreate creates the data list and onCreateView binds
 * the list view, builds the adapter and footer, and requests the first page. Each successful
 * response is appended to data and pushed to the adapter. An idle scroll with the footer visible
 * increases the page number i and loads again until pageCount is passed. A failed load steps i
 * back. Tapping a row opens the login screen when no token is stored, and the detail screen
 * otherwise.
 */
package com.renrofen.administrator.xiangrongbao.fragment.frontpage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.labo.kaji.fragmentanimations.CubeAnimation;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.Search_Activity;
import com.renrofen.administrator.xiangrongbao.activity.cicle.Lcs_Detail_Activity_new;
import com.renrofen.administrator.xiangrongbao.activity.frontpage.Activity_LiCaiShiList;
import com.renrofen.administrator.xiangrongbao.activity.login.Login_Activity;
import com.renrofen.administrator.xiangrongbao.adapter.Fragment_Lcs_Adapter;
import com.renrofen.administrator.xiangrongbao.bean.Lcs;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.dialog.ProgressDialog;
import com.renrofen.administrator.xiangrongbao.fragment.MapBaseFragment;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.Publicmethod;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 项目中的理财师
 * */
public class Fragment_LiCaiShi extends MapBaseFragment implements AbsListView.OnScrollListener {

    /**
     * Duration passed to CubeAnimation.create for every transition this fragment creates.
     */
    private static final long DURATION = 500;
    private PopupWindow popupWindow;
    @Bind(R.id.list_lcs)
    ListView listLcs;

    private Fragment_Lcs_Adapter adapter_lcs;

    public List<Lcs> data;
    private Activity_LiCaiShiList activity_liCaiShiList;
    /**
     * Starts true, so the first animation created uses LEFT.
     */
    private boolean flag = true;
    private int pageSize = 10;
    /**
     * Request parameters shared by every loadData call: filedId is set once in onCreateView and
     * stays, while the paging and location keys are overwritten on each call.
     */
    public Map<String, String> map = new HashMap<>();
    private Intent intent;
    private View footView;
    private TextView rv_with_footer_loading_load;

    private String token;
    private User user;
    /**
     * Current 1-based page. onScrollStateChanged raises it before loading, and onError lowers it
     * again when a later page fails.
     */
    public int i = 1;
    /**
     * Sent as latitude and longitude with every request; nothing in this class changes these
     * defaults.
     */
    private double latitude = 34.7;
    private double longitude = 113.6;
    /**
     * Zero-based index of the last visible row, footer included, recorded by onScroll for
     * onScrollStateChanged.
     */
    private int lastItem;
    /**
     * Total pages from the last successful response; it stays 0 until one arrives, so reaching the
     * end before that shows the no-more-data text.
     */
    private int pageCount;

    public Fragment_LiCaiShi() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, so a token saved while another screen was open takes effect on
        // return. The user is reloaded only when the token is non-empty, which is the only case in
        // which the item click reads it.
        token = (String) SPUtils.get(activity_liCaiShiList, "secret", "");
        if (!TextUtils.isEmpty(token)) {
            user = SPUtils.getObject(activity_liCaiShiList, "user", User.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_licaishi, null);
        Bundle bundle = getArguments();
        // Only a non-zero fieldId adds a filedId parameter; a missing argument or 0 leaves the map
        // without that key.
        if (bundle != null) {
            if (bundle.containsKey("fieldId")) {
                int  fieldId = (int) bundle.get("fieldId");
                if(fieldId!=0){
                    map.put("filedId", fieldId+"");
                }
            }
        }

        // Binding must come before initViews and initEvents, because both use listLcs.
        ButterKnife.bind(this, view);
        // The release button's clicks go to this fragment's onClick.
        view.findViewById(R.id.btn_release).setOnClickListener(this);
        initViews(view);
        initEvents();
        // i is 1 on first creation, so this first load shows no progress dialog.
        loadData();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be an Activity_LiCaiShiList or the cast throws. data is created here,
        // before onCreateView hands it to the adapter.
        activity_liCaiShiList = (Activity_LiCaiShiList) activity;
        data = new ArrayList<>();
    }


    /**
     * Alternates between the LEFT and RIGHT cube types on each call, so consecutive enter and exit
     * transitions spin opposite ways.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

        CubeAnimation animation;
        if (flag) {
            animation = CubeAnimation.create(CubeAnimation.LEFT, enter, DURATION);
            flag = !flag;
        } else {
            animation = CubeAnimation.create(CubeAnimation.RIGHT, enter, DURATION);
            flag = !flag;
        }
        return animation;
    }

    @Override
    public void initEvents() {

        /**
         * 进入理财师详细
         */
        listLcs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a stored token, a tap on any row opens the login screen instead.
                if (TextUtils.isEmpty(token)) {
                    Log.e("token", token);
                    intent = new Intent(activity_liCaiShiList, Login_Activity.class);
                    startActivity(intent);
                } else {
                    // The footer sits at position data.size(), so it fails this check and its
                    // clicks are ignored; with 10 rows, position 10 is greater than 9.
                    if (position <= data.size() - 1) {
                        intent = new Intent(activity_liCaiShiList, Lcs_Detail_Activity_new.class);
                        intent.putExtra("accountantId", String.valueOf(data.get(position).getId()));
                        intent.putExtra("userid", String.valueOf(user.getId()));
                        startActivity(intent);
                    }
                }
            }
        });
        listLcs.setOnScrollListener(this);
    }

    @Override
    protected void initViews(View view) {
        //初始化listview


        adapter_lcs = new Fragment_Lcs_Adapter(activity_liCaiShiList, data);



        // The footer is added before setAdapter, an order that ListView requires on older Android
        // versions.
        footView = View.inflate(activity_liCaiShiList, R.layout.footer_loading, null);
        AutoUtils.auto(footView);
        rv_with_footer_loading_load = (TextView) footView.findViewById(R.id.rv_with_footer_loading_load);
        listLcs.addFooterView(footView);

        listLcs.setAdapter(adapter_lcs);
    }

    @Override
    public void onClick(View v) {
        // The click is handled only after Publicmethod's click animation, which passes the view
        // back into the inner onClick.
        Publicmethod.animateClickViewEnd(v, new Publicmethod.ClickAnimation() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_release:
                        intent = new Intent(activity_liCaiShiList, Search_Activity.class);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * 回到顶部
     */
    public void gotoTop() {
        // With rows present the list scrolls back to the top. With an empty list, page i is
        // requested again, and the results are appended.
        if (data != null) {
            if (data.size() > 0) {
                listLcs.smoothScrollToPosition(0);
                listLcs.setSelection(0);
            } else {
                data.clear();
                loadData();
            }

        }

    }


    @Override
    public void loadData() {
        // A new dialog is built on each call but shown only for pages after the first.
        progressDialog = new ProgressDialog(activity_liCaiShiList, "正在获取信息", true);
        if (i != 1) {
            progressDialog.show();    //分页获取下一页数据出提示框
        }
        String url = GlobalData.URL + "/xiangrongpai-web/client/moneyIndex/getAccountant.action";
        // These keys overwrite the previous call's values in the shared map, so only filedId
        // carries over between requests.
        map.put("currPage", String.valueOf(i));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("longitude", String.valueOf(longitude));
        map.put("latitude", String.valueOf(latitude));

        HttpUtils.Post(url, map, new HttpCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                // The dialog is dismissed before parsing, so it closes on both success and
                // server-error responses.
                dismissDialog();
                try {

                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");

                    // message is read before code is checked, so a response without it throws
                    // JSONException and shows the generic retry toast even when code is 200.
                    String message = jsonObject.getString("message");

                    if (200 == code) {

                        Log.e("TAG", result);
                        // pageCount is refreshed from each successful page and bounds the next
                        // scroll-triggered load.
                        pageCount = jsonObject.getInt("pageCount");

                        // Pages accumulate: each page's entries are appended after the earlier
                        // ones rather than replacing them.
                        data.addAll(JsonToBean.JsontoLcsList(result));

                        adapter_lcs.updateView(data);

                    } else {
                        Toast.makeText(activity_liCaiShiList, message, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(activity_liCaiShiList, "请稍后再试", Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissDialog();
                Log.e("error", "onError: " + ex.getMessage());
                // Rolling back keeps the next end-of-list scroll on the same page: if page 3
                // fails, i drops to 2, and the next scroll raises it to 3 and retries. Page 1 is
                // never rolled back.
                if (i > 1) {
                    i--;
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.unbind(this);

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // lastItem counts ListView rows, footer included, so it equals the adapter's count only
        // when the footer row is visible. With 10 adapter rows the footer is row 10. The check
        // runs only once scrolling stops.
        if (lastItem == adapter_lcs.getCount() && scrollState == SCROLL_STATE_IDLE) {
            rv_with_footer_loading_load.setText("加载中");
            //加载更多数据
            i++;
            // With pageCount 3 and i at 3, i becomes 4, no request is sent, and the footer shows
            // the end text.
            if (i <= pageCount) {
                loadData();
            } else {
                rv_with_footer_loading_load.setText("没有更多数据");
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, first visible row 5 with 6 rows visible gives lastItem 10.
        lastItem = firstVisibleItem + visibleItemCount - 1;

    }
}
