/*
 * Shows a paged list of search results for a key passed in as an argument. The results are loaded
 * by POST from the moneyIndex search endpoint and appended to the data list behind the ListView
 * adapter. A request map holds the search key, paging values and optional ordering and filedId
 * entries. showPaixu and changeLingyu edit that map, clear the list, reset page to 1 and reload.
 * Stopping a scroll with the footer row showing fetches the next page until pageCount is passed,
 * and tapping a row opens a detail screen, or the login screen when no stored secret token exists.
 */
package com.renrofen.administrator.xiangrongbao.fragment.cicle;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.cicle.Lcs_Detail_Activity;
import com.renrofen.administrator.xiangrongbao.activity.login.Login_Activity;
import com.renrofen.administrator.xiangrongbao.adapter.Adapter_lcs;
import com.renrofen.administrator.xiangrongbao.adapter.Adapter_zhpx;
import com.renrofen.administrator.xiangrongbao.bean.Lcs;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.fragment.BaseFragment;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the list's scroll listener: onScroll tracks the bottom visible row and
 * onScrollStateChanged decides when to fetch the next page.
 */
public class Search_Lcs_Fragment extends BaseFragment implements AbsListView.OnScrollListener {
    @Bind(R.id.list_lcs)
    ListView listLcs;
    private String key;
    private Map<String, String> map;
    private List<Lcs> data;
    /**
     * pageSize is fixed at 10 and page is 1-based; both are sent on every request as pageSize and
     * currPage.
     */
    private int pageSize = 10;
    private int page = 1;
    private Adapter_lcs adapter_lcs;
    /**
     * Position of the bottom visible ListView row, with the footer counted, as set by onScroll.
     */
    private int lastItem;
    private View footView;
    /**
     * Total pages from the last successful reply. It stays 0 until the first reply arrives.
     */
    private int pageCount;
    private TextView rv_with_footer_loading_load;
    @Bind(R.id.paixu)
    TextView paixu;
    @Bind(R.id.layout_paixu)
    LinearLayout layoutPaixu;
    private String token;
    private Intent intent;
    /**
     * The key travels in the arguments Bundle so that onCreate can read it back, including when
     * the system recreates the fragment.
     */
    public static Search_Lcs_Fragment newInstance(String key) {

        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        Search_Lcs_Fragment search_fragemnt = new Search_Lcs_Fragment();
        search_fragemnt.setArguments(bundle);
        return search_fragemnt;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null for an instance not built through newInstance, so this line would
        // then throw.
        key = getArguments().getString("key");
        map = new HashMap<>();
        map.put("searchContent", key);
        token = (String) SPUtils.get(getActivity(), "secret", "");
        data = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_search_lcs, null);
        ButterKnife.bind(this, view);
        initViews(view);
        initEvents();
        // data is created in onCreate and outlives the view, so a recreated view reuses the rows
        // already loaded instead of fetching page 1 again.
        if (data.isEmpty()) {
            loadData();
        }
        return view;
    }

    @Override
    protected void initViews(View view) {
        footView = View.inflate(getActivity(), R.layout.footer_loading, null);
        AutoUtils.auto(footView);
        rv_with_footer_loading_load = (TextView) footView.findViewById(R.id.rv_with_footer_loading_load);
        // The footer is added before setAdapter, as older ListView versions require. Because the
        // list has no headers, the footer's position equals the adapter's row count.
        listLcs.addFooterView(footView);
        adapter_lcs = new Adapter_lcs(getActivity(), data);
        listLcs.setAdapter(adapter_lcs);
    }

    @Override
    public void initEvents() {
        listLcs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The token is read again on every tap, so a login completed after onCreate takes
                // effect without recreating the fragment.
                token = (String) SPUtils.get(getActivity(), "secret", "");
                if(TextUtils.isEmpty(token)){
                    Log.e("token",token);
                    intent =new Intent(getActivity(), Login_Activity.class);
                    startActivity(intent);
                }else{
                    // This check rejects the footer, whose position equals data.size(). For
                    // example, with 10 rows the footer is position 10 and tapping it does nothing.
                    if (position <= data.size() - 1) {
                        intent = new Intent(getActivity(), Lcs_Detail_Activity.class);
                        intent.putExtra("accountantId", data.get(position).getId());
                        startActivity(intent);
                    }
                }

            }
        });
        listLcs.setOnScrollListener(this);
        // Taps on paixu go to onClick below, which opens the ordering popup anchored on
        // layoutPaixu.
        paixu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.paixu:
                showPaixu(layoutPaixu);
                break;
            default:
                break;
        }
    }

    @Override
    protected void loadData() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/moneyIndex/search.action";
        // The paging and search keys are written on every call because showPaixu clears the whole
        // map before it reloads.
        map.put("currPage", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("searchType", "1");
        map.put("searchContent", key);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (200 == code) {
                        Log.e("TAG", result);
                        pageCount = jsonObject.getInt("pageCount");
                        // New rows are appended, so any caller that starts over must clear data
                        // first, as showPaixu and changeLingyu do.
                        data.addAll(JsonToBean.JsontoLcsList(result));
                        adapter_lcs.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON, or a reply missing code, message or (on success) pageCount,
                    // lands here, and the list keeps its current rows.
                    Toast.makeText(getActivity(), "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views so that the fields do not point at a destroyed hierarchy.
        ButterKnife.unbind(this);
    }

    // Loads the next page once the footer is visible and scrolling has stopped
    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // Example: with 10 rows loaded, the footer sits at position 10. If the first visible row
        // is 5 and 6 rows are visible, lastItem is 5+6-1=10, which equals the row count, so an
        // idle stop asks for the next page.
        if (lastItem == adapter_lcs.getCount() && i == SCROLL_STATE_IDLE) {
            rv_with_footer_loading_load.setText("加载中");
            // page is advanced before the bound check. Once it passes pageCount, each later idle
            // stop at the footer only shows the end text.
            page++;
            if (page <= pageCount) {
                loadData();
            } else {
                rv_with_footer_loading_load.setText("没有更多数据");
            }
        }

    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        // i is the first visible position and i1 the number of visible rows, so this is the
        // position of the bottom visible row.
        lastItem = i + i1 - 1;
    }

    /**
     * Builds a full-screen, focusable popup of seven ordering labels shown below the given anchor.
     * The chosen label's index decides which ordering key is sent.
     */
    private void showPaixu(View layoutPaixu) {
        final List<String> lists = new ArrayList<>();
        lists.add("综合排序");
        lists.add("字母A-Z");
        lists.add("距离最近");
        lists.add("观点数");
        lists.add("任务数");
        lists.add("好评率");
        lists.add("粉丝数");
        View view = getActivity().getLayoutInflater().inflate(R.layout.popuwindow_zhpx, null);

        ListView listView = (ListView) view.findViewById(R.id.listview);
        Adapter_zhpx adapter_zhpx = new Adapter_zhpx(lists, getActivity());
        listView.setAdapter(adapter_zhpx);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that touches outside the popup and the back key dismiss
        // it, which older PopupWindow versions only do when a background exists.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(layoutPaixu, 0, 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                paixu.setText(lists.get(i));
                // Clearing the map also drops searchContent and any filedId. loadData puts the
                // search and paging keys back, but a filedId set by changeLingyu does not survive
                // a new ordering.
                map.clear();
                data.clear();
                // Index 0 adds no ordering key. Indexes 1 to 6 each add exactly one key with the
                // value "0".
                switch (i) {
                    case 1://字母a-z
                        map.put("byAZ", "0");
                        break;
                    case 2://距离
                        map.put("byDistance", "0");
                        break;
                    case 3://观点数量
                        map.put("byTopicAmount", "0");
                        break;
                    case 4://任务数量
                        map.put("byTaskAmount", "0");
                        break;
                    case 5://好评率
                        map.put("byGood", "0");
                        break;
                    case 6://粉丝数量
                        map.put("byFans", "0");
                        break;
                    default:
                        break;
                }
                // page goes back to 1 so the new ordering is fetched from its first page into the
                // emptied list.
                page = 1;
                data.clear();
                loadData();
                popupWindow.dismiss();

            }
        });
    }

    /**
     * Sets or clears the filedId filter: "0" removes it and any other id replaces it. Other map
     * keys, including an ordering key from showPaixu, are kept, and the list then restarts from
     * page 1.
     */
    public void changeLingyu(String id) {
        Log.e("tag",id);
        if (TextUtils.equals("0", id)){
            if (map.containsKey("filedId"))
            map.remove("filedId");
        }else {
            map.put("filedId", id);
        }
        data.clear();
        page = 1;
        loadData();

    }
}
