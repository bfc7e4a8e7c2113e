/*
 * Shows the user's withdrawal records as a list, pulled page by page from the server and extended
 * when the user scrolls to the footer. onCreate reads the stored "secret" token, builds the list
 * with its footer and empty view, then calls loadData for page 1. onScrollStateChanged advances
 * the page counter i and calls loadData again while i is within the pageCount from the last
 * response. Each successful response appends to the shared data list, which the inner adapter
 * reads directly, so the list only grows. A failed request steps i back, so the next scroll to the
 * bottom asks for the same page again.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.JL;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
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

public class Withdrawal_Record extends BaseActivity implements AbsListView.OnScrollListener {
    /**
     * Records from every page loaded so far, in arrival order; MyAdapter reads rows from here by
     * position.
     */
    private List<JL> data;
    private String token;
    /**
     * Page number of the most recent request, starting at 1; raised before a scroll-triggered load
     * and lowered again (never below 1) when that load fails.
     */
    private int i = 1;
    private int pageSize = 10;
    private ListView lv;
    private MyAdapter mAdapter;
    private View footView;
    private TextView rv_with_footer_loading_load;
    /**
     * Adapter position of the last visible row, set in onScroll. The footer comes after all data
     * rows, so this equals getCount() only while the footer is on screen; with 10 records the
     * footer is position 10.
     */
    private int lastItem;
    /**
     * Total pages from the latest response; it is 0 until a response arrives, so a bottom scroll
     * before then shows the end text and sends no request.
     */
    private int pageCount;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal__record);
        setTitleText("提现记录");
        setTitleBack();
        setTitleRight();
        data = new ArrayList<>();
        // Falls back to an empty token when none has been stored, and the request is still sent
        // with it.
        token = (String) SPUtils.get(this, "secret", "");
        initViews();
        loadData();
    }


    @Override
    protected void initViews() {
        super.initViews();
        lv = (ListView) findViewById(R.id.lv);
        footView = View.inflate(this, R.layout.footer_loading, null);
        AutoUtils.auto(footView);
        rv_with_footer_loading_load = (TextView) footView.findViewById(R.id.rv_with_footer_loading_load);
        // The footer is added before setAdapter because older platform versions only accept footer
        // views added before the adapter is set.
        lv.addFooterView(footView);
        mAdapter = new MyAdapter(this);
        lv.setAdapter(mAdapter);
        lv.setOnScrollListener(this);
        //添加空的view
        emptyView = getLayoutInflater().inflate(R.layout.item_list_empty, (LinearLayout) findViewById(R.id.root), false);
        ((ViewGroup) lv.getParent()).addView(emptyView);
        lv.setEmptyView(emptyView);
    }

    /**
     * 获取提现记录数据
     */
    protected void loadData() {
        // Posts the token, a fixed transactionType of 4, the current page i and a page size of 10.
        String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getMyTransaction.action";
        Map<String, String> map = new HashMap<>();
        map.put("secret", token);
        map.put("transactionType", String.valueOf(4));
        map.put("currPage", String.valueOf(i));
        map.put("pageSize", String.valueOf(pageSize));

        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // pageCount is read before code is checked, so a response without it throws
                    // JSONException and goes through the catch branch, even when the code is an
                    // error code.
                    pageCount = jsonObject.getInt("pageCount");
                    if (200 == code) {
                        // Appends rather than replaces, which is what lets pages build up; loading
                        // the same page twice would show its rows twice.
                        data.addAll(JsonToBean.jsonToJl(result));
                        mAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(Withdrawal_Record.this, message, Toast.LENGTH_SHORT).show();
                        // Undoes the increment made in onScrollStateChanged so the failed page is
                        // requested again on the next scroll.
                        if (i > 1) i--;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (i > 1) i--;
                    Toast.makeText(Withdrawal_Record.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(Withdrawal_Record.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                if (i > 1) i--;
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Acts only when scrolling has stopped with the footer as the last visible row.
        if (lastItem == mAdapter.getCount() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            rv_with_footer_loading_load.setText("加载中");
            // The counter goes up before the check; with pageCount 3 and i at 3, i becomes 4, no
            // request is sent and the footer shows the end text.
            i++;
            if (i <= pageCount) {
                loadData();
            } else {
                rv_with_footer_loading_load.setText("没有更多数据");
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        lastItem = firstVisibleItem + visibleItemCount - 1;
        // When every row and the footer fit on screen there is nothing left to scroll to, so the
        // footer shows the end text at once.
        if (visibleItemCount == totalItemCount) {
            rv_with_footer_loading_load.setText("没有更多数据");
        }
    }


    /**
     * Holds one row's text views and is stored on the row with setTag, so a recycled row skips the
     * findViewById lookups.
     */
    public class ViewHolder {
        TextView tv_name;
        TextView tv_money;
        TextView tv_time;
    }

    private class MyAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public MyAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        //设置多少个条目
        @Override
        public int getCount() {

            return data.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position rather than a record; getView reads from data directly.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            View view = null;
            //定义一个ViewHolder用来保存控件  只是创建了一个实例 保存控件
            ViewHolder viewHolder = null;
            //没有可复用的条目时创建新的布局
            if (convertView == null) {
                //4.获取布局 得到的是一个view
                view = getLayoutInflater().inflate(R.layout.layout_czjl, viewGroup, false);
                //new一个ViewHolder对象
                viewHolder = new ViewHolder();
                //5.保存控件
                viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_phone);
                viewHolder.tv_money = (TextView) view.findViewById(R.id.tv_money);
                viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
                view.setTag(viewHolder);
            } else {
                //6.给view赋值
                view = convertView;
                //条目复用 判断条目是由缓存还是创建新的 每一个条目都有一个标记tag对象
                viewHolder = (ViewHolder) view.getTag();
            }
            JL listBean = data.get(position);
            // A null or empty account leaves tv_name's current text as it is.
            if (!TextUtils.isEmpty(listBean.getAccount())) {
                viewHolder.tv_name.setText(listBean.getAccount());
            }
            viewHolder.tv_time.setText(listBean.getTime());
            // Shows the money value's string form followed by the coin suffix; substring(0) keeps
            // the whole string.
            viewHolder.tv_money.setText(String.valueOf(listBean.getMoney()).substring(0) + "金币");

            // Applies the AutoLayout screen scaling to the row on every bind, for new rows and
            // reused ones alike.
            AutoUtils.auto(view);
            return view;
        }
    }
}
