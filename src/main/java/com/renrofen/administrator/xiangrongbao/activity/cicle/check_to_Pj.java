/*
 * Shows all evaluations for one accountant as a paged list, ten per request. onCreate creates the
 * parameter map and reads the accountant id, the evaluation count and the stored secret. Lcs_Pj
 * then binds the views and requests page 1 through loadData_Pj. Each reply updates pageCount and,
 * when its code is 200, appends the parsed evaluations; the load-more listener advances the page
 * counter i and fetches again until it passes pageCount.
 */
package com.renrofen.administrator.xiangrongbao.activity.cicle;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cjj.loadmore.OnLoadMoreListener;
import com.cjj.loadmore.RecyclerViewWithFooter;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.mine.adapter.Lcs_Detail_Pj_Adapter_XQ;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.Evaluate_TaskAssess;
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

/**
 * 查看全部评论
 */

public class check_to_Pj extends BaseActivity {

    private RelativeLayout btn_right;
    private RecyclerViewWithFooter say_recyclerView;
    private TextView num_shuoshuo;//共有多少评论
    private String AccountantId;
    private String TaskAssessAmount;
    private LinearLayoutManager layoutManager;
    private List<Evaluate_TaskAssess> datas;
    private Lcs_Detail_Pj_Adapter_XQ pj_adapter;
    private boolean isFreash;
    public Map<String, String> map;
    /**
     * Current page sent as currPage; it is reset to 1 in Lcs_Pj and incremented by each load-more,
     * including triggers past the last page.
     */
    private int i = 1;
    private String token;
    /**
     * Last page count from the server; it is 0 until a reply arrives, so a load-more before then
     * shows the end footer at once.
     */
    private int pageCount;
    public static boolean x = true;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_to_pj);
        // The map must exist before Lcs_Pj runs, because its first fetch writes the request
        // parameters into it.
        map = new HashMap<>();
        token = (String) SPUtils.get(this,"secret", "");
        AccountantId = getIntent().getStringExtra("AccountantId");
        TaskAssessAmount = getIntent().getStringExtra("TaskAssessAmount");
        setTitleRight();
        setTitleBack();
        setTitleText("全部评价");
        // Lcs_Pj calls findViewById, so it has to run after setContentView.
        Lcs_Pj();
        initEvents();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    protected void Lcs_Pj(){

        say_recyclerView = (RecyclerViewWithFooter)findViewById(R.id.say_recyclerView);
        num_shuoshuo = (TextView)findViewById(R.id.num_shuoshuo);
        btn_right = (RelativeLayout)findViewById(R.id.btn_right);
        btn_right.setVisibility(View.GONE);
        // If the TaskAssessAmount extra is missing, string concatenation shows "null" in the
        // label.
        num_shuoshuo.setText("共有"+TaskAssessAmount+"条评论");
        layoutManager = new LinearLayoutManager(this);
        datas = new ArrayList<Evaluate_TaskAssess>();
        pj_adapter = new Lcs_Detail_Pj_Adapter_XQ(this);
        pj_adapter.setDatas(datas);
        layoutManager = new LinearLayoutManager(this);
        say_recyclerView.setLayoutManager(layoutManager);
        say_recyclerView.setItemAnimator(new DefaultItemAnimator());
        say_recyclerView.setAdapter(pj_adapter);
        i = 1;
        datas.clear();
        loadData_Pj();

    }

    protected void loadData_Pj() {
        x = true;
        // Re-set on every fetch. With pageCount 2, the first trigger loads page 2, and the next
        // one sets the end footer and shows a toast.
        say_recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                i++;
                if (i <= pageCount) {
                    loadData_Pj();
                } else {
                    say_recyclerView.setEnd("没有更多数据");
                    Toast.makeText(check_to_Pj.this, "没有更多", Toast.LENGTH_SHORT).show();
                }
            }
        });
        String url = GlobalData.URL + "/xiangrongpai-web/client/money/getAccountAssess.action";
        // The secret sent with each page is the one read once in onCreate, so a login made while
        // this screen is open is not used here.
        map.put("secret",token);
        map.put("currPage", String.valueOf(i));
        map.put("pageSize", String.valueOf(10));
        map.put("accountantId",AccountantId);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Log.e("评论", "onSuccess: "+result );
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("message");
                    // pageCount is read before the code check, so any reply carrying it updates
                    // the count. A reply without it throws, and the catch only logs, so no items
                    // are added and no message is shown.
                    pageCount = jsonObject.getInt("pageCount");
                    if(200 == code){
                        datas.addAll(JsonToBean.JsontoEvaluate_TaskAssess(result));
                        pj_adapter.notifyDataSetChanged();
                    }else{
                        // Non-200 replies show the server's own message text.
                        Toast.makeText(check_to_Pj.this,msg,Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors show only the exception message; i stays incremented, so the next
                // load-more requests the following page.
                Toast.makeText(check_to_Pj.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });


    }


}
