/*
 * Confirms a submitted task, shows its task code from the launching intent, and offers three ways
 * onward: the task detail screen, an about-payment screen, or paying the bounty. onCreate reads
 * the stored secret, then initViews sets the header and initEvents routes the four clickable views
 * to onClick. Paying goes through goTopay. It first posts a pause=0 request for the task and opens
 * Activity_PayShangJin only when the server answers with code 200, forwarding this screen's intent
 * and its extras.
 */
package com.renrofen.administrator.xiangrongbao.activity.renwu;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.mine.ER_activity_eiTuo;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Success extends BaseActivity {

    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_btn)
    ImageButton imgBtn;
    @Bind(R.id.btn_right)
    RelativeLayout btnRight;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.btn_toDetail)
    Button btnToDetail;
    @Bind(R.id.toPay)
    Button toPay;
    @Bind(R.id.tv_aboutPay)
    TextView tvAboutPay;
    @Bind(R.id.taskcode)
    TextView taskcode;


    /**
     * Holds the launching intent once goTopay's request succeeds. The detail branch in onClick
     * uses its own local of the same name instead.
     */
    private Intent intent;

    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity__success);
        ButterKnife.bind(this);
        // Falls back to an empty string when no secret is stored; goTopay sends this value as the
        // secret parameter.
        token = (String) SPUtils.get(this,"secret","");
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText("提交成功");
        btnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        String str_taskcode = getIntent().getStringExtra("taskcode");
        // A missing taskcode extra gives null, which TextView shows as empty text.
        taskcode.setText(str_taskcode);
    }

    @Override
    protected void initEvents() {
        btnBack.setOnClickListener(this);
        btnToDetail.setOnClickListener(this);
        toPay.setOnClickListener(this);
        tvAboutPay.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_toDetail:
                // Opens the detail screen with question set to "1" and closes this one, so going
                // back from there does not return here.
                Intent intent = new Intent(Activity_Success.this,ER_activity_eiTuo.class);
                intent.putExtra("question","1");
                startActivity(intent);
                finish();
                break;
            case R.id.toPay:
                // This screen stays open while the request runs, and it is not finished after the
                // pay screen opens.
                goTopay();
                break;
            case R.id.tv_aboutPay:
                // The about-payment screen also replaces this one.
                Intent i = new Intent(Activity_Success.this,ActivityAboutPay.class);
                startActivity(i);
                finish();
                break;
        }
    }

    //跳转支付
    private void goTopay() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/task/taskPause.action";

        Map<String,String> map = new HashMap<>();
        map.put("secret",token);
        map.put("taskid",String.valueOf(getIntent().getIntExtra("taskid",0)));
        // pause=0 goes to the same action that Activity_PayShangJin calls with pause=1 when it
        // stops.
        map.put("pause",String.valueOf(0));
        //请求
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e("TAG",s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    // message is read before code is tested. A reply without message therefore
                    // throws even when code is 200, and ends in the retry toast instead of opening
                    // the pay screen.
                    String message = jsonObject.getString("message");
                    if(200 == code){
                        // Reusing getIntent forwards taskcode, taskid and any other extras
                        // received here. Activity_PayShangJin reads taskcode, taskid, tasktype,
                        // money and filed from them.
                        intent = getIntent();
                        intent.setClass(Activity_Success.this,Activity_PayShangJin.class);
                        // TYPE_PAY_SJ makes the pay screen show its first-payment variant, with
                        // the paid row hidden.
                        intent.putExtra("TYPE",Activity_PayShangJin.TYPE_PAY_SJ);
                        startActivity(intent);
                    }else {
                        Toast.makeText(Activity_Success.this,message,Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Reached when the body is not JSON or lacks code or message.
                    e.printStackTrace();
                    Toast.makeText(Activity_Success.this,"请稍后再试",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Transport failures show the throwable's own message, and the boolean argument is
                // not used.
                Toast.makeText(Activity_Success.this,throwable.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }
}
