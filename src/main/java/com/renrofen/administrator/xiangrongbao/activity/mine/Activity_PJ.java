/*
 * Shows the user's evaluation list in a paged RecyclerView, loading ten items per page from the
 * getUserTask endpoint. initViews attaches the adapter to the datas list and calls loadData.
 * loadData sends the request for page i and also registers a load-more listener, which advances i
 * and calls loadData again until pageCount is passed. Each successful response appends its items
 * to datas and refreshes the adapter. Tapping an item opens ER_detail_weituo with that item's id
 * when a token is stored, and the login screen otherwise.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cjj.loadmore.OnLoadMoreListener;
import com.cjj.loadmore.RecyclerViewWithFooter;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.login.Login_Activity;
import com.renrofen.administrator.xiangrongbao.activity.mine.adapter.ER_WeiTuo_Adapter;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.Evaluate;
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

public class Activity_PJ extends BaseActivity {





    /**
     * Total page count reported by the server; it stays 0 until the first response is parsed.
     */
    private int pageCount;
    private ER_WeiTuo_Adapter question_waitinglist_adapter;
    private RecyclerViewWithFooter rec_lcs;
    private LinearLayoutManager layoutManager;
    private List<Evaluate> datas;
    /**
     * Current page number, starting at 1, sent as currPage.
     */
    private int i=1;
    private Intent intent;
    private String token;
    /**
     * Request parameters reused for every page: loadData overwrites currPage, pageSize and secret,
     * while searchType keeps the value set in initViews.
     */
    private Map<String,String> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pj);
        // The token is read once here, so it decides where every later item tap goes.
        token = (String) SPUtils.get(Activity_PJ.this,"secret","");

        setTitleBack();
        setTitleRight();
        setTitleText("我的评价");
        map = new HashMap<>();
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        datas = new ArrayList<>();
        rec_lcs = (RecyclerViewWithFooter) findViewById(R.id.rec_lcs);
        question_waitinglist_adapter = new ER_WeiTuo_Adapter(Activity_PJ.this);
        question_waitinglist_adapter.setDatas(datas);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        rec_lcs.setLayoutManager(layoutManager);
        rec_lcs.setItemAnimator(new DefaultItemAnimator());
        rec_lcs.setAdapter(question_waitinglist_adapter);
        // Put before loadData so the first request already carries searchType.
        map.put("searchType",String.valueOf(3));
        loadData();
        //初始化相关数据和点击事件
        i=1;
        datas.clear();
        btn_waiting_list(ER_detail_weituo.class);
    }
    private void btn_waiting_list(final Class activity)
    {

        // The adapter reports taps by position, so the position is looked up in datas.
        question_waitinglist_adapter.setOnItemClickLitener(new ER_WeiTuo_Adapter.OnItemClickLitener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                // An empty token sends the user to Login_Activity instead of the detail screen.
                if(!TextUtils.isEmpty(token)){
                    gotoDetail1(position, activity);
                }else{
                    intent=new Intent(getApplication(),Login_Activity.class);
                    startActivity(intent);
                }
            }
            @Override
            public void onItemLongClick(View view, int position)
            {
            }

        });
    }

    private void gotoDetail1(int position, Class activity )
    {
        intent = new Intent(getApplication(),activity);
        // datas is the list handed to the adapter, so the tapped position indexes the same item
        // that is shown.
        intent.putExtra("id", datas.get(position).getId());
        startActivity(intent);
    }
    @Override
    protected void initEvents() {
        super.initEvents();

    }

    protected void loadData(){
        // The listener is registered again on every loadData call.
        rec_lcs.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore() {
                i++;
                // Example: with pageCount 3, scrolling fetches pages 2 and 3; the next scroll
                // makes i 4, which is above 3, so the footer shows the end text. If load-more
                // fires before any response has arrived, pageCount is still 0, so i of 2 ends the
                // list at once.
                if(i<=pageCount){
                    loadData();
                }else{
                    rec_lcs.setEnd("没有更多数据");
                    Toast.makeText(Activity_PJ.this, "没有更多", Toast.LENGTH_SHORT).show();
                }
            }
        });
        String url =  GlobalData.URL+"/xiangrongpai-web/client/personal/getUserTask.action";
        // currPage comes from i, and pageSize is fixed at 10 per request.
        map.put("currPage",String.valueOf(i));
        map.put("pageSize",String.valueOf(10));
        map.put("secret",token);
        //获取评价列表
        HttpUtils.Post(url,map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG",result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // pageCount is read before the code check, so a response without it throws
                    // JSONException and shows the retry toast.
                    pageCount = jsonObject.getInt("pageCount");
                    if(200==code){
                        // Items are appended, not replaced, so pages build up in the order their
                        // responses arrive.
                        datas.addAll(JsonToBean.JsontoEvaluate(result));
                        question_waitinglist_adapter.notifyDataSetChanged();
                    }else{
                        // For a non-200 code the server's message is shown and the list is left
                        // unchanged.
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),"请稍后再试",Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure is only logged; i has already been advanced and is not rolled
                // back.
                Log.e("--------------", "onError: "+ex.getMessage());

            }
        });
    }
}
