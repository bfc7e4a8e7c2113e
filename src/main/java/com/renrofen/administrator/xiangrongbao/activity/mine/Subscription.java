/*
 * Shows the user's subscription records in a ListView that loads further pages when scrolling
 * stops at the bottom. onCreate binds views, reads the stored secret and builds the list, with its
 * footer and adapter, in initViews before requesting page 1. onScroll tracks the index of the last
 * visible row. onScrollStateChanged uses that index, together with the loading flag, to decide
 * when to fetch the next page. loadData appends each page to data, which MyAdapter reads directly,
 * and steps the page counter back on any failure, including a non-200 reply.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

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

public class Subscription extends BaseActivity implements AbsListView.OnScrollListener {
    private ListView lv;
    private List<JL> data;// 存放listitem的数据
    private View footView;// footview,就是加载的视图
    private TextView rv_with_footer_loading_load;// 内容文字
    /**
     * Updated on every scroll callback; it counts the footer row too.
     */
    private int lastItem;// 最后一个可见的item
    private int pageSize = 10;// 每页加载数据的条数
    /**
     * Page number sent as currPage; incremented before each further fetch and decremented when
     * that fetch fails.
     */
    private int i = 1;
    private int pageCount;
    private String token;
    /**
     * True from the moment a request is sent until its callback runs, which keeps a second page
     * request from starting while one is in flight.
     */
    private boolean loading;// 是否正在加载
    @Bind(R.id.btn_right)
    RelativeLayout btnRight;
    /**
     * Created in initViews; both loadData's callback and onScrollStateChanged use it, so initViews
     * must run before either.
     */
    MyAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subscription);
        ButterKnife.bind(this);
        setTitleText("订阅记录");
        btnRight.setVisibility(View.GONE);
        token = (String) SPUtils.get(this,"secret","");
        data = new ArrayList<JL>();

        setTitleBack();
        setTitleRight();
        // initViews must come first because the response handler calls
        // mAdapter.notifyDataSetChanged.
        initViews();
        loadData();
    }


    @Override
    protected void initViews() {
        super.initViews();
        lv = (ListView) findViewById(R.id.lv);
        // Inflated without a parent and then attached as the list footer; its text view shows the
        // loading or end message.
        footView = View.inflate(this, R.layout.footer_loading, null);
        AutoUtils.auto(footView);
        rv_with_footer_loading_load = (TextView) footView.findViewById(R.id.rv_with_footer_loading_load);

        // Added before setAdapter, which older ListView versions require for footer views; the
        // footer then sits just after the last data row.
        lv.addFooterView(footView);
        mAdapter = new MyAdapter(this);
        lv.setAdapter(mAdapter);// 使用自定义的Adapter来为listview添加项目
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                Log.v("MyListViewBase", "你点击了ListView条目" + arg2);
            }
        });
        lv.setOnScrollListener(this);

    }

    private void loadData() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getMyTransaction.action";
        Map<String, String> map = new HashMap<>();
        map.put("secret", token);
        map.put("transactionType", "1");
        map.put("currPage", ""+i);
        map.put("pageSize", ""+pageSize);
        // Set before the request goes out, so a scroll stop during the wait cannot trigger a
        // second fetch.
        loading = true;
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                loading = false;
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    pageCount = jsonObject.getInt("pageCount");
                    if (200 == code) {
                        // Appends to the list MyAdapter reads directly, then tells the list to
                        // redraw.
                        data.addAll(JsonToBean.jsonToJl(result));
                        mAdapter.notifyDataSetChanged();

                    } else {
                        // A non-200 reply also rolls back the page counter, so the next stop at
                        // the bottom asks for the same page again.
                        i--;
                        Toast.makeText(Subscription.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse failure: roll back so the same page is retried.
                    i--;
                    Toast.makeText(Subscription.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Both flags are reset here too, so a failed request does not block later
                // attempts.
                loading = false;
                i--;
                Toast.makeText(Subscription.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 自定义Adapter
     */
    private class MyAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        public MyAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Counts only data rows, because the ListView adds the footer itself; this is why
            // lastItem equals this count exactly when the footer is the last visible row.
            return data.size();
        }

        @Override
        public Object getItem(int position) {

            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A recycled row already carries its ViewHolder as its tag, so the findViewById
            // lookups run only when a row is first inflated.
            ViewHolder holder = null;
            // convertView为null的时候初始化convertView。
            Log.v("MyListViewBase", "getView " + position + " " + convertView);
            if (convertView == null) {
                // Inflated with a null parent, so the row root's layout parameters are not
                // resolved against the list.
                convertView = mInflater.inflate(R.layout.dingyuejilu, null);
                holder = new ViewHolder();
                holder.title = (TextView) convertView.findViewById(R.id.jine);
                holder.text = (TextView) convertView.findViewById(R.id.riqi);
                holder.bt = (TextView) convertView.findViewById(R.id.shijian);
                holder.ll_tijian = (LinearLayout) convertView.findViewById(R.id.ll_tijian);
                holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            JL jl = data.get(position);
            // Every shown field must be set on each call, because a recycled row still holds the
            // previous item's text.
            holder.tv_content.setText(jl.getConten());
            holder.title.setText(""+jl.getMoney());

            holder.bt.setText(jl.getTime());
            return convertView;
        }

    }

    /**
     * Caches a row's child views so getView can rebind a recycled row without looking them up
     * again.
     */
    public final class ViewHolder {
        public TextView title;
        public TextView text;
        public TextView bt;
        public LinearLayout ll_tijian;
        public TextView tv_content;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Example: with 10 rows loaded, and rows 5 to 9 plus the footer on screen, first is 5 and
        // visible is 6, so lastItem is 10, equal to getCount; an idle stop there starts the next
        // page.
        if (!loading && lastItem == mAdapter.getCount() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {//滑动到底
            rv_with_footer_loading_load.setText("加载中");
            // Raised on every idle stop at the footer while no page is loading, even after the last
            // page, so i keeps climbing past pageCount.
            i++;
            if (i <= pageCount) {
                loadData();
            } else {
                rv_with_footer_loading_load.setText("没有更多数据");
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Subtracting one turns the visible count into the index of the last visible row; when the
        // footer is on screen, that index is one past the last data row.
        lastItem = firstVisibleItem + visibleItemCount - 1;

    }

}
