/*
 * Shows a paged list of Lcs entries fetched from the server, with search, sort and field filters
 * that all feed one shared request map. onCreate creates the data list and map, and onCreateView
 * binds views, wires listeners and makes the first request. Each onResume reloads the token, asks
 * once for location permissions and refreshes the user in the background. loadData sends the page
 * number, size and last coordinates, and appends each successful page to data. Every action that
 * starts a fresh listing therefore resets i to 1 and clears data first.
 */
package com.renrofen.administrator.xiangrongbao.fragment.cicle;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.Search_Activity;
import com.renrofen.administrator.xiangrongbao.activity.cicle.Lcs_Detail_Activity_new;
import com.renrofen.administrator.xiangrongbao.activity.login.Login_Activity;
import com.renrofen.administrator.xiangrongbao.activity.mine.ER_Persion_Center;
import com.renrofen.administrator.xiangrongbao.activity.mine.ER_RZJLR;
import com.renrofen.administrator.xiangrongbao.activity.mine.Mine_Lcs_Activity;
import com.renrofen.administrator.xiangrongbao.activity.mine.Mine_Logined_Activity;
import com.renrofen.administrator.xiangrongbao.adapter.Adapter_zhpx;
import com.renrofen.administrator.xiangrongbao.adapter.Changefildedapter;
import com.renrofen.administrator.xiangrongbao.adapter.Fragment_Lcs_Adapter;
import com.renrofen.administrator.xiangrongbao.adapter.Select_button_Adapter;
import com.renrofen.administrator.xiangrongbao.adapter.Select_button_Adapter_Other;
import com.renrofen.administrator.xiangrongbao.bean.Lcs;
import com.renrofen.administrator.xiangrongbao.bean.LingYu;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.dialog.CustomDialog;
import com.renrofen.administrator.xiangrongbao.dialog.MyProgressDialog;
import com.renrofen.administrator.xiangrongbao.fragment.BaseFragment;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.Publicmethod;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the scroll listener for paging and as the AMap location listener for the coordinates
 * sent with each request. It is also the EasyPermissions callback target for the permission prompt
 * made in onResume.
 */
public class Fragment_lcs extends BaseFragment implements AbsListView.OnScrollListener, AMapLocationListener, EasyPermissions.PermissionCallbacks {
    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.btn_release)
    ImageView btnRelease;
    @Bind(R.id.title_bar)
    RelativeLayout titleBar;
    private Intent intent;
    @Bind(R.id.diqu)
    TextView diqu;
    @Bind(R.id.tv_lingyu)
    TextView tvLingyu;
    @Bind(R.id.img_more)
    ImageView imgMore;
    @Bind(R.id.layout_more)
    LinearLayout layoutMore;
    @Bind(R.id.layout_px)
    RelativeLayout layoutPx;
    @Bind(R.id.layout_line)
    View layoutLine;
    @Bind(R.id.list_lcs)
    ListView listLcs;
    @Bind(R.id.layout_paixu)
    LinearLayout layoutPaixu;
    /**
     * Rows shown by adapter_lcs, which is built over this same list. Created in onCreate, cleared
     * before each fresh listing, and appended to by loadData; changes appear after
     * notifyDataSetChanged.
     */
    private List<Lcs> data;
    private Fragment_Lcs_Adapter adapter_lcs;
    @Bind(R.id.paixu)
    TextView paixu;
    @Bind(R.id.img_amap)
    ImageView imgAmap;


    /**
     * List position of the last visible item, footer included. onScroll updates it and
     * onScrollStateChanged compares it with the adapter count.
     */
    private int lastItem;
    private ImageView choose, img_sousuo;
    private EditText et_sousuo;
    private PopupWindow popupWindow;
    /**
     * Request parameters shared by loadData, the search button, both popups and filedChange. Keys
     * outlive a single request: a filter or search term stays in effect until something removes it
     * or showPaixu clears the map.
     */
    Map<String, String> map;
    /**
     * The current page number, sent as currPage. It starts at 1 and is incremented by the scroll
     * listener, and the search, sort, filter panel and confirm actions reset it to 1.
     */
    private int i = 1;
    private TextView rv_with_footer_loading_load;
    private View footView;
    private CustomDialog cus_dialog;
    private CustomDialog dialog;
    private User user;
    /**
     * pageCount comes from the last successful list response and bounds paging in
     * onScrollStateChanged; pageSize is sent with every list request.
     */
    private int pageCount, pageSize = 10;
    /**
     * Read from the SPUtils key secret on each onResume. An empty value sends row taps to the
     * login screen and replaces a successful location fix with the fallback coordinates.
     */
    private String token;
    private ImageView icon_min, min_level;
    private MyProgressDialog dialog1;
    private Context context;
    /**
     * Private and never assigned in this class, so it stays 0 when showfiledChange passes it to
     * the adapter.
     */
    private int tag;
    /**
     * Makes the permission prompt appear at most once per fragment instance. Later resumes without
     * the permissions skip both the prompt and location.
     */
    private boolean permsRequested;
    /**
     * 声明AMapLocationClient类对象
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * 声明AMapLocationClientOption对象
     */
    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationListener mLocationListener;

    /**
     * Sent by loadData and default 0.0. On first creation the request from onCreateView runs
     * before onResume starts location, so it sends 0.0 for both.
     */
    private double longitude, latitude;

    /**
     * Creates a new client on each call and asks for a high-accuracy fix. The result arrives in
     * onLocationChanged because this fragment is registered as the listener.
     */
    private void getLication() {
        mLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
        mLocationClient.setLocationListener(this);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // With a single fix per start, the coordinates change only when onResume or
        // onPermissionsGranted calls this method again.
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each resume, so a sign-in or sign-out made on another screen applies here.
        token = (String) SPUtils.get(getActivity(), "secret", "");

        String[] perms = new String[]{

                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        };
        // If all five permissions are held, location starts at once. Otherwise the request is made
        // only on the first such resume, and the outcome returns through onPermissionsGranted or
        // onPermissionsDenied.
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {

            getLication();

        } else if (!permsRequested) {
            permsRequested = true;
            EasyPermissions.requestPermissions(this, "缺少定位权限将影响相关功能的使用", 0, perms);
        }


        // Runs on every resume whether or not permissions were granted, refreshing user on a
        // worker thread.
        getUserInfor();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 means success. Any other code, or a success while signed out, leaves
            // the fixed fallback coordinates 34.7 and 113.6 in place for the next request.
            if (aMapLocation.getErrorCode() == 0) {
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();

                if (TextUtils.isEmpty(token)) {
                    latitude = 34.7;
                    longitude = 113.6;
                }

            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                latitude = 34.7;
                longitude = 113.6;
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);



    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Starts the location fix once the user grants the request made in onResume.
        getLication();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // Only a toast appears here. permsRequested stays true, so later resumes neither prompt
        // again nor start location unless the permissions are held by then.
        Toast.makeText(getActivity(), "拒绝该权限将导致部分功能不能使用", Toast.LENGTH_SHORT).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_licaishi, null);

        // Binding must come first, because initViews and initEvents use the bound fields. loadData
        // then needs the adapter and footer built in initViews, and the data and map made in
        // onCreate.
        ButterKnife.bind(this, view);
        initViews(view);
        initEvents();
        loadData();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before onCreateView runs: initViews passes data to the adapter, and loadData
        // writes into map.
        data = new ArrayList<>();

        map = new HashMap<>();


    }

    @Override
    public void initEvents() {
        // Each of these views routes its clicks to onClick below.
        icon_min.setOnClickListener(this);
        min_level.setOnClickListener(this);
        btnBack.setVisibility(View.GONE);
        layoutMore.setOnClickListener(this);
        btnRelease.setOnClickListener(this);
        layoutPaixu.setOnClickListener(this);
        choose.setOnClickListener(this);
        img_sousuo.setOnClickListener(this);

        listLcs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Signed-out users go to the login screen on any tap, the footer row included.
                if (TextUtils.isEmpty(token)) {
                    Log.e("token", token);
                    intent = new Intent(getActivity(), Login_Activity.class);
                    startActivity(intent);
                } else {


                    // The first bound excludes the footer row, whose position equals data.size().
                    if (position <= data.size() - 1 && user != null) {
                        intent = new Intent(getActivity(), Lcs_Detail_Activity_new.class);
                        intent.putExtra("accountantId", String.valueOf(data.get(position).getId()));
                        // user comes from getUserInfor on a background thread; a row tapped before
                        // that request succeeds is skipped by the check above.
                        intent.putExtra("userid", String.valueOf(user.getId()));
                        Log.e("++++++++++", "onItemClick: " + user.getId() + "+++++" + data.get(position).getId());
                        startActivity(intent);
                    }

                }


            }
        });
        listLcs.setOnScrollListener(this);
        imgAmap.setOnClickListener(this);
    }

    @Override
    protected void initViews(View view) {
        icon_min = ((ImageView) view.findViewById(R.id.icon_min));
        min_level = ((ImageView) view.findViewById(R.id.min_level));
        choose = (ImageView) view.findViewById(R.id.choose);
        et_sousuo = (EditText) view.findViewById(R.id.et_sousuo);
        img_sousuo = (ImageView) view.findViewById(R.id.img_sousuo);
        adapter_lcs = new Fragment_Lcs_Adapter(getActivity(), data);
        // The footer shows the loading or no-more-data text set in onScrollStateChanged. Its
        // position just after the rows is what the scroll callbacks compare against.
        footView = View.inflate(getActivity(), R.layout.footer_loading, null);

        AutoUtils.auto(footView);
        rv_with_footer_loading_load = (TextView) footView.findViewById(R.id.rv_with_footer_loading_load);
        // The footer is added before setAdapter, the order older ListView versions require for a
        // footer to appear.
        listLcs.addFooterView(footView);
        listLcs.setAdapter(adapter_lcs);
    }

    @Override
    public void onClick(View v) {
        // The switch runs inside the callback given to Publicmethod.animateClickViewEnd. It reads
        // the token again from SPUtils instead of using the token field.
        Publicmethod.animateClickViewEnd(v, new Publicmethod.ClickAnimation() {
            @Override
            public void onClick(View v) {

                //从SP里面获取用户token
                String stoken = (String) SPUtils.get(getActivity(), "secret", "");
                switch (v.getId()) {
                    case R.id.icon_min:
                        if (TextUtils.isEmpty(stoken)) {
                            intent = new Intent(getActivity(), Login_Activity.class);
                            startActivity(intent);
                        } else {
                            intent = new Intent(getActivity(), Mine_Logined_Activity.class);
                            startActivity(intent);
                        }
                        break;

                    //搜索按钮监听
                    case R.id.img_sousuo:
                        //获取输入框的内容
                        String str_et_sousuo = et_sousuo.getText().toString().trim();

                        // Resets to page 1 and clears rows before loading. Sort and field keys
                        // already in map stay, so the search combines with them, and an empty box
                        // still sends an empty searchContent.
                        i = 1;
                        map.put("searchContent", str_et_sousuo);
                        data.clear();
                        loadData();

                        break;

                    //打开筛选弹出框
                    case R.id.choose:
                        showLingyu(v);

                        break;
                    case R.id.min_level:
                        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
                        if (GlobalData.isNetworkAvailable(getActivity())) {
                            if (TextUtils.isEmpty(stoken)) {
                                intent = new Intent(getActivity(), Login_Activity.class);
                                startActivity(intent);
                            } else {
                                // A null user maps to -1, which matches no case, so nothing
                                // happens until getUserInfor has set user. isFullBasic 0 asks for
                                // personal details, and 1 goes on to check status.
                                switch (user == null ? -1 : user.getIsFullBasic()) {
                                    case 0:
                                        cus_dialog = builder.setMessage("请完善个人信息")
                                                .setPositiveButton("立即完善", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface cus_dialog, int which) {
                                                        intent = new Intent(getActivity(), ER_Persion_Center.class);
                                                        intent.putExtra("tag", 0);
                                                        startActivity(intent);
                                                        cus_dialog.dismiss();
                                                    }
                                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface cus_dialog, int which) {

                                                        cus_dialog.dismiss();
                                                    }
                                                }).create();
                                        cus_dialog.show();
                                        break;
                                    case 1:
                                        // Status 0 prompts for job details and 1 shows an
                                        // in-progress toast. Status 2 opens Mine_Lcs_Activity, and
                                        // any other value shows the network error toast.
                                        switch (user.getStatus()) {
                                            case 0:
                                                CustomDialog.Builder builde_job = new CustomDialog.Builder(getActivity());

                                                cus_dialog = builde_job.setMessage("请完善职业信息")
                                                        .setPositiveButton("立即完善", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface cus_dialog, int which) {
                                                                Intent intent = new Intent(getActivity(), ER_RZJLR.class);
                                                                intent.putExtra("tag", 1);
                                                                startActivity(intent);
                                                                cus_dialog.dismiss();
                                                            }
                                                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface cus_dialog, int which) {
                                                                cus_dialog.dismiss();
                                                            }
                                                        }).create();
                                                cus_dialog.show();
                                                break;
                                            case 1:
                                                Toast.makeText(getActivity(), "认证理财师中。。。", Toast.LENGTH_SHORT).show();
                                                break;
                                            case 2:
                                                Intent intent = new Intent(getActivity(), Mine_Lcs_Activity.class);
                                                startActivity(intent);
                                                break;
                                            default:
                                                Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
                                                break;
                                        }
                                        break;
                                }
                            }
                        } else {
                            Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
                        }

                        break;
                    case R.id.btn_release:
                        intent = new Intent(getActivity(), Search_Activity.class);
                        startActivity(intent);
                        break;

                }
            }
        });

    }


    @Override
    protected void loadData() {

        String url = GlobalData.URL + "/xiangrongpai-web/client/moneyIndex/getAccountant.action";
        // Paging, size and coordinates are overwritten on each call, while every other key in map
        // is kept. The current search, sort and field filter therefore go out with every page.
        map.put("currPage", String.valueOf(i));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("longitude", String.valueOf(longitude));
        map.put("latitude", String.valueOf(latitude));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("----------", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");

                    String message = jsonObject.getString("message");
                    switch (code) {
                        case 200:
                            Log.e("TAG", result);


                            // pageCount is read before the rows are parsed, so a 200 reply without
                            // it throws JSONException and adds nothing.
                            pageCount = jsonObject.getInt("pageCount");
                            // Rows are appended, never replaced: page 2 lands after page 1. This
                            // is why each fresh listing clears data before calling here.
                            data.addAll(JsonToBean.JsontoLcsList(result));

                            adapter_lcs.notifyDataSetChanged();
                            break;
                        default:
                            // Any non-200 code shows the server's message and leaves the list as
                            // it was.
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "请稍后再试", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors are only logged; data and the footer text stay unchanged.
                Log.e("error", "onError: " + ex.getMessage());
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops and frees the current location client before the views are unbound.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        ButterKnife.unbind(this);
    }

    /**
     * 排序功能的弹出框
     */

    private void showPaixu(View parent) {
        // A label's position here picks the sort key in the switch below, so this order and the
        // cases must match.
        final List<String> lists = new ArrayList<>();
        lists.add("综合排序");
        lists.add("字母A-Z");
        lists.add("距离最近");
        lists.add("观点数");
        lists.add("任务数");
        lists.add("好评率");
        lists.add("粉丝数");
        View view = getActivity().getLayoutInflater().inflate(R.layout.popuwindow_zhpx, null);
        ListView listView = (ListView) view.findViewById(R.id.listview);
        Adapter_zhpx adapter_zhpx = new Adapter_zhpx(lists, getActivity());
        listView.setAdapter(adapter_zhpx);
        // Set focusable, with a background drawable, so touches outside and the back key dismiss
        // the popup; a choice in the list dismisses it too.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        popupWindow.setFocusable(true);

        popupWindow.setOutsideTouchable(true);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(parent, 0, 0);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                paixu.setText(lists.get(position));
                // Clearing map drops any search term and field filter along with the previous sort
                // key, and position 0 then sends no sort key at all. Example: choosing the third
                // entry sends byDistance=0 together with currPage=1.
                map.clear();
                data.clear();
                switch (position) {
                    case 0:

                        break;
                    case 1:
                        map.put("byAZ", "0");
                        break;
                    case 2:
                        map.put("byDistance", "0");
                        break;
                    case 3:
                        map.put("byTopicAmount", "0");
                        break;
                    case 4:
                        map.put("byTaskAmount", "0");
                        break;
                    case 5:
                        map.put("byGood", "0");
                        break;
                    case 6:
                        map.put("byFans", "0");
                        break;

                }
                // Back to page 1, with an empty list for loadData to append to.
                i = 1;

                data.clear();

                loadData();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Selection state for showLingyu. gv_id_lingyu and gv_id are 0 before a pick in the field grid
     * and the sort grid and 1 after one, while ly_color and colors hold the picked positions or
     * -1. Being static, they are shared by all instances and persist between popups.
     */
    public static int gv_id_lingyu = 0;
    public static int gv_id = 0;
    public static int colors = -1;
    public static int ly_color = -1;

    private void showLingyu(View parent) {
        // Opening the panel reloads page 1 right away with the current map, before the sort keys
        // are removed below.
        i = 1;
        data.clear();
        loadData();
        // Each opening starts with no selection in either grid.
        gv_id = 0;
        gv_id_lingyu = 0;
        colors = -1;
        ly_color = -1;
        View view = getActivity().getLayoutInflater().inflate(R.layout.popuwindow_lingyu, null);
        GridView gridview = (GridView) view.findViewById(R.id.gridview);
        GridView gridView_other = (GridView) view.findViewById(R.id.gridview_other);

        ImageView do_nothing = (ImageView) view.findViewById(R.id.do_nothing);
        TextView sure_button = (TextView) view.findViewById(R.id.sure_button);
        LinearLayout waibubiankuang = (LinearLayout) view.findViewById(R.id.waibubiankuang);

        // lists, map_paixu and map_chuanzhi are parallel by index: position 0 sends byDistance=1,
        // 1 sends byTaskAmount=0 and 2 sends byGood=0.
        final List<String> lists = new ArrayList<>();
        lists.add("距离最近");
        lists.add("任务数");
        lists.add("好评率");

        final List<String> map_paixu = new ArrayList<>();
        map_paixu.add("byDistance");
        map_paixu.add("byTaskAmount");
        map_paixu.add("byGood");

        final List<String> map_chuanzhi = new ArrayList<>();
        map_chuanzhi.add("1");
        map_chuanzhi.add("0");
        map_chuanzhi.add("0");

        final Select_button_Adapter_Other adapter_other = new Select_button_Adapter_Other(getActivity(), lists);
        gridView_other.setAdapter(adapter_other);
        // Sort keys from this panel or from showPaixu are dropped, while filedId and searchContent
        // stay in map.
        map.remove("byDistance");
        map.remove("byTaskAmount");
        map.remove("byGood");

        gridView_other.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // The first tap adds the tapped key. Each later tap removes all three keys and
                // adds the tapped one, so at most one is in map and tapping the same item keeps it
                // chosen. colors records the tapped position before the grid is redrawn.
                if (gv_id == 0) {


                    map.put(map_paixu.get(position), map_chuanzhi.get(position));
                    colors = position;
                    adapter_other.notifyDataSetChanged();

                    Log.e("---------", "onItemClick: " + lists.get(position));
                    gv_id = 1;
                } else if (gv_id == 1) {
                    map.remove(map_paixu.get(0));
                    map.remove(map_paixu.get(1));
                    map.remove(map_paixu.get(2));
                    colors = -1;
                    adapter_other.notifyDataSetChanged();

                    Log.e("---------", "onItemClick: " + lists.get(position));
                    gv_id = 0;


                    map.put(map_paixu.get(position), map_chuanzhi.get(position));
                    colors = position;
                    adapter_other.notifyDataSetChanged();

                    Log.e("---------", "onItemClick: " + lists.get(position));
                    gv_id = 1;
                }

            }
        });
        final List<LingYu> alllingYus = new ArrayList<>();

        // Copied from GlobalData.lingyus, so this popup's adapter and click handler index one
        // fixed list.
        alllingYus.addAll(GlobalData.lingyus);
        final Select_button_Adapter adapter = new Select_button_Adapter(getActivity(), alllingYus);

        gridview.setAdapter(adapter);

        gridview.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.showAtLocation(view, Gravity.TOP, 0, 0);

        popupWindow.showAsDropDown(parent, 0, 0);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Same scheme as the sort grid: the first tap sets filedId to the tapped field's
                // id and later taps replace it, leaving gv_id_lingyu at 1. A chosen field stays in
                // map after the popup closes.
                if (gv_id_lingyu == 0) {
                    map.put("filedId", String.valueOf(alllingYus.get(position).getId()));

                    gv_id_lingyu = 1;

                    ly_color = position;

                    Log.e("-----------", "onItemClick: " + position);
                    adapter.notifyDataSetChanged();

                } else if (gv_id_lingyu == 1) {

                    map.remove("filedId");
                    gv_id_lingyu = 0;
                    ly_color = -1;
                    Log.e("-----------", "onItemClick: " + position);

                    adapter.notifyDataSetChanged();

                    gv_id_lingyu = 1;
                    ly_color = position;
                    Log.e("-----------", "onItemClick: " + position);
                    map.put("filedId", String.valueOf(alllingYus.get(position).getId()));
                    adapter.notifyDataSetChanged();

                }


            }
        });
        sure_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm reloads page 1 with whatever the two grids put into map.
                i = 1;

                data.clear();
                loadData();
                popupWindow.dismiss();

            }
        });
        do_nothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without confirming does not undo taps. Keys already put into map apply
                // to the next loadData, such as the next page on scroll.
                popupWindow.dismiss();
            }
        });
        waibubiankuang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Writes filedId into the shared map, so later list requests are filtered by it as well. It
     * then posts the whole map, including paging and coordinates, to the field-change endpoint.
     * Success changes nothing locally, while a non-200 code, bad JSON or a network error each show
     * a toast.
     */
    public void filedChange(int filedId) {
        String url = GlobalData.URL + "/xiangrongpai-web/client/taskIndex/filedChange.action";
        map.put("filedId", String.valueOf(filedId));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {

                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");

                    String message = jsonObject.getString("message");
                    switch (code) {
                        case 200:

                            break;
                        default:
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "请稍后再试", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Shows a field grid under parent, with list and type given to the adapter and tag as its
     * marked position. A tap sends the field at the same position in GlobalData.lingyus to
     * filedChange, shows its name in tvLingyu and closes the popup.
     */
    private void showfiledChange(View parent, List<Object> list, int type) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.popuwindow_lingyu, null);
        GridView gridview = (GridView) view.findViewById(R.id.gridview);

        Changefildedapter adapter = new Changefildedapter(getActivity(), list, type);
        gridview.setAdapter(adapter);
        adapter.setPossion(tag);

        gridview.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(parent, 0, 0);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                filedChange(GlobalData.lingyus.get(position).getId());
                tvLingyu.setText(GlobalData.lingyus.get(position).getName());
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // lastItem equals the adapter count only when the footer, right after the last row, is the
        // last visible item, so this fires when scrolling stops at the bottom. Example: with 10
        // rows, first visible 5 and 6 visible, lastItem is 10 and equals the count. i becomes 2,
        // and page 2 loads if pageCount is at least 2.
        if (lastItem == adapter_lcs.getCount() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            rv_with_footer_loading_load.setText("加载中");
            // i is incremented even when no request follows. Once past pageCount it keeps rising,
            // and each later stop at the bottom shows the no-more-data text again.
            i++;
            if (i <= pageCount) {


                loadData();
            } else {
                rv_with_footer_loading_load.setText("没有更多数据");

            }
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first visible 3 with 8 visible gives 10, the footer's position when there are
        // 10 rows.
        lastItem = firstVisibleItem + visibleItemCount - 1;
    }

    public void getUserInfor() {

        /**
         * 获取个人信息
         */

        new Thread() {
            @Override
            public void run() {
                // Gives this worker thread a message loop so a Toast can be created on it.
                // Looper.loop below blocks the thread until a callback calls quit.
                Looper.prepare();
                final Looper looper = Looper.myLooper();
                String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getLoginInfo.action";
                // A local map, so the list's shared parameters are neither sent nor changed; only
                // the token is posted.
                Map<String, String> map = new HashMap<>();
                map.put("secret", token);
                HttpUtils.Post(url, map, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e("TAG", result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");

                            String message = jsonObject.getString("message");
                            switch (code) {
                                case 200:
                                    // Sets the user checked by row taps and the level button, and
                                    // saves it under the SPUtils key user.
                                    user = JsonToBean.JsonToUser(result);


                                    SPUtils.setObject(getActivity(), "user", user);

                                    break;
                                // Code 300 shows a connection toast; other non-200 codes leave
                                // user as it was.
                                case 300:
                                    Toast.makeText(getActivity(), "网络连接异常", Toast.LENGTH_SHORT).show();
                                    break;

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                        // Quitting in both success and error lets the thread end. The
                        // JSONException is caught first, so quit still runs after bad JSON.
                        looper.quit();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Toast.makeText(getActivity(), "稍后再试", Toast.LENGTH_SHORT).show();
                        looper.quit();
                    }
                });
                Looper.loop();
            }
        }.start();

    }
}
