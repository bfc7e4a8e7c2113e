/*
 * Shows the screen after a task is submitted, with the order code from the launching Intent, a
 * cancel-order text in the title bar, and a button that opens ER_activity_eiTuo. onCreate binds
 * the views and then runs initViews and initEvents. onResume reads taskcode and taskid from the
 * Intent each time the screen comes to the front. onClick sends the three clickable views to their
 * actions. Cancelling posts taskid and the saved secret to the cancel endpoint through HttpUtils
 * and shows the server's message; the screen closes only when the reply's code is 200.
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

public class Activity_SuccessTwo extends BaseActivity {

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
    @Bind(R.id.tv_num)
    TextView tvNum;

    /**
     * Both values are filled from the Intent in onResume. taskid becomes 0 when the extra is
     * absent, and cancelTask still sends that 0.
     */
    private String taskcode;
    private int taskid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity__success_two);
        // Binding has to come before initViews and initEvents, because both of them dereference
        // the bound fields; in the other order they would still be null.
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText("提交成功");
        btnRight.setVisibility(View.GONE);
        // The right-hand text takes the place of the right button, and initEvents makes it the
        // cancel trigger.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("取消订单");
    }

    @Override
    protected void initEvents() {
        btnBack.setOnClickListener(this);
        btnToDetail.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the taskcode extra is missing, getStringExtra gives null, and the concatenation below
        // shows the prefix followed by "null".
        taskcode = getIntent().getStringExtra("taskcode");
        taskid = getIntent().getIntExtra("taskid", 0);
        tvNum.setText("订单号" + taskcode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_toDetail:
                Intent intent1 = new Intent(this, ER_activity_eiTuo.class);
                // The extra is sent as the String "1", not as a number.
                intent1.putExtra("question", "1");
                startActivity(intent1);
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_right:
                cancelTask();
                break;
            default:
                break;
        }
    }

    private void cancelTask() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/task/cancelTask.action";

        Map<String, String> map = new HashMap<>();
        // String.valueOf turns whatever SPUtils.get returns into the form parameter; the second
        // argument is the default handed to SPUtils.
        map.put("secret", String.valueOf(SPUtils.get(this, "secret", "")));
        map.put("taskid", String.valueOf(taskid));

        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getInt and getString throw JSONException when a key is missing or cannot be
                    // converted; the catch below then shows the try-again-later toast.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // A 200 code shows the message and closes the screen. Any other code shows
                    // only the message and leaves the screen open, so the user can try again.
                    if (200 == code) {
                        Toast.makeText(Activity_SuccessTwo.this, message, Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(Activity_SuccessTwo.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Activity_SuccessTwo.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The exception's own message is shown as it is, with no fallback text.
                Toast.makeText(Activity_SuccessTwo.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
