/*
 * Shows one entrusted task's details and, depending on the task's status, a candidate list, a
 * rating form or the stored assessment. onCreate reads the task id and the stored secret, then
 * posts for the task details. Only when that reply has code 200 is it parsed into details, and
 * only then does initViews look up the views and fill them, so the screen waits for the network.
 * Status 2 starts a background request for a page of candidates, status 3 wires the submit button
 * to addTaskAssess, and status 4 shows the saved grade and text. All three requests share the one
 * map field, so keys put by one post stay in it for the next.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.mine.adapter.Details2Adapter;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.AccountantList;
import com.renrofen.administrator.xiangrongbao.bean.Evaluate_Details;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.renrofen.administrator.xiangrongbao.view.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * swipeRefreshWidget is assigned by the companion ViewBinder's bind; every other view is looked up
 * by id in initViews after the details reply arrives.
 */
public class ER_detail_weituo extends BaseActivity {

    @Bind(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    private TextView taskcode;
    private TextView filed;
    private RecyclerView rec_lcs;
    private GridView gridview;
    /**
     * Task id from the launching Intent's "id" extra; it is sent as taskId in every request and
     * handed to Details2Adapter.
     */
    private String id;
    private Details2Adapter details2Adapter;
    /**
     * Candidate accountants; this same list instance is given to Details2Adapter, so
     * getEntrustAccountant appends to it and then notifies the adapter instead of passing a new
     * list.
     */
    private List<AccountantList> mDatas;
    private LinearLayout daipingjia;
    private LinearLayout ll_pingjia;
    private TextView pingjia_describe;
    private RatingBar ratingbar;
    private TextView daixuanze;
    private EditText et_pingjia;
    private RatingBar ratingbar_show;
    private RoundImageView head_pic;
    private TextView tv_right;
    private LinearLayout beffor;
    private TextView name;
    private TextView job_name;
    private TextView tv_company;
    private TextView tv_mobile;
    private ImageView call;
    /**
     * Request parameters shared by every post here and never cleared, so each post also sends
     * whatever keys earlier posts left in it, e.g. the rating post carries secret and taskId put
     * by the details request.
     */
    private HashMap<String, String> map;
    /**
     * Grade sent with the assessment; it is set to 5 when the status 3 form is built and then
     * follows ratingbar_show in whole steps.
     */
    private int num_rating;
    /**
     * Candidate page number sent as currPage; nothing here changes it from 1.
     */
    private int i = 1;
    /**
     * Starts as an empty bean and is replaced by the parsed reply in getUserTaskDetails before
     * initViews reads it.
     */
    private Evaluate_Details details;
    private LinearLayout ll_name_phone;
    private TextView rel_name;
    private TextView mobile;
    private ImageView check_call;
    private LinearLayout call_phone;
    private boolean isFreash;
    private int pageCount;
    /**
     * Value stored under "secret" in SPUtils, or an empty string if none is stored; sent as secret
     * in every request.
     */
    private String torken;
    private TextView tv_describe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.er_detail_weituo);
        id = getIntent().getStringExtra("id");
        torken = (String) SPUtils.get(this, "secret", "");
        // map, details and mDatas must exist before getUserTaskDetails runs, because the request
        // writes into map and its callbacks read details and mDatas.
        map = new HashMap<>();
        details = new Evaluate_Details();
        mDatas = new ArrayList<>();
        setTitleBack();
        setTitleRight();
        Log.e("----------", "onCreate: " + mDatas.size());
        // Builds no task content yet; the views are filled only when this request succeeds.
        getUserTaskDetails();
    }

    /**
     * Called from the details reply handler; it looks up each view and fills it from details, so
     * it assumes details already holds a parsed task with a non-null taskstatus.
     */
    @Override
    protected void initViews() {
        super.initViews();

        rec_lcs = (RecyclerView) findViewById(R.id.rec_lcs);
        gridview = (GridView) findViewById(R.id.gridview);
        taskcode = (TextView) findViewById(R.id.taskcode);
        // taskcode and filed come straight from the parsed reply; filed is also reused as the
        // suffix of every status title below.
        taskcode.setText(details.getTaskcode());
        filed = (TextView) findViewById(R.id.filed);
        final String str_filed = details.getFiled();
        filed.setText(str_filed);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_describe = (TextView) findViewById(R.id.tv_describe);
        ll_pingjia = (LinearLayout) findViewById(R.id.ll_pingjia);
        pingjia_describe = (TextView) findViewById(R.id.pingjia_describe);
        ratingbar = (RatingBar) findViewById(R.id.ratingbar);
        daipingjia = (LinearLayout) findViewById(R.id.daipingjia);
        et_pingjia = (EditText) findViewById(R.id.et_pingjia);
        head_pic = (RoundImageView) findViewById(R.id.head_pic);
        beffor = (LinearLayout) findViewById(R.id.beffor);
        ratingbar_show = (RatingBar) findViewById(R.id.ratingbar_show);
        name = (TextView) findViewById(R.id.name);
        job_name = (TextView) findViewById(R.id.job_name);
        tv_company = (TextView) findViewById(R.id.tv_company);
        call_phone = (LinearLayout) findViewById(R.id.call_phone);
        tv_mobile = (TextView) findViewById(R.id.tv_mobile);
        call = (ImageView) findViewById(R.id.call);
        daixuanze = (TextView) findViewById(R.id.daixuanze);
        ll_name_phone = (LinearLayout) findViewById(R.id.ll_name_phone);
        rel_name = (TextView) findViewById(R.id.rel_name);
        mobile = (TextView) findViewById(R.id.mobile);
        check_call = (ImageView) findViewById(R.id.check_call);

        // Compared with equals on the string, so a null status throws here; a status outside 1 to
        // 6 gets no title and only the description below.
        String str_taskstatus = details.getTaskstatus();
        if (str_taskstatus.equals("1")) {
            setTitleText("待接单-" + str_filed);
        } else if (str_taskstatus.equals("2")) {
            setTitleText("待选择-" + str_filed);
            // Two-column grid of candidates; the adapter gets the live mDatas list and the task
            // id.
            rec_lcs.setLayoutManager(new GridLayoutManager(this, 2));
            details2Adapter = new Details2Adapter(this, mDatas, id);
            daixuanze.setVisibility(View.VISIBLE);
            rec_lcs.setAdapter(details2Adapter);
            Log.d("dazui", "获取哪个人" + id + "获取的数据mDatas" + mDatas);
            // Clears the list the adapter holds, then asks for the candidates, which the adapter
            // now shows when they come.
            mDatas.clear();
            getEntrustAccountant();
        } else if (str_taskstatus.equals("3")) {
            setTitleText("待评价-" + str_filed);
            call_phone.setVisibility(View.VISIBLE);
            //获取电话
            final String str_mobile = details.getEntrust().getAccountant().getUser().getMobile();
            tv_mobile.setText(str_mobile);
            call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + str_mobile);
                    intent.setData(data);
                    // Without the CALL_PHONE permission the tap returns without dialing and
                    // without asking for the permission.
                    if (ActivityCompat.checkSelfPermission(ER_detail_weituo.this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(intent);
                }
            });
            beffor.setVisibility(View.GONE);
            daipingjia.setVisibility(View.VISIBLE);
            // Only for status 3 does the title bar's right text become the red submit action.
            tv_right.setText("提交");
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setTextColor(getResources().getColor(R.color.red_da564a));
            // The head image path is used only when it is non-null, not the text "null" and not
            // empty; it is appended to the server URL plus the resources path, otherwise the
            // bundled icon is shown.
            if (details.getEntrust().getAccountant().getUser().getHead_img() != null
                    && !(details.getEntrust().getAccountant().getUser().getHead_img()).equals("null")
                    && !(details.getEntrust().getAccountant().getUser().getHead_img()).equals("")) {
                ImageLoader.getInstance().displayImage(GlobalData.URL + "/xiangrongpai-web/resources" + details.getEntrust().getAccountant().getUser().getHead_img(), head_pic);
            } else {
                head_pic.setImageDrawable(getResources().getDrawable(R.mipmap.icon_570));
            }
            name.setText(details.getEntrust().getAccountant().getName());
            String str_jobName = details.getEntrust().getAccountant().getUser().getJobName();
            if (str_jobName != null && !(str_jobName.equals("")) && !(str_jobName.equals("null"))) {
                job_name.setText(str_jobName);
            } else {
                job_name.setText("");
            }
            tv_company.setText(details.getEntrust().getAccountant().getUser().getCompany());
            // Whole-star steps, so the int cast in the listener loses no fraction; e.g. three
            // stars gives num_rating 3.
            ratingbar_show.setStepSize(1);
            // Default grade sent if the user never touches the bar.
            num_rating = 5;
            ratingbar_show.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                    num_rating = (int) v;
                }
            });
            // Submit puts the grade and the typed comment into map, then addTaskAssess adds secret
            // and taskId and posts; the button stays unclickable unless a failure path re-enables
            // it.
            tv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击只能触发一次addTaskAssess()
                    tv_right.setClickable(false);
                    map.put("assessgrade", String.valueOf(num_rating));
                    map.put("assesscontent", et_pingjia.getText().toString());
                    addTaskAssess();
                }
            });

        } else if (str_taskstatus.equals("4")) {
            setTitleText("已完成-" + str_filed);
            // Status 4 replaces the form with the stored assessment plus the accountant's name and
            // phone.
            ll_pingjia.setVisibility(View.VISIBLE);
            ll_name_phone.setVisibility(View.VISIBLE);
            rel_name.setText(details.getEntrust().getAccountant().getName());
            mobile.setText(details.getEntrust().getAccountant().getUser().getMobile());
            check_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    // Reads the mobile from details at tap time, whereas the status 3 handler
                    // captured it when the view was built.
                    Uri data = Uri.parse("tel:"+details.getEntrust().getAccountant().getUser().getMobile());
                    intent.setData(data);
                    if (ActivityCompat.checkSelfPermission(ER_detail_weituo.this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(intent);
                }
            });
            pingjia_describe.setText(details.getTaskAssess().getAssesscontent());
            // Local variable hiding the field; assessgrade must be an integer string such as "4",
            // or parseInt throws NumberFormatException.
            int num_rating = Integer.parseInt(details.getTaskAssess().getAssessgrade());
            ratingbar.setRating(num_rating);
            // Sets the same content again only when it is non-empty, so an empty assessment keeps
            // whatever the plain setText above produced.
            if (!TextUtils.isEmpty(details.getTaskAssess().getAssesscontent())) {
                String str_assesscontent = details.getTaskAssess().getAssesscontent();
                pingjia_describe.setText(str_assesscontent);
            }
        } else if (str_taskstatus.equals("5")) {
            setTitleText("失败单-" + str_filed);
        } else if (str_taskstatus.equals("6")) {
            setTitleText("被拒单-" + str_filed);
        }

        // The description is shown only when it is non-null, not empty and not the text "null";
        // the leading spaces indent it inside tv_describe.
        String str_describe = details.getDescribe();
        if (str_describe != null && !str_describe.equals("") && !str_describe.equals("null")) {
            tv_describe.setTextColor(getResources().getColor(R.color.text_black));
            tv_describe.setText("                      " + details.getDescribe());

        }
    }


    /**
     * Posts secret and taskId for the task details; code 200 turns the whole reply into details
     * and runs initViews, another code shows a retry toast, and a JSON error is only printed.
     */
    protected void getUserTaskDetails() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getUserTaskDetails.action";
        map.put("secret", torken);
        map.put("taskId", id);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (200 == code) {
                        details = JsonToBean.JsontoEvaluate_Details(result);
                        Log.e("result", "getAccTaskDetails+onSuccess: " + result);
                        initViews();
                    } else {
                        // With a non-200 code initViews never runs, so the screen keeps only what
                        // onCreate set up.
                        Toast.makeText(ER_detail_weituo.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * Posts for one page of candidates, currPage i with pageSize 10, from a new thread that runs
     * its own Looper; a code 200 reply appends the parsed accountants to mDatas and notifies
     * details2Adapter, while other codes change nothing.
     */
    private void getEntrustAccountant() {
        new Thread() {
            @Override
            public void run() {

                // This thread gets its own Looper so the callback machinery can use a message
                // queue here. Looper.loop then blocks, keeping the thread alive until the request
                // finishes and the looper is quit.
                Looper.prepare();
                final Looper looper = Looper.myLooper();

                String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getEntrustAccountant.action";
                map.put("secret", torken);
                map.put("taskId", id);
                // With i at 1 and size 10, this always asks for the first ten candidates.
                map.put("currPage", String.valueOf(i));
                map.put("pageSize", String.valueOf(10));
                HttpUtils.Post(url, map, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        Log.e("getEntrustAccountant", "onSuccess: " + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            if (200 == code) {
                                // Appends to the list shared with the adapter; since the page
                                // never changes, the clear in initViews keeps a repeated load from
                                // listing the same candidates twice.
                                mDatas.addAll(JsonToBean.JsontoAccountantList(result));
                                details2Adapter.notifyDataSetChanged();
                                Log.e("result++++", "----------- " + result);
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // Quitting ends Looper.loop below, so run returns and the thread exits
                        // after the request completes.
                        looper.quit();
                    }
                });
                Looper.loop();
            }
        }.start();

    }


    /**
     * Posts the assessment with the grade and content already in map; code 200 closes the
     * activity, another code shows a retry toast, and a parse error or request error also shows
     * the toast and makes submit clickable again so the user can retry.
     */
    private void addTaskAssess() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/personal/addTaskAssess.action";
        map.put("secret", torken);
        map.put("taskId", id);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (200 == code) {
                        Log.e("result++++", "----------- " + result);
                        // finish leaves this screen once the server accepts the assessment.
                        finish();
                    } else {
                        Toast.makeText(ER_detail_weituo.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ER_detail_weituo.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                    tv_right.setClickable(true);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                Toast.makeText(ER_detail_weituo.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                tv_right.setClickable(true);
            }
        });
    }

}
