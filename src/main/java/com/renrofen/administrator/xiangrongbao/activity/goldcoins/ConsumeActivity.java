/*
 * Shows a paged list of the user's transactions fetched from the server with transactionType 5.
 * onCreate reads the "secret" token from SPUtils and builds the list with a loading footer and an
 * empty view. Each onResume clears the rows and requests page 1. The scroll listener watches for
 * the footer coming into view while scrolling is idle, then asks for the next page until
 * currentPage passes the pageCount reported by the server. data is shared by the network callback
 * and the adapter, so rows are appended and then notifyDataSetChanged is called.
 */
package com.renrofen.administrator.xiangrongbao.activity.goldcoins;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.adapter.Adapter_Consume;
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

public class ConsumeActivity extends BaseActivity implements AbsListView.OnScrollListener{
     @Bind(R.id.btn_back) RelativeLayout btnBack;
     @Bind(R.id.tv_title) TextView tvTitle;
     @Bind(R.id.img_btn) ImageButton imgBtn;
     @Bind(R.id.btn_right) RelativeLayout btnRight;
     @Bind(R.id.tv_right) TextView tvRight;
     @Bind(R.id.title_bar) RelativeLayout titleBar;
     @Bind(R.id.lv) ListView lv;
     /**
      * Page number sent as currPage, starting at 1. onScrollStateChanged increments it and
      * onResume resets it.
      */
     private int currentPage = 1;
     /**
      * Total pages as reported in the last response. It stays 0 until a response arrives, so no
      * further page is requested before then.
      */
     private  int pageCount=0;
     private int pageSize=10;
     private String token;
     /**
      * Index of the last visible list position, updated by onScroll and compared with the adapter
      * count in onScrollStateChanged.
      */
     private int lastItem;
     /**
      * Backing list handed to Adapter_Consume. Rows are appended page by page and cleared on
      * resume.
      */
     private List<JL>data;
     private View footView;
     private View emptyView;
     private TextView rv_with_footer_loading_load;
     private Adapter_Consume adpter;
     private ProgressBar progressBar;
     private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity__czjl);
        ButterKnife.bind(this);
        setTitleBack();
        setTitleText("充值记录");
        // Session token sent as "secret" with every request. It defaults to the empty string when
        // nothing is stored.
        token= (String) SPUtils.get(this,"secret", "");
        data=new ArrayList<>();

        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        btnRight.setVisibility(View.GONE);
        footView = View.inflate(this,R.layout.footer_loading,null);
        emptyView = View.inflate(this,R.layout.item_list_empty,null);
        AutoUtils.auto(footView);
        rv_with_footer_loading_load= (TextView) footView.findViewById(R.id.rv_with_footer_loading_load);
        progressBar= (ProgressBar) footView.findViewById(R.id.progress);
        // The footer is added before setAdapter, which older ListView versions require. It takes
        // the position right after the adapter's rows, which is how the scroll check recognises
        // it.
        lv.addFooterView(footView);
        adpter=new Adapter_Consume(this,data);
        lv.setAdapter(adpter);
        // Inflating against R.id.root with attachToRoot false gives the empty view layout params
        // without attaching it. The next line adds it to the ListView's parent so that
        // setEmptyView can switch its visibility.
        emptyView=getLayoutInflater().inflate(R.layout.item_list_empty,(LinearLayout)findViewById(R.id.root),false);
        ((ViewGroup) lv.getParent()).addView(emptyView);
        // 将空View设置
        lv.setEmptyView(emptyView);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        lv.setOnScrollListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before reloading page 1 keeps the list from showing each page twice when the
        // activity resumes.
        data.clear();
        adpter.notifyDataSetChanged();
        currentPage = 1;
        loadData();
    }

    //解绑butterknife
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    protected void loadData(){
        String url = GlobalData.URL+"/xiangrongpai-web/client/personal/getMyTransaction.action";
        Map<String,String>map=new HashMap<>();
        map.put("secret",token);
        map.put("transactionType", String.valueOf(5));
        map.put("currPage", String.valueOf(currentPage));
        map.put("pageSize", String.valueOf(pageSize));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // Succeeds only if the body parses and contains code, message and pageCount. A
                // missing key throws JSONException and shows the retry toast instead of changing
                // the list. pageCount is stored even when code is not 200.
                Log.e("TAG",result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    int code=jsonObject.getInt("code");
                    String message=jsonObject.getString("message");
                    pageCount=jsonObject.getInt("pageCount");
                    if(200==code){
                        // Appends the parsed page to the existing rows. With pageSize 10, the
                        // second page fills positions 10 to 19.
                        data.addAll(JsonToBean.jsonToJl(result));
                        adpter.notifyDataSetChanged();
                    }else{
                        Toast.makeText(ConsumeActivity.this,message,Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ConsumeActivity.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }

            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Shows the failure message as a toast and leaves the list and currentPage as they
                // were.
                Toast.makeText(ConsumeActivity.this,ex.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires when the list settles with the footer as the last visible row. Example: with 10
        // rows the footer sits at position 10; first visible 3 plus 8 visible minus 1 gives
        // lastItem 10, which equals the count.
        if (lastItem == adpter.getCount()&&scrollState==this.SCROLL_STATE_IDLE) {
            progressBar.setVisibility(View.VISIBLE);
            rv_with_footer_loading_load.setText("加载中");
            // The page is incremented before the bound check. Example: pageCount 2 with page 2
            // shown gives currentPage 3, so no request is made and the footer shows the end text.
            currentPage++;
            if(currentPage<=pageCount) {
                loadData();
            }else{
                progressBar.setVisibility(View.GONE);
                rv_with_footer_loading_load.setText("没有更多数据");
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first visible 5 and 6 visible rows give lastItem 10.
        lastItem = firstVisibleItem + visibleItemCount - 1;
        // When every item, footer included, fits on screen, there is nothing to scroll to, so the
        // footer shows the end-of-data text straight away.
        if(visibleItemCount==totalItemCount){
            rv_with_footer_loading_load.setText("没有更多数据");
        }
    }
}
