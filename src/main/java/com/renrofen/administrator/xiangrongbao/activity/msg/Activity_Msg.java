package com.renrofen.administrator.xiangrongbao.activity.msg;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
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
 * Screen listing counts of unread system messages per category (types "5" to "8"); each category
 * row opens its own detail screen when tapped.
 */
public class Activity_Msg extends BaseActivity {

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
    @Bind(R.id.layout_haoyou)
    RelativeLayout layoutHaoyou;
    @Bind(R.id.layout_wd)
    RelativeLayout layoutWd;
    @Bind(R.id.layout_cz)
    RelativeLayout layoutCz;
    @Bind(R.id.layout_dy)
    RelativeLayout layoutDy;
    @Bind(R.id.layout_null)
    RelativeLayout layoutNull;
    @Bind(R.id.img_btn)
    ImageButton imgBtn;
    @Bind(R.id.title_bar)
    RelativeLayout titleBar;
    @Bind(R.id.layout_num)
    LinearLayout layoutNum;
    @Bind(R.id.layout_wd_num)
    LinearLayout layoutWdNum;
    @Bind(R.id.layout_cz_num)
    LinearLayout layoutCzNum;
    @Bind(R.id.layout_dy_num)
    LinearLayout layoutDyNum;
    private Intent intent;

    private String torken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity__msg);
        ButterKnife.bind(this);
        torken= (String) SPUtils.get(this,"secret","");
        initViews();
        initEvents();
    }

    /**
     * Asks the server for the per-type summary. Runs on every onResume, so counts refresh whenever
     * the user returns from a detail screen.
     */
    private void loadData(){
        String url= GlobalData.URL+"/xiangrongpai-web/client/message/getTypeInfo.action";
        Map<String,String> map=new HashMap<>();
        // Stored under "secret" by SPUtils; an empty string is sent when nothing was stored, which
        // leaves the reply to the server.
        map.put("secret",torken);
        map.put("type", String.valueOf(1));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // Only code 200 is treated as success; any other code shows the server's
                    // message text as a toast and leaves the views untouched.
                    if (200 == code) {
                        List<Msg> data=JsonToBean.jsonToMsg(result);
                        // An empty list shows the layoutNull placeholder; a non-empty list hides
                        // it before filling in the category rows.
                        if (data.size()!=0) {
                            layoutNull.setVisibility(View.GONE);
                            for (Msg msg : data) {
                                // Types other than "5" to "8" fall through the switch and change
                                // nothing, so their rows keep whatever visibility they had.
                                switch (msg.getType()) {
                                    case "5":
                                        // For type "5" a non-zero count shows layoutNum, the badge
                                        // container, while a zero count hides the whole
                                        // layoutHaoyou row. The other types toggle the whole row
                                        // in both cases.
                                        if (msg.getCount() != 0) {
                                            layoutNum.setVisibility(View.VISIBLE);
                                            tvContent.setText(msg.getContent());
                                            // Prefixing an empty string makes setText receive
                                            // text; passing the int directly would be taken as a
                                            // string resource id.
                                            tvNum.setText("" + msg.getCount());
                                        }else {
                                            layoutHaoyou.setVisibility(View.GONE);
                                        }
                                        break;
                                    case "6":
                                        if (msg.getCount() != 0) {
                                            layoutWd.setVisibility(View.VISIBLE);
                                            tvWdContent.setText(msg.getContent());
                                            tvWdNum.setText("" + msg.getCount());
                                        }else {
                                            layoutWd.setVisibility(View.GONE);

                                        }
                                        break;
                                    case "7":
                                        if (msg.getCount()!=0){
                                            layoutCz.setVisibility(View.VISIBLE);
                                            tvCzContent.setText(msg.getContent());
                                            Log.e("tag",msg.getContent());
                                            tvCzNum.setText(""+msg.getCount());
                                        }else {
                                            layoutCz.setVisibility(View.GONE);
                                        }
                                        break;
                                    case "8":
                                        if (msg.getCount()!=0){
                                            layoutDy.setVisibility(View.VISIBLE);
                                            tvDyContent.setText(msg.getContent());
                                            Log.e("tag",msg.getContent());
                                            tvDyNum.setText(""+msg.getCount());
                                        }else {
                                            layoutDy.setVisibility(View.GONE);
                                        }
                                        break;
                                }
                            }
                        }else {
                            layoutNull.setVisibility(View.VISIBLE);
                        }
                    }else {
                        Toast.makeText(Activity_Msg.this,message,Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Activity_Msg.this,"请稍后再试",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or callback failure; the exception's message is shown as it is and may
                // be null.
                Toast.makeText(Activity_Msg.this,ex.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    protected void initViews() {
        btnBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEvents() {
        // The activity itself handles clicks, so every view registered here must have a case in
        // onClick.
        btnBack.setOnClickListener(this);
        tvTitle.setText("系统消息");
        btnRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        layoutHaoyou.setOnClickListener(this);
        layoutWd.setOnClickListener(this);
        layoutCz.setOnClickListener(this);
        layoutDy.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading is here rather than in onCreate, so each return to this screen issues a fresh
        // request.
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
                intent=new Intent(this, Activity_haoyou_yanzheng.class);
                startActivity(intent);
                break;
            case R.id.layout_wd:
                intent=new Intent(this,Activity_Wt.class);
                startActivity(intent);
                break;
            case R.id.layout_cz:
                intent=new Intent(this,Activity_Cz.class);
                startActivity(intent);
                break;
            case R.id.layout_dy:
                intent=new Intent(this,Activity_Dy.class);
                startActivity(intent);
                break;
        }
    }
}
