/*
 * Shows a task's code, field, task type and amount from the launching intent, and lets the user
 * enter a bounty amount to pay. onCreate reads the stored secret and the extras. initViews then
 * fills the labels and picks the screen variant from the TYPE extra, and initEvents routes the
 * next and back buttons to onClick. Pressing next with a nonzero number forwards the same intent
 * to Activity_Pay, with the new money and a payment type. Each time the activity stops, payTask
 * posts a pause request for the task and only logs the reply.
 */
package com.renrofen.administrator.xiangrongbao.activity.renwu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class Activity_PayShangJin extends BaseActivity {

    /**
     * These are the TYPE extra values read in initViews. 0 shows the payment title and hides the
     * already-paid row; 1 shows the add-bounty title. The switch there tests the literals 0 and 1,
     * so these values must stay 0 and 1.
     */
    public static int TYPE_PAY_SJ = 0;  //支付赏金
    public static int TYPE_PAY_ZJ = 1;  //追加赏金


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
    @Bind(R.id.tv_rmb)
    TextView tvRmb;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.tv_ys)
    TextView tvYs;
    @Bind(R.id.tv_yuan)
    TextView tvYuan;
    @Bind(R.id.edit_money)
    EditText editMoney;
    @Bind(R.id.next)
    Button next;
    @Bind(R.id.layout_yzf)
    RelativeLayout layoutYzf;
    @Bind(R.id.title_bar)
    RelativeLayout titleBar;
    @Bind(R.id.tv_dd)
    TextView tvDd;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.tv_renwuType)
    TextView tvRenwuType;
    @Bind(R.id.tv_lingyu)
    TextView tvLingyu;
    @Bind(R.id.tv_yzf)
    TextView tvYzf;

    /**
     * Set only when next is pressed, and it holds the reused launching intent rather than a new
     * one.
     */
    private Intent intent;

    private String token;
    /**
     * Filled from extras in onCreate. Missing int and double extras default to 0, and a missing
     * taskcode stays null.
     */
    private String taskcode;
    private int taskid;
    /**
     * money is only displayed; the amount sent onward comes from the edit box.
     */
    private double money;
    private int tasktype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_shang_jin);
        ButterKnife.bind(this);
        // The stored secret is sent with the pause request; an empty string is used when none has
        // been saved.
        token = (String) SPUtils.get(this,"secret","");
        taskcode = getIntent().getStringExtra("taskcode");
        taskid = getIntent().getIntExtra("taskid",0);
        tasktype = getIntent().getIntExtra("tasktype",0);
        money = getIntent().getDoubleExtra("money",0);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        btnBack.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        // String.valueOf turns a null taskcode into the text "null" instead of throwing.
        tvDd.setText(String.valueOf(taskcode));
        tvLingyu.setText(getIntent().getStringExtra("filed"));
        // Shows the amount as Java prints a double, so an extra of 50 appears as 50.0.
        tvYzf.setText(""+money);
        //任务类型
        switch (tasktype){
            // Task types other than 1, 2 and 3, including the default 0, leave the type label at
            // its layout text.
            case 1:
                tvRenwuType.setText("问答");
                break;
            case 2:
                tvRenwuType.setText("理财");
                break;
            case 3:
                tvRenwuType.setText("委托");
                break;
        }
        // A launch without a TYPE extra falls back to TYPE_PAY_SJ, which is 0.
        int type = getIntent().getIntExtra("TYPE",TYPE_PAY_SJ);
        switch (type){
            // Hides the separator line and layoutYzf, the row that holds tvYzf.
            case 0:
                tvTitle.setText("支付赏金");
                line.setVisibility(View.GONE);
                layoutYzf.setVisibility(View.GONE);
                break;
            // The add-bounty variant keeps line and layoutYzf visible. Any other TYPE value leaves
            // the title unset.
            case 1:
                tvTitle.setText("追加赏金");
                break;
        }
    }

    @Override
    protected void initEvents() {
        // Both buttons report to this activity's onClick, which tells them apart by view id.
        next.setOnClickListener(this);
        btnBack.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, including when next opens Activity_Pay or back finishes this screen,
        // so each of those sends a pause request.
        payTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //暂停任务
    private void payTask(){
        String url = GlobalData.URL + "/xiangrongpai-web/client/task/taskPause.action";
        Map<String,String> map = new HashMap<>();
        map.put("secret",token);
        // Reads taskid from the intent again. onClick edits this same intent but never its taskid,
        // so the value matches the field.
        map.put("taskid",String.valueOf(getIntent().getIntExtra("taskid",0)));
        // pause=1 is sent here, while Activity_Success calls the same action with pause=0 before
        // opening this screen.
        map.put("pause",String.valueOf(1));
        //请求
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            // The reply is only logged, so a success does not change the screen.
            @Override
            public void onSuccess(String s) {
                Log.e("TAG",s);
            }

            // Network errors are dropped without any message to the user.
            @Override
            public void onError(Throwable throwable, boolean b) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            // Nothing happens on empty input or an amount equal to zero. Text that is not a
            // number, such as ".", is ignored as well.
            case R.id.next:
                String addMoney = editMoney.getText().toString();//追加的赏金
                if(!TextUtils.isEmpty(addMoney)){
                    double toPayMoney;
                    try {
                        // For example, "12.5" parses to 12.5 and goes on, while "0" or "0.00"
                        // parse to 0.0 and stop at the check below.
                        toPayMoney = Double.valueOf(addMoney);
                    } catch (NumberFormatException e) {
                        break;
                    }
                    if(!(toPayMoney==0)){
                        // Reusing getIntent keeps every extra this screen received, such as
                        // taskcode, taskid and tasktype, and passes them on to Activity_Pay.
                        // putExtra then replaces only money and type.
                        intent = getIntent();
                        intent.setClass(Activity_PayShangJin.this,Activity_Pay.class);
                        // Parses the text a second time, which yields the same value as toPayMoney
                        // because parsing already succeeded above.
                        intent.putExtra("money",Double.valueOf(addMoney));//赏金
                        intent.putExtra("type", Activity_Pay.RENWU_Free);
                        startActivity(intent);
                    }
                }
                break;
        }
    }
}
