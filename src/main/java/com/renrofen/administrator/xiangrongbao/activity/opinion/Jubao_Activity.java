/*
 * Shows a single-choice list of report reasons and sends the chosen one to the server as a report.
 * onCreate reads the stored secret and the "type" extra, then loadData fetches the reasons for
 * that type and inflates one row per reason into content. Tapping a row resets every row kept in
 * textViews and imageViews, highlights the tapped one and stores its id in reportReasonId. The
 * submit text in the title bar calls commit, which posts the secret, type, that reason id and the
 * target id from the intent; on success it shows the server message and closes.
 */
package com.renrofen.administrator.xiangrongbao.activity.opinion;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.Reason;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.fragment.dialog.BottomDialogFragment;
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

public class Jubao_Activity extends BaseActivity {
    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_right)
    RelativeLayout btnRight;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.content)
    LinearLayout content;

    /**
     * The default "1" is replaced in onCreate by the "type" extra, so it only holds before
     * onCreate runs.
     */
    private String type = "1";
    /**
     * The stored "secret" value; both requests send it under the key "secret".
     */
    private String token;
    private List<Reason> data;
    /**
     * textViews and imageViews hold each row's label and marker in row order; they are rebuilt on
     * each successful load and read by every row's click handler to reset all rows.
     */
    private List<TextView> textViews;
    private List<ImageView> imageViews;
    /**
     * The id of the last tapped reason as a string; it stays unset until a row is tapped, and
     * commit sends whatever it holds.
     */
    private String reportReasonId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jubao);
        ButterKnife.bind(this);

        // Falls back to "" when no secret has been stored.
        token = (String) SPUtils.get(this, "secret", "");

        type = getIntent().getStringExtra("type");

        // Views and listeners are set up before loadData, whose callback adds rows to content and
        // relies on the bound fields.
        initViews();
        initEvents();
        loadData();
    }

    @Override
    protected void initViews() {
        btnBack.setVisibility(View.VISIBLE);
        tvTitle.setText("举报");
        // The right-hand button is hidden and its text is used as the submit control instead;
        // onClick routes tv_right to commit.
        btnRight.setVisibility(View.GONE);
        tvRight.setText("提交");
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEvents() {
        btnBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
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
        // Ids other than the back button and the submit text fall through with no action.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_right:
                commit();
                break;
        }
    }

    /**
     * Posts the secret and the report type as "reasonType", and builds the reason rows from the
     * reply.
     */
    private void loadData() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/opinion/getReasonList.action";
        Map<String, String> map = new HashMap<>();
        map.put("secret", token);
        map.put("reasonType", type);

        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // Only code 200 builds the list; any other code shows the server's message,
                    // and a reply without "code" or "message" lands in the JSONException branch
                    // with the generic toast.
                    if (200 == code) {
                        data = JsonToBean.jsonToReasonList(result);
                        // Both lists are created before the loop, because each row's click handler
                        // iterates them when it is tapped.
                        textViews = new ArrayList<>();
                        imageViews = new ArrayList<>();
                        for (final Reason reason : data) {
                            View view = View.inflate(Jubao_Activity.this, R.layout.layout_item_jubao, null);

                            final TextView tv = (TextView) view.findViewById(R.id.tv1);
                            tv.setText(reason.getName());
                            final ImageView imageView = (ImageView) view.findViewById(R.id.img1);
                            // Selecting an item highlights it and remembers its reason id
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Resetting every row first keeps the choice single: tapping
                                    // row 2 after row 1 hides row 1's marker and greys its text,
                                    // then shows row 2's marker in the darker colour.
                                    for (ImageView itemImage : imageViews) {
                                        itemImage.setVisibility(View.GONE);
                                    }
                                    for (TextView textView : textViews) {
                                        textView.setTextColor(getResources().getColor(R.color.color_999999));
                                    }
                                    imageView.setVisibility(View.VISIBLE);
                                    tv.setTextColor(getResources().getColor(R.color.color_323232));
                                    // Reason ids are stored as strings because the request map
                                    // only takes string values.
                                    reportReasonId = String.valueOf(reason.getId());
                                }
                            });
                            // The row is added to the lists after its listener is set; this works
                            // because the listener reads the lists only when it is clicked.
                            textViews.add(tv);
                            imageViews.add(imageView);

                            AutoUtils.auto(view);
                            content.addView(view);
                        }
                    } else {
                        Toast.makeText(Jubao_Activity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Jubao_Activity.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure shows the exception's message as a toast.
                Toast.makeText(Jubao_Activity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the report for the item whose id came in the intent under BottomDialogFragment.ID,
     * using the reason picked in the list.
     */
    private void commit() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/opinion/addReport.action";
        Map<String, String> map = new HashMap<>();
        map.put("secret", token);
        map.put("reportType", type);
        map.put("reportReason", reportReasonId);
        map.put("targetId", getIntent().getStringExtra(BottomDialogFragment.ID));

        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // On success the screen closes after the toast; on any other code it stays
                    // open, so the user can pick again and resubmit.
                    if (200 == code) {
                        Toast.makeText(Jubao_Activity.this, message, Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(Jubao_Activity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Jubao_Activity.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(Jubao_Activity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
