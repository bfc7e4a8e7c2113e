/*
 * Lets the user rate a finished task with a star bar and a text review, then posts both to the
 * server. onCreate takes taskId and secret from the launching intent's extras, initViews finds the
 * widgets, and initEvents wires the rating listener and the submit button. The rating listener
 * keeps the label text and num_rating up to date. The button reads the typed text and calls
 * addTaskAssess, which closes the screen on a 200 response and shows a toast otherwise.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 写评价
 */
public class Write_Evaluate extends BaseActivity {

    private Intent intent;
    private String taskId;
    private String secret;
    private RatingBar ratingBar;
    private TextView tv_text;
    private EditText editText;
    private TextView button;
    private String assesscontent;
    /**
     * Created once and reused for every submission; each call to addTaskAssess overwrites the same
     * four keys.
     */
    private Map<String, String> map;
    /**
     * Whole-number rating from the last bar change; it stays 0 if the bar is never touched, and 0
     * is then what is sent.
     */
    private int num_rating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_evaluate);
        setTitleRight();
        setTitleBack();
        setTitleText("写评价");
        map = new HashMap<>();
        intent = getIntent();
        // The launching intent must carry extras holding taskId and secret; getExtras() returns
        // null when it has none.
        taskId = intent.getExtras().getString("taskId");
        secret = intent.getExtras().getString("secret");
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        super.initViews();
        tv_text = (TextView) findViewById(R.id.tv_text);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        editText = (EditText) findViewById(R.id.et_text);
        button = (TextView) findViewById(R.id.button);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // Below 3 gets the low label, exactly 3 the middle one, and anything above 3 the
                // high one; 2.5 counts as low.
                if (v < 3) {
                    tv_text.setText("差评");
                } else if (v == 3) {
                    tv_text.setText("中评");
                } else {
                    tv_text.setText("好评");
                }
                // The cast drops any fraction, so a rating of 4.5 is sent as 4.
                num_rating = (int) v;
            }
        });
        assesscontent = editText.getText().toString();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read again at click time so the text typed since initEvents is what gets sent.
                assesscontent = editText.getText().toString();
                Log.e("HH", "onClick: " + num_rating + "--------" + assesscontent);
                addTaskAssess();//任务评价
            }
        });

    }

    /**
     * 任务评价
     */

    public void addTaskAssess() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/personal/addTaskAssess.action";
        map.put("taskId", taskId);
        map.put("secret", secret);
        map.put("assessgrade", String.valueOf(num_rating));
        map.put("assesscontent", assesscontent);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    // Reading message makes a response without that key throw and fall into the
                    // catch branch.
                    jsonObject.getString("message");
                    Log.e("result2", "onSuccess: " + result);
                    if (200 == code) {
                        Toast.makeText(getApplicationContext(), "评价成功", Toast.LENGTH_SHORT).show();
                        // The screen closes only on success, so the user can try again after a
                        // failure.
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
