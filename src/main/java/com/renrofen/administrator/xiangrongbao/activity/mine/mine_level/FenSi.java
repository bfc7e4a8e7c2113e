/*
 * Shows the logged-in user's fans as a paged list that grows as the user scrolls. onCreate sets up
 * the title, the token and the list with its loading footer, then fetches page 1. Each 200 reply
 * appends its users to data, refreshes the adapter and records pageCount from the reply. When
 * scrolling stops with the footer in view, currentPage is raised and another page is fetched,
 * until pageCount is passed. A separate login-info request stores the user and shows the fan
 * total.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine.mine_level;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.renrofen.administrator.xiangrongbao.view.RoundImageView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own scroll listener: onScroll records the last visible row, and onScrollStateChanged
 * uses it to decide whether to request the next page.
 */
public class FenSi extends BaseActivity implements AbsListView.OnScrollListener{

    //=============================粉丝列表==================================
    @Bind(R.id.btn_right)
    RelativeLayout btnRight;
    private ListView lv;
    private List<User> data;
    private View footView;
    private RelativeLayout title_bar;
    /**
     * Index of the last visible row, footer included, updated on every scroll callback.
     */
    private int lastItem;
    private MyAdapter mAdapter;
    private  String token ;
    private int pageSize=10;
    private int pageCount;
    /**
     * Page that loadData requests next, starting at 1; pageCount from the latest reply is its
     * upper bound.
     */
    private int currentPage=1;

    /**
     * Reused across page requests. Each call overwrites the same three keys, so only currPage
     * changes between pages.
     */
    Map<String, String> map;
    private TextView rv_with_footer_loading_load;
    private TextView fs_num;
    private int followAmount;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fen_si);
        // Binding has to happen before btnRight is touched, because only ButterKnife sets that
        // field.
        ButterKnife.bind(this);
        setTitleRight();
        setTitleBack();
        setTitleText("粉丝");
        data = new ArrayList<>();
        token = (String) SPUtils.get(this, "secret", "");
        map = new HashMap<>();
        btnRight.setVisibility(View.GONE);

        // initViews creates mAdapter, which the loadData reply handler needs when it refreshes the
        // list.
        initViews();
        loadData();
    }

    private void loadData() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getMyFans.action";
        map.put("secret",token);
        map.put("pageSize",String.valueOf(pageSize));
        map.put("currPage",String.valueOf(currentPage));
        HttpUtils.Post(url,map,new HttpCallBack<String>(){
            @Override
            public void onSuccess(String result) {
                Log.e("TAG",result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    int code =jsonObject.getInt("code");
                    String message =jsonObject.getString("message");
                    // pageCount is read before the code check, so a reply without it throws and
                    // reaches the catch toast even when the code is 200.
                    pageCount = jsonObject.getInt("pageCount");
                    if (200==code){
                        data.addAll(JsonToBean.JsonToUserList(result));
                        mAdapter.notifyDataSetChanged();
                    }else{
                        Toast.makeText(FenSi.this,message,Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(FenSi.this,"请稍后再试",Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(FenSi.this,ex.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        lv = (ListView)findViewById(R.id.lv);
        fs_num= (TextView) findViewById(R.id.fs_num);
        //初始化底部加载更多
        footView = View.inflate(this, R.layout.footer_loading, null);
        AutoUtils.auto(footView);
        rv_with_footer_loading_load = (TextView) footView.findViewById(R.id.rv_with_footer_loading_load);
        // The footer sits after the data rows, so its list position equals data.size();
        // onScrollStateChanged relies on that.
        lv.addFooterView(footView);
        mAdapter = new MyAdapter(this);
        lv.setAdapter(mAdapter);
        lv.setOnScrollListener(this);

       getUserInfor();
    }
    /**
     * Fetches the login info with its own local map. On a 200 code it saves the user under "user"
     * through SPUtils and shows followAmount, so 25 shows "共有25位粉丝"; other codes are ignored
     * without a message.
     */
    public void getUserInfor() {
        //getLoginInfo.action
        String url = GlobalData.URL+"/xiangrongpai-web/client/personal/getLoginInfo.action";
        Map<String, String> map = new HashMap<String, String>();
        map.put("secret",token);
        HttpUtils.Post(url,map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG",result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    int code=jsonObject.getInt("code");
                    String message=jsonObject.getString("message");
                    if (200==code){
                        user=JsonToBean.JsonToUser(result);
                        SPUtils.setObject(getApplication(), "user", user);
                        followAmount = user.getFollowAmount();
                        fs_num.setText("共有"+String.valueOf(followAmount)+"位粉丝");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplication(), "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getApplication(), "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires only when scrolling stops with the footer visible. With 10 fans the footer is row
        // 10, so a view showing rows 3 to 10 gives lastItem 3+8-1=10, which equals getCount().
        // currentPage rises on every such stop, even past pageCount, where only the no-more text
        // is shown.
        if (lastItem == mAdapter.getCount() && scrollState == SCROLL_STATE_IDLE){
            rv_with_footer_loading_load.setText("加载中");
            currentPage++;
            if (currentPage<=pageCount){
                loadData();
            }else{
                rv_with_footer_loading_load.setText("没有更多数据");
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        lastItem = firstVisibleItem + visibleItemCount - 1;
    }

    private class MyAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public MyAdapter(Context context){
            mInflater = LayoutInflater.from(context);
        }
        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the User, so callers read data themselves.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            Log.v("MyListViewBase", "getView " + position + " " + convertView);
            // Rows are inflated once and reused through the holder stored as the tag, so every
            // field set below must be set again on each call.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.fensiliebiao, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.tv_job = (TextView) convertView.findViewById(R.id.tv_job);
                holder.ll_tijian = (LinearLayout) convertView.findViewById(R.id.ll_tijian);
                holder.img_lcs=(ImageView) convertView.findViewById(R.id.img_lcs);
                holder.img = (ImageView) convertView.findViewById(R.id.img);
                holder.head_pic = (RoundImageView) convertView.findViewById(R.id.head_pic);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
                }

            // A null, empty or literal "null" head URL falls back to the bundled icon. Any other
            // value is appended to the server's resources path, so "/a.png" loads GlobalData.URL
            // plus "/xiangrongpai-web/resources/a.png".
            if (data.get(position).getHeadUrl()==null||data.get(position).getHeadUrl().equals("null")||data.get(position).getHeadUrl().equals(""))  {
                holder.head_pic.setImageDrawable(getResources().getDrawable(R.mipmap.icon_570));
            }else {
                ImageLoader.getInstance().displayImage(GlobalData.URL + "/xiangrongpai-web/resources"
                        + data.get(position).getHeadUrl(), holder.head_pic);
            }
            holder.name.setText(data.get(position).getName());
            // tv_job shows company and job only when the company is present; otherwise it is
            // cleared.
            if (!TextUtils.isEmpty(data.get(position).getGongsi())){
              holder.tv_job.setText(data.get(position).getGongsi()+" | "+ data.get(position).getJob());}
            else { holder.tv_job.setText(""); }
            return convertView;
        }
    }

    /**
     * Caches a row's looked-up views so that a recycled row skips findViewById.
     */
    public final class ViewHolder {
        public LinearLayout ll_tijian;
        public TextView name;
        public TextView tv_job;
       RoundImageView head_pic;
        ImageView img;
        ImageView img_lcs;
    }
//=============================粉丝列表==================================
}
