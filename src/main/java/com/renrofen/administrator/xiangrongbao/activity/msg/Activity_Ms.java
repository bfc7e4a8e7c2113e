/*
 * Shows a summary screen of four reminder categories, each with a latest-content line and an
 * unread count. onCreate inflates the layout, binds the view fields, reads the saved secret and
 * sets the fixed texts and click listeners. onResume then posts the secret with type 2 to the
 * getTypeInfo endpoint. It fills or hides each category row according to the type and count of
 * each returned Msg. Tapping a row opens either the message list with a category constant or the
 * Activity_Rz screen, and all clicks share the reused intent field.
 */
package com.renrofen.administrator.xiangrongbao.activity.msg;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.Msg;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 秘书信息界面
 */
public class Activity_Ms extends BaseActivity {
    /**
     * View fields are package-visible because Activity_Ms$$ViewBinder assigns them directly;
     * private fields could not be written that way.
     */
    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_right)
    RelativeLayout btnRight;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.tv_yanzheng)
    TextView tvYanzheng;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_wd_num)
    TextView tvWdNum;
    @Bind(R.id.tv_wd_yanzheng)
    TextView tvWdYanzheng;
    @Bind(R.id.tv_wd_content)
    TextView tvWdContent;
    @Bind(R.id.tv_cz_num)
    TextView tvCzNum;
    @Bind(R.id.tv_cz_yanzheng)
    TextView tvCzYanzheng;
    @Bind(R.id.tv_cz_content)
    TextView tvCzContent;
    @Bind(R.id.tv_dy_num)
    TextView tvDyNum;
    @Bind(R.id.tv_dy_yanzheng)
    TextView tvDyYanzheng;
    @Bind(R.id.tv_dy_content)
    TextView tvDyContent;

    /**
     * The four category rows act as click targets routed through onClick by their ids.
     */
    @Bind(R.id.layout_haoyou)
    RelativeLayout layoutHaoyou;

    @Bind(R.id.layout_wd)
    RelativeLayout layoutWd;
    @Bind(R.id.layout_cz)
    RelativeLayout layoutCz;
    @Bind(R.id.layout_dy)
    RelativeLayout layoutDy;
    /**
     * The empty-state row is hidden once the server returns a non-empty list; nothing in this
     * class shows it again.
     */
    @Bind(R.id.layout_null)
    RelativeLayout layoutNull;

    /**
     * The count containers are made visible only when a category reports a non-zero count.
     */
    @Bind(R.id.layout_num)
    LinearLayout layoutNum;
    @Bind(R.id.layout_wd_num)
    LinearLayout layoutWdNum;
    @Bind(R.id.layout_cz_num)
    LinearLayout layoutCzNum;
    @Bind(R.id.layout_dy_num)
    LinearLayout layoutDyNum;


    /**
     * Reused by every onClick branch; each branch replaces it with a new Intent before starting
     * the next screen.
     */
    private Intent intent;
    /**
     * The value stored under "secret" is sent with every loadData request.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity__msg);
        // Must follow setContentView so the bound ids exist in the inflated layout, and must
        // precede initViews and initEvents, which use the bound fields.
        ButterKnife.bind(this);
        // Defaults to an empty string when nothing is stored under "secret".
        token = (String) SPUtils.get(this, "secret", "");
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        btnBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEvents() {
        btnBack.setOnClickListener(this);
        // The title is fixed here, and the right-hand button and text are hidden, so the header
        // shows only the back button and title.
        tvTitle.setText("经理人秘书");
        btnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);

        // The four prefixes pair with message types 1 to 4 handled in loadData: follow,
        // certification, withdrawal and task reminders.
        tvYanzheng.setText("关注提醒：");
        tvWdYanzheng.setText("认证提醒：");
        tvCzYanzheng.setText("提现提醒：");
        tvDyYanzheng.setText("任务提醒：");

        layoutHaoyou.setOnClickListener(this);
        layoutWd.setOnClickListener(this);
        layoutCz.setOnClickListener(this);
        layoutDy.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the counts after the user returns from a list screen
        // opened in onClick.
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.layout_haoyou:
                intent = new Intent(this, Activity_Ms_list.class);
                // The "type" extra tells Activity_Ms_list which category to show; the
                // certification row opens Activity_Rz instead and passes no extra.
                intent.putExtra("type", Activity_Ms_list.GUANZHU);
                startActivity(intent);
                break;
            case R.id.layout_wd:
                intent = new Intent(this, Activity_Rz.class);
                startActivity(intent);
                break;
            case R.id.layout_cz:
                intent = new Intent(this, Activity_Ms_list.class);
                intent.putExtra("type", Activity_Ms_list.TIXIAN);
                startActivity(intent);
                break;
            case R.id.layout_dy:
                intent = new Intent(this, Activity_Ms_list.class);
                intent.putExtra("type", Activity_Ms_list.RENWU);
                startActivity(intent);
                break;
        }
    }


    protected void loadData() {
        // The request is asynchronous; the result arrives in the callback below, which updates the
        // views of this activity.
        String url = GlobalData.URL + "/xiangrongpai-web/client/message/getTypeInfo.action";
        Map<String, String> map = new HashMap<>();
        map.put("secret", token);
        // Type 2 is sent as the string "2", since the parameter map holds only strings.
        map.put("type", String.valueOf(2));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                List<Msg> data;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    // Read before the code check, so a response lacking "message" throws
                    // JSONException even when code is 200 and ends in the generic toast below.
                    String message = jsonObject.getString("message");
                    if (200 == code) {
                        data = JsonToBean.jsonToMsg(result);
                        // An empty list leaves every row and the empty-state row as they were.
                        if (data.size() != 0) {
                            layoutNull.setVisibility(View.GONE);
                            for (Msg msg : data) {
                                // Types outside "1" to "4" match no case and are ignored. For
                                // example, a Msg of type "3" with count 5 makes layoutCz visible
                                // and sets tvCzNum to "5", while count 0 hides layoutCz.
                                switch (msg.getType()) {
                                    case "1":
                                        // For type 1 a non-zero count reveals only the count
                                        // container layoutNum, while a zero count hides the whole
                                        // layoutHaoyou row.
                                        if (msg.getCount() != 0) {
                                            layoutNum.setVisibility(View.VISIBLE);
                                            tvContent.setText(msg.getContent());
                                            // Appending "" turns the count into a string, so
                                            // setText displays the number instead of treating it
                                            // as a resource id.
                                            tvNum.setText(msg.getCount()+"");
                                        }else {
                                            layoutHaoyou.setVisibility(View.GONE);
                                        }
                                        break;
                                    case "2":
                                        if (msg.getCount() != 0) {
                                            layoutWd.setVisibility(View.VISIBLE);
                                            tvWdContent.setText(msg.getContent());
                                            tvWdNum.setText(msg.getCount()+"");
                                        }else {
                                            layoutWd.setVisibility(View.GONE);
                                        }
                                        break;
                                    case "3":
                                        if (msg.getCount() != 0) {
                                            layoutCz.setVisibility(View.VISIBLE);
                                            tvCzContent.setText(msg.getContent());
                                            Log.e("tag", msg.getContent());
                                            tvCzNum.setText(msg.getCount()+"");
                                        }else {
                                            layoutCz.setVisibility(View.GONE);
                                        }
                                        break;
                                    case "4":
                                        if (msg.getCount() != 0) {
                                            layoutDy.setVisibility(View.VISIBLE);
                                            tvDyContent.setText(msg.getContent());
                                            Log.e("tag", msg.getContent());
                                            tvDyNum.setText(msg.getCount()+"");
                                        }else {
                                            layoutDy.setVisibility(View.GONE);
                                        }
                                        break;
                                }
                            }
                        }
                    }else {
                        // A non-200 code shows the server's message and leaves the rows unchanged.
                        Toast.makeText(Activity_Ms.this,message,Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing "code" or "message" key lands here and shows a
                    // generic retry toast.
                    e.printStackTrace();
                    Toast.makeText(Activity_Ms.this,"请稍后再试",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport failures show the exception's own message; the rows keep their
                // previous state.
                Toast.makeText(Activity_Ms.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
