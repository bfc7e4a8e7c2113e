/*
 * Shows an AMap map of people returned by the server as avatar markers, with six category filters,
 * a bottom detail panel and buttons that open the account, handlers and entrustment screens.
 * Location comes from an AMapLocationClient that the fragment creates when the map activates it as
 * its LocationSource. The first good fix centres the camera and calls getMapAccountant, and any
 * later settled camera move at least DISTANCE metres from the last queried point calls it again.
 * Each successful reply replaces data, and addMarkersToMap reconciles the markers against it. The
 * shared map field carries request parameters from call to call, so a filedId set by a filter tap
 * stays in later location queries.
 */
package com.renrofen.administrator.xiangrongbao.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.cicle.Lcs_Detail_Activity_new;
import com.renrofen.administrator.xiangrongbao.activity.login.Login_Activity;
import com.renrofen.administrator.xiangrongbao.activity.mine.ER_Persion_Center;
import com.renrofen.administrator.xiangrongbao.activity.mine.ER_RZJLR;
import com.renrofen.administrator.xiangrongbao.activity.mine.Mine_Lcs_Activity;
import com.renrofen.administrator.xiangrongbao.activity.mine.Mine_Logined_Activity;
import com.renrofen.administrator.xiangrongbao.activity.renwu.Activity_Weituo;
import com.renrofen.administrator.xiangrongbao.bean.FiledList;
import com.renrofen.administrator.xiangrongbao.bean.Lcs;
import com.renrofen.administrator.xiangrongbao.bean.LingYu;
import com.renrofen.administrator.xiangrongbao.bean.MarkerObject;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.dialog.CustomDialog;
import com.renrofen.administrator.xiangrongbao.net.GlobalData;
import com.renrofen.administrator.xiangrongbao.utils.HttpUtils;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.Publicmethod;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;
import com.renrofen.administrator.xiangrongbao.view.MyMapView;
import com.renrofen.administrator.xiangrongbao.view.MyMarkerView;
import com.renrofen.administrator.xiangrongbao.view.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GaodeMapFragment extends SupportMapFragment implements AMap.OnMarkerClickListener, AMapLocationListener,
        LocationSource, View.OnClickListener, AMap.OnMapLoadedListener, AMap.OnCameraChangeListener, AMapGestureListener {
    @Bind(R.id.btn_client)
    RelativeLayout btnClient;
    @Bind(R.id.map)
    MyMapView mMapView;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.btn_handlers)
    RelativeLayout btnHandlers;
    @Bind(R.id.btn_weituo)
    Button btnWeituo;
    @Bind(R.id.radio)
    RadioGroup radio;
    @Bind(R.id.tv_licai)
    TextView tvLicai;
    @Bind(R.id.tv_yinhangdai)
    TextView tvYinhangdai;
    @Bind(R.id.tv_duanrong)
    TextView tvDuanrong;
    @Bind(R.id.tv_xinyongka)
    TextView tvXinyongka;
    @Bind(R.id.tv_guquan)
    TextView tvGuquan;
    @Bind(R.id.tv_baoxian)
    TextView tvBaoxian;
    @Bind(R.id.layout_detailmessage)
    LinearLayout layout_detailmessage;
    @Bind(R.id.tv_username)
    TextView tv_username;
    @Bind(R.id.tv_companyname)
    TextView tv_companyname;
    @Bind(R.id.tv_advantage)
    TextView tv_advantage;
    @Bind(R.id.tv_nameandcompany)
    TextView tv_nameandcompany;
    @Bind(R.id.iv_location)
    FrameLayout iv_location;
    private LingYu lingYu;
    private int tag;
    private LinearLayout mGallery;
    private PopupWindow popupWindow;
    private LinearLayout llPhotot;
    private ImageView ivPhoto;
    private Bitmap bitmap;
    private View mRoot;
    private AMap mAmap;
    private Intent intent;
    public SharedPreferences myPreference;
    private LingYu yu;
    private User user;
    private List<FiledList> Lingyudata;
    private String headUrl;
    private String city;
    /**
     * Request parameters shared by JOSN, iniData and getMapAccountant. Entries put by one call
     * remain for the next: parentId from JOSN goes out with every later map query, and filedId
     * from a filter tap stays until another tap replaces it.
     */
    Map<String, String> map;
    /**
     * Markers whose avatar icon is set and that carry a MarkerObject. addMarkersToMap matches them
     * against data, and hideDetailMessage walks them.
     */
    List<Marker> makers;
    /**
     * Markers that are on the map but still waiting for their avatar image. They have no
     * MarkerObject yet, which is why onMarkerClick returns early on a null object.
     */
    private List<Marker> pendingMakers = new ArrayList<>();
    private MarkerOptions markerOption;//Marker图标属性
    private CustomDialog cus_dialog;
    private CustomDialog dialog1;
    /**
     * Ties the request made in initViews to its result in onRequestPermissionsResult.
     */
    private final int REQUEST_PERMISSION_CODE = 100;
    private String TAG = getClass().getSimpleName();
    /**
     * Set by the map in activate. onLocationChanged forwards each good fix to it so the map can
     * draw the my-location icon.
     */
    private LocationSource.OnLocationChangedListener mLocationChangeListener = null;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Latest device fix. It stays 0 until the first good fix, and locate checks for that 0 to do
     * nothing.
     */
    private double my_latitude;
    private double my_longitude;
    /**
     * Centre of the camera. It is updated when a camera move settles and whenever the code moves
     * the camera to the device, and filter taps query around this point.
     */
    private double camera_latitude;
    private double camera_longitude;
    /**
     * Point of the last getMapAccountant request. Camera moves and locate measure distance from it
     * to decide whether to query again; it starts at 0,0.
     */
    private double inuse_latitude;
    private double inuse_longitude;
    /**
     * A point 999 m from the last queried point keeps the current markers; at 1000 m or more a new
     * query is sent.
     */
    private int DISTANCE = 1000;//米
    /**
     * Cleared by the first good fix. While it is true, onResume does not start the location client
     * and leaves that to activate.
     */
    private boolean ifFirstLocation = true;//第一次定位||用户点击定位按钮
    /**
     * Only the first successful map reply zooms to 17; later replies leave the zoom as the user
     * set it.
     */
    private boolean ifFirstZoom = true;//指示是否改变地图缩放级别
    /**
     * People from the latest map reply. It is replaced on each successful reply and cleared by
     * filter taps.
     */
    private List<Lcs> data;
    /**
     * Session secret read through SPUtils. An empty value means not logged in, which skips
     * upLocation and sends btn_weituo to login.
     */
    private String token;
    /**
     * Inflates the layout, binds the views and passes savedInstanceState to the map view before
     * initViews asks it for the map. It then reads the session secret, wires the listeners and
     * permissions, and sends the category request in JOSN.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_map, null);
        ButterKnife.bind(this, mRoot);
        map = new HashMap<>();
        // Repeats the lookup ButterKnife has just done for the same id.
        mMapView = (MyMapView) mRoot.findViewById(R.id.map);
        // The map view needs its lifecycle forwarded; onResume, onPause, onSaveInstanceState and
        // onDestroy forward the remaining calls.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        data = new ArrayList<>();
        makers = new ArrayList<>();
        token = (String) SPUtils.get(getActivity(), "secret", "");
        Log.d(TAG, "onCreateView");
        initViews();
        JOSN();
        return mRoot;
    }

    /**
     * Resumes the map view and rereads the secret and the cached user, so a login or logout on
     * another screen takes effect here. It also refreshes the global categories and the user from
     * the server.
     */
    @Override
    public void onResume(){
        Publicmethod.showLogForI(GaodeMapFragment.class,"onResume");
        super.onResume();
        mMapView.onResume();
        token = (String) SPUtils.get(getContext(), "secret", "");
        myPreference = PreferenceManager.getDefaultSharedPreferences(getActivity());
        myPreference.getBoolean("firstrun", true);
        // With an empty token the previous user object is kept as it is; only a non-empty token
        // reloads it from storage.
        if (!TextUtils.isEmpty(token)) {
            user = SPUtils.getObject(getContext(), "user", User.class);
        }
        loadData();
        getUserInfor();
        // After the first fix, onPause's deactivate has destroyed and nulled the client, so it is
        // recreated here. Before the first fix, starting it is left to activate.
        if(!ifFirstLocation)
            setMLocationClient();
    }


    /**
     * Requests the top-level categories with parentId 0 in the shared map, then labels the six
     * filter views from the first six entries of Lingyudata by position.
     */
    private void iniData() {
        String url = GlobalData.URL+"/xiangrongpai-web/client/accountant/getFiledByParentId.action";
        map .put("parentId",String.valueOf(0));
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG",result );
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (200 == code) {
                        // Appends the parsed categories; any entries already in the list are kept.
                        Lingyudata .addAll( JsonToBean .Jsontofiledlist(result));


                    } else {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }
        });
        // Entries 0 to 5 go to the views in the same order onClick uses for filedId 1 to 6, from
        // tvLicai to tvBaoxian.
        tvLicai .setText(Lingyudata .get(0).getFiledName());

        tvYinhangdai .setText(Lingyudata .get(1).getFiledName());
        tvDuanrong .setText(Lingyudata .get(2).getFiledName());
        tvXinyongka .setText(Lingyudata .get(3).getFiledName());
        tvGuquan .setText(Lingyudata .get(4).getFiledName());
        tvBaoxian .setText(Lingyudata .get(5).getFiledName());

    }
    /**
     * Routes all button and filter clicks to onClick and fetches the AMap from the map view once.
     * It then configures the map at once, or asks for permissions and leaves setUpMap to
     * onRequestPermissionsResult.
     */
    private void initViews() {
        btnClient.setOnClickListener(this);
        btnHandlers.setOnClickListener(this);
        btnWeituo.setOnClickListener(this);
        tvLicai.setOnClickListener(this);
        tvYinhangdai.setOnClickListener(this);
        tvDuanrong.setOnClickListener(this);
        tvXinyongka.setOnClickListener(this);
        tvGuquan.setOnClickListener(this);
        tvBaoxian.setOnClickListener(this);
        iv_location.setOnClickListener(this);
        if (mAmap == null) {
            mAmap = mMapView.getMap();
        }
        String[] perms = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
        };
        // Map setup, and with it location, runs only when all five permissions are already
        // granted. Otherwise one rationale toast may be shown for the first denied permission, and
        // then the whole set is requested.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE)
                        == PackageManager.PERMISSION_GRANTED) {
            setUpMap();
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission
                    .ACCESS_COARSE_LOCATION)) {
                Toast.makeText(getActivity(), "您已禁止获取基站定位权限，需要重新开启。", Toast.LENGTH_SHORT).show();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission
                    .ACCESS_FINE_LOCATION)) {
                Toast.makeText(getActivity(), "您已禁止GPS定位权限，需要重新开启。", Toast.LENGTH_SHORT).show();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission
                    .WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(getActivity(), "您已禁止SDK写入权限，需要重新开启。", Toast.LENGTH_SHORT).show();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission
                    .READ_EXTERNAL_STORAGE)) {
                Toast.makeText(getActivity(), "您已禁止SDK读取权限，需要重新开启。", Toast.LENGTH_SHORT).show();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission
                    .READ_PHONE_STATE)) {
                Toast.makeText(getActivity(), "您已禁止读取手机状态权限，需要重新开启。", Toast.LENGTH_SHORT).show();
            }
            // All five permissions are requested even if some are already granted. The result
            // handler looks only at the first one, coarse location.
            requestPermissions(perms, REQUEST_PERMISSION_CODE);
        }
    }
    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // The custom icon replaces the default my-location dot. A transparent stroke, a zero-alpha
        // fill and a zero stroke width make the accuracy circle invisible.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_position));
        // 设置小蓝点的图标
        myLocationStyle.strokeColor(android.graphics.Color.TRANSPARENT);//设置圆形的边框颜色
        myLocationStyle.radiusFillColor(android.graphics.Color.argb(0, 0, 0, 0));//设置圆形的填充颜色
        myLocationStyle.strokeWidth(0f);// 设置圆形的边框粗细
        mAmap.setMyLocationStyle(myLocationStyle);
        // With this fragment as the source, the map calls activate and deactivate, and fixes flow
        // back to it through mLocationChangeListener.
        mAmap.setLocationSource(this);// 设置定位监听
        UiSettings uiSettings = mAmap.getUiSettings();
        // Turns on the my-location layer that uses the source set above.
        mAmap.setMyLocationEnabled(true);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT);    // 设置地图logo显示在左下方
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setCompassEnabled(false);
        // Registers this fragment for map load, marker taps, finished camera moves and gestures.
        // Of the gestures, only onScroll does anything: it hides the detail panel.
        mAmap.setOnMapLoadedListener(this);
        mAmap.setOnMarkerClickListener(this);
        mAmap.setOnCameraChangeListener(this);
        mAmap.setAMapGestureListener(this);
    }


    /**
     * Handles each fix from the location client. A non-zero error code is only logged. A good fix
     * updates my_latitude and my_longitude and is passed to the map. On the very first good fix it
     * also centres the camera at zoom 13 and starts the first map query. Every good fix is then
     * reported with upLocation.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                int type = amapLocation.getLocationType();
                if (AMapLocation.LOCATION_TYPE_WIFI == type) {
                    Publicmethod.showLogForI(null, "type==>" + "AMapLocation.LOCATION_TYPE_WIFI");
                } else if (AMapLocation.LOCATION_TYPE_GPS == type) {
                    Publicmethod.showLogForI(null, "type==>" + "AMapLocation.LOCATION_TYPE_GPS");
                } else if (AMapLocation.LOCATION_TYPE_CELL == type) {
                    Publicmethod.showLogForI(null, "type==>" + "AMapLocation.LOCATION_TYPE_CELL");
                } else {
                    Publicmethod.showLogForI(null, "type==>" + type);
                }
                my_latitude = amapLocation.getLatitude();
                my_longitude = amapLocation.getLongitude();
                Publicmethod.showLogForI(null, "latitude==>" + my_latitude);
                Publicmethod.showLogForI(null, "longitude==>" + my_longitude);
                // A zero latitude is only reported with a toast; the fix is still stored and
                // forwarded below.
                if (amapLocation.getLatitude() == 0) {
                    Toast.makeText(getActivity(), "请开启定位权限", Toast.LENGTH_SHORT).show();
                }
                if (mLocationChangeListener != null) {
                    mLocationChangeListener.onLocationChanged(amapLocation);
                    Publicmethod.showLogForI(null, "mLocationChangeListener 不为空");
                } else {
                    Publicmethod.showLogForI(null, "mLocationChangeListener 为空");
                }
                //初始化请求接口
                if (ifFirstLocation) {
                    // The camera point is set first, so a filter tap before any camera move
                    // queries around the device.
                    camera_latitude = my_latitude;
                    camera_longitude = my_longitude;
                    // Jumps to zoom 13 without animation; the first successful map reply then
                    // animates to zoom 17.
                    mAmap.moveCamera(CameraUpdateFactory
                            .newLatLngZoom(new LatLng(
                                    amapLocation.getLatitude(), amapLocation.getLongitude()), 13));
                    // Later fixes arrive on the two-minute interval set in setMLocationClient.
                    // Because this flag is cleared, they only update the stored position and never
                    // recentre the map.
                    ifFirstLocation = false;
                    //第一次自动获取地图信息
                    getMapAccountant(my_latitude, my_longitude);
                }
                //每隔2分钟更新经纬度
                upLocation(my_latitude, my_longitude, amapLocation.getCity());

            } else {
                // Failed fixes change no state, so a location error before the first good fix
                // leaves the map unqueried.
                Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation
                        .getErrorInfo());
            }
        }
    }

    //获取地图信息
    private void getMapAccountant(double latitude, double longitude) {
        // Posts the shared map with the new coordinates, so any parentId and filedId already in it
        // are sent as well. For example, after a tap on tvGuquan every query carries filedId 5
        // until another filter is tapped.
        String url = GlobalData.URL + "/xiangrongpai-web/client/moneyIndex/getMapAccountant.action";
        map.put("latitude", String.valueOf(latitude));
        map.put("longitude", String.valueOf(longitude));
        // Recorded before the reply arrives, so even a failed request counts as the queried point.
        // The next automatic query then waits for another 1000 m move.
        inuse_latitude = latitude;
        inuse_longitude = longitude;
        Publicmethod.showLogForI(null, "latitude==>" + latitude + "   longitude==>" + longitude);
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Publicmethod.showLogForI(null, "getMapAccountant==>" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (200 == code) {
                        // Only the first successful reply animates to zoom 17 over 500 ms. The
                        // camera point is set first, so it matches the target before
                        // onCameraChangeFinish reports the settled move.
                        if (ifFirstZoom) {
                            ifFirstZoom = false;
                            camera_latitude = latitude;
                            camera_longitude = longitude;
                            mAmap.animateCamera(CameraUpdateFactory
                                    .newLatLngZoom(new LatLng(latitude, longitude), 17), 500, null);
                        }
                        // data is replaced by a new list rather than cleared, and addMarkersToMap
                        // then reconciles the markers against it.
                        data = new ArrayList<Lcs>();
                        data .addAll (JsonToBean.JsontoLcsList(result)) ;
                        addMarkersToMap();
                    } else {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reports the device position and city only when a secret exists and both coordinates are
     * non-zero; a fix with latitude 0 is not sent. The reply is only logged, and errors are
     * ignored.
     */
    private void upLocation(double latitude, double longitude, String nowCity) {
        if (!TextUtils.isEmpty(token) && latitude != 0 && longitude != 0) {
            String url = GlobalData.URL + "/xiangrongpai-web/client/accountant/updateLongLatitude.action";
            // A local map keeps the secret and nowCity out of the shared query parameters.
            Map<String, String> map = new HashMap<>();
            map.put("secret", token);
            map.put("latitude", String.valueOf(latitude));
            map.put("longitude", String.valueOf(longitude));
            map.put("nowCity", nowCity);
            HttpUtils.Post(url, map, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    Publicmethod.showLogForI(GaodeMapFragment.class, "updateLongLatitude==>" + result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }
            });
        }
    }

    /**
     * 把各个标记点绘制到地图上
     */
    private void addMarkersToMap() {
        // Markers still waiting for an avatar from an earlier pass are removed from the map. Their
        // image callbacks later no longer find them in pendingMakers and do nothing.
        for (Marker pending : pendingMakers) {
            pending.remove();
        }
        pendingMakers.clear();

        // An empty or null data removes every shown marker, so a category with no people leaves
        // the map empty.
        if (data == null || data.size() == 0) {
            for (Marker marker : makers) {
                marker.remove();
            }
            makers .clear();
            return;
        }
        // newdata starts as a copy of data. Each marker whose Lcs is still in data removes that
        // Lcs from newdata, so only people without a marker remain to be added. Matching uses
        // Lcs.equals through contains and remove.
        Iterator<Marker> iterator = makers .iterator();
        List<Lcs> newdata = new ArrayList<>();
        for (Lcs lcs : data) {
            newdata .add(lcs);
        }
        while (iterator .hasNext()) {
            Marker marker = iterator.next();
            // Every marker in makers has a MarkerObject, because addMarker sets it before adding
            // the marker to the list.
            MarkerObject markerObject = (MarkerObject) marker.getObject();
            Lcs lcs = markerObject.getLcs();
            if (!data.contains(lcs)) {
                marker.remove();
                iterator .remove();
            } else {
                newdata .remove(lcs);
            }
        }
        for (final Lcs lcs : newdata) {
            final String headUrl = lcs.getHeadUrl();
            markerOption = new MarkerOptions();
            // Latitude and longitude arrive as strings. Double.valueOf throws
            // NumberFormatException for text that is not a number, and a null string fails as
            // well.
            markerOption.position(new LatLng(Double.valueOf(lcs.getLatitude()), Double.valueOf(lcs.getLongitude())));//Marker的位置属性-经纬度
            markerOption.draggable(true);
            // The marker is added at once without an icon. It joins makers only once its avatar
            // finishes loading or fails; until then it waits in pendingMakers, which the next
            // reconciliation removes from the map.
            final Marker marker = mAmap.addMarker(markerOption);
            pendingMakers.add(marker);
            //获取自定义视图
            final MyMarkerView myview = new MyMarkerView(getActivity());
            final RoundImageView img_user = (RoundImageView) myview.findViewById(R.id.img_user);
            // The avatar URL is the server base, then the resources path, then the relative
            // headUrl.
            ImageLoader.getInstance().displayImage(GlobalData.URL + "/xiangrongpai-web/resources" +
                    headUrl, img_user, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    // On failure a fallback image is set and the marker is still finished, so a
                    // missing avatar does not keep the person off the map.
                    img_user .setImageResource(R.mipmap.logo_about);
                    // remove returns false when a newer pass has already dropped this marker, so a
                    // late callback cannot revive a marker that was removed.
                    if (pendingMakers.remove(marker)) {
                        addMarker(myview, lcs, marker);
                    }
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    // Uses the same guard as the failure path, and the loaded bitmap is already in
                    // img_user when the view is snapshotted.
                    if (pendingMakers.remove(marker)) {
                        addMarker(myview, lcs, marker);
                    }
                }

                // A cancelled load leaves the marker pending and without an icon until the next
                // reconciliation removes it.
                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });

        }
    }

    /**
     * Finishes a marker: it attaches a MarkerObject holding the view and its Lcs, swaps the icon
     * for a snapshot of the view, and only then adds the marker to makers. As a result, every
     * entry in makers carries an object.
     */
    public void addMarker(MyMarkerView myview,Lcs lcs, Marker marker) {
        MarkerObject markerObject = new MarkerObject();
        myview.setMakers(makers);
        myview.setMyMarker(marker);
        markerObject.setMyMarkerView(myview);
        markerObject.setLcs(lcs);
        marker.setObject(markerObject);
        //显示自定义视图
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(convertViewToBitmap(myview)));
        makers.add(marker);
    }
    /**
     * 把view转换成bitmap 生成class图标marker
     */
    public Bitmap convertViewToBitmap(View view) {
        // UNSPECIFIED specs let the view take its natural size, and laying it out at 0,0 gives it
        // bounds, so the drawing cache can render it without a window.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        // The bitmap comes from the view's own drawing cache rather than from a new Bitmap.
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    /**
     * Each click is handled inside the callback passed to Publicmethod.animateClickViewEnd and
     * dispatched by view id. stoken is read fresh from storage on every click.
     */
    @Override
    public void onClick(View v) {
        Publicmethod.animateClickViewEnd(v, new Publicmethod.ClickAnimation() {
            @Override
            public void onClick(View v) {
                String stoken = (String) SPUtils.get(getActivity(), "secret", "");
                final CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
                switch (v.getId()) {
                    // With no secret this opens login; otherwise it opens the logged-in account
                    // screen.
                    case R.id.btn_client:
                        if (TextUtils.isEmpty(stoken)) {
                            intent = new Intent(getActivity(), Login_Activity.class);
                            startActivity(intent);
                        } else {
                            intent = new Intent(getActivity(), Mine_Logined_Activity.class);
                            startActivity(intent);
                        }
                        break;
                    case R.id.btn_handlers:
                        // Checks the network first, then the secret, then the cached user. Only
                        // after all three pass does the user's profile state decide what happens.
                        if (GlobalData.isNetworkAvailable(getActivity())) {

                            if (TextUtils.isEmpty(stoken)) {
                                intent = new Intent(getActivity(), Login_Activity.class);
                                startActivity(intent);
                            } else if (user == null) {
                                // user may be null even with a token, for example when no
                                // cached user exists and getUserInfor has not yet returned.
                                Toast.makeText(getActivity(), "请稍后再试", Toast.LENGTH_SHORT).show();
                            } else {
                                // isFullBasic 0 shows a dialog leading to ER_Persion_Center with
                                // tag 0. With 1 the status decides: 0 shows a dialog leading to
                                // ER_RZJLR with tag 1, 1 shows a toast, 2 opens Mine_Lcs_Activity,
                                // and any other status shows a toast. Any other isFullBasic value
                                // does nothing.
                                switch (user.getIsFullBasic()) {
                                    case 0://未完善个人资料
                                        cus_dialog = builder.setMessage("请完善个人信息").setPositiveButton("立即完善", new
                                                DialogInterface.OnClickListener() {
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
                                    case 1://完善
                                        switch (user.getStatus()) {
                                            case 0://未完善职业信息
                                                // A second builder is made here; the builder created
                                                // at the top of the click is not used on this path.
                                                final CustomDialog.Builder builde_job = new CustomDialog.Builder
                                                        (getActivity());
                                                cus_dialog = builde_job.setMessage("请完善职业信息").setPositiveButton("立即完善",
                                                        new
                                                                DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(DialogInterface cus_dialog, int
                                                                            which) {
                                                                        Intent intent2 = new Intent(getActivity(),
                                                                                ER_RZJLR
                                                                                        .class);
                                                                        intent2.putExtra("tag", 1);
                                                                        startActivity(intent2);
                                                                        cus_dialog.dismiss();
                                                                    }
                                                                }).setNegativeButton("取消", new
                                                        DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface cus_dialog, int which) {
                                                                cus_dialog.dismiss();
                                                            }
                                                        }).create();
                                                cus_dialog.show();
                                                break;
                                            case 1://审核
                                                Toast.makeText(getActivity(), "认证理财师中。。。", Toast.LENGTH_SHORT).show();
                                                break;
                                            case 2://审核完成
                                                Intent intent = new Intent(getActivity(), Mine_Lcs_Activity.class);
                                                startActivity(intent);
                                                break;
                                            default:
                                                Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
                                                break;
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }

                        } else {
                            Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // Each filter case colours its own label color_da564a and the other five
                    // text_black, clears data, and queries around the camera centre with its
                    // filedId: tvLicai 1, tvYinhangdai 2, tvDuanrong 3, tvXinyongka 4, tvGuquan 5
                    // and tvBaoxian 6.
                    case R.id.tv_licai:
                        tvLicai.setTextColor(getActivity().getResources().getColorStateList(R.color.color_da564a));
                        tvYinhangdai.setTextColor(getActivity().getResources().getColorStateList(R
                                .color.text_black));
                        tvDuanrong.setTextColor(getActivity().getResources().getColorStateList(R.color
                                .text_black));
                        tvXinyongka.setTextColor(getActivity().getResources().getColorStateList(R
                                .color.text_black));
                        tvGuquan.setTextColor(getActivity().getResources().getColorStateList(R.color
                                .text_black));
                        tvBaoxian.setTextColor(getActivity().getResources().getColorStateList(R
                                .color.text_black));
                        // Clearing data does not touch the markers. They change only when a
                        // successful reply reaches addMarkersToMap, and stay as they are if the
                        // request fails.
                        data.clear();
                        map.put("filedId", String.valueOf(1));
                        // Querying at the camera point also moves inuse_latitude there, so the
                        // 1000 m check now counts from this point.
                        getMapAccountant(camera_latitude,camera_longitude);
                        break;
                    case R.id.tv_yinhangdai:
                        tvLicai.setTextColor(getActivity().getResources().getColorStateList(R.color
                                .text_black));
                        tvYinhangdai.setTextColor(getActivity().getResources().getColorStateList(R
                                .color.color_da564a));
                        tvDuanrong.setTextColor(getActivity().getResources().getColorStateList(R.color
                                .text_black));
                        tvXinyongka.setTextColor(getActivity().getResources().getColorStateList(R
                                .color.text_black));
                        tvGuquan.setTextColor(getActivity().getResources().getColorStateList(R.color
                                .text_black));
                        tvBaoxian.setTextColor(getActivity().getResources().getColorStateList(R
                                .color.text_black));
                        data.clear();
                        map.put("filedId", String.valueOf(2));

                        getMapAccountant(camera_latitude,camera_longitude);
                        break;
                    case R.id.tv_duanrong:
                        tvLicai.setTextColor(getActivity().getResources().getColorStateList(R.color
                                .text_black));
                        tvYinhangdai.setTextColor(getActivity().getResources().getColorStateList(R
                                .color.text_black));
                        tvDuanrong.setTextColor(getActivity().getResources().getColorStateList(R.color
                                .color_da564a));
                        tvXinyongka.setTextColor(getActivity().getResources().getColorStateList(R
                                .color.text_black));
                        tvGuquan.setTextColor(getActivity().getResources().getColorStateList(R.color
                                .text_black));
                        tvBaoxian.setTextColor(getActivity().getResources().getColorStateList(R
                                .color.text_black));
                        data.clear();
                        map.put("filedId", String.valueOf(3));

                        getMapAccountant(camera_latitude,camera_longitude);
                        break;
                    case R.id.tv_xinyongka:
                        tvLicai.setTextColor(getActivity().getResources().getColorStateList(R.color
                                .text_black));
                        tvYinhangdai.setTextColor(getActivity().getResources().getColorStateList(R
                                .color.text_black));
                        tvDuanrong.setTextColor(getActivity().getResources().getColorStateList(R.color
                                .text_black));
                        tvXinyongka.setTextColor(getActivity().getResources().getColorStateList(R
                                .color.color_da564a));
                        tvGuquan.setTextColor(getActivity().getResources().getColorStateList(R
                                .color .text_black));
                        tvBaoxian.setTextColor(getActivity().getResources().getColorStateList(R
                                .color.text_black));
                        data.clear();
                        map.put("filedId", String.valueOf(4));

                        getMapAccountant(camera_latitude,camera_longitude);
                        break;
                    case R.id.tv_guquan:
                        // Here data is cleared before the colours change rather than after;
                        // nothing in between reads it, so the effect is the same as in the other
                        // filter cases.
                        data.clear();
                        tvLicai.setTextColor(getActivity().getResources().getColorStateList(R.color
                                .text_black));
                        tvYinhangdai.setTextColor(getActivity().getResources().getColorStateList(R
                                .color.text_black));
                        tvDuanrong.setTextColor(getActivity().getResources().getColorStateList(R.color
                                .text_black));
                        tvXinyongka.setTextColor(getActivity().getResources().getColorStateList(R
                                .color.text_black));
                        tvGuquan.setTextColor(getActivity().getResources().getColorStateList(R.color
                                .color_da564a));
                        tvBaoxian.setTextColor(getActivity().getResources().getColorStateList(R.color
                                .text_black));
                        map.put("filedId", String.valueOf(5));
                        getMapAccountant(camera_latitude,camera_longitude);
                        break;
                    case R.id.tv_baoxian:
                        data.clear();
                        tvLicai.setTextColor(getActivity().getResources().getColorStateList(R.color
                                .text_black));
                        tvYinhangdai.setTextColor(getActivity().getResources().getColorStateList(R
                                .color.text_black));
                        tvDuanrong.setTextColor(getActivity().getResources().getColorStateList(R.color
                                .text_black));
                        tvXinyongka.setTextColor(getActivity().getResources().getColorStateList(R
                                .color.text_black));
                        tvGuquan.setTextColor(getActivity().getResources().getColorStateList(R.color
                                .text_black));
                        tvBaoxian.setTextColor(getActivity().getResources().getColorStateList(R
                                .color.color_da564a));
                        map.put("filedId", String.valueOf(6));

                        getMapAccountant(camera_latitude,camera_longitude);
                        break;
                    case R.id.btn_weituo://委托
                        // Checks the token field rather than stoken, so this case follows the
                        // secret as read in the last onCreateView or onResume.
                        if (TextUtils.isEmpty(token)) {
                            Toast.makeText(getContext(), "未注册不能进行委托任务", Toast.LENGTH_SHORT).show();
                            intent = new Intent(getActivity(), Login_Activity.class);
                            startActivity(intent);
                        } else {
                            intent = new Intent(getActivity(), Activity_Weituo.class);
                            startActivity(intent);
                        }
                        break;
                    case R.id.iv_location:
                        locate();
                        break;
                }
            }
        });
    }

    //定位 操作
    private void locate() {
        // Does nothing until a good fix has arrived, since my_latitude stays 0 until then.
        // Otherwise it animates to the device at zoom 17 and hides the panel. It queries again
        // only if the device is at least 1000 m from the last queried point; at 300 m, for
        // example, the current markers stay.
        if (my_latitude != 0) {
            // The camera point is set at once, so a filter tap during the 500 ms animation already
            // queries around the device.
            camera_latitude = my_latitude;
            camera_longitude = my_longitude;
            mAmap.animateCamera(CameraUpdateFactory
                    .newLatLngZoom(new LatLng(
                            my_latitude, my_longitude), 17), 500, null);
            hideDetailMessage();
            LatLng inuse_latlng = new LatLng(inuse_latitude, inuse_longitude);
            LatLng my_latlng = new LatLng(my_latitude,my_longitude);
            float distance = AMapUtils.calculateLineDistance(inuse_latlng, my_latlng);
            if (distance >= DISTANCE) {
                getMapAccountant(my_latitude, my_longitude);
            }
        }
    }

    /**
     * Sends the category request with parentId 0 in the shared map. A 200 reply is not stored, and
     * any other code shows the server's message. parentId then stays in map and goes out with
     * every later getMapAccountant request.
     */
    private void JOSN() {
        String url = GlobalData.URL+"/xiangrongpai-web/client/accountant/getFiledByParentId.action";
        map .put("parentId",String.valueOf(0));
        HttpUtils.Post(url, map , new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG",result );
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (200 == code) {
                    } else {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "请稍后再试", Toast.LENGTH_SHORT).show();
                }
                Log.d("DAZUI","DDDDDDDDDDDDDDDDDDDDDDDD");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void onMapLoaded() {


    }

    /**
     * Returns true in every case, which tells AMap the tap is handled and skips its default marker
     * behaviour. A marker without a MarkerObject is still waiting for its avatar and is ignored.
     * Otherwise the bottom panel is filled and shown only when MyMarkerView.dealOnClick returns
     * true.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        MarkerObject markerObject = (MarkerObject) marker.getObject();
        if (markerObject == null) {
            return true;
        }
        MyMarkerView myMarkerView = markerObject.getMyMarkerView();
        boolean ischange = myMarkerView.dealOnClick();
        if(ischange) {
            showBottomMessageView(marker);
        }
        return true;
    }

    /**
     * 显示底部详细信息
     */
    public void showBottomMessageView(final Marker marker) {
        if (layout_detailmessage.getVisibility() == View.GONE) {
            layout_detailmessage.setVisibility(View.VISIBLE);
        }
        MarkerObject markerObject = (MarkerObject) marker.getObject();
        if (markerObject != null) {
            Lcs lcs = markerObject.getLcs();
            if (lcs != null) {
                // The name falls back from getRealName to getName and then to a fixed placeholder
                // when both are empty; the company falls back to a placeholder when empty.
                String userName = lcs.getRealName();
                if (TextUtils.isEmpty(userName)) {
                    userName = lcs.getName();
                    if (TextUtils.isEmpty(userName)) {
                        userName = "某人";
                    }
                }
                String company = lcs.getGongsi();
                if (TextUtils.isEmpty(company)) {
                    company = "某公司";
                }
                // Joins the LingYu names with a separator after every name except the last, so
                // three names give A、B、C. A null or empty list gives an empty string.
                StringBuilder sb = new StringBuilder("");
                List<LingYu> lingYus = lcs.getLingYus();
                if (lingYus != null && lingYus.size() != 0) {
                    for (int i = 0; i < lingYus.size(); i++) {
                        if (i == lingYus.size() - 1) {
                            sb.append(lingYus.get(i).getName());
                        } else {
                            sb.append(lingYus.get(i).getName() + "、");
                        }
                    }
                }
                tv_username.setText(userName);
                tv_companyname.setText(company);
                tv_advantage.setText(sb.toString());
                // Shows the introduction when present, and otherwise a line built from the chosen
                // name and company.
                if (!TextUtils.isEmpty(lcs.getIntroduction())) {
                    tv_nameandcompany.setText(lcs.getIntroduction());
                } else {
                    tv_nameandcompany.setText(userName + "隶属于" + company);
                }
            }
        }

        // A new listener replaces the previous one each time the panel is shown, so a tap opens
        // the marker shown last. Without a cached user, it goes to login.
        layout_detailmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user == null) {
                    intent = new Intent(getActivity(), Login_Activity.class);
                    startActivity(intent);
                } else {
                    // The marker's object is read at tap time; a marker only reaches this panel
                    // after addMarker has set it.
                    String id = ((MarkerObject)marker.getObject()).getLcs().getId();
                    intent = new Intent(getActivity(), Lcs_Detail_Activity_new.class);
                    intent.putExtra("accountantId", id);
                    intent.putExtra("userid",String.valueOf(user.getId()));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Pauses the map view and stops location. deactivate then destroys and nulls the client, which
     * is why onResume after the first fix builds a new one.
     */
    @Override
    public void onPause() {
        Publicmethod.showLogForI(GaodeMapFragment.class,"onPause");
        super.onPause();
        mMapView.onPause();
        if(mLocationClient != null)
            mLocationClient .stopLocation();
        deactivate();

    }

    /**
     * Destroys the map view and releases the location client if one still exists.
     */
    @Override
    public void onDestroy() {
        Publicmethod.showLogForI(GaodeMapFragment.class,"onDestroy");
        super.onDestroy();
        mMapView.onDestroy();
        if(mLocationClient != null)
            mLocationClient.onDestroy();
    }

    /**
     * Lets the map view save its state into the same bundle that onCreateView later passes to its
     * onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle arg0) {
        Publicmethod.showLogForI(GaodeMapFragment.class,"onSaveInstanceState");
        super.onSaveInstanceState(arg0);
        mMapView.onSaveInstanceState(arg0);
    }

    /**
     * Releases the location client if one exists and destroys the map view along with the
     * fragment's views.
     */
    @Override
    public void onDestroyView() {
        Publicmethod.showLogForI(GaodeMapFragment.class,"onDestroyView");
        super.onDestroyView();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mMapView.onDestroy();
    }
    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Called by the map when the location layer turns off and from onPause. It stops updates,
        // releases the client and nulls it, so the null check in setMLocationClient creates a
        // fresh client next time.
        Publicmethod.showLogForI(null,"deactivate");
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // Keeps the map's listener so onLocationChanged can forward fixes to it, then starts a
        // client if none exists.
        Publicmethod.showLogForI(null,"activate");
        mLocationChangeListener = listener;
        //客户端的位置，开始
        setMLocationClient();
    }

    /**
     * Creates and starts a client only when none exists, so calls from both activate and onResume
     * never run two clients. Each client uses high accuracy, scans Wi-Fi, refuses mock locations
     * and repeats every 1000 * 60 * 2 = 120000 ms.
     */
    public void setMLocationClient(){
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(getActivity());
            mLocationClient.setLocationListener(this);
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Addresses are requested so each fix carries the city that upLocation sends.
            mLocationOption.setNeedAddress(true);
            // Continuous mode keeps fixes, and with them upLocation reports, coming on the
            // interval rather than just once per client.
            mLocationOption.setOnceLocation(false);
            mLocationOption.setWifiScan(true);
            mLocationOption.setMockEnable(false);
            mLocationOption.setInterval(1000 * 60 * 2);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        }
    }

    /**
     * 请求分类信息
     */
    protected void loadData() {
        // Fetches all categories into GlobalData.lingyus on a 200 reply; other codes are ignored,
        // and parse or network errors show a toast. It runs on every onResume and replaces the
        // global list each time.
        String url = GlobalData.URL + "/xiangrongpai-web/client/opinionIndex/getAllFiled.action";
        // A new empty map, so none of the shared parameters go with this request.
        Map<String, String> map = new HashMap<>();
        HttpUtils.Post(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    jsonObject.getString("message");
                    if (200 == code) {
                        GlobalData.lingyus = JsonToBean.JsonToLy(result);
                    }

                } catch (final JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getActivity(), "请稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the logged-in user with the current token. A 200 reply replaces user and stores it
     * under the key user, where onResume reads it back. A 300 reply shows a toast, and other codes
     * are ignored.
     */
    public void getUserInfor() {
        // Posts from a new thread that gets its own Looper, so Toasts from its callbacks have a
        // looper. Looper.loop() returns once a callback quits the looper, so the thread then ends.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                final Looper looper = Looper.myLooper();
                String url = GlobalData.URL + "/xiangrongpai-web/client/personal/getLoginInfo.action";
                Map<String, String> map = new HashMap<>();
                // token is read when the thread runs, and an empty value is sent as it is.
                map.put("secret", token);
                HttpUtils.Post(url, map, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e("TAG", result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            jsonObject.getString("message");
                            if (200 == code) {
                                user = JsonToBean.JsonToUser(result);
                                SPUtils.setObject(getActivity(), "user", user);
                            } else if (300 == code) {
                                Toast.makeText(getActivity(), "网络连接异常", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                        // Quits the looper on every outcome, including after a parse error, so the
                        // thread can end.
                        looper.quit();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Publicmethod.showToast(getActivity(),"稍后再试");
                        looper.quit();
                    }
                });
                Looper.loop();
            }
        }.start();
    }

    /**
     * 权限
     */

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first entry, coarse location, decides. If it is granted, setUpMap runs whatever
        // the other four results are; if it is denied, or the array is empty, nothing happens.
        switch (requestCode) {
            case REQUEST_PERMISSION_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setUpMap();
                }
                break;
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Runs when any camera move settles, including moves made by this code. It stores the new
        // centre and queries again when that centre is at least DISTANCE metres from the last
        // queried point. A 1200 m pan, for example, queries at the new centre and moves
        // inuse_latitude there, while an 800 m pan only updates the camera point.
        LatLng latlng = cameraPosition.target;
        camera_latitude = latlng.latitude;
        camera_longitude = latlng.longitude;
        LatLng inuse_latlng = new LatLng(inuse_latitude, inuse_longitude);
        float distance = AMapUtils.calculateLineDistance(latlng, inuse_latlng);
        if (distance >= DISTANCE) {
            getMapAccountant(camera_latitude, camera_longitude);
        }
    }

    @Override
    public void onDoubleTap(float v, float v1) {

    }

    @Override
    public void onSingleTap(float v, float v1) {

    }

    @Override
    public void onFling(float v, float v1) {

    }

    /**
     * Any drag of the map closes the detail panel and returns the selected marker to its normal
     * look.
     */
    @Override
    public void onScroll(float v, float v1) {
        hideDetailMessage();
    }

    @Override
    public void onLongPress(float v, float v1) {

    }

    @Override
    public void onDown(float v, float v1) {

    }

    @Override
    public void onUp(float v, float v1) {

    }

    @Override
    public void onMapStable() {

    }

    /**
     * 隐藏底部详细信息
     */
    public void hideDetailMessage() {
        // Acts only while the panel is visible, so scroll events after the first do nothing. It
        // hides the panel and restores every marker whose MarkerObject is flagged as clicked.
        if (layout_detailmessage.getVisibility() == View.VISIBLE) {
            layout_detailmessage.setVisibility(View.GONE);
            if(makers==null||makers.size()==0)
                return;
            for(Marker marker:makers){
                // Every marker in makers carries a MarkerObject set by addMarker, so no null check
                // is needed here.
                MarkerObject markerObject = (MarkerObject) marker.getObject();
                if(markerObject.isClicked()){
                    markerObject.setClicked(false);
                    MyMarkerView myMarkerView = markerObject.getMyMarkerView();
                    // Restores the normal background and sizes the avatar as the background's
                    // width minus getPixel(8) and its height minus getPixel(20).
                    myMarkerView.getImg_back1().setVisibility(View.VISIBLE);
                    myMarkerView.getImg_back2().setVisibility(View.GONE);
                    FrameLayout.LayoutParams lp_img = (FrameLayout.LayoutParams) myMarkerView.getImg_back1().getLayoutParams();
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) myMarkerView.getImg_user().getLayoutParams();
                    lp.width=lp_img.width - Publicmethod.getPixel(8,getActivity());
                    lp.height=lp_img.height - Publicmethod.getPixel(20,getActivity());
                    myMarkerView.getImg_user().setLayoutParams(lp);
                    // The icon has to be rebuilt from the view because the marker shows a bitmap
                    // snapshot, not the live view.
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(convertViewToBitmap(myMarkerView)));
                    markerObject.setMyMarkerView(myMarkerView);
                    marker.setObject(markerObject);
                    // Scales the marker from 1.5 times to normal size on both axes, linearly over
                    // 100 ms.
                    Animation animation0 = new ScaleAnimation(1.5f, 1, 1.5f, 1);
                    animation0.setInterpolator(new LinearInterpolator());
                    animation0.setDuration(100);
                    marker.setAnimation(animation0);
                    marker.startAnimation();
                }
            }

        }
    }

}
