/*
 * Shows one task's details and lets the user accept, ignore or reject it. onCreate reads the
 * stored secret, the task id and an "isignore" extra, then posts for the task details. Only a 200
 * reply replaces details and runs initViews, which fills the views and picks the title, buttons,
 * call row and rating from the task status. Button taps post to receivingTask or taskOperate
 * through one shared parameter map. operateType is read both when taskOperate builds its request
 * and when its reply arrives.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine.mine_level;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.Evaluate_Details;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ER_Level_Task_etail extends BaseActivity{


    /**
     * Starts as an empty bean and is replaced by the parsed reply in getAccTaskDetails; initViews
     * reads the parsed values from it, which is why it runs from that success handler.
     */
    private Evaluate_Details details;

    private Button agree_task;

    private Button ignore_task;
    private TextView taskcode;
    private TextView nick_name;
    private TextView tv_city;

    private TextView describe;

    private LinearLayout ll_describe;
    private LinearLayout call_phone;
    private LinearLayout ll_button;
    private LinearLayout ll_pingjia;
    private String id;
    private String torken;
    /**
     * Shared by all three requests. Each request puts secret and taskId again, and once
     * taskOperate has put operateType, that key stays in the map for receivingTask too.
     */
    private Map<String, String> map;
    private TextView tv_mobile;

    private TextView pingjia_describe;
    private RatingBar ratingbar;
    /**
     * Operation sent by taskOperate. It is 1 by default, set to 2 when ignoring a non-personal
     * task and 3 when rejecting a personal one.
     */
    private int operateType=1;
    /**
     * Comes from the "isignore" int extra and is 0 when the key is absent; a value of 4 makes
     * initViews show the ignored title and hide the buttons.
     */
    private int isIgnore;

    private ImageView call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.er_level_task_detail);
        torken = (String) SPUtils.get(this, "secret", "");
        id = getIntent().getStringExtra("id");
        isIgnore=getIntent().getExtras().getInt("isignore");
        setTitleRight();
        setTitleBack();
        map = new HashMap<>();
        details = new Evaluate_Details();

         // The detail request fills the views when it answers. The taskOperate call right after it
         // goes out with operateType 1, and its reply handler never finishes the screen for that
         // type.
         getAccTaskDetails();
        taskOperate();
    }



    /**
     * Called from the detail reply after details has been parsed; it looks up the views and binds
     * the data. Each branch only turns sections on, so sections it does not touch keep whatever
     * visibility they already had.
     */
    @Override
    protected void initViews() {
        super.initViews();
        taskcode = (TextView) findViewById(R.id.taskcode);
        nick_name = (TextView) findViewById(R.id.nick_name);
        tv_city = (TextView) findViewById(R.id.tv_city);

        describe= (TextView) findViewById(R.id.describe);
        agree_task= (Button) findViewById(R.id.agree_task);
        ignore_task= (Button) findViewById(R.id.ignore_task);
        ll_describe= (LinearLayout) findViewById(R.id.ll_describe);
        call_phone= (LinearLayout) findViewById(R.id.call_phone);

        tv_mobile= (TextView) findViewById(R.id.tv_mobile);
        ll_button= (LinearLayout) findViewById(R.id.ll_button);
        ll_pingjia= (LinearLayout) findViewById(R.id.ll_pingjia);
        pingjia_describe= (TextView) findViewById(R.id.pingjia_describe);
        ratingbar= (RatingBar) findViewById(R.id.ratingbar);
        call= (ImageView) findViewById(R.id.call);
        //加载数据
       final String str_taskcode = details.getTaskcode();
        taskcode.setText(str_taskcode);


        String str_cityName = details.getAskUser().getCityName();
        tv_city.setText(str_cityName);

        String str_nick_name = details.getAskUser().getNick_name();
        nick_name.setText(str_nick_name);

        final String str_mobile = details.getAskUser().getMobile();

        String str_createDate = details.getAskUser().getCreateDate();

       final String str_filed=details.getFiled();
        String str_taskstatus=details.getTaskstatus();
        final String str_isPersonal=details.getIsPersonal();
        tv_mobile.setText(str_mobile);
        // An empty description hides its whole row instead of leaving a blank label.
        if (details.getDescribe().equals("")){
            ll_describe.setVisibility(View.GONE);
        }else{
            ll_describe.setVisibility(View.VISIBLE);
            String str_describe = details.getDescribe();
            describe.setText(str_describe);
        }


        // Dials str_mobile directly with ACTION_CALL, but only when CALL_PHONE is already granted;
        // without it the tap does nothing and no permission request is made. Statuses 3 and 4
        // replace this listener with one that behaves the same.
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + str_mobile);
                intent.setData(data);
                if (ActivityCompat.checkSelfPermission(ER_Level_Task_etail.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent);
                    return;
                }
            }
        });



        //taskstatus 1待接单，2选择中，3待评价，4已完成，6已拒单
        if (str_taskstatus.equals("1")){
            // Titles join the status word and the task field with a dash, so a field of X gives
            // "待接单-X"; statuses 4 and 6 leave the field out.
            setTitleText("待接单"+"-"+str_filed);
            ll_button.setVisibility(View.VISIBLE);
        }else if (str_taskstatus.equals("2")){
            setTitleText("选择中"+"-"+str_filed);
            Log.e("------", "initViews: 2" );
            // While the task is in selection, the button row is shown only if isReceive is "0";
            // otherwise ll_button keeps its current visibility.
            if (details.getIsReceive().equals("0")){
                ll_button.setVisibility(View.VISIBLE);
            }


        }else if (str_taskstatus.equals("3")){
            Log.e("------", "initViews: 3" );
            setTitleText("待评价"+"-"+str_filed);
            call_phone.setVisibility(View.VISIBLE);

            call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + str_mobile);
                    intent.setData(data);
                    if (ActivityCompat.checkSelfPermission(ER_Level_Task_etail.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                        return;
                    }
                }
            });
        }else if (str_taskstatus.equals("4")){
            Log.e("------", "initViews: 4" );
            setTitleText("已完成");
            call_phone.setVisibility(View.VISIBLE);

            call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + str_mobile);
                    intent.setData(data);
                    if (ActivityCompat.checkSelfPermission(ER_Level_Task_etail.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                        return;
                    }
                }
            });
            ll_pingjia.setVisibility(View.VISIBLE);
            pingjia_describe.setText(details.getTaskAssess().getAssesscontent());
            // The grade is parsed as a whole number and used as the star count, so "4" shows four
            // stars; a non-numeric grade throws NumberFormatException here.
            int i = Integer. parseInt(details.getTaskAssess().getAssessgrade());
            ratingbar.setRating(i);
            if (!TextUtils.isEmpty(details.getTaskAssess().getAssesscontent())){
                String str_assesscontent = details.getTaskAssess().getAssesscontent();
                pingjia_describe.setText(str_assesscontent);}
        }else if (str_taskstatus.equals("6")){
            Log.e("------", "initViews: 6" );
            setTitleText("已拒单");

        }


        // isPersonal decides what the second button does: "0" ignores the task with operateType 2
        // and "1" rejects it with 3. Any other value leaves the button with no listener.
        if (str_isPersonal.equals("0")){
            ignore_task.setText("忽略此单");
            ignore_task.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabling the button blocks a second tap. finish() then closes the screen
                    // right after the request is posted, without waiting for its reply.
                    ignore_task.setClickable(false);
                    operateType=2;
                    taskOperate();
                    finish();
                }
            });
        }else if (str_isPersonal.equals("1")){
            ignore_task.setText("拒单");
            ignore_task.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ignore_task.setClickable(false);
                    operateType=3;
                    taskOperate();
                    finish();
                }
            });
        }

        agree_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The accept button is disabled before posting. Only a 200 reply closes the
                // screen, and nothing here makes the button clickable again after a failed reply.
                agree_task.setClickable(false);
                receivingTask();
            }
        });
        // Runs after the status branches, so an ignored task shows 已忽略 and no buttons whatever its
        // status.
        if (isIgnore==4){
            setTitleText("已忽略");
            ll_button.setVisibility(View.GONE);
            Log.e("------", "initViews: 6" );

        }
    }

    /**
     * Posts secret and taskId. On a 200 code it parses the whole reply into details and builds the
     * views; any other code, or JSON that cannot be parsed, shows a retry toast, and transport
     * errors are only logged.
     */
    protected void getAccTaskDetails() {
        String url = GlobalData.URL+"/xiangrongpai-web/client/personal/getAccTaskDetails.action";
        map.put("secret",torken);
        map.put("taskId",id);

        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (200==code){
                        details = JsonToBean.JsontoEvaluate_Details(result);
                        Log.e("result", "getAccTaskDetails+onSuccess: "+result);
                        initViews();
                    }else {
                        Toast.makeText(getApplicationContext(),"请稍后再试",Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),"请稍后再试",Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("--------------", "onError: "+ex.getMessage() );
            }
        });

    }
    /**
     * Posts the current operateType for the task. A 200 reply closes the screen only for ignore
     * (2) or reject (3); other codes and JSON errors leave it open and are only printed.
     */
    protected void taskOperate() {
        String url = GlobalData.URL+"/xiangrongpai-web/client/personal/taskOperate.action";
        map.put("secret",torken);
        map.put("taskId",id);
        map.put("operateType",String.valueOf(operateType));

        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (code==200&&(operateType==3||operateType==2)){
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                Log.e("--------------", "onError: "+ex.getMessage() );
            }

            @Override
            public void onFinished() {
                super.onFinished();

            }
        });



    }


    /**
     * Accepts the task. A 200 reply shows a success toast and closes the screen, any other code
     * asks the user to retry, and transport errors are only logged.
     */
    protected void receivingTask() {
        String url = GlobalData.URL+"/xiangrongpai-web/client/personal/receivingTask.action";
        map.put("secret",torken);
        map.put("taskId",id);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String  message=jsonObject.getString("message");
                    if (code==200){
                        Toast.makeText(ER_Level_Task_etail.this,"接单成功",Toast.LENGTH_SHORT).show();
                        finish();
                    }else{
                        Toast.makeText(ER_Level_Task_etail.this,"请重试",Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                Log.e("--------------", "onError: "+ex.getMessage() );
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });

    }




}
