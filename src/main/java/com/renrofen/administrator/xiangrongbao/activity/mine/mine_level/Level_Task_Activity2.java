/*
 * Shows one task's details fetched from the server and lets the user answer or submit the task,
 * view the returned answer and see its review. onCreate reads the task id and the stored secret,
 * then initViews binds the views and calls loadData. loadData posts the request, parses a code-200
 * response into an Evaluate_Details object and hands it to GetString, which fills and shows
 * sections by task type and task status. An answer written on a separate screen comes back through
 * onActivityResult, is gathered into a parameter map with optional photo and recording files, and
 * is sent by addEntrustAnswer. Audio attachments play through a shared MediaManager, and their
 * durations are read on a worker thread.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine.mine_level;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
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
import com.renrofen.administrator.xiangrongbao.bean.AccountantList;
import com.renrofen.administrator.xiangrongbao.bean.Evaluate_Details;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.dialog.CustomDialog;
import com.renrofen.administrator.xiangrongbao.dialog.MyProgressDialog;
import com.renrofen.administrator.xiangrongbao.fragment.base.RecyclerBaseFragment;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.MyEvent;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.renrofen.administrator.xiangrongbao.view.dragtoplayout.DragTopLayout;
import com.renrofen.administrator.xiangrongbao.view.dragtoplayout.Logger;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the view references, the parsed details and the request parameter maps that the network
 * callbacks and click listeners share. The activity is also the click listener for the collapse
 * and expand arrows, through its onClick override.
 */
public class Level_Task_Activity2 extends BaseActivity
{
    /**
     * Fragment at currentIndex, refreshed by updateTopStatus; its touch flag decides whether the
     * drag layout or the fragment's list receives touches.
     */
    RecyclerBaseFragment fragmentCurrent;
    /**
     * Fragments kept in the same order as mTitles; the panel listener and updateTopStatus index
     * into it, so its size and order must match mTitles.
     */
    List<RecyclerBaseFragment> fragmentList = new ArrayList<>();

    /**
     * Index of the active entry in both fragmentList and mTitles; it starts at 0 and changes only
     * through setSelectedFragment.
     */
    int currentIndex = 0;
    /**
     * Tags that fragments send as the message of a MyEvent; onEvent compares the message with
     * mTitles[currentIndex], so only the active fragment can change the touch mode.
     */
    final String[] mTitles = {"fragmentjj", "fragmentNew", "fragmentHot"};

    /**
     * Task id taken from the launching intent's "id" extra and sent as taskId by loadData.
     */
    String id;
    private RelativeLayout title_bar;
    private TextView taskcode, taskstatus, tasktype, filed, jobName;
    private TextView zhouqi, lilv, jine, nick_name, destance;
    private TextView tv_describe, tv_company, tv_pic_time, shangjin;
    private TextView tv_questionordescribe, tv_remarks;
    private ImageButton img_button, other_img_button;
    private ImageView img_pic;
    private LinearLayout ll_enclosure, ll_financial_objectives, ll_red_bo, wait_for_pingjia, button_sure,
            ll_ratingbar, ll_question_describe, fujian, weituozhong;
    private LinearLayout ll_remarks;

    private Button button_for;
    private TextView btn_pay, button, read_answer, wait_for_choose;
    private LinearLayout ll_up, ll_down, ll_licai_detail, ll_up_miaoshu, ll_down_miaoshu, ll_up_fujian, ll_down_fujian,
            ll_answer_tv;
    private LinearLayout licailiebiao;
    private ImageView head_picture;
    private TextView tv_answer;
    /**
     * Parsed detail response, set only when the server answers with code 200; GetString and every
     * button listener it installs read from it, so none of them may run before a successful load.
     */
    private Evaluate_Details details;
    /**
     * Task id from the parsed response, kept as a field because the submit listener created in
     * onActivityResult reads it long after GetString returns.
     */
    private String str_taskid;
    /**
     * Parameters for the detail request; loadData puts secret and taskId into it each time it
     * runs, overwriting the earlier values.
     */
    private Map<String, String> map;
    /**
     * Secret read from SPUtils under "secret", defaulting to an empty string; onResume reads it
     * again so later requests use a value saved while the screen was paused.
     */
    private String torken;
    /**
     * Answer text returned from the answer screen; it is sent only when the submit button is
     * tapped afterwards, together with soundFile and tempFile.
     */
    private String answer;
    private MyProgressDialog dialog;
    /**
     * Static and shared by every image load on this screen; each load overwrites it just before
     * displayImage, and each onLoadingStarted reads the value current at that moment to build its
     * memory-cache key.
     */
    public static ImageSize imageSize;
    private RatingBar ratingbar;
    private TextView tv_haoping, assesscontent, assessreply;
    private ImageView answer_img_pic;
    private LinearLayout ll_answer_fujian, answer_ll_red_bo;
    private ImageButton answer_img_button, answer_other_img_button;
    private TextView answer_tv_pic_time;
    /**
     * Shared media manager from MediaManager.getInstance(); every play and stop button on the
     * screen goes through it, and onDestroy releases it.
     */
    private MediaManager manager;
    private File soundFile;
    private File tempFile;
    /**
     * Task type from the response, kept as a field because the status branches test it again after
     * the type branch has run.
     */
    String str_tasktype;

    /**
     * contentView is hidden while the task waits to be taken (status "2") and shown for statuses
     * "3" to "6".
     */
    LinearLayout topView;
    LinearLayout contentView;

    /**
     * Top panel with pull-to-refresh; its touch mode is switched between the panel and the active
     * fragment by updateTopStatus and onEvent.
     */
    DragTopLayout dragLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setTitleBack and the other title calls, and before any
        // findViewById, because they all look up views in it.
        setContentView(R.layout.activity_level_task_2);
        setTitleBack();
        setTitleText("任务订单详情");
        setTitleRight();
        title_bar = (RelativeLayout) findViewById(R.id.title_bar);
        title_bar.setBackgroundColor(getResources().getColor(R.color.color_56bcfc));
        // The token, both parameter maps and the media manager must exist before initViews,
        // because initViews ends by calling loadData, which writes into map and sends the token.
        torken = (String) SPUtils.get(this, "secret", "");
        map = new HashMap<>();
        map1 = new HashMap<>();
        manager = MediaManager.getInstance();
        audioManager = new AudioManager();
        Intent intent = getIntent();
        // Requires the launching intent to carry extras; without any, getExtras() returns null and
        // this line throws before the screen is built.
        id = intent.getExtras().getString("id");
        mDatas = new ArrayList<>();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the MediaManager obtained in onCreate, which every audio play and stop button
        // on this screen uses.
        manager.release();
    }

    /**
     * Binds every view by id, hooks the drag panel listener and then starts loading; the views
     * must be bound first because GetString writes into them when the response arrives.
     */
    @Override
    protected void initViews() {
        super.initViews();
        dragLayout = (DragTopLayout) findViewById(R.id.drag_layout);
        taskcode = (TextView) findViewById(R.id.taskcode);
        taskstatus = (TextView) findViewById(R.id.taskstatus);
        tasktype = (TextView) findViewById(R.id.tasktype);
        filed = (TextView) findViewById(R.id.filed);
        ll_question_describe = (LinearLayout) findViewById(R.id.ll_question_describe);
        tv_questionordescribe = (TextView) findViewById(R.id.tv_questionordescribe);
        tv_describe = (TextView) findViewById(R.id.tv_describe);
        img_pic = (ImageView) findViewById(R.id.img_pic);
        img_button = (ImageButton) findViewById(R.id.img_button);
        other_img_button = (ImageButton) findViewById(R.id.other_img_button);
        tv_pic_time = (TextView) findViewById(R.id.tv_pic_time);
        ll_red_bo = (LinearLayout) findViewById(R.id.ll_red_bo);
        ll_enclosure = (LinearLayout) findViewById(R.id.ll_enclosure);
        ll_financial_objectives = (LinearLayout) findViewById(R.id.ll_financial_objectives);
        ll_remarks = (LinearLayout) findViewById(R.id.ll_remarks);
        tv_remarks = (TextView) findViewById(R.id.tv_remarks);
        btn_pay = (TextView) findViewById(R.id.btn_pay);
        zhouqi = (TextView) findViewById(R.id.zhouqi);
        lilv = (TextView) findViewById(R.id.lilv);
        jine = (TextView) findViewById(R.id.jine);
        ll_up = (LinearLayout) findViewById(R.id.ll_up);
        ll_down = (LinearLayout) findViewById(R.id.ll_down);
        ll_licai_detail = (LinearLayout) findViewById(R.id.ll_licai_detail);
        ll_up_miaoshu = (LinearLayout) findViewById(R.id.ll_up_miaoshu);
        ll_down_miaoshu = (LinearLayout) findViewById(R.id.ll_down_miaoshu);
        shangjin = (TextView) findViewById(R.id.shangjin);
        ll_up_fujian = (LinearLayout) findViewById(R.id.ll_up_fujian);
        ll_down_fujian = (LinearLayout) findViewById(R.id.ll_down_fujian);
        fujian = (LinearLayout) findViewById(R.id.fujian);
        tv_title_xuanze = (TextView) findViewById(R.id.tv_title_xuanze);
        weituozhong = (LinearLayout) findViewById(R.id.weituozhong);
        destance = (TextView) findViewById(R.id.destance);
        nick_name = (TextView) findViewById(R.id.nick_name);
        head_picture = (ImageView) findViewById(R.id.head_picture);
        tv_answer = (TextView) findViewById(R.id.tv_answer);
        button = (TextView) findViewById(R.id.button);
        tv_company = (TextView) findViewById(R.id.tv_company);
        wait_time = (TextView) findViewById(R.id.wait_time);
        read_answer = (TextView) findViewById(R.id.read_answer);
        ll_answer_tv = (LinearLayout) findViewById(R.id.ll_answer_tv);
        button_sure = (LinearLayout) findViewById(R.id.button_sure);
        button_for = (Button) findViewById(R.id.button_for);
        wait_for_choose = (TextView) findViewById(R.id.wait_for_choose);
        wait_for_pingjia = (LinearLayout) findViewById(R.id.wait_for_pingjia);
        jobName = (TextView) findViewById(R.id.jobName);
        ll_ratingbar = (LinearLayout) findViewById(R.id.ll_ratingbar);
        ratingbar = (RatingBar) findViewById(R.id.ratingbar);
        tv_haoping = (TextView) findViewById(R.id.tv_haoping);
        assesscontent = (TextView) findViewById(R.id.assesscontent);
        assessreply = (TextView) findViewById(R.id.assessreply);
        answer_img_pic = (ImageView) findViewById(R.id.answer_img_pic);
        ll_answer_fujian = (LinearLayout) findViewById(R.id.ll_answer_fujian);
        answer_ll_red_bo = (LinearLayout) findViewById(R.id.answer_ll_red_bo);
        answer_img_button = (ImageButton) findViewById(R.id.answer_img_button);
        answer_other_img_button = (ImageButton) findViewById(R.id.answer_other_img_button);
        answer_tv_pic_time = (TextView) findViewById(R.id.answer_tv_pic_time);

        topView = (LinearLayout) findViewById(R.id.ll_top_view);
        contentView = (LinearLayout) findViewById(R.id.ll_content_view);

        dragLayout.setPanelListener(new DragTopLayout.PanelListener() {
            @Override
            public void onPanelStateChanged(DragTopLayout.PanelState panelState) {
                // When the top panel is fully expanded, every fragment other than the active one
                // is scrolled back to its first item, so switching to one later starts at the top;
                // the active fragment keeps its position.
                if (panelState == DragTopLayout.PanelState.EXPANDED) {
                    for (int i = 0; i < fragmentList.size(); i++) {
                        if (i != currentIndex) {
                            fragmentList.get(i).scrollToFirstItem();
                        }
                    }
                }
            }

            @Override
            public void onSliding(float ratio) {
            }

            @Override
            public void onRefresh() {
                // The refresh indicator is cleared after a fixed 2000 ms delay; no request is made
                // here, so pulling to refresh does not reload the task.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dragLayout.setRefreshing(false);
                    }
                }, 2000);
            }
        });

        // Called last so that every view reference above is set before the response can be
        // applied.
        loadData();
    }

    /**
     * Makes the fragment at the given index active and recomputes the touch mode for it; the index
     * must be valid for both fragmentList and mTitles.
     */
    private void setSelectedFragment(int type) {
        currentIndex = type;
        updateTopStatus(currentIndex);
    }

    /**
     * Decides who handles touches after a fragment switch. If the panel is not collapsed and the
     * fragment does not ask for touches, its list is put back at the top and the drag layout takes
     * touches; when collapsed, the touch mode simply follows the fragment's own flag.
     */
    private void updateTopStatus(int currentIndex) {
        //初始化scrollView状态
        fragmentCurrent = fragmentList.get(currentIndex);
        if (dragLayout.getState() != DragTopLayout.PanelState.COLLAPSED) {
            if (!fragmentCurrent.getShouldDelegateTouch()) {
                fragmentCurrent.scrollToFirstItem();
                dragLayout.setTouchMode(true);
            }
        } else {
            dragLayout.setTouchMode(fragmentCurrent.getShouldDelegateTouch());
        }
    }

    /**
     * Called by EventBus for posted MyEvent objects while the screen is registered, between
     * onResume and onPause. The event object must be a Boolean, since a null or another type fails
     * at the cast. The flag becomes the drag layout's touch mode, and a false flag while the panel
     * is expanded also closes the top view without animation.
     */
    public void onEvent(MyEvent event) {
        boolean b = (boolean) event.getObj();
        String from = event.getMsg();
        Logger.e("from= ", from + ",shouldIntercept= " + b);
        // Messages from fragments other than the current one are ignored, so an inactive fragment
        // cannot take the touch mode away.
        if (from.equals(mTitles[currentIndex])) {
            //解决下拉刷新布局与scrollView的滑动冲突
            dragLayout.setTouchMode(b);
            if (!b && dragLayout.getState() == DragTopLayout.PanelState.EXPANDED) {
                dragLayout.closeTopView(false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the screen subscribed only while it
        // is in the foreground, with each registration matched by exactly one unregistration.
        EventBus.getDefault().register(this);
        torken = (String) SPUtils.get(this, "secret", "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows a progress dialog, posts secret and taskId to the task details action and, on code
     * 200, parses the body into details and fills the screen through GetString. The dialog is
     * dismissed on both the success and the error path; any other code, or a body lacking code or
     * message, ends in a retry-later toast, while a transport error is only logged.
     */
    protected void loadData() {
        dialog = new MyProgressDialog(this, "正在加载中", R.drawable.loading);
        dialog.show();
        Window window = dialog.getWindow();
        // Dialog width is four fifths of the screen width in integer pixels, so a 1080 px wide
        // screen gives 864 px; the height wraps its content and the window background is made
        // transparent.
        window.setLayout(getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Detail endpoint on the server base from GlobalData; the form body carries the secret and
        // the task id put into map just below.
        final String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getMyTaskDetails.action";
        map.put("secret", torken);
        map.put("taskId", id);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // Dismissed before parsing so the dialog closes even when the body turns out to be
                // invalid JSON.
                dialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    // The message value is not used, but getString throws JSONException when the
                    // key is absent, so a response without message goes to the catch branch and
                    // its toast.
                    jsonObject.getString("message");
                    Log.e("result", "onSuccess: " + result);
                    if (200 == code) {
//                      code为200
                        details = JsonToBean.JsontoEvaluate_Details(result);
                        GetString();
                    } else {
//                      code不为200
                        Toast.makeText(getApplicationContext(), "请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request leaves every field empty and shows no toast; only the log
                // records the error.
                dialog.dismiss();
                Log.e("--------------", "onError: " + ex.getMessage());
            }
        });
    }

    /**
     * Fills the screen from details in three passes: the task type picks the labels and whether
     * the financial block shows; the task status picks the order section, the accountant card and
     * the action buttons; then the description, photo and recording attachments are shown or
     * hidden for every status. The strings read from details are used with equals and length
     * directly, so they must be non-null.
     */
    private void GetString() {
        String str_taskcode = details.getTaskcode();
        String str_taskstatus = details.getTaskstatus();
        str_tasktype = details.getTasktype();
        str_taskid = details.getTaskid();
        String str_filed = details.getFiled();
        String str_describe = details.getDescribe();
        String str_recordaddr = details.getRecordaddr();
        String str_photoaddr = details.getPhotoaddr();
        details.getAnswerstatus();
        String str_cycle = details.getCycle();
        String str_rate = details.getRate();
        String str_investmentstart = details.getInvestmentstart();
        String str_moneyreward = details.getMoneyreward();
        taskcode.setText(str_taskcode);
        shangjin.setText(str_moneyreward);
        filed.setText(str_filed);
        // Type "1" gets the question label and description, "2" gets the financial block with
        // cycle, rate and starting amount, and any other value falls to the third label with the
        // task description and hides the remarks.
        if (str_tasktype.equals("1")) {
            tasktype.setText("问答类");
            ll_financial_objectives.setVisibility(View.GONE);
            tv_questionordescribe.setText("问题描述");
            tv_describe.setText(str_describe);
        } else if (str_tasktype.equals("2")) {
            tasktype.setText("理财类");
            ll_financial_objectives.setVisibility(View.VISIBLE);
            if (!(str_describe.equals(null))) {
                tv_describe.setText(str_describe);
                ll_question_describe.setVisibility(View.VISIBLE);
            } else {
                ll_question_describe.setVisibility(View.GONE);
            }
            zhouqi.setText(str_cycle);
            lilv.setText(str_rate);
            jine.setText(str_investmentstart);
        } else {
            tasktype.setText("代办类");
            ll_question_describe.setVisibility(View.VISIBLE);
            ll_financial_objectives.setVisibility(View.GONE);
            tv_questionordescribe.setText("任务描述");
            tv_describe.setText(str_describe);
            ll_remarks.setVisibility(View.GONE);
        }
        // Status "2" shows the waiting message and hides the whole content view; statuses "3" to
        // "6" show the content and the accountant card; any other status changes neither, leaving
        // the layout's defaults.
        if (str_taskstatus.equals("2")) {
            wait_for_choose.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            taskstatus.setText("等待接单");
        } else if (str_taskstatus.equals("3")) {
            taskstatus.setText("委托中");
            wait_for_choose.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            weituozhong.setVisibility(View.VISIBLE);
            // From here on this branch reads the ask accountant and its user, so a status "3" to
            // "6" response must include both or these chained getters fail.
            String str_nick_name = details.getAskAccountant().getUser().getNick_name();
            nick_name.setText(str_nick_name);
            String str_company = " ";
            String str_company1 = details.getAskAccountant().getUser().getCompany();
            // Company names longer than five characters are cut to five plus an ellipsis, so
            // "ABCDEFGH" shows as "ABCDE..."; the text "null" leaves the single-space default.
            if (!(str_company1.equals(null)) && !(str_company1.equals("null"))) {
                if ((str_company1.length()) > 5) {
                    String cut_str_company = str_company1.substring(0, 5);
                    str_company = cut_str_company + "...";
                } else {
                    str_company = str_company1;
                }
            }
            tv_company.setText(str_company);
            String s_str_dis = details.getAskAccountant().getDistance();
            String str_distance;
            // Distance arrives as a string in metres, and any fractional part is cut, not rounded,
            // before parseInt. "1534.7" becomes 1534, which is at least 1000, so integer division
            // gives "1KM"; "999.9" becomes "999M". The text "null" shows "0", and any other text
            // that is not a whole number makes parseInt throw.
            if (!(s_str_dis.equals(null)) && !(s_str_dis.equals("null"))) {
                if (s_str_dis.contains(".")) {
                    String cut_str_dis = s_str_dis.substring(0, s_str_dis.indexOf("."));
                    s_str_dis = cut_str_dis;
                }
                int int_distance = Integer.parseInt(s_str_dis);
                if (int_distance >= 1000) {
                    str_distance = String.valueOf(int_distance / 1000) + "KM";
                } else {
                    str_distance = String.valueOf(int_distance) + "M";
                }
            } else {
                str_distance = "0";
                Log.e("error", "距离为空");
            }
            destance.setText(str_distance);
            String job_name = " ";
            String str_job_name = details.getAskAccountant().getUser().getJobName();
            // In this status a job name equal to the text "null" is replaced by a single space
            // before it is shown.
            if (!(str_job_name.equals(null)) && !(str_job_name.equals("null"))) {
                job_name = str_job_name;
            }
            jobName.setText(job_name);
            // In statuses "3" to "6" this button only shows a not-yet-available toast and does
            // nothing else.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(Level_Task_Activity2.this, "该功能暂未开放", Toast.LENGTH_SHORT).show();
                }
            });
            // For a question task the button is relabelled and opens the answer screen with
            // request code 1 and the reward amount; the result returns through onActivityResult,
            // which branches on the result code rather than this request code.
            if (str_tasktype.equals("1")) {
                read_answer.setVisibility(View.VISIBLE);
                read_answer.setText("回答问题");
                read_answer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Level_Task_Activity2.this, Answer_Question.class);
                        intent.putExtra("money", str_moneyreward);
                        startActivityForResult(intent, 1);
                    }
                });
            } else if (str_tasktype.equals("2") || str_tasktype.equals("3")) {
                read_answer.setVisibility(View.GONE);
                button_for.setVisibility(View.VISIBLE);
                button_sure.setVisibility(View.VISIBLE);
                button_for.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        map1.put("taskId", str_taskid);
                        map1.put("entrustid", details.getEntrust().getEntrustid());
                        addEntrustAnswer();
                    }
                });
            }

            // The head image loads only when its path is non-empty; the path is appended to the
            // server resource base to form the URL.
            if (!(details.getAskAccountant().getUser().getHead_img().equals(""))) {
                String imageUrl = GlobalData.URL + "/xiangrongpai-web/resources" + (details.getAskAccountant().getUser().getHead_img());
                Log.e("tavo", "GetString: " + imageUrl);
                // imageSize is set from the view's measured size just before the load, because
                // onLoadingStarted builds the memory-cache key from it.
                imageSize = new ImageSize(head_picture.getMeasuredWidth(), head_picture.getMeasuredHeight());
                ImageLoader.getInstance().displayImage(imageUrl, head_picture, options, new SimpleImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        // If a bitmap for this URL and size is already in the memory cache and not
                        // recycled, it is shown at once and the view is made visible; otherwise
                        // the view is left for the loader to fill.
                        String memoryCacheKey = MemoryCacheUtils.generateKey(imageUri, imageSize);
                        Bitmap bmp = ImageLoader.getInstance().getMemoryCache().get(memoryCacheKey);
                        if (bmp != null && !bmp.isRecycled()) {
                            head_picture.setVisibility(View.VISIBLE);
                            head_picture.setImageBitmap(bmp);
                            head_picture.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        }
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        super.onLoadingFailed(imageUri, view, failReason);
                    }
                });
            }
        } else if (str_taskstatus.equals("4")) {
            // Status "4" repeats the accountant card of status "3", but shows the job name without
            // the "null" check and hides both submit controls at the end.
            taskstatus.setText("待确认");
            wait_for_choose.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            weituozhong.setVisibility(View.VISIBLE);
            String str_nick_name = details.getAskAccountant().getUser().getNick_name();
            nick_name.setText(str_nick_name);
            String str_company = "  ";
            String str_company1 = details.getAskAccountant().getUser().getCompany();
            if (!(str_company1.equals(null)) && !(str_company1.equals("null"))) {
                if ((str_company1.length()) > 5) {
                    String cut_str_company = str_company1.substring(0, 5);
                    str_company = cut_str_company + "...";
                } else {
                    str_company = str_company1;
                }
            }
            tv_company.setText(str_company);
            String s_str_dis = details.getAskAccountant().getDistance();
            String str_distance;
            if (!(s_str_dis.equals(null)) && !(s_str_dis.equals("null"))) {
                if (s_str_dis.contains(".")) {
                    String cut_str_dis = s_str_dis.substring(0, s_str_dis.indexOf("."));
                    s_str_dis = cut_str_dis;
                }
                int int_distance = Integer.parseInt(s_str_dis);
                if (int_distance >= 1000) {
                    str_distance = String.valueOf(int_distance / 1000) + "KM";
                } else {
                    str_distance = String.valueOf(int_distance) + "M";
                }
            } else {
                str_distance = "0";
                Log.e("error", "距离为空");
            }
            destance.setText(str_distance);
            jobName.setText(details.getAskAccountant().getUser().getJobName());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(Level_Task_Activity2.this, "该功能暂未开放", Toast.LENGTH_SHORT).show();
                }
            });
            // For a question task, tapping the button reveals the returned answer: its text after
            // a reply prefix, a photo when its path is neither empty nor "null", and a recording
            // row when its path is usable. details must then include the entrust and its answer.
            if (str_tasktype.equals("1")) {
                read_answer.setVisibility(View.VISIBLE);
                read_answer.setText("查看答案");
                read_answer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ll_answer_tv.setVisibility(View.VISIBLE);
                        tv_answer.setVisibility(View.VISIBLE);
                        String answer_describe = details.getEntrust().getEntrustAnswer().getDescribes();
                        tv_answer.setText("回复：" + answer_describe);
                        String answer_photoaddr = details.getEntrust().getEntrustAnswer().getPhotoaddr();
                        if (!(answer_photoaddr.equals(null)) && !(answer_photoaddr.equals("null")) && !(answer_photoaddr.equals(""))) {
                            ll_answer_fujian.setVisibility(View.VISIBLE);
                            answer_img_pic.setVisibility(View.VISIBLE);
                            // The answer photo uses the same resource base, size capture and cache
                            // check as the head image.
                            String imgurl = GlobalData.URL + "/xiangrongpai-web/resources" + answer_photoaddr;
                            imageSize = new ImageSize(answer_img_pic.getMeasuredWidth(), answer_img_pic.getMeasuredHeight());
                            ImageLoader.getInstance().displayImage(imgurl, answer_img_pic, options, new SimpleImageLoadingListener() {

                                @Override
                                public void onLoadingStarted(String imageUri, View view) {
                                    String memoryCacheKey = MemoryCacheUtils.generateKey(imageUri, imageSize);
                                    Bitmap bmp = ImageLoader.getInstance().getMemoryCache().get(memoryCacheKey);
                                    if (bmp != null && !bmp.isRecycled()) {
                                        answer_img_pic.setImageBitmap(bmp);
                                        answer_img_pic.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                }

                                @Override
                                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                    super.onLoadingFailed(imageUri, view, failReason);
                                }
                            });
                        }
                        String answer_recordaddr = details.getEntrust().getEntrustAnswer().getRecordaddr();
                        // The answer recording uses the same play and stop pair as the task
                        // attachment: play hides itself, shows stop and starts the manager on the
                        // URL; stop swaps back and resets the manager.
                        if (!(answer_recordaddr.equals(null)) && !(answer_recordaddr.equals("null")) && !(answer_recordaddr.equals(""))) {
                            ll_answer_fujian.setVisibility(View.VISIBLE);
                            answer_ll_red_bo.setVisibility(View.VISIBLE);
                            answer_img_button.setVisibility(View.VISIBLE);
                            final String url = GlobalData.URL + "/xiangrongpai-web/resources" + answer_recordaddr;
                            answer_img_button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    answer_img_button.setVisibility(View.GONE);
                                    answer_other_img_button.setVisibility(View.VISIBLE);
                                    manager.player(url);
                                }
                            });
                            answer_other_img_button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    answer_img_button.setVisibility(View.VISIBLE);
                                    answer_other_img_button.setVisibility(View.GONE);
                                    manager.MediaReset();
                                }
                            });
                            // Starts a background read of the answer recording's length for its
                            // label, so the tap handler returns at once.
                            showTime(answer_tv_pic_time, url);
                        }
                    }
                });
            }

            if (!(details.getAskAccountant().getUser().getHead_img().equals(""))) {
                String imageUrl = GlobalData.URL + "/xiangrongpai-web/resources" + (details.getAskAccountant().getUser().getHead_img());
                Log.e("tavo", "GetString: " + imageUrl);
                imageSize = new ImageSize(head_picture.getMeasuredWidth(), head_picture.getMeasuredHeight());
                ImageLoader.getInstance().displayImage(imageUrl, head_picture, options, new SimpleImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        String memoryCacheKey = MemoryCacheUtils.generateKey(imageUri, imageSize);
                        Bitmap bmp = ImageLoader.getInstance().getMemoryCache().get(memoryCacheKey);
                        if (bmp != null && !bmp.isRecycled()) {
                            head_picture.setVisibility(View.VISIBLE);
                            head_picture.setImageBitmap(bmp);
                            head_picture.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        }
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        super.onLoadingFailed(imageUri, view, failReason);
                    }
                });
            }
            // Nothing can be submitted at this status, so the submit row and button are hidden
            // after the card is filled.
            button_sure.setVisibility(View.GONE);
            button_for.setVisibility(View.GONE);
        } else if (str_taskstatus.equals("5")) {
            // Status "5" shows the same accountant card and, at the end, the waiting-for-review
            // block.
            taskstatus.setText("待评价");
            wait_for_choose.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            weituozhong.setVisibility(View.VISIBLE);
            String str_nick_name = details.getAskAccountant().getUser().getNick_name();
            nick_name.setText(str_nick_name);
            String str_company = "  ";
            String str_company1 = details.getAskAccountant().getUser().getCompany();
            if (!(str_company1.equals(null)) && !(str_company1.equals("null"))) {
                if ((str_company1.length()) > 5) {
                    String cut_str_company = str_company1.substring(0, 5);
                    str_company = cut_str_company + "...";
                } else {
                    str_company = str_company1;
                }
            }
            tv_company.setText(str_company);
            String s_str_dis = details.getAskAccountant().getDistance();
            String str_distance;
            if (!(s_str_dis.equals(null)) && !(s_str_dis.equals("null"))) {
                if (s_str_dis.contains(".")) {
                    String cut_str_dis = s_str_dis.substring(0, s_str_dis.indexOf("."));
                    s_str_dis = cut_str_dis;
                }
                int int_distance = Integer.parseInt(s_str_dis);
                if (int_distance >= 1000) {
                    str_distance = String.valueOf(int_distance / 1000) + "KM";
                } else {
                    str_distance = String.valueOf(int_distance) + "M";
                }
            } else {
                str_distance = "0";
                Log.e("error", "距离为空");
            }
            destance.setText(str_distance);
            jobName.setText(details.getAskAccountant().getUser().getJobName());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(Level_Task_Activity2.this, "该功能暂未开放", Toast.LENGTH_SHORT).show();
                }
            });
            if (!(details.getAskAccountant().getUser().getHead_img().equals(""))) {
                String imageUrl = GlobalData.URL + "/xiangrongpai-web/resources" + (details.getAskAccountant().getUser().getHead_img());
                Log.e("tavo", "GetString: " + imageUrl);
                imageSize = new ImageSize(head_picture.getMeasuredWidth(), head_picture.getMeasuredHeight());
                ImageLoader.getInstance().displayImage(imageUrl, head_picture, options, new SimpleImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        String memoryCacheKey = MemoryCacheUtils.generateKey(imageUri, imageSize);
                        Bitmap bmp = ImageLoader.getInstance().getMemoryCache().get(memoryCacheKey);
                        if (bmp != null && !bmp.isRecycled()) {
                            head_picture.setVisibility(View.VISIBLE);
                            head_picture.setImageBitmap(bmp);
                            head_picture.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        }
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        super.onLoadingFailed(imageUri, view, failReason);
                    }
                });
            }
            // The outer listener only relabels the button and replaces itself with the inner one,
            // so the first tap shows the new label and the answer appears on the second tap.
            if (str_tasktype.equals("1")) {
                read_answer.setVisibility(View.VISIBLE);
                read_answer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        read_answer.setVisibility(View.VISIBLE);
                        read_answer.setText("查看答案");
                        read_answer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ll_answer_tv.setVisibility(View.VISIBLE);
                                tv_answer.setVisibility(View.VISIBLE);
                                String answer_describe = details.getEntrust().getEntrustAnswer().getDescribes();
                                tv_answer.setText("回复：" + answer_describe);
                                String answer_photoaddr = details.getEntrust().getEntrustAnswer().getPhotoaddr();
                                if (!(answer_photoaddr.equals(null)) && !(answer_photoaddr.equals("null")) && !(answer_photoaddr.equals(""))) {
                                    ll_answer_fujian.setVisibility(View.VISIBLE);
                                    answer_img_pic.setVisibility(View.VISIBLE);
                                    String imgurl = GlobalData.URL + "/xiangrongpai-web/resources" + answer_photoaddr;
                                    imageSize = new ImageSize(answer_img_pic.getMeasuredWidth(), answer_img_pic.getMeasuredHeight());
                                    ImageLoader.getInstance().displayImage(imgurl, answer_img_pic, options, new SimpleImageLoadingListener() {

                                        @Override
                                        public void onLoadingStarted(String imageUri, View view) {
                                            String memoryCacheKey = MemoryCacheUtils.generateKey(imageUri, imageSize);
                                            Bitmap bmp = ImageLoader.getInstance().getMemoryCache().get(memoryCacheKey);
                                            if (bmp != null && !bmp.isRecycled()) {
                                                answer_img_pic.setImageBitmap(bmp);
                                                answer_img_pic.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                        }

                                        @Override
                                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                            super.onLoadingFailed(imageUri, view, failReason);
                                        }
                                    });
                                }
                                String answer_recordaddr = details.getEntrust().getEntrustAnswer().getRecordaddr();
                                if (!(answer_recordaddr.equals(null)) && !(answer_recordaddr.equals("null")) && !(answer_recordaddr.equals(""))) {
                                    ll_answer_fujian.setVisibility(View.VISIBLE);
                                    answer_ll_red_bo.setVisibility(View.VISIBLE);
                                    answer_img_button.setVisibility(View.VISIBLE);
                                    final String url = GlobalData.URL + "/xiangrongpai-web/resources" + answer_recordaddr;
                                    answer_img_button.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            answer_img_button.setVisibility(View.GONE);
                                            answer_other_img_button.setVisibility(View.VISIBLE);
                                            manager.player(url);
                                        }
                                    });
                                    answer_other_img_button.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            answer_img_button.setVisibility(View.VISIBLE);
                                            answer_other_img_button.setVisibility(View.GONE);
                                            manager.MediaReset();
                                        }
                                    });
                                    showTime(answer_tv_pic_time, url);
                                }
                            }
                        });
                    }
                });
            } else {
                // Other task types have no answer to show, so the answer button is hidden at this
                // status.
                read_answer.setVisibility(View.GONE);
            }
            wait_for_pingjia.setVisibility(View.VISIBLE);

        } else if (str_taskstatus.equals("6")) {
            // Status "6" shows the card and also fills the review block from the task assessment
            // in details, which must be present for this status.
            taskstatus.setText("已评价");
            wait_for_choose.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            weituozhong.setVisibility(View.VISIBLE);
            String str_nick_name = details.getAskAccountant().getUser().getNick_name();
            nick_name.setText(str_nick_name);
            String str_company = "  ";
            String str_company1 = details.getAskAccountant().getUser().getCompany();
            if (!(str_company1.equals(null)) && !(str_company1.equals("null"))) {
                if ((str_company1.length()) > 5) {
                    String cut_str_company = str_company1.substring(0, 5);
                    str_company = cut_str_company + "...";
                } else {
                    str_company = str_company1;
                }
            }
            tv_company.setText(str_company);
            String s_str_dis = details.getAskAccountant().getDistance();
            String str_distance;
            if (!(s_str_dis.equals(null)) && !(s_str_dis.equals("null"))) {
                if (s_str_dis.contains(".")) {
                    String cut_str_dis = s_str_dis.substring(0, s_str_dis.indexOf("."));
                    s_str_dis = cut_str_dis;
                }
                int int_distance = Integer.parseInt(s_str_dis);
                if (int_distance >= 1000) {
                    str_distance = String.valueOf(int_distance / 1000) + "KM";
                } else {
                    str_distance = String.valueOf(int_distance) + "M";
                }
            } else {
                str_distance = "0";
                Log.e("error", "距离为空");
            }
            destance.setText(str_distance);
            jobName.setText(details.getAskAccountant().getUser().getJobName());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(Level_Task_Activity2.this, "该功能暂未开放", Toast.LENGTH_SHORT).show();
                }
            });
            String user_head_image = details.getAskAccountant().getUser().getHead_img();
            // At this status the head image is also skipped when its path is the text "null", not
            // only when it is empty.
            if (!(user_head_image.equals("") || user_head_image.equals("null") || user_head_image.equals(null))) {
                String imageUrl = GlobalData.URL + "/xiangrongpai-web/resources" + user_head_image;
                Log.e("tavo", "GetString: " + imageUrl);
                imageSize = new ImageSize(head_picture.getMeasuredWidth(), head_picture.getMeasuredHeight());
                ImageLoader.getInstance().displayImage(imageUrl, head_picture, options, new SimpleImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        String memoryCacheKey = MemoryCacheUtils.generateKey(imageUri, imageSize);
                        Bitmap bmp = ImageLoader.getInstance().getMemoryCache().get(memoryCacheKey);
                        if (bmp != null && !bmp.isRecycled()) {
                            head_picture.setVisibility(View.VISIBLE);
                            head_picture.setImageBitmap(bmp);
                            head_picture.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        }
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        super.onLoadingFailed(imageUri, view, failReason);
                    }
                });
            }
            if (str_tasktype.equals("1")) {
                read_answer.setVisibility(View.VISIBLE);
                read_answer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        read_answer.setVisibility(View.VISIBLE);
                        read_answer.setText("查看答案");
                        read_answer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ll_answer_tv.setVisibility(View.VISIBLE);
                                tv_answer.setVisibility(View.VISIBLE);
                                String answer_describes = details.getEntrust().getEntrustAnswer().getDescribes();
                                tv_answer.setText("回复：" + answer_describes);
                                String answer_photoaddr = details.getEntrust().getEntrustAnswer().getPhotoaddr();
                                if (!(answer_photoaddr.equals(null)) && !(answer_photoaddr.equals("null")) && !(answer_photoaddr.equals(""))) {
                                    ll_answer_fujian.setVisibility(View.VISIBLE);
                                    answer_img_pic.setVisibility(View.VISIBLE);
                                    String imgurl = GlobalData.URL + "/xiangrongpai-web/resources" + answer_photoaddr;
                                    imageSize = new ImageSize(answer_img_pic.getMeasuredWidth(), answer_img_pic.getMeasuredHeight());
                                    ImageLoader.getInstance().displayImage(imgurl, answer_img_pic, options, new SimpleImageLoadingListener() {

                                        @Override
                                        public void onLoadingStarted(String imageUri, View view) {
                                            String memoryCacheKey = MemoryCacheUtils.generateKey(imageUri, imageSize);
                                            Bitmap bmp = ImageLoader.getInstance().getMemoryCache().get(memoryCacheKey);
                                            if (bmp != null && !bmp.isRecycled()) {
                                                answer_img_pic.setImageBitmap(bmp);
                                                answer_img_pic.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                        }

                                        @Override
                                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                            super.onLoadingFailed(imageUri, view, failReason);
                                        }
                                    });
                                }
                                String answer_recordaddr = details.getEntrust().getEntrustAnswer().getRecordaddr();
                                if (!(answer_recordaddr.equals(null)) && !(answer_recordaddr.equals("null")) && !(answer_recordaddr.equals(""))) {
                                    ll_answer_fujian.setVisibility(View.VISIBLE);
                                    answer_ll_red_bo.setVisibility(View.VISIBLE);
                                    answer_img_button.setVisibility(View.VISIBLE);
                                    final String url = GlobalData.URL + "/xiangrongpai-web/resources" + answer_recordaddr;
                                    answer_img_button.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            answer_img_button.setVisibility(View.GONE);
                                            answer_other_img_button.setVisibility(View.VISIBLE);
                                            manager.player(url);
                                        }
                                    });
                                    answer_other_img_button.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            answer_img_button.setVisibility(View.VISIBLE);
                                            answer_other_img_button.setVisibility(View.GONE);
                                            manager.MediaReset();
                                        }
                                    });
                                    showTime(answer_tv_pic_time, url);
                                }
                            }
                        });
                    }
                });
            } else {
                read_answer.setVisibility(View.GONE);
            }
            ll_ratingbar.setVisibility(View.VISIBLE);
            // The grade string must parse as an integer, and it sets the star count; 1 or 2 label
            // the review 差评, 3 gives 中评, and 4 or more give 好评, so "4" shows four stars and 好评.
            ratingbar.setRating(Integer.parseInt(details.getTaskAssess().getAssessgrade()));
            if (Integer.parseInt(details.getTaskAssess().getAssessgrade()) <= 2) {
                tv_haoping.setText("差评");
            } else if (Integer.parseInt(details.getTaskAssess().getAssessgrade()) == 3) {
                tv_haoping.setText("中评");
            } else {
                tv_haoping.setText("好评");
            }
            // The review text shows only when non-empty, and the reply shows unless it is the text
            // "null".
            if (!(details.getTaskAssess().getAssesscontent().equals(""))) {
                assesscontent.setVisibility(View.VISIBLE);
                assesscontent.setText(details.getTaskAssess().getAssesscontent());
            } else {
                assesscontent.setVisibility(View.GONE);
            }
            String str_assessreply = details.getTaskAssess().getAssessreply();
            if (!(str_assessreply.equals(null)) && !(str_assessreply.equals("null"))) {
                assessreply.setVisibility(View.VISIBLE);
                assessreply.setText(details.getTaskAssess().getAssessreply());
            } else {
                assessreply.setVisibility(View.GONE);
            }
        }
        // Runs after the type and status branches, so it decides the final visibility of the
        // description block: an empty description hides it even when a branch above showed it.
        if (!(str_describe.equals(""))) {
            tv_describe.setText(str_describe);
            ll_question_describe.setVisibility(View.VISIBLE);
        } else {
            ll_question_describe.setVisibility(View.GONE);
        }
        // A task photo whose path is neither empty nor "null" reveals the attachment area and
        // loads with the same size capture and cache check as the head image.
        if (!(str_photoaddr.equals("") || str_photoaddr.equals("null") || str_photoaddr.equals(null))) {
            ll_enclosure.setVisibility(View.VISIBLE);
            String imgurl = GlobalData.URL + "/xiangrongpai-web/resources" + str_photoaddr;
            imageSize = new ImageSize(img_pic.getMeasuredWidth(), img_pic.getMeasuredHeight());
            ImageLoader.getInstance().displayImage(imgurl, img_pic, options, new SimpleImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    String memoryCacheKey = MemoryCacheUtils.generateKey(imageUri, imageSize);
                    Bitmap bmp = ImageLoader.getInstance().getMemoryCache().get(memoryCacheKey);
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
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                }
            });
        }
        // A usable recording path shows the attachment area, the play row and the play button,
        // then wires play and stop to the shared manager.
        if (!(str_recordaddr.equals("") || str_recordaddr.equals(null) || str_recordaddr.equals("null"))) {
            ll_red_bo.setVisibility(View.VISIBLE);
            fujian.setVisibility(View.VISIBLE);
            ll_enclosure.setVisibility(View.VISIBLE);
            img_button.setVisibility(View.VISIBLE);
            final String url = GlobalData.URL + "/xiangrongpai-web/resources" + str_recordaddr;
            img_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    img_button.setVisibility(View.GONE);
                    other_img_button.setVisibility(View.VISIBLE);
                    // The play button hides itself and shows the stop button before playback
                    // starts, so at most one of the pair is visible at a time.
                    manager.player(url);
                }
            });
            other_img_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    img_button.setVisibility(View.VISIBLE);
                    other_img_button.setVisibility(View.GONE);
                    // Resetting the manager stops this playback; the play button is shown again so
                    // the recording can be restarted.
                    manager.MediaReset();
                }
            });
            // The duration label is filled by gettime, which prepares the remote audio off the
            // UI thread.
            showTime(tv_pic_time, url);
        }

        // The collapse and expand handlers are attached only here, after a successful load; before
        // that, or after a failed load, the arrows have no listener.
        ll_up_fujian.setOnClickListener(this);
        ll_down_fujian.setOnClickListener(this);
        ll_up_miaoshu.setOnClickListener(this);
        ll_down_miaoshu.setOnClickListener(this);
        ll_up.setOnClickListener(this);
        ll_down.setOnClickListener(this);
    }

    /**
     * The base class sees each click first; then each up or down arrow hides itself, shows its
     * partner and hides or shows its section, which is the financial detail, the description text
     * or the attachments.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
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
            default:
                break;

        }
    }

    private TextView wait_time;
    private TextView tv_title_xuanze;

    Intent intent;
    /**
     * Parameters for addEntrustAnswer, typed as Object so the photo and recording File values can
     * sit beside strings; being a field, entries put by one tap stay in it for later submits.
     */
    private Map<String, Object> map1;
    private List<AccountantList> mDatas;

    /**
     * Adds the current secret to map1 and sends everything through HttpUtils.UpLoadFile. On code
     * 200 a dialog reports the submission, and closing it hides the submit button and finishes the
     * screen; other codes or invalid JSON show a retry-later toast, and transport errors are only
     * logged.
     */
    public void addEntrustAnswer() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/personal/addEntrustAnswer.action";
        map1.put("secret", torken);
        HttpUtils.UpLoadFile(url, map1, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    // As in loadData, a response lacking the message key throws here and ends in
                    // the toast.
                    jsonObject.getString("message");
                    Log.e("result", "onSuccess: " + result);
                    if (200 == code) {
                        CustomDialog.Builder builder = new CustomDialog.Builder(Level_Task_Activity2.this);
                        builder.setMessage("任务已提交，等待用户确认");
                        builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                button_for.setVisibility(View.GONE);
                                // Finishing returns to the previous screen, so this screen does
                                // not show the new status itself.
                                finish();
                            }
                        });
                        builder.create().show();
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
                Log.e("--------------", "onError: " + ex.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode rather than requestCode, so a result code of 1 from any screen
        // started here takes this path; other codes leave the screen unchanged, and data must be
        // non-null for that case.
        switch (resultCode) {
            case 1:
                // The answer screen returns its values in a bundle stored under the key "bundel";
                // a file path it leaves out (no recording or no photo) gives no file.
                Bundle bundel = data.getBundleExtra("bundel");
                answer = bundel.getString("answer");
                // A missing path leaves the field null, and the submit listener then puts a null
                // value into map1 for that upload.
                soundFile = bundel.getString("soundfile") == null ? null : new File(bundel.getString("soundfile"));
                Log.e("--------------", "onActivityResult: " + soundFile);
                tempFile = bundel.getString("tempFile") == null ? null : new File(bundel.getString("tempFile"));
                Log.e("HHH", "onActivityResult: " + answer);
                // Shows the submit controls and relabels the answer button so the user can send
                // the returned answer.
                button_for.setVisibility(View.VISIBLE);
                button_sure.setVisibility(View.VISIBLE);
                read_answer.setVisibility(View.VISIBLE);
                read_answer.setText("已回答");
                // Replaces any submit listener set in GetString, so the answer text, both files,
                // taskId and the entrust id go out together on the next tap.
                button_for.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        map1.put("photoUpload", tempFile);
                        map1.put("recordUpload", soundFile);
                        map1.put("taskId", str_taskid);
                        map1.put("entrustid", details.getEntrust().getEntrustid());
                        map1.put("describes", answer);
                        addEntrustAnswer();
                    }
                });
        }
    }

    // Reads the duration on another thread and shows it in the label
    private void showTime(final TextView label, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The worker thread runs the blocking read, and the label is written back on the
                // UI thread because views must only be touched there; a source that cannot be read
                // gives an empty label.
                final String time = gettime(url);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        label.setText(time);
                    }
                });
            }
        }).start();
    }

    // Reads the duration of the audio at the given address, formatted in whole seconds
    private String gettime(String string) {
        MediaPlayer player = new MediaPlayer();
        boolean prepared = false;
        try {
            player.setDataSource(string);
            // prepare() blocks until the source is ready, which for a remote address needs a
            // network round trip, so callers run this method off the UI thread.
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
        // Any failure while setting or preparing the source releases the player and returns an
        // empty string.
        if (!prepared) {
            player.release();
            return "";
        }
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                int size = player.getDuration();
                String s = size / 1000 + "''";
            }
        });
        // Duration is in milliseconds and is rounded up to whole seconds: 4300 ms gives ceil(4.3)
        // = 5, shown as 5''; exactly 3000 ms gives 3''.
        double size = player.getDuration();
        String timelong1 = (int) Math.ceil(size / 1000.0) + "''";
        // The player is used only to measure the length, so it is stopped and released before the
        // text is returned.
        player.stop();
        player.release();
        return timelong1;
    }

    private LinearLayout ll_content_view;
    private LinearLayout media;
    private RecyclerView rec_lcs;
    private int pageCount;
    private int i = 1;

    /**
     * Display options passed to every ImageLoader call in GetString.
     */
    private DisplayImageOptions options;

    private AudioManager audioManager;

    public AMapLocationListener mLocationListener;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    private double longitude;
    private double latitude;

}
