/*
 * Screen where the user picks one of six task fields and submits a task. The current choice lives
 * in chooseIndex, which the intent extra "chooseindex" can preset and which each tile tap
 * overwrites; every tap first calls Reset to draw all tiles plain and then highlights the tapped
 * one. Pressing the button requires a choice, adds the optional description to map and calls
 * saveTask. saveTask posts map with the stored secret and the field number; on a parseable reply
 * it opens Activity_Success with the returned taskcode and taskid and closes this screen, and
 * otherwise it shows a toast and re-enables the button.
 */
package com.renrofen.administrator.xiangrongbao.activity.renwu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择领域，提交任务
 */
public class ER_WeiTuo extends BaseActivity {
    @Bind(R.id.image1)
    ImageView image1;
    @Bind(R.id.image2)
    ImageView image2;
    @Bind(R.id.image3)
    ImageView image3;
    @Bind(R.id.image4)
    ImageView image4;
    @Bind(R.id.image5)
    ImageView image5;
    @Bind(R.id.image6)
    ImageView image6;
    @Bind(R.id.text1)
    TextView text1;
    @Bind(R.id.text2)
    TextView text2;
    @Bind(R.id.text3)
    TextView text3;
    @Bind(R.id.text4)
    TextView text4;
    @Bind(R.id.text5)
    TextView text5;
    @Bind(R.id.text6)
    TextView text6;
    @Bind(R.id.button)
    Button button;
    @Bind(R.id.ll_1)
    LinearLayout ll_1;
    @Bind(R.id.ll_2)
    LinearLayout ll_2;
    @Bind(R.id.ll_3)
    LinearLayout ll_3;
    @Bind(R.id.ll_4)
    LinearLayout ll_4;
    @Bind(R.id.ll_5)
    LinearLayout ll_5;
    @Bind(R.id.ll_6)
    LinearLayout ll_6;
    @Bind(R.id.et_destribe)
    EditText et_destribe;

    /**
     * 0 means no field is chosen and blocks submitting; 1 to 6 match tiles ll_1 to ll_6 and are
     * sent as filedId.
     */
    private int chooseIndex = 0;

    /**
     * Request parameters are kept for the life of the screen. secret and filedId are overwritten
     * on every submit, but describe is only written when the text is non-empty.
     */
    HashMap<String, String> map = new HashMap<>();

    /**
     * taskcode and taskid are filled from the saveTask reply and passed on as extras of the same
     * names.
     */
    String taskcode;
    int taskid;

    /**
     * The stored "secret" value, or "" if none is saved, is sent as the secret parameter.
     */
    String token;
    private String accountantId;

    Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.er_wei_tuo);
        // Binding must follow setContentView because the generated binder looks the views up in
        // the layout just set.
        ButterKnife.bind(this);
        token = (String) SPUtils.get(this, "secret", "");
        // Without extras, or without the key, chooseIndex stays 0 and no tile starts highlighted.
        // For example, chooseindex = 3 makes initViews draw tile 3 as selected.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
            if (bundle.containsKey("chooseindex"))
                chooseIndex = bundle.getInt("chooseindex");
        setTitleBack();
        setTitleRight();
        setTitleText("任务委托");
        // initViews uses the bound fields and chooseIndex, so it runs last.
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Drawing every tile plain first gives a known base before the preset choice below is
        // highlighted.
        Reset();
        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_3.setOnClickListener(this);
        ll_4.setOnClickListener(this);
        ll_5.setOnClickListener(this);
        ll_6.setOnClickListener(this);

        button.setClickable(true);
        button.setOnClickListener(this);

        // Only values 1 to 6 highlight a tile. Any other nonzero preset leaves all tiles plain,
        // but it still passes the check in onClick and is sent as filedId.
        if (chooseIndex == 1) {
            image1.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt01));
            text1.setTextColor(getResources().getColor(R.color.red_da564a));
        } else if (chooseIndex == 2) {
            image2.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt02));
            text2.setTextColor(getResources().getColor(R.color.red_da564a));
        } else if (chooseIndex == 3) {
            image3.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt03));
            text3.setTextColor(getResources().getColor(R.color.red_da564a));
        } else if (chooseIndex == 4) {
            image4.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt04));
            text4.setTextColor(getResources().getColor(R.color.red_da564a));
        } else if (chooseIndex == 5) {
            image5.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt05));
            text5.setTextColor(getResources().getColor(R.color.red_da564a));
        } else if (chooseIndex == 6) {
            image6.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt06));
            text6.setTextColor(getResources().getColor(R.color.red_da564a));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.button:
                // Disabling the button before anything else means a second tap cannot start
                // another saveTask request while one is pending. The no-selection branch below
                // and a failed request enable it again.
                button.setClickable(false);
                if(chooseIndex==0){
                    Toast.makeText(this,"请选择领域",Toast.LENGTH_SHORT).show();
                    // nothing is submitted, so the button must stay usable
                    button.setClickable(true);
                }else{
                    // length is checked without trimming, so text made only of spaces is still
                    // sent as describe.
                    if(et_destribe.getText().toString().length()>0){
                        map.put("describe",et_destribe.getText().toString());
                    }
                    saveTask();
                }
                break;
            // Each tile case follows the same order: Reset clears the previous highlight, the
            // tapped tile gets its 0x icon and red text, and chooseIndex records it. For example,
            // tapping ll_4 shows icon_awt04 and sets chooseIndex to 4.
            case R.id.ll_1:
                Reset();
                image1.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt01));
                text1.setTextColor(getResources().getColor(R.color.red_da564a));
                chooseIndex=1;
                break;
            case R.id.ll_2:
                Reset();
                image2.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt02));
                text2.setTextColor(getResources().getColor(R.color.red_da564a));
                chooseIndex=2;
                break;
            case R.id.ll_3:
                Reset();
                image3.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt03));
                text3.setTextColor(getResources().getColor(R.color.red_da564a));
                chooseIndex=3;
                break;
            case R.id.ll_4:
                Reset();
                image4.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt04));
                text4.setTextColor(getResources().getColor(R.color.red_da564a));
                chooseIndex=4;
                break;
            case R.id.ll_5:
                Reset();
                image5.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt05));
                text5.setTextColor(getResources().getColor(R.color.red_da564a));
                chooseIndex=5;
                break;
            case R.id.ll_6:
                Reset();
                image6.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt06));
                text6.setTextColor(getResources().getColor(R.color.red_da564a));
                chooseIndex=6;
                break;
        }
    }

    /**
     * Puts all six tiles in the unselected look, using icons icon_awt1 to icon_awt6 and the
     * text_black color. Selection then overlays only the one tapped tile.
     */
    private void Reset(){
        image1.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt1));
        image2.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt2));
        image3.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt3));
        image4.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt4));
        image5.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt5));
        image6.setImageDrawable(getResources().getDrawable(R.mipmap.icon_awt6));

        text1.setTextColor(getResources().getColor(R.color.text_black));
        text2.setTextColor(getResources().getColor(R.color.text_black));
        text3.setTextColor(getResources().getColor(R.color.text_black));
        text4.setTextColor(getResources().getColor(R.color.text_black));
        text5.setTextColor(getResources().getColor(R.color.text_black));
        text6.setTextColor(getResources().getColor(R.color.text_black));
    }

    private void saveTask(){
        // The endpoint is built on GlobalData.URL, so the server base is changed there, not here.
        String url= GlobalData.URL+"/xiangrongpai-web/client/task/saveTask.action";
        map.put("secret",token);
        // The field number is sent as decimal text, so chooseIndex 5 becomes "5".
        map.put("filedId",String.valueOf(chooseIndex));
        HttpUtils.Post( url,map,new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    // getString and getInt throw JSONException when taskcode or taskid is missing
                    // or taskid is not a number. That sends control to the catch block below.
                    taskcode=jsonObject.getString("taskcode");
                    taskid=jsonObject.getInt("taskid");
                    intent=new Intent(ER_WeiTuo.this,Activity_Success.class);
                    intent.putExtra("taskcode",taskcode);
                    intent.putExtra("taskid",taskid);
                    startActivity(intent);
                    // finish removes this screen, so going back from the success screen does not
                    // return to a form that was already submitted.
                    finish();


                } catch (JSONException e) {
                    // A reply that cannot be parsed counts as a failed submit: the toast is shown
                    // and the button is enabled again so the user can retry.
                    e.printStackTrace();
                    Toast.makeText(ER_WeiTuo.this,"提交失败",Toast.LENGTH_SHORT).show();
                    button.setClickable(true);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Network or server failures take the same path as a bad reply: a toast, and a
                // clickable button again.
                Toast.makeText(ER_WeiTuo.this,"提交失败",Toast.LENGTH_SHORT).show();
                button.setClickable(true);
            }
        });
    }
}
