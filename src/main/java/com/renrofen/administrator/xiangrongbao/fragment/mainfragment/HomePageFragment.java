/*
 * Drives the home tab: an ad banner loaded from the server, a notice ticker, six task-type
 * buttons, promo tiles and a list of nearby Lcs entries. onCreateView binds the views and checks
 * six runtime permissions; when all are granted it starts AMap location. The first fix that
 * carries a city stops location, posts the coordinates when a user is logged in, and requests one
 * page of Lcs entries, which are appended to data and shown through adapter_lcs. onResume reloads
 * the login token and starts the banner, and onPause stops it. getLatlon offers a second path that
 * geocodes a city name and loads the same list from the first match.
 */
package com.renrofen.administrator.xiangrongbao.fragment.mainfragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.AdwebViewActivity;
import com.renrofen.administrator.xiangrongbao.activity.MainActivity_new;
import com.renrofen.administrator.xiangrongbao.activity.WebViewActivity;
import com.renrofen.administrator.xiangrongbao.activity.cicle.Lcs_Detail_Activity_new;
import com.renrofen.administrator.xiangrongbao.activity.frontpage.Activity_LiCaiShiList;
import com.renrofen.administrator.xiangrongbao.activity.login.Login_Activity;
import com.renrofen.administrator.xiangrongbao.activity.mine.ER_Persion_Center;
import com.renrofen.administrator.xiangrongbao.activity.renwu.ER_WeiTuo;
import com.renrofen.administrator.xiangrongbao.adapter.Fragment_Lcs_Adapter;
import com.renrofen.administrator.xiangrongbao.bean.Bean_FontPageScrollImg;
import com.renrofen.administrator.xiangrongbao.bean.Bean_Response;
import com.renrofen.administrator.xiangrongbao.bean.CityBean;
import com.renrofen.administrator.xiangrongbao.bean.Lcs;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.dialog.ProgressDialog;
import com.renrofen.administrator.xiangrongbao.fragment.BaseFragment;
import com.renrofen.administrator.xiangrongbao.fragment.GaodeMapFragment;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.Publicmethod;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.renrofen.administrator.xiangrongbao.utils.Util;
import com.renrofen.administrator.xiangrongbao.view.IcsLinearLayout;
import com.renrofen.administrator.xiangrongbao.view.MarqueeView;
import com.renrofen.administrator.xiangrongbao.view.MyListView;
import com.renrofen.administrator.xiangrongbao.view.convenientbanner.CBViewHolderCreator;
import com.renrofen.administrator.xiangrongbao.view.convenientbanner.ConvenientBanner;
import com.renrofen.administrator.xiangrongbao.view.convenientbanner.Holder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the click listener for the bound buttons and as the geocode listener that getLatlon
 * registers.
 */
public class HomePageFragment extends BaseFragment implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {


    @Bind(R.id.layout_top)
    LinearLayout layout_top;
    @Bind(R.id.et_sousuo)
    EditText et_sousuo;
    @Bind(R.id.layout_scroll)
    LinearLayout layout_scroll;
    @Bind(R.id.tv_type01)
    TextView tv_type01;
    @Bind(R.id.tv_type02)
    TextView tv_type02;
    @Bind(R.id.tv_type03)
    TextView tv_type03;
    @Bind(R.id.tv_type04)
    TextView tv_type04;
    @Bind(R.id.tv_type05)
    TextView tv_type05;
    @Bind(R.id.tv_type06)
    TextView tv_type06;
    @Bind(R.id.iv_map)
    RelativeLayout iv_map;
    @Bind(R.id.iv_zhuanqu01)
    ImageView iv_zhuanqu01;
    @Bind(R.id.iv_zhuanqu02)
    ImageView iv_zhuanqu02;
    @Bind(R.id.iv_zhuanqu03)
    ImageView iv_zhuanqu03;
    @Bind(R.id.iv_zhuanqu04)
    ImageView iv_zhuanqu04;
    @Bind(R.id.list_lcs)
    MyListView listLcs;
    @Bind(R.id.viewpager)
    ConvenientBanner viewpager;
    @Bind(R.id.mv_notice)
    MarqueeView mv_notice;
    @Bind(R.id.layout_zhuanqu)
    IcsLinearLayout layout_zhuanqu;

    /**
     * 屏幕信息对象
     */
    private DisplayMetrics dm;
    /**
     * Login secret re-read from preferences in onResume. An empty string means no user is logged
     * in, and it gates list clicks, task buttons and the location upload.
     */
    private String token;
    /**
     * 轮播图相关的类
     */
    private Timer mTimer;
    private TimerTask mTask;
    private boolean isTaskRun;

    // viewpager对应的图片资源数组
    private ArrayList<ImageView> viewpagerimageViews;
    // 轮播的当前页面
    private int pageIndex= 0;
    // 轮播图片的小圆点
    private ArrayList<ImageView> pointimageViews;

    /**
     * 广告轮播图
     */
    private List<Bean_FontPageScrollImg> scrollImgList;
    /**
     * mainActivity_new
     */
    private MainActivity_new mainActivity_new;
    /**
     * Root inflated in onCreateView and the source view for ButterKnife binding.
     */
    View mRoot;
    /**
     * 理财师列表
     */
    private List<Lcs> data;
    /** 理财师列表适配器*/
    private Fragment_Lcs_Adapter adapter_lcs;
    /**
     * Created on first use by getLatlon and reused afterwards, with this fragment as its listener.
     */
    private GeocodeSearch geocoderSearch;
    /**
     * Shared by all click handlers, each of which assigns a fresh Intent before starting an
     * activity.
     */
    private Intent intent;
    /**权限申请的请求码**/
    private final int REQUEST_PERMISSION_CODE=10;
    /**
     * Created anew by each call to location() and stopped from its own listener.
     */
    private AMapLocationClient locationClient;
    /**
     * Counts fixes without a city. location() resets it to 0, and the fifth miss stops the client.
     */
    private int locationTime=0;
    /**
     * Last fix that carried a city, stored after the upload and list request have been sent.
     */
    private AMapLocation nowAMapLocation;
    private String nowCity;
    private PopupWindow popupWindow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // activity comes from BaseFragment. The cast throws ClassCastException if the host is any
        // other activity.
        mainActivity_new= (MainActivity_new) activity;
        mRoot= inflater.inflate(R.layout.fragment_homepage,null);
        // Binding must come before the three init calls, because each of them touches bound views.
        ButterKnife.bind(this, mRoot);
        // initViews may already start location, and the location callback later writes into data
        // and adapter_lcs, which initEvents creates.
        initViews();
        initEvents();
        initOnclick();
        return mRoot;
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // getTuiJian appends to this list and then calls notifyDataSetChanged on adapter_lcs.
        data = new ArrayList<Lcs>();
        adapter_lcs = new Fragment_Lcs_Adapter(mainActivity_new, data);
        listLcs.setAdapter(adapter_lcs);
        listLcs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a token the click goes to login instead. The host activity starts it
                // with request code 6, so the result is delivered to MainActivity_new, not to this
                // fragment.
                if (TextUtils.isEmpty(token)) {
                    Toast.makeText(mainActivity_new, "您还没有登陆", Toast.LENGTH_SHORT).show();
                    intent = new Intent(mainActivity_new, Login_Activity.class);
                    mainActivity_new.startActivityForResult(intent, 6);
                    Publicmethod.showAnimaForActivity(mainActivity_new);
                }else {
                    // Positions past the end of data are ignored; for example, with 4 items only
                    // positions 0 to 3 open the detail screen.
                    if (position <= data.size()-1){
                        intent = new Intent(mainActivity_new, Lcs_Detail_Activity_new.class);
                        intent.putExtra("accountantId", String.valueOf(data.get(position).getId()));
                        // The user id comes from the host activity's current user, which must be
                        // set whenever token is non-empty.
                        intent.putExtra("userid",String.valueOf(mainActivity_new.getUser_2().getId()));
                        startActivity(intent);
                        Publicmethod.showAnimaForActivity(mainActivity_new);
                    }
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // dm supplies the screen width used to size the banner.
        dm = Util.getMeasureSize(getActivity());

        /****************动态设置轮播图的宽高信息*************/
        LinearLayout.LayoutParams viewpagerparams = (LinearLayout.LayoutParams)viewpager.getLayoutParams();
        // The banner keeps a 2:1 ratio from the screen width; for example, a screen 1080 px wide
        // gives 1080 x 540. The params object is changed in place before the first layout pass.
        viewpagerparams.height = dm.widthPixels / 2;
        viewpagerparams.width = dm.widthPixels;

        viewpager.requestFocus();
        // Requested after the banner is sized; the response handler ends in showImgScroll.
        getScrollImage();

    }


    @Override
    public void onResume() {
        Publicmethod.showLogForI(HomePageFragment.class,"onResume");
        super.onResume();
        // Re-read on every resume so that a login done in another screen takes effect here. The
        // default of "" counts as logged out.
        token = (String) SPUtils.get(mainActivity_new,"secret","");
        // Pages turn every 3500 ms while the fragment is resumed; onPause calls stopTurning.
        viewpager.startTurning(3500);
    }


    /**
     * 根据名称查询坐标
     * @param cityName 输入的城市名称
     */
    public void getLatlon(String cityName){
        // A null or empty name does nothing, so no dialog is shown.
        if (!TextUtils.isEmpty(cityName)) {
            // This dialog is closed by dismissDialog, either in onGeocodeSearched or in
            // getTuiJian's callbacks when geocoding succeeds.
            progressDialog = new ProgressDialog(mainActivity_new, "正在获取信息", true);
            progressDialog.show();
            // No city is passed, so the name is not narrowed to one city.
            GeocodeQuery query = new GeocodeQuery(cityName, null);
            if (geocoderSearch == null){
                geocoderSearch = new GeocodeSearch(mainActivity_new);
                geocoderSearch.setOnGeocodeSearchListener(HomePageFragment.this);
            }
            /**异步查询**/
            geocoderSearch.getFromLocationNameAsyn(query);
        }
    }



    private void initViews() {
        // All six permissions are requested together, and location starts only when every one of
        // them is granted.
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE,Manifest.permission.RECORD_AUDIO};
        // When all six are already granted, location starts at once.
        if (ActivityCompat.checkSelfPermission(mainActivity_new, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(mainActivity_new, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(mainActivity_new, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(mainActivity_new, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(mainActivity_new, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(mainActivity_new, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            location();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(mainActivity_new, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            Toast.makeText(mainActivity_new, "您已禁止获取基站定位权限，需要重新开启。", Toast.LENGTH_SHORT).show();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(mainActivity_new,
                Manifest.permission.ACCESS_FINE_LOCATION)){
            Toast.makeText(mainActivity_new, "您已禁止GPS定位权限，需要重新开启。", Toast.LENGTH_SHORT).show();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(mainActivity_new,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            Toast.makeText(mainActivity_new, "您已禁止SDK写入权限，需要重新开启。", Toast.LENGTH_SHORT).show();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(mainActivity_new,
                Manifest.permission.READ_EXTERNAL_STORAGE)){
            Toast.makeText(mainActivity_new, "您已禁止SDK读取权限，需要重新开启。", Toast.LENGTH_SHORT).show();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(mainActivity_new,
                Manifest.permission.READ_PHONE_STATE)){
            Toast.makeText(mainActivity_new, "您已禁止读取手机状态权限，需要重新开启。", Toast.LENGTH_SHORT).show();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(mainActivity_new,
                Manifest.permission.RECORD_AUDIO)){
            Toast.makeText(mainActivity_new, "您已禁止录音权限，需要重新开启。", Toast.LENGTH_SHORT).show();
        } else {
            // Otherwise all six are requested, and the answer arrives in
            // onRequestPermissionsResult under REQUEST_PERMISSION_CODE.
            requestPermissions(perms, REQUEST_PERMISSION_CODE);
        }
        // The ticker shows these three fixed texts; nothing here loads notices from the server.
        List<String> info = new ArrayList<>();
        info.add("相融相融我爱相融");
        info.add("相融相融欢乐相融");
        info.add("撸起袖子加油干");
        mv_notice.startWithList(info);

        mTimer = new Timer();

    }

    public void initOnclick(){
        tv_type01.setOnClickListener(this);
        tv_type02.setOnClickListener(this);
        tv_type03.setOnClickListener(this);
        tv_type04.setOnClickListener(this);
        tv_type05.setOnClickListener(this);
        tv_type06.setOnClickListener(this);
        iv_map.setOnClickListener(this);
        iv_zhuanqu01.setOnClickListener(this);
        iv_zhuanqu03.setOnClickListener(this);
        iv_zhuanqu02.setOnClickListener(this);
        iv_zhuanqu04.setOnClickListener(this);
        // Returns true, which consumes the event, only when the search action arrives together
        // with an Enter key event. Any other action returns false and is left to default handling.
        et_sousuo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //键盘回车键
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
                        return true;
                    }
                }

                return false;
            }
        });
    }

    public void location(){
        // Reset so each new location session gets its own allowance of five misses.
        locationTime=0;
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(false);//不设置gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        // A fix is attempted every 2000 ms until stopped; for example, five misses in a row stop
        // it after roughly 10 s.
        mOption.setInterval(2000);//设置定位间隔
        /**设置返回地址信息**/
        mOption.setNeedAddress(true);
        /**持续定位，拿到城市后手动停止**/
        mOption.setOnceLocation(false);
        mOption.setOnceLocationLatest(false);
        /**设置定位协议为HTTP*/
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        /**不使用传感器*/
        mOption.setSensorEnable(false);
        /**开启WIFI扫描**/
        mOption.setWifiScan(true);
        AMapLocationListener locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Only a fix with a non-empty city counts; anything else, including null, is a
                // miss.
                if (location != null && !TextUtils.isEmpty(location.getCity())){
                    Publicmethod.showLogForI(null,"chengshi==>"+location.getCity()+"loc.getLatitude()==>"+location.getLatitude()+"loc.getLongitude()==>"+location.getLongitude());
                    // Stopped at the first usable fix so that the upload and the list request are
                    // sent once per session.
                    locationClient.stopLocation();
                    upLocation(location.getLatitude(),location.getLongitude(),location.getCity());
                    getTuiJian(location.getLatitude(),location.getLongitude());
                    nowCity = location.getCity();
                    nowAMapLocation = location;
                }else {
                    locationTime++;
                    Publicmethod.showLogForI(null,"定位失败 ");
                    // 连续失败5次后停止定位
                    if (locationTime >= 5){
                        locationClient.stopLocation();
                    }
                }

            }
        };
        // locationClient is assigned before startLocation, so the listener above can already stop
        // it on its first callback.
        locationClient = new AMapLocationClient(mainActivity_new);
        locationClient.setLocationOption(mOption);
        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();
    }

    private void upLocation(double    latitude, double longitude, String nowCity) {
        // Sent only when a user is logged in and both coordinates are non-zero; a latitude or
        // longitude of 0 is treated as no position.
        if (!TextUtils.isEmpty(token) && latitude != 0 && longitude != 0){
            String url = GlobalData.URL + "/xiangrongpai-web/client/accountant/updateLongLatitude.action";
            Map<String,String> map = new HashMap<>();
            map.put("secret", token);
            map.put("latitude", String.valueOf(latitude));
            map.put("longitude", String.valueOf(longitude));
            map.put("nowCity", nowCity);
            // Success is only logged and errors are ignored, so nothing on screen depends on this
            // request.
            HttpUtils.Post(url, map, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    Publicmethod.showLogForI(GaodeMapFragment.class,"updateLongLatitude==>"+result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }
            });
        }

    }

    private List<CityBean> cityBeanList;

    /**
     * 获取附近推荐的理财师列表
     */
    protected void getTuiJian(double latitude,double longitude ) {
        Publicmethod.showLogForI(null,"latitude==>"+latitude+"   longitude==>"+longitude);
        Map<String, String> map = new HashMap<String, String>();
        String url = GlobalData.URL + "/xiangrongpai-web/client/moneyIndex/getAccountant.action";
        // Always asks for page 1 with 4 entries, with byTaskAmount and byGood both sent as 0.
        map.put("currPage", String.valueOf(1));
        map.put("pageSize", String.valueOf(4));
        map.put("longitude", String.valueOf(longitude));
        map.put("latitude", String.valueOf(latitude));
        map.put("byTaskAmount", String.valueOf(0));
        map.put("byGood", String.valueOf(0));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e("----------",result);
                // dismissDialog runs first on every response, matching the dialog getLatlon shows
                // before a geocoded lookup.
                dismissDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getInt and getString throw JSONException when code or message is missing,
                    // which lands in the catch and shows the retry toast.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (200 == code) {
                        // The whole response text goes to JsonToBean. A null list leaves data and
                        // the adapter unchanged.
                        List<Lcs> list = JsonToBean.JsontoLcsList(result);
                        if (list != null){
                            // New entries are added to the end of what data already holds, and
                            // then the adapter is told to redraw.
                            data.addAll(list);
                            Publicmethod.showLogForI(null,"data.size()==>"+data.size());
                            adapter_lcs.notifyDataSetChanged();
                        }
                    } else {
                        Toast.makeText(mainActivity_new, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    Toast.makeText(mainActivity_new, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // An error only closes the dialog and logs; the list keeps its current entries.
                dismissDialog();
                Log.e("error", "onError: "+ex.getMessage());
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Each type button passes its 1-based index; for example, tv_type03 gives 3, which
        // gotoWeiTuo forwards as the chooseindex extra.
        switch (v.getId()){
            case R.id.tv_type01:
                weituoButtonClick(1);
                break;
            case R.id.tv_type02:
                weituoButtonClick(2);
                break;
            case R.id.tv_type03:
                weituoButtonClick(3);
                break;
            case R.id.tv_type04:
                weituoButtonClick(4);
                break;
            case R.id.tv_type05:
                weituoButtonClick(5);
                break;
            case R.id.tv_type06:
                weituoButtonClick(6);
                break;
            case R.id.iv_map:
                intent = new Intent(mainActivity_new, Activity_LiCaiShiList.class);
                startActivity(intent);
                Publicmethod.showAnimaForActivity(mainActivity_new);
                break;
            case R.id.iv_zhuanqu01:
                // The first three promo tiles open WebViewActivity with a fixed address and
                // hidebutton set to true. The fourth only shows a toast.
                intent = new Intent(mainActivity_new, WebViewActivity.class);
                String url = "http://www.portal.example/goappregister?invitedCode=INVITE_CODE";
                intent.putExtra("url", url);
                intent.putExtra("hidebutton", true);
                startActivity(intent);
                Publicmethod.showAnimaForActivity(mainActivity_new);
                break;
            case R.id.iv_zhuanqu03:
                intent = new Intent(mainActivity_new, WebViewActivity.class);
                String url1 = "http://www.mybank.cc/financewap/channel/goproductInfo.shtml";
                intent.putExtra("url", url1);
                intent.putExtra("hidebutton", true);
                startActivity(intent);
                Publicmethod.showAnimaForActivity(mainActivity_new);
                break;
            case R.id.iv_zhuanqu02:
                intent = new Intent(mainActivity_new, WebViewActivity.class);
                String url2 = "https://ecentre.spdbccc.com.cn/creditcard/indexActivity.htm?data=P1199367";
                intent.putExtra("url", url2);
                intent.putExtra("hidebutton", true);
                startActivity(intent);
                Publicmethod.showAnimaForActivity(mainActivity_new);
                break;
            case R.id.iv_zhuanqu04:
                Toast.makeText(getActivity(), "正在建设、敬请期待", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    public void weituoButtonClick(int chooseindex) {
        // Same login gate as list clicks: without a token the user is sent to login through the
        // host activity with request code 6.
        if (TextUtils.isEmpty(token)) {
            Toast.makeText(mainActivity_new, "您还没有登陆", Toast.LENGTH_SHORT).show();
            intent = new Intent(mainActivity_new, Login_Activity.class);
            mainActivity_new.startActivityForResult(intent, 6);
            Publicmethod.showAnimaForActivity(mainActivity_new);
        } else {
            gotoWeiTuo(chooseindex);
        }
    }

    public void gotoWeiTuo(int chooseindex) {
        // An IsFullBasic value of 0 sends the user to the profile screen first; any other value
        // opens ER_WeiTuo with the chosen index.
        if (mainActivity_new.getUser_2().getIsFullBasic() == 0) {
            Toast.makeText(mainActivity_new, "请先完善委托人信息", Toast.LENGTH_SHORT).show();
            intent = new Intent(mainActivity_new, ER_Persion_Center.class);
            startActivity(intent);
            Publicmethod.showAnimaForActivity(mainActivity_new);
        }else {
            intent = new Intent(mainActivity_new, ER_WeiTuo.class);
            intent.putExtra("chooseindex", chooseindex);
            startActivity(intent);
            Publicmethod.showAnimaForActivity(mainActivity_new);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        Publicmethod.showLogForI(HomePageFragment.class,"onPause");
        super.onPause();
        // Pairs with startTurning in onResume, so the banner does not turn while the fragment is
        // paused.
        viewpager.stopTurning();
    }

    @Override
    public void onDestroy() {
        Publicmethod.showLogForI(HomePageFragment.class,"onDestroy");
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Publicmethod.showLogForI(HomePageFragment.class,"onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        Publicmethod.showLogForI(HomePageFragment.class,"onDestroyView");
        // Unbinding sets every bound field to null, so code that runs afterwards must not touch
        // them; showImgScroll returns early when viewpager is null.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    /**
     * Page holder for the banner: createView builds the ImageView and UpdateUI fills it, so
     * UpdateUI depends on createView having run first on the same holder. It is an inner class
     * because it uses the fragment's mainActivity_new and getActivity().
     */
    public class LocalImageHolderView implements Holder<Bean_FontPageScrollImg> {
        private ImageView imageView;
        @Override
        public View createView(Context context) {
            //用代码创建轮播的图片控件
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, final Bean_FontPageScrollImg data) {
            // An empty image address shows the bundled banner picture. Otherwise the path is
            // appended to GlobalData.URL plus the resources prefix, and the same picture stands in
            // if loading fails.
            if (TextUtils.isEmpty(data.getSimgAddress())){
                imageView.setImageResource(R.mipmap.banner);
            } else {
                // Glide first shows a thumbnail at 0.1 of full size, then cross-fades to the full
                // image, and caches it on disk.
                Glide.with(mainActivity_new)
                        .load(GlobalData.URL+"/xiangrongpai-web/resources"+data.getSimgAddress())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .thumbnail( 0.1f)
                        .error(R.mipmap.banner)
                        .crossFade()
                        .into(imageView);
            }
            // A new listener is set on every UpdateUI call, so a reused holder opens the link of
            // its current item.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getSimgUrl().length() >= 7 && data.getSimgUrl().contains("http://")) {
                        Intent intent = new Intent(getActivity(), AdwebViewActivity.class);
                        intent.putExtra("URL", data.getSimgUrl().trim());
                        startActivity(intent);
                    }
                }
            });
        }
    }


    /**
     * 显示广告轮播图
     */
    public void showImgScroll(){

        // Returns when the views are unbound, for example when a response arrives after
        // onDestroyView.
        if (viewpager == null) {
            return;
        }
        // Called on every response branch, even with a null list, so the banner is always set up
        // once the request returns while the view exists; a network error leaves it unset.
        viewpager.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, scrollImgList)
                //设置指示器是否可见
                .setPointViewVisible(true)
                //设置两个点图片作为翻页指示器
                .setPageIndicator(new int[]{R.mipmap.icon_banner01,R.drawable.shape_point_select})
                //设置指示器水平居中
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    public void getScrollImage() {
        String url = GlobalData.URL + "/xiangrongpai-web/client/opinionIndex/getScrollImage.action";
        Map<String, String> map = new HashMap<String, String>();
        map.put("simgType", "1");
        HttpUtils.Post(url, map, new HttpCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                Publicmethod.showLogForI(null,"getScrollImage==>" + result);
                // The response is parsed under the key "scrollImageList". scrollImgList is
                // reassigned only when the code is 200; in every other branch it keeps its
                // previous value.
                Bean_Response responseBean = Publicmethod.parseHttpResult(result, "scrollImageList");
                if (responseBean != null){
                    if (responseBean.getCode() == 200){
                        Gson gson = new Gson();
                        scrollImgList = gson.fromJson(responseBean.getData(), new TypeToken<ArrayList<Bean_FontPageScrollImg>>(){}.getType());
                        if (scrollImgList != null) {
                            showImgScroll();
                        }else {
                            showImgScroll();
                        }
                    }else {
                        showImgScroll();
                    }
                }else {
                    showImgScroll();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }
        });
    }

    /**
     * 监听权限申请结果，全部授权后开始定位
     */

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION_CODE:
                // An empty result array, as when the request is interrupted, starts nothing.
                if (grantResults.length > 0) {
                    boolean flag=true;
                    // One denial among the six is enough to skip location; for example, five
                    // grants and a denied RECORD_AUDIO mean no fix is taken.
                    for (int i=0;i<grantResults.length;i++){
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED){
                            flag=false;
                            break;
                        }
                    }
                    if (flag){
                        location();
                    }
                }
                break;
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // 1000 is the success branch. 1802 shows the error_network string, 1001 shows the
        // error_key string, and any other code shows error_other followed by the code.
        if (rCode == 1000) {
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                // Only the first match is used; a name that matches several places takes whichever
                // the service lists first.
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                final LatLonPoint latLonPoint = address.getLatLonPoint();
                if (latLonPoint != null) {
                    // The dialog stays open here, and getTuiJian's callbacks close it.
                    getTuiJian(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                }else {
                    dismissDialog();
                }
            } else {
                dismissDialog();
                Publicmethod.showToast(mainActivity_new, getResources().getString(
                        R.string.no_result));
            }
        } else if (rCode == 1802) {
            dismissDialog();
            Publicmethod.showToast(mainActivity_new, getResources().getString(
                    R.string.error_network));
        } else if (rCode == 1001) {
            dismissDialog();
            Publicmethod.showToast(mainActivity_new, getResources().getString(
                    R.string.error_key));
        } else {
            dismissDialog();
            Publicmethod.showToast(mainActivity_new, getResources().getString(
                    R.string.error_other) + rCode);
        }
    }


}
