/*
 * Shows the user's commissions as a paged list, split into four status tabs and narrowed by type
 * and field popups. Every request is built in the single map field: tabs write searchType, the
 * type popup writes tasktype, the field grid writes filedId, and loadData adds the page, page size
 * and secret before posting. The page counter i and the row list datas are shared by all of these.
 * Each action that starts a new query resets i to 1 and clears datas before calling loadData,
 * because loadData only appends rows. getTaskNum fills the four tab counters, and onResume fetches
 * both the counters and page one again.
 */
package com.renrofen.administrator.xiangrongbao.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.loadmore.OnLoadMoreListener;
import com.cjj.loadmore.RecyclerViewWithFooter;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.login.Login_Activity;
import com.renrofen.administrator.xiangrongbao.activity.mine.adapter.ER_WeiTuo_Adapter;
import com.renrofen.administrator.xiangrongbao.adapter.LingyuAdapter;
import com.renrofen.administrator.xiangrongbao.base.BaseActivity;
import com.renrofen.administrator.xiangrongbao.bean.Evaluate;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 委托相关界面
 */
public class ER_activity_eiTuo extends BaseActivity {

    private Intent intent;
    private RelativeLayout btn_waiting_list;
    private TextView tv_waiting_list;
    private TextView tv_canceled;
    private ImageView img_waiting_list, img_cancecled;
    private RecyclerViewWithFooter rec_lcs;
    private LinearLayoutManager layoutManager;
    private ER_WeiTuo_Adapter question_waitinglist_adapter;
    /**
     * Current page, sent as currPage. It starts at 1 and is raised by the load-more listener.
     */
    private int i = 1;
    /**
     * Total pages reported by the last list response. Load-more stops once i passes it.
     */
    private int pageCount;
    /**
     * Rows shown by the adapter. loadData appends to this list, so callers clear it to restart
     * from page one.
     */
    private List<Evaluate> datas;
    private RelativeLayout btn_on;
    private TextView tv_on;
    private ImageView img_on;
    private RelativeLayout btn_end;
    private RelativeLayout btn_canceled;
    private TextView tv_end;
    private ImageView img_end;
    Context context;
    private LinearLayout layout_leixing;
    private LinearLayout layout_lingyu;
    private TextView tv_lingyu;
    /**
     * Chosen field id as text. The string "null" means no field is chosen; the type popup sends it
     * again only when it parses to a positive number.
     */
    private String filedId = "null";
    private TextView leixing;
    /**
     * When true, a successful list response hides the refresh spinner. The shown code only ever
     * sets it to true.
     */
    private boolean isFreash;
    protected SelectPicPopupWindow_Leixing menuWindow;

    @Bind(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    private int topicType;
    private String tasktype = "null";
    /**
     * The field grid also overwrites it with the picked grid position.
     */
    private int tag; //用来保存leixing窗口被选中的焦点。
    private String token;
    /**
     * Request parameters shared by loadData and getTaskNum. Entries persist between calls, so a
     * key written for one request, such as type from getTaskNum, is also sent with later ones.
     */
    private Map<String, String> map;
    private TextView shuzi1;
    private TextView shuzi2;
    private TextView shuzi3;
    private TextView shuzi4;
    @Bind(R.id.layout_line)
    View layoutLine;
    /**
     * Same id as layoutLine, looked up separately. Both popups drop down below this view.
     */
    private View layout_line;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.er_activity_weituo);
        // ButterKnife must bind before initViews, because the refresh listener and the popups use
        // the bound swipeRefreshWidget.
        ButterKnife.bind(this);
        // The token is read before initViews because the item-click listener installed there
        // checks it. map is created before initViews because the tab setup writes searchType into
        // it.
        token = (String) SPUtils.get(this, "secret", "");
        setTitleBack();
        setTitleRight();
        setTitleText("我的委托");
        map = new HashMap<>();

        initViews();

        initEvents();
        // onResume runs right after onCreate, so a fresh launch requests the counts twice.
        getTaskNum();
    }

    @Override
    protected void initViews() {
        super.initViews();
        datas = new ArrayList<>();

        btn_waiting_list = (RelativeLayout) findViewById(R.id.btn_waiting_list);

        btn_canceled = (RelativeLayout) findViewById(R.id.btn_canceled);
        tv_canceled = (TextView) findViewById(R.id.tv_canceled);

        btn_on = (RelativeLayout) findViewById(R.id.btn_on);
        btn_end = (RelativeLayout) findViewById(R.id.btn_end);

        tv_waiting_list = (TextView) findViewById(R.id.tv_waiting_list);
        tv_on = (TextView) findViewById(R.id.tv_on);
        tv_end = (TextView) findViewById(R.id.tv_end);

        img_waiting_list = (ImageView) findViewById(R.id.img_waiting_list);
        img_on = (ImageView) findViewById(R.id.img_on);
        img_end = (ImageView) findViewById(R.id.img_end);
        img_cancecled = (ImageView) findViewById(R.id.img_canceled);

        rec_lcs = (RecyclerViewWithFooter) findViewById(R.id.rec_lcs);
        layout_leixing = (LinearLayout) findViewById(R.id.layout_leixing);
        leixing = (TextView) findViewById(R.id.leixing);

        layout_line = findViewById(R.id.layout_line);
        layout_lingyu = (LinearLayout) findViewById(R.id.layout_lingyu);
        tv_lingyu = (TextView) findViewById(R.id.tv_lingyu);

        shuzi1 = (TextView) findViewById(R.id.shuzi1);
        shuzi2 = (TextView) findViewById(R.id.shuzi2);
        shuzi3 = (TextView) findViewById(R.id.shuzi3);
        shuzi4 = (TextView) findViewById(R.id.shuzi4);

        // The adapter keeps the datas list it is given, so later changes to datas show after
        // notifyDataSetChanged.
        question_waitinglist_adapter = new ER_WeiTuo_Adapter(this);
        question_waitinglist_adapter.setDatas(datas);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        rec_lcs.setLayoutManager(layoutManager);
        rec_lcs.setItemAnimator(new DefaultItemAnimator());
        rec_lcs.setAdapter(question_waitinglist_adapter);

        intent = getIntent();
        // The "question" extra picks the starting tab: "1", "2" and "3" open tabs 0, 1 and 2 with
        // searchType 1, 2 and 3. Any other value highlights no tab and sets no searchType.
        // getExtras() must be non-null. Nothing is loaded here; onResume makes the first request.
        if (!TextUtils.isEmpty(intent.getExtras().getString("question"))) {
            String s = intent.getExtras().getString("question");
            if (s.equals("1")) {
                setTabSelection(0);
                i = 1;
                btn_waiting_list(1, ER_detail_weituo.class);
            } else if (s.equals("2")) {
                setTabSelection(1);
                i = 1;
                btn_waiting_list(2, ER_detail_weituo.class);
            } else if (s.equals("3")) {
                setTabSelection(2);
                i = 1;
                datas.clear();
                btn_waiting_list(3, ER_detail_weituo.class);
                // For the third tab, all tabs are re-enabled and then the active one is disabled,
                // so tapping it does not reload.
                setClickable_true();
                btn_end.setClickable(false);
            }
        }

        btn_waiting_list.setOnClickListener(this);
        btn_on.setOnClickListener(this);
        btn_end.setOnClickListener(this);
        btn_canceled.setOnClickListener(this);
        layout_leixing.setOnClickListener(this);
        layout_lingyu.setOnClickListener(this);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Pull-to-refresh restarts from page one and keeps the current filters. The spinner is
        // hidden at once, and isFreash hides it again when the response succeeds.
        swipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                i = 1;
                datas.clear();
                isFreash = true;
                swipeRefreshWidget.setRefreshing(false);
                loadData();
            }
        });
    }

    /**
     * Opens the given detail screen with the row's id as extra "id". position must still be valid
     * in datas when the click happens.
     */
    private void gotoDetail1(int position, Class activity) {
        intent = new Intent(getApplication(), activity);
        intent.putExtra("id", datas.get(position).getId());
        startActivity(intent);

    }

    @Override
    protected void onResume() {
        token = (String) SPUtils.get(this, "secret", "");
        getTaskNum();
        i = 1;
        datas.clear();
        isFreash = true;
        swipeRefreshWidget.setRefreshing(true);
        loadData();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each of the four tab buttons follows the same steps. It highlights tab index 0–3, sets
     * searchType to index + 1, re-enables all tabs and disables the tapped one, resets the type
     * and field labels and filters, then loads page one. Example: tapping btn_on selects tab 1
     * with searchType "2".
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_lingyu:
                showLingyu(layout_line);
                break;
            case R.id.btn_waiting_list:
                setTabSelection(0);
                i = 1;
                btn_waiting_list(1, ER_detail_weituo.class);
                setClickable_true();
                btn_waiting_list.setClickable(false);
                // Setting the string "null" stops the type popup from sending the old field again.
                filedId = "null";
                datas.clear();
                question_waitinglist_adapter.notifyDataSetChanged();
                leixing.setText("类型");
                tag = 1;
                // The filter keys are set to null rather than removed, so they stay in the map
                // with null values.
                map.put("tasktype", null);
                map.put("filedId", null);

                tv_lingyu.setText("领域");
                loadData();
                break;
            case R.id.btn_on:
                setTabSelection(1);
                i = 1;
                btn_waiting_list(2, ER_detail_weituo.class);
                setClickable_true();
                btn_on.setClickable(false);
                filedId = "null";
                datas.clear();
                question_waitinglist_adapter.notifyDataSetChanged();
                leixing.setText("类型");
                tag = 1;
                map.put("tasktype", null);
                map.put("filedId", null);
                tv_lingyu.setText("领域");
                loadData();
                break;
            case R.id.btn_end:
                setTabSelection(2);
                i = 1;
                filedId = "null";
                btn_waiting_list(3, ER_detail_weituo.class);
                setClickable_true();
                btn_end.setClickable(false);
                datas.clear();
                question_waitinglist_adapter.notifyDataSetChanged();
                leixing.setText("类型");
                tag = 1;
                map.put("tasktype", null);
                map.put("filedId", null);
                tv_lingyu.setText("领域");
                loadData();

                break;
            case R.id.btn_canceled:
                setTabSelection(3);
                i = 1;
                btn_waiting_list(4, ER_detail_weituo.class);
                setClickable_true();
                btn_canceled.setClickable(false);
                filedId = "null";
                datas.clear();
                question_waitinglist_adapter.notifyDataSetChanged();
                leixing.setText("类型");
                tag = 1;
                map.put("tasktype", null);
                map.put("filedId", null);
                tv_lingyu.setText("领域");
                loadData();
                break;
            // tag tells the popup which type entry is currently chosen.
            case R.id.layout_leixing:
                //实例化SelectPicPopupWindow  弹出窗口
                menuWindow = new SelectPicPopupWindow_Leixing(ER_activity_eiTuo.this, itemsOnClick, tag);
                //显示窗口
                menuWindow.showAsDropDown(layout_line, 0, 0);
                break;
        }
    }

    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        // Dismisses the popup first, then maps the picked entry to tag and tasktype. leixing
        // clears the type (tag 1), wenda sends 1 (tag 2), licai sends 2 (tag 3) and fuwu sends 3
        // (tag 4). Every choice restarts from page one.
        public void onClick(View v) {
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.leixing:
                    leixing.setText("类型");
                    tag = 1;
                    i = 1;
                    datas.clear();
                    map.put("tasktype", null);
                    // filedId goes back into the map only when it is a positive number, such as
                    // "5". For "null" or "", the map keeps whatever filedId entry it already had.
                    // A non-numeric value makes parseInt throw NumberFormatException.
                    if (!(filedId == null || filedId.equals("null") || filedId.equals("")) && Integer.parseInt(filedId) > 0)
                        map.put("filedId", filedId);
                    loadData();
                    break;
                case R.id.wenda:
                    leixing.setText("问答");
                    tag = 2;
                    i = 1;
                    datas.clear();
                    tasktype = 1 + "";
                    map.put("tasktype", 1 + "");
                    if (!(filedId == null || filedId.equals("null") || filedId.equals("")) && Integer.parseInt(filedId) > 0)
                        map.put("filedId", filedId);
                    loadData();
                    break;
                case R.id.licai:
                    leixing.setText("理财");
                    tag = 3;
                    i = 1;
                    datas.clear();
                    tasktype = 2 + "";
                    map.put("tasktype", 2 + "");
                    if (!(filedId == null || filedId.equals("null") || filedId.equals("")) && Integer.parseInt(filedId) > 0)
                        map.put("filedId", filedId);
                    loadData();
                    break;
                case R.id.fuwu:
                    leixing.setText("代办");
                    tag = 4;
                    i = 1;
                    datas.clear();
                    tasktype = 3 + "";
                    map.put("tasktype", 3 + "");
                    if (!(filedId == null || filedId.equals("null") || filedId.equals("")) && Integer.parseInt(filedId) > 0)
                        map.put("filedId", filedId);
                    loadData();
                    break;
            }

        }
    };

    /**
     * Shows the field grid from GlobalData.lingyus. Picking an entry sets filedId, clears the list
     * and reloads. i is reset to 1 here, so the reload requests the first page.
     */
    private void showLingyu(View parent) {
        View view = getLayoutInflater().inflate(R.layout.popuwindow_lingyu, null);
        GridView gridview = (GridView) view.findViewById(R.id.gridview);
        LingyuAdapter adapter = new LingyuAdapter(this, GlobalData.lingyus);
        gridview.setAdapter(adapter);
        gridview.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        // A full-screen, focusable popup. The background drawable is set so that touches outside
        // the popup can dismiss it.
        final PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(parent, 0, 0);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes GlobalData.lingyus directly. This matches the grid because its
                // adapter was built from the same list.
                tv_lingyu.setText(GlobalData.lingyus.get(position).getName());
                filedId = String.valueOf(GlobalData.lingyus.get(position).getId());
                i = 1;
                datas.clear();
                // Only filedId is changed here, so any tasktype already in the map still combines
                // with the new field.
                map.put("filedId", filedId);
                loadData();
                // tag is set after the load has started, and holds the grid position until a type
                // or tab choice resets it.
                tag = position;
                popupWindow.dismiss();
            }
        });
    }


    /**
     * Re-enables all four tabs; the callers then disable the active one.
     */
    private void setClickable_true() {
        btn_waiting_list.setClickable(true);
        btn_on.setClickable(true);
        btn_end.setClickable(true);
        btn_canceled.setClickable(true);
    }

    /***
     * 设置查询类型，并设置列表项点击跳转
     *
     * @param tag      查询类型
     * @param activity 详情界面
     ***/
    private void btn_waiting_list(int tag, final Class activity) {
        // searchType is the tab's status code, 1–4. The item listener is replaced on each call and
        // reads token when the click happens, so a token refreshed in onResume takes effect.
        map.put("searchType", String.valueOf(tag));
        question_waitinglist_adapter.setOnItemClickLitener(new ER_WeiTuo_Adapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // An empty token sends the user to login instead of to the detail screen.
                if (!TextUtils.isEmpty(token)) {
                    gotoDetail1(position, activity);
                } else {
                    intent = new Intent(getApplication(), Login_Activity.class);
                    startActivity(intent);
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }

    //切换样式
    private void setTabSelection(int index) {
        // Resetting first leaves exactly one tab highlighted. An index outside 0–3 leaves all four
        // grey.
        resetBtn();
        switch (index) {
            case 0:
                tv_waiting_list.setTextColor(getResources().getColor(R.color.color_da564a));
                shuzi1.setTextColor(getResources().getColor(R.color.color_da564a));
                img_waiting_list.setVisibility(View.VISIBLE);

                break;
            case 1:
                tv_on.setTextColor(getResources().getColor(R.color.color_da564a));
                img_on.setVisibility(View.VISIBLE);
                shuzi2.setTextColor(getResources().getColor(R.color.color_da564a));

                break;
            case 2:
                tv_end.setTextColor(getResources().getColor(R.color.color_da564a));
                img_end.setVisibility(View.VISIBLE);
                shuzi3.setTextColor(getResources().getColor(R.color.color_da564a));

                break;
            case 3:
                tv_canceled.setTextColor(getResources().getColor(R.color.color_da564a));
                shuzi4.setTextColor(getResources().getColor(R.color.color_da564a));
                img_cancecled.setVisibility(View.VISIBLE);

                break;
        }

    }

    //所有东西归零
    private void resetBtn() {
        tv_waiting_list.setTextColor(getResources().getColor(R.color.color_999999));
        tv_on.setTextColor(getResources().getColor(R.color.color_999999));
        tv_end.setTextColor(getResources().getColor(R.color.color_999999));
        tv_canceled.setTextColor(getResources().getColor(R.color.color_999999));
        shuzi1.setTextColor(getResources().getColor(R.color.color_999999));
        shuzi2.setTextColor(getResources().getColor(R.color.color_999999));
        shuzi3.setTextColor(getResources().getColor(R.color.color_999999));
        shuzi4.setTextColor(getResources().getColor(R.color.color_999999));
        img_waiting_list.setVisibility(View.INVISIBLE);
        img_on.setVisibility(View.INVISIBLE);
        img_end.setVisibility(View.INVISIBLE);
        img_cancecled.setVisibility(View.INVISIBLE);
    }

    /********
     * 加载数据
     ********/
    protected void loadData() {
        // The load-more listener is registered again on each call. Each scroll to the end raises
        // i. For example, with pageCount 3 and i at 3, i becomes 4 and the footer shows the end
        // message instead of loading.
        rec_lcs.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                i++;
                if (i <= pageCount) {
                    loadData();
                } else {
                    rec_lcs.setEnd("没有更多数据");
                    Toast.makeText(ER_activity_eiTuo.this, "没有更多", Toast.LENGTH_SHORT).show();
                }

            }
        });

        String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getUserTask.action";
        // currPage comes from i and the page size is fixed at 10. secret is the stored token,
        // which may be empty.
        map.put("currPage", String.valueOf(i));
        map.put("pageSize", String.valueOf(10));
        map.put("secret", token);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // pageCount is read before code is checked, so non-200 responses update it
                    // too. A missing key throws JSONException and lands in the catch toast.
                    pageCount = jsonObject.getInt("pageCount");
                    if (200 == code) {
                        if (isFreash) {
                            swipeRefreshWidget.setRefreshing(false);
                        }
                        // Parsed rows are appended rather than replacing the list, which is why
                        // every new query clears datas first.
                        datas.addAll(JsonToBean.JsontoEvaluate(result));
                        question_waitinglist_adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT)
                                .show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),
                            "请稍后再试", Toast.LENGTH_SHORT)
                            .show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors are only logged. The list and the toasts are left untouched.
                Log.e("--------------", "onError: " + ex.getMessage());
            }
        });
    }

    /**
     * Posts the shared map with secret and type 1. Because the map is shared, the request also
     * carries the current searchType, filters and paging keys, and type stays in the map for later
     * list requests.
     */
    protected void getTaskNum() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getTaskNum.action";
        map.put("secret", token);
        map.put("type", String.valueOf(1));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("task_num___result", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // taskNum is a comma-separated list such as "3,1,0,2". Parts 0–3 go to the
                    // four tab counters in tab order, so at least four parts are expected.
                    String[] taskNums = jsonObject.getString("taskNum").split(",");
                    shuzi1.setText(taskNums[0]);
                    shuzi2.setText(taskNums[1]);
                    shuzi3.setText(taskNums[2]);
                    shuzi4.setText(taskNums[3]);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),
                            "请稍后再试", Toast.LENGTH_SHORT)
                            .show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("error", "onError: " + ex.getMessage());
            }
        });
    }


}
