/*
 * Shows the details of one task whose id arrives in the launching Intent, and lets the user accept
 * it. onCreate reads the stored secret and prepares the shared parameter map, then initViews looks
 * up every view and calls loadData. loadData posts the secret and task id, and on code 200 parses
 * the reply into details. GetString then fills the views, picks sections by task type and status,
 * and binds click handlers. onClick toggles collapsible sections or, for the accept button, calls
 * receivingTask with the same map. The audio length is measured off the UI thread by gettime.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine.mine_level;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.mine.media.AudioManager;
import com.renrofen.administrator.xiangrongbao.activity.mine.media.MediaManager;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.Evaluate_Details;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.dialog.CustomDialog;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 理财师竞标详情*/
public class Level_Task_Activity1 extends BaseActivity {
    /**
     * Holds the code of the last accept-task reply; loadData uses its own local variable instead.
     */
    int code;
    private ImageButton img_button;
    private ImageButton other_img_button;
    @Bind(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    /**
     * Secret read from SPUtils in onCreate, defaulting to an empty string; both requests send it
     * under "secret".
     */
    private String torken;
    /**
     * One parameter map shared by loadData and receivingTask, so entries put by the first request
     * are still present for the second.
     */
    private Map<String, String> map;
    /**
     * Task id taken from the Intent extras; loadData sends it as taskId.
     */
    String id;
    /**
     * Parsed task reply; it is null until loadData gets code 200, and the accept handler reads
     * getTaskid from it.
     */
    private Evaluate_Details details;
    private TextView taskcode;
    private TextView taskstatus;
    private TextView tasktype;
    private TextView filed;
    private TextView tv_describe;
    private ImageView img_pic;
    private TextView lilv;
    private TextView jine;
    private TextView shangjin;
    private LinearLayout fujian;
    private LinearLayout ll_up;
    private LinearLayout ll_question_describe;
    private LinearLayout ll_licai_detail;
    private LinearLayout ll_down;
    private LinearLayout ll_red_bo;
    private LinearLayout ll_enclosure;
    private LinearLayout ll_financial_objectives;
    private LinearLayout ll_up_miaoshu;
    private LinearLayout ll_down_miaoshu;
    private LinearLayout ll_up_fujian;
    private LinearLayout ll_down_fujian;
    private LinearLayout ll_remarks;
    /**
     * Shared player instance; the audio buttons start and reset it, and onDestroy releases it.
     */
    private MediaManager manager;
    private AudioManager audioManager;
    private boolean isFreash;
    private int pageCount;
    private TextView jinxingzhong;
    private TextView tv_remarks;
    private TextView tv_pic_time;
    private TextView btn_pay;
    private RelativeLayout title_bar;
    private int i = 1;
    private TextView zhouqi;
    private TextView tv_questionordescribe;//问题\描述Tv
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity1_level_task);
        //初始化工具栏
        setTitleBack();
        setTitleText("任务订单详情");
        setTitleRight();
        // Must run before initViews, because initViews ends in loadData, which puts this value
        // into the map.
        torken = (String) SPUtils.get(this, "secret", "");
        // The map and the manager are created before initViews for the same reason: loadData and
        // the handlers bound later rely on them.
        map = new HashMap<>();
        manager = MediaManager.getInstance();
        audioManager = new AudioManager();
        Intent intent = getIntent();
        // Requires the launching Intent to carry extras; if "id" is absent, null is stored and
        // later sent as taskId.
        id = intent.getExtras().getString("id");
        initViews();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared MediaManager so audio started from this screen does not outlive it.
        manager.release();
    }
    @Override
    protected void initViews() {
        super.initViews();
        title_bar = (RelativeLayout) findViewById(R.id.title_bar);
        title_bar.setBackgroundColor(getResources().getColor(R.color.color_56bcfc));
        taskcode = (TextView) findViewById(R.id.taskcode);//订单号
        taskstatus = (TextView) findViewById(R.id.taskstatus);//订单状态
        tasktype = (TextView) findViewById(R.id.tasktype);//任务类型
        filed = (TextView) findViewById(R.id.filed);//领域
        //问答
        ll_question_describe = (LinearLayout) findViewById(R.id.ll_question_describe);//问答
        tv_questionordescribe = (TextView) findViewById(R.id.tv_questionordescribe);
        tv_describe = (TextView) findViewById(R.id.tv_describe);//问题描述
        img_pic = (ImageView) findViewById(R.id.img_pic);
        ll_enclosure = (LinearLayout) findViewById(R.id.ll_enclosure);
        //理财
        ll_financial_objectives = (LinearLayout) findViewById(R.id.ll_financial_objectives);
        //备注
        ll_remarks = (LinearLayout) findViewById(R.id.ll_remarks);
        tv_remarks = (TextView) findViewById(R.id.tv_remarks);

        //领取订单按钮（进行中隐藏）
        btn_pay = (TextView) findViewById(R.id.btn_pay);
        //理财师-理财周期
        zhouqi = (TextView) findViewById(R.id.zhouqi);
        lilv = (TextView) findViewById(R.id.lilv);//利率
        jine = (TextView) findViewById(R.id.jine);//投资金额
        ll_up = (LinearLayout) findViewById(R.id.ll_up);
        ll_down = (LinearLayout) findViewById(R.id.ll_down);
        //理财师-理财目标（详情）
        ll_licai_detail = (LinearLayout) findViewById(R.id.ll_licai_detail);
        //描述
        ll_up_miaoshu = (LinearLayout) findViewById(R.id.ll_up_miaoshu);
        ll_down_miaoshu = (LinearLayout) findViewById(R.id.ll_down_miaoshu);
        //赏金
        shangjin = (TextView) findViewById(R.id.shangjin);
        //附件
        ll_up_fujian = (LinearLayout) findViewById(R.id.ll_up_fujian);
        ll_down_fujian = (LinearLayout) findViewById(R.id.ll_down_fujian);
        fujian = (LinearLayout) findViewById(R.id.fujian);
        //进行中（不可操作）
        jinxingzhong = (TextView) findViewById(R.id.jinxingzhong);
        //音频操作
        img_button = (ImageButton) findViewById(R.id.img_button);
        other_img_button = (ImageButton) findViewById(R.id.other_img_button);
        tv_pic_time = (TextView) findViewById(R.id.tv_pic_time);
        ll_red_bo = (LinearLayout) findViewById(R.id.ll_red_bo);
        // Called last, so every view field is assigned before the reply arrives and GetString
        // writes into them.
        loadData();
    }
    protected void loadData() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getMyTaskDetails.action";
        // The same map is reused by receivingTask, which only replaces taskId with the value from
        // details before posting.
        map.put("secret", torken);
        map.put("taskId", id);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // This local code shadows the field of the same name, so the field is not
                    // touched here.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // Only code 200 fills the screen. Any other code, or a reply missing code or
                    // message, ends in the same toast and leaves the views empty.
                    if (200 == code) {
                        details = JsonToBean.JsontoEvaluate_Details(result);
                        GetString();
                        Log.e("result", "onSuccess: " + result);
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
                // Network errors are only logged, and the screen keeps its layout defaults.
                Log.e("--------------", "onError: " + ex.getMessage());
            }
        });
    }

    /**
     * Copies the parsed fields into the views. equals is called on tasktype, photoaddr, recordaddr
     * and taskstatus, so those getters must not return null.
     */
    private void GetString() {
        String str_taskcode = details.getTaskcode();
        String str_taskstatus = details.getTaskstatus();
        String str_tasktype = details.getTasktype();
        String str_filed = details.getFiled();
        String str_describe = details.getDescribe();
        String str_recordaddr = details.getRecordaddr();
        String str_photoaddr = details.getPhotoaddr();
        String str_answerstatus = details.getAnswerstatus();
        String str_cycle = details.getCycle();
        String str_rate = details.getRate();
        String str_investmentstart = details.getInvestmentstart();
        final String str_moneyreward = details.getMoneyreward();
        taskcode.setText(str_taskcode);
        // The status text is fixed, whatever value taskstatus holds; taskstatus only decides which
        // buttons show further down.
        taskstatus.setText("等待接单");//状态隐藏
        // Type "1" shows the question section with a question label; "3" uses the same layout with
        // a task label. Type "2" shows the financial target and remarks instead.
        if (str_tasktype.equals("1")) {
            tasktype.setText("问答");
            ll_question_describe.setVisibility(View.VISIBLE);
            ll_financial_objectives.setVisibility(View.GONE);
            tv_questionordescribe.setText("问题描述");
            ll_remarks.setVisibility(View.GONE);
        } else if (str_tasktype.equals("2")) {
            tasktype.setText("理财");
            ll_question_describe.setVisibility(View.GONE);
            ll_financial_objectives.setVisibility(View.VISIBLE);
            ll_remarks.setVisibility(View.VISIBLE);
            tv_remarks.setText(str_describe);
            //理财目标
            zhouqi.setText(str_cycle);
            lilv.setText(str_rate);
            jine.setText(str_investmentstart);
            // The expand and collapse handlers for the financial detail are bound only for type
            // "2", the only case where that section is visible.
            ll_up.setOnClickListener(this);
            ll_down.setOnClickListener(this);
        } else if (str_tasktype.equals("3")) {
            tasktype.setText("代办");
            ll_question_describe.setVisibility(View.VISIBLE);
            ll_financial_objectives.setVisibility(View.GONE);
            tv_questionordescribe.setText("任务描述");
            ll_remarks.setVisibility(View.GONE);
        } else {
            // For an unknown type, both sections keep whatever visibility the layout gives them.
            Log.e("tasktype", "GetString: " + null);
        }
        // Description and attachment toggles are bound for every task type.
        ll_up_miaoshu.setOnClickListener(this);
        ll_down_miaoshu.setOnClickListener(this);
        ll_up_fujian.setOnClickListener(this);
        ll_down_fujian.setOnClickListener(this);

        filed.setText(str_filed);
        tv_describe.setText(str_describe);
        //图片附件显示
        if (str_photoaddr.equals("")) {
            ll_enclosure.setVisibility(View.GONE);
        } else {
            ll_enclosure.setVisibility(View.VISIBLE);
            // The stored address is appended directly after "resources" with no separator added.
            String imgurl = GlobalData.URL + "/xiangrongpai-web/resources" + str_photoaddr;
            // Stored in the static imageSize so onLoadingStarted can build the same memory-cache
            // key from it.
            imageSize = new ImageSize(img_pic.getMeasuredWidth(), img_pic.getMeasuredHeight());
            ImageLoader.getInstance().displayImage(imgurl, img_pic, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String uri, View view) {
                    // If a bitmap for this URI and size is already in ImageLoader's memory cache
                    // and not recycled, it is shown at once, before the load finishes.
                    String key = MemoryCacheUtils.generateKey(uri, imageSize);
                    Bitmap bmp = ImageLoader.getInstance().getMemoryCache().get(key);
                    if (bmp != null && !bmp.isRecycled()) {
                        img_pic.setVisibility(View.VISIBLE);
                        img_pic.setImageBitmap(bmp);
                        img_pic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap
                        loadedImage) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason
                        failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                }
            });
        }
        //音频附件显示
        if (!str_recordaddr.equals("") && !str_recordaddr.equals(null) && !str_recordaddr.equals("null")) {
            ll_red_bo.setVisibility(View.VISIBLE);
            ll_up_fujian.setOnClickListener(this);
            ll_down_fujian.setOnClickListener(this);
            fujian.setVisibility(View.VISIBLE);
            // Runs after the photo check, so a task with audio but no photo still shows the
            // attachment block.
            ll_enclosure.setVisibility(View.VISIBLE);
            img_button.setVisibility(View.VISIBLE);
            final String url = GlobalData.URL + "/xiangrongpai-web/resources" + str_recordaddr;
            //点击播放音频，再次点击停止
            img_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    img_button.setVisibility(View.GONE);
                    other_img_button.setVisibility(View.VISIBLE);
                    manager.player(url);
                }
            });
            other_img_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    img_button.setVisibility(View.VISIBLE);
                    other_img_button.setVisibility(View.GONE);
                    manager.MediaReset();
                }
            });
            //调用计算音频时长方法
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final String time = gettime(url);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_pic_time.setText(time);
                        }
                    });
                }
            }).start();
        }

        shangjin.setText(str_moneyreward);

        //状态为0、1、2时显示接单按钮，为3时显示进行中
        if (str_taskstatus.equals("1") || str_taskstatus.equals("0") || str_taskstatus.equals("2")) {
            btn_pay.setVisibility(View.VISIBLE);
            jinxingzhong.setVisibility(View.GONE);
            btn_pay.setOnClickListener(this);
        } else if (str_taskstatus.equals("3")) {
            jinxingzhong.setVisibility(View.VISIBLE);
            btn_pay.setVisibility(View.GONE);
        }

    }
    /*
    * 点击事件*/

    @Override
    public void onClick(View v) {
        // The base class sees every click first; the cases below handle only this screen's ids.
        super.onClick(v);
        switch (v.getId()) {
            // Each up/down pair keeps exactly one of its two headers visible. The up header
            // collapses its content and the down header expands it again.
            case R.id.ll_up:
                ll_licai_detail.setVisibility(View.GONE);
                ll_up.setVisibility(View.GONE);
                ll_down.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_down:
                ll_licai_detail.setVisibility(View.VISIBLE);
                ll_up.setVisibility(View.VISIBLE);
                ll_down.setVisibility(View.GONE);
                break;
            case R.id.ll_up_miaoshu:
                ll_up_miaoshu.setVisibility(View.GONE);
                ll_down_miaoshu.setVisibility(View.VISIBLE);
                tv_describe.setVisibility(View.GONE);
                break;
            case R.id.ll_down_miaoshu:
                ll_down_miaoshu.setVisibility(View.GONE);
                ll_up_miaoshu.setVisibility(View.VISIBLE);
                tv_describe.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_up_fujian:
                ll_down_fujian.setVisibility(View.VISIBLE);
                ll_up_fujian.setVisibility(View.GONE);
                fujian.setVisibility(View.GONE);
                break;
            case R.id.ll_down_fujian:
                ll_down_fujian.setVisibility(View.GONE);
                ll_up_fujian.setVisibility(View.VISIBLE);
                fujian.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_pay:
                // Replaces the intent id that loadData put in the map with the id from the parsed
                // reply before posting.
                map.put("taskId", details.getTaskid());
                receivingTask();
                break;
        }
    }
    /*
    * 接单接口*/
    public void receivingTask() {
        //要访问的地址
        String url = GlobalData.URL + "/xiangrongpai-web/client/personal/receivingTask.action";
        // The map already holds secret and taskId, so this put overwrites the same entry with the
        // same value.
        map.put("secret", torken);
        // A new dialog builder is made for each call and is used only when the reply has code 200
        // or 202.
        final CustomDialog.Builder builder = new CustomDialog.Builder(this);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // Codes 200 and 202 each show a one-button dialog whose close action dismisses
                    // it and finishes the activity. Any other code shows nothing.
                    if (200 == code) {
                        builder.setMessage("任务已接到，等待用户选择理财师");
                        builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                finish();
                            }
                        });
                        builder.create().show();
                    } else if (202 == code) {
                        builder.setMessage("您来晚了，任务已被其他理财师抢走了！");
                        builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                finish();
                            }
                        });
                        builder.create().show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Level_Task_Activity1.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // As in loadData, failures are only logged.
                Log.e("--------------", "onError: " + ex.getMessage());
            }
        });
    }
/*
*读取音频的时长*/

    private String gettime(String url) {
        // A throwaway player is used only to read the duration; it is released on every return
        // path.
        MediaPlayer player = new MediaPlayer();
        boolean prepared = false;
        try {
            player.setDataSource(url);
            player.prepare();
            prepared = true;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Any exception from setDataSource or prepare leaves prepared false, and the method
        // returns an empty string.
        if (!prepared) {
            player.release();
            return "";
        }
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                int size = player.getDuration();
                String timelong1 = size / 1000 + "''";
            }
        });
        // Duration in milliseconds is rounded up to whole seconds and followed by two apostrophes.
        // For example, 4300 ms gives ceil(4.3) = 5, so the result is "5''". A duration of -1 gives
        // ceil(-0.001) = -0.0, which becomes 0, so the result is "0''".
        double size = player.getDuration();
        String timelong1 = (int) Math.ceil(size / 1000) + "''";
        player.stop();
        player.release();
        return timelong1;
    }
    /**
     * Static, so it is shared by every instance of this activity. It is written in GetString and
     * read in onLoadingStarted.
     */
    public static ImageSize imageSize; //图片大小类
    /**
     * Display settings passed to ImageLoader with each photo load.
     */
    private DisplayImageOptions options; //图片加载配置
}
