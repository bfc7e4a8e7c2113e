/*
 * Shows a map that locates the device, fetches Lcs records near the camera centre from the server,
 * and draws each record as a marker whose icon is a rendered MyMarkerView. After the permission
 * checks, setUpMap makes this fragment the map's location source, so the map calls activate, which
 * starts a client whose fixes arrive in onLocationChanged. The first fix centres the camera and
 * calls getMapAccountant; each fix is also uploaded when a token is stored and both coordinates
 * are non-zero. A camera move of at least DISTANCE metres from the last query centre, or a press
 * of the locate button, starts a new query, and addMarkersToMap reconciles the response against
 * the existing markers. Tapping a marker fills the bottom detail panel, and scrolling or locating
 * hides the panel again.
 */
package com.renrofen.administrator.xiangrongbao.fragment.frontpage;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.labo.kaji.fragmentanimations.CubeAnimation;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.cicle.Lcs_Detail_Activity_new;
import com.renrofen.administrator.xiangrongbao.activity.frontpage.Activity_LiCaiShiList;
import com.renrofen.administrator.xiangrongbao.activity.login.Login_Activity;
import com.renrofen.administrator.xiangrongbao.activity.renwu.Activity_Weituo;
import com.renrofen.administrator.xiangrongbao.bean.FiledList;
import com.renrofen.administrator.xiangrongbao.bean.Lcs;
import com.renrofen.administrator.xiangrongbao.bean.LingYu;
import com.renrofen.administrator.xiangrongbao.bean.MarkerObject;
import com.renrofen.administrator.xiangrongbao.bean.User;
import com.renrofen.administrator.xiangrongbao.callback.HttpCallBack;
import com.renrofen.administrator.xiangrongbao.dialog.CustomDialog;
import com.renrofen.administrator.xiangrongbao.fragment.MapBaseFragment;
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

public class Fragment_MapView extends MapBaseFragment implements AMap.OnMarkerClickListener,
		AMapLocationListener,LocationSource,View.OnClickListener,AMap.OnMapLoadedListener,
		AMap.OnCameraChangeListener,AMapGestureListener{
	/**
	 * Length in milliseconds of each cube transition built in onCreateAnimation.
	 */
	private static final long DURATION = 500L;
	@Bind(R.id.map)
	MyMapView mMapView;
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
	ImageView iv_location;
	/**
	 * 根布局
	 */
	private View mRoot;
	/**
	 * 地图对象
	 */
	private AMap mAmap;

	/**
	 * 地图上已添加的标记
	 */
	List<Marker> makers;
	/**
	 * Holds the options of the marker most recently built in addMarkersToMap; a new instance is
	 * created for each record.
	 */
	private MarkerOptions markerOption;
	private List<FiledList> Lingyudata;
	/**
	 * 当前地图范围内的理财师数据
	 */
	private List<Lcs> data;

	public SharedPreferences myPreference;
	private User user;
	/**
	 * The stored "secret" value. When it is empty the user is treated as not logged in: location
	 * uploads stop, the user is not loaded, and delegation sends the user to login.
	 */
	private String token;
	/**
	 * 定位请求权限码
	 */
	private final int REQUEST_PERMISSION_CODE = 100;

	private Activity_LiCaiShiList activity_liCaiShiList;
	private String TAG = getClass().getSimpleName();


	//声明mlocationClient对象
	private AMapLocationClient mLocationClient;
	//声明mlocationClientOption对象
	private AMapLocationClientOption mLocationOption;

	/**
	 * The callback the map passed to activate; fixes forwarded to it move the my-location dot.
	 * onResume also uses it to tell whether activate has already run.
	 */
	private OnLocationChangedListener mLocationChangeListener = null;
	private Intent intent;

	/**
	 * Minimum distance in metres between a new centre and the last query centre before the Lcs
	 * list is fetched again.
	 */
	private int DISTANCE = 1000;
	/**
	 * Centre of the most recent getMapAccountant request. It is set when the request is sent, so
	 * distances are measured from the last request rather than the last response.
	 */
	private double inuse_latitude;
	private double inuse_longitude;
	/**
	 * Latest device fix. A latitude of 0 means no fix yet, and locate checks for that.
	 */
	private double my_latitude;
	private double my_longitude;
	/**
	 * True until the first successful fix, which centres the camera and starts the first query.
	 */
	private boolean ifFirstLocation = true;
	/**
	 * Map centre sent with the next request. It is set from the first fix, from
	 * onCameraChangeFinish and from locate.
	 */
	private double camera_latitude;
	private double camera_longitude;
	/**
	 * Makes the zoom-in to level 17 happen only after the first successful response.
	 */
	private boolean ifFirstZoom = true;

	/**
	 * Request parameters shared by every getMapAccountant call: an optional filedId, plus latitude
	 * and longitude, which each call overwrites.
	 */
	public Map<String ,String> map = new HashMap<>();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be an Activity_LiCaiShiList, otherwise this cast throws
		// ClassCastException. The reference serves as context and receives the first fix.
		activity_liCaiShiList = (Activity_LiCaiShiList)activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRoot = inflater.inflate(R.layout.fragment_mapview,null);
		//绑定View
		ButterKnife.bind(this,mRoot);
		Bundle bundle = getArguments();
		if(bundle != null && bundle.containsKey("fieldId")){
			// bundle.get returns Object, so a value that is not an Integer throws here. A value of
			// 0 adds no filedId, and every query then goes out unfiltered.
			int fieldId = (int) bundle.get("fieldId");
			if(fieldId!=0){
				map.put("filedId",""+fieldId);
			}
		}
		mMapView = (MyMapView)mRoot.findViewById(R.id.map);
		// onCreate must reach the map view before initViews asks it for its map.
		mMapView.onCreate(savedInstanceState);

		// Both lists must exist before any location callback arrives, because addMarkersToMap and
		// hideDetailMessage iterate makers.
		data = new ArrayList<>();
		makers = new ArrayList<>();
		token = (String) SPUtils.get(activity_liCaiShiList,"secret","");
		initViews();
		return mRoot;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	private boolean flag = true;
	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		// Successive calls alternate: the first uses type 4, the next type 3, then 4 again, with
		// flag toggled on each call.
		final int ANIM_TYPE = 4;
		CubeAnimation animation = null;
		if(flag){
			flag = !flag;
			animation = CubeAnimation.create(ANIM_TYPE, enter, DURATION);
		}else{
			flag= !flag;
			animation = CubeAnimation.create(ANIM_TYPE-1, enter, DURATION);
		}

		return animation;
	}

	@Override
	public void onResume() {
		Publicmethod.showLogForI(Fragment_MapView.class,"onResume");
		super.onResume();
		mMapView.onResume();
		// The token is re-read on every resume, so a login made on another screen is picked up
		// here; user is loaded only when a token exists.
		token = (String) SPUtils.get(activity_liCaiShiList,"secret","");
		myPreference = PreferenceManager.getDefaultSharedPreferences(getActivity());
		myPreference.getBoolean("firstrun", true);
		if(!TextUtils.isEmpty(token)){
			user = SPUtils.getObject(activity_liCaiShiList,"user",User.class);
		}
		// On first start, activate starts the client through the map's location source.
		// Once activate has run, onPause destroys the client, so it must be rebuilt here.
		if(!ifFirstLocation || mLocationChangeListener != null){
			setMLocationClient();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

	}

	@TargetApi(Build.VERSION_CODES.M)
	private void initViews() {
		iv_location.setOnClickListener(this);
		mRoot.findViewById(R.id.btn_weituo).setOnClickListener(this);
		if(mAmap == null){
			mAmap = mMapView.getMap();
		}
		// Requested together only when none of the rationale checks below matches; the answer
		// comes back in onRequestPermissionsResult with REQUEST_PERMISSION_CODE.
		String[] perms = {"android.permission.ACCESS_COARSE_LOCATION",
				"android.permission.ACCESS_FINE_LOCATION",
				"android.permission.WRITE_EXTERNAL_STORAGE",
				"android.permission.READ_EXTERNAL_STORAGE",
				"android.permission.READ_PHONE_STATE"};
		/*
		 * Android 6.0 运行时权限检测：所需权限全部已授予时初始化地图，
		 * 否则提示已被拒绝的权限，或者申请这些权限。
		 */
		if (ActivityCompat
				.checkSelfPermission(
						activity_liCaiShiList,
						android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
				&& ActivityCompat
				.checkSelfPermission(
						activity_liCaiShiList,
						android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
				&& ActivityCompat
				.checkSelfPermission(
						activity_liCaiShiList,
						android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
				&& ActivityCompat
				.checkSelfPermission(
						activity_liCaiShiList,
						android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
				&& ActivityCompat
				.checkSelfPermission(
						activity_liCaiShiList,
						android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
			// This branch and a granted first result in onRequestPermissionsResult are the only
			// callers of setUpMap. Without it the map gets no location source, so activate and
			// location updates never start.
			setUpMap();

		} else if (ActivityCompat
				.shouldShowRequestPermissionRationale(
						activity_liCaiShiList,
						android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
			// Each rationale branch only shows a toast; it neither requests permissions nor sets
			// up the map. The checks run in order, so only the first matching permission is
			// reported.
			Toast.makeText(activity_liCaiShiList, "您已禁止获取基站定位权限，需要重新开启。",
					Toast.LENGTH_SHORT).show();
		} else if (ActivityCompat
				.shouldShowRequestPermissionRationale(
						activity_liCaiShiList,
						android.Manifest.permission.ACCESS_FINE_LOCATION)) {
			Toast.makeText(activity_liCaiShiList, "您已禁止GPS定位权限，需要重新开启。",
					Toast.LENGTH_SHORT).show();
		} else if (ActivityCompat
				.shouldShowRequestPermissionRationale(
						activity_liCaiShiList,
						android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			Toast.makeText(activity_liCaiShiList, "您已禁止SDK写入权限，需要重新开启。",
					Toast.LENGTH_SHORT).show();
		} else if (ActivityCompat
				.shouldShowRequestPermissionRationale(
						activity_liCaiShiList,
						android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
			Toast.makeText(activity_liCaiShiList, "您已禁止SDK读取权限，需要重新开启。",
					Toast.LENGTH_SHORT).show();
		} else if (ActivityCompat
				.shouldShowRequestPermissionRationale(
						activity_liCaiShiList,
						android.Manifest.permission.READ_PHONE_STATE)) {
			Toast.makeText(activity_liCaiShiList, "您已禁止读取手机状态权限，需要重新开启。",
					Toast.LENGTH_SHORT).show();
		} else {
			// Calls the fragment's own requestPermissions, so the result is delivered to this
			// fragment's onRequestPermissionsResult.
			requestPermissions(perms, REQUEST_PERMISSION_CODE);
		}
	}

	private void setUpMap(){
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory
				.fromResource(R.mipmap.icon_position));// 设置小蓝点的图标
		myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
		myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
		myLocationStyle.strokeWidth(0f);// 设置圆形的边框粗细
		mAmap.setMyLocationStyle(myLocationStyle);
		// Registering this fragment as the location source makes the map call activate once
		// my-location is enabled on the following lines.
		mAmap.setLocationSource(this);
		UiSettings uiSettings = mAmap.getUiSettings();// 实例化UiSettings类对象
		mAmap.setMyLocationEnabled(true);
		uiSettings.setZoomControlsEnabled(false);
		uiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT);
		uiSettings.setScaleControlsEnabled(false);
		uiSettings.setCompassEnabled(false);
		// These registrations send load, marker tap, camera change and gesture events to the
		// methods below.
		mAmap.setOnMapLoadedListener(this);
		mAmap.setOnMarkerClickListener(this);
		mAmap.setOnCameraChangeListener(this);
		mAmap.setAMapGestureListener(this);

	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Only error code 0 counts as a fix; any other code is logged and the callback does
		// nothing else.
		if (amapLocation != null) {
			if (amapLocation.getErrorCode() == 0) {
				//定位成功回调信息，设置相关消息
				int type = amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
				if(AMapLocation.LOCATION_TYPE_WIFI == type) {
					Publicmethod.showLogForI(null, "type==>AMapLocation.LOCATION_TYPE_WIFI");
				}else if(AMapLocation.LOCATION_TYPE_GPS == type) {
					Publicmethod.showLogForI(null, "type==>AMapLocation.LOCATION_TYPE_GPS");
				}else if(AMapLocation.LOCATION_TYPE_CELL == type) {
					Publicmethod.showLogForI(null, "type==>AMapLocation.LOCATION_TYPE_CELL");
				}else {
					Publicmethod.showLogForI(null, "type==>" + type);
				}
				my_latitude = amapLocation.getLatitude();//获取纬度
				my_longitude = amapLocation.getLongitude();//获取经度
				Publicmethod.showLogForI(null, "latitude==>" + my_latitude);
				Publicmethod.showLogForI(null, "longitude==>"+	my_longitude);
				// A zero latitude is reported as location access being off, but processing
				// continues with that value.
				if( amapLocation.getLatitude() == 0){
					Toast.makeText(activity_liCaiShiList,
							"请开启定位权限",
							Toast.LENGTH_SHORT).show();
				}
				// Null until the map has called activate; while it is null the location dot is not
				// updated.
				if (mLocationChangeListener != null) {
					mLocationChangeListener.onLocationChanged(amapLocation);
					Publicmethod.showLogForI(null, "mLocationChangeListener 不为空");
				}else{
					Publicmethod.showLogForI(null, "mLocationChangeListener 为空");
				}

				// Runs on the first fix only. camera_* must be set before getMapAccountant,
				// because the request reads them. The camera starts at zoom 13 and moves to 17
				// after the first successful response.
				if(ifFirstLocation){
					activity_liCaiShiList.my_latitude = my_latitude;
					activity_liCaiShiList.my_longitude = my_longitude;
					activity_liCaiShiList.ib_flip.setVisibility(View.VISIBLE);
					camera_latitude = my_latitude;
					camera_longitude = my_longitude;
					mAmap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(amapLocation.getLatitude(),
							amapLocation.getLongitude()),13));
					ifFirstLocation = false;
					//获取指定地图坐标的会计师
					getMapAccountant();
				}
				// Runs on every fix, including the first; upLocation returns at once when there is
				// no token or a coordinate is 0.
				upLocation(my_latitude, my_longitude,amapLocation.getCity());

			} else {
				//显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
				Log.e("AmapError","location Error, ErrCode:"
						+ amapLocation.getErrorCode() + ", errInfo:"
						+ amapLocation.getErrorInfo());
			}
		}
	}

	/**
	 * Posts the shared map with the current camera centre and records that centre in inuse_*
	 * before the response arrives. All later distance checks compare against this centre.
	 */
	public void getMapAccountant(){
		final String url = GlobalData.URL+"/xiangrongpai-web/client/moneyIndex/getMapAccountant.action";
		map.put("latitude",String.valueOf(camera_latitude));
		map.put("longitude",String.valueOf(camera_longitude));
		inuse_latitude = camera_latitude;
		inuse_longitude = camera_longitude;
		Publicmethod.showLogForI(null , "latitude==>"+camera_latitude  +"   longitude==>"+camera_longitude);
		HttpUtils.Post(url, map, new HttpCallBack<String>() {
			@Override
			public void onSuccess(String result) {
				Publicmethod.showLogForI(null ,"getMapAccountant==>"+ result);
				try {
					JSONObject jsonObject = new JSONObject(result);
					int code = jsonObject.getInt("code");
					String message = jsonObject.getString("message");
					// Only code 200 replaces data. Any other code shows the server message and
					// leaves the markers as they are.
					if(200 == code){
						// The animation's camera-finish event calls onCameraChangeFinish, which
						// fetches again only if the centre has moved at least DISTANCE from
						// inuse_*.
						if(ifFirstZoom){
							ifFirstZoom = false;
							mAmap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(camera_latitude,
									camera_longitude), 17), 500, null);
						}
						// A fresh list means addMarkersToMap compares against this response alone,
						// and an empty response removes every marker.
						data = new ArrayList<>();
						data.addAll(JsonToBean.JsontoLcsList(result));
						addMarkersToMap();
					}else{
						Toast.makeText(activity_liCaiShiList, message, Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(activity_liCaiShiList, "请稍后再试", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Toast.makeText(activity_liCaiShiList, ex.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Uploads the fix with the stored secret and the city of the fix. Success is only logged and
	 * errors are ignored, so a failed upload is not shown to the user.
	 */
	private void upLocation(double latitude, double longitude,String nowCity) {
		if(!TextUtils.isEmpty(token)&&latitude != 0 && longitude != 0){
			final String url = GlobalData.URL + "/xiangrongpai-web/client/accountant/updateLongLatitude.action";
			Map<String ,String> map = new HashMap<>();
			map.put("secret",token);
			map.put("latitude",String.valueOf(latitude));
			map.put("longitude",String.valueOf(longitude));
			map.put("nowCity",nowCity);
			HttpUtils.Post(url, map, new HttpCallBack<String>() {
				@Override
				public void onSuccess(String result) {
					Publicmethod.showLogForI(Fragment_MapView.class ,"updateLongLatitude==>"+ result);
				}
				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
				}
			});
		}
	}

	/**
	 * 根据最新数据同步地图标记：移除已不存在的标记，为新数据添加标记
	 */
	private void addMarkersToMap() {
		// No records means every marker is removed from the map and the list is emptied.
		if(data == null || data.size() == 0){
			for(Marker marker:makers){
				marker.remove();
			}
			makers.clear();
			return ;
		}

		// newdata starts as a copy of data, and each record that still has a marker is removed
		// from it. For example, markers for A and B with data A and C: B's marker is removed, A's
		// is kept, and newdata ends as C alone. Matching relies on Lcs equality through contains
		// and remove.
		Iterator<Marker> iterator = makers.iterator();
		List<Lcs> newdata = new ArrayList<>();
		for(Lcs lcs:data){
			newdata.add(lcs);
		}
		while(iterator.hasNext()){
			final Marker marker = iterator.next();
			// Every marker in makers carries a MarkerObject, because addMarker sets the object
			// before adding the marker to the list.
			final Lcs lcs = ((MarkerObject) marker.getObject()).getLcs();
			if(!data.contains(lcs)){
				marker.remove();
				//在遍历过程中不能直接修改集合，需通过迭代器移除
				iterator.remove();
			}else{
				newdata.remove(lcs);
			}
		}
		for(final Lcs lcs:newdata){
			String headUrl = lcs.getHeadUrl();
			markerOption = new MarkerOptions();
			markerOption.position(new LatLng(Double.valueOf(lcs.getLatitude()),Double.valueOf(lcs.getLongitude())));
			markerOption.draggable(true);
			// The marker appears at once with the default icon. Its MarkerObject and custom icon
			// are set only when the head image loads or fails, and until then it is not in makers
			// and onMarkerClick ignores taps on it.
			final Marker marker = mAmap.addMarker(markerOption);
			final MyMarkerView myview = new MyMarkerView(getActivity());
			final RoundImageView img_user = (RoundImageView) myview.findViewById(R.id.img_user);
			// The image URL is the server base, then the resources path, then headUrl.
			ImageLoader.getInstance().displayImage(GlobalData.URL+"/xiangrongpai-web/resources"+headUrl,
					img_user, new ImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {

						}

						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
							// On failure a local image replaces the photo and the marker is still
							// completed. onLoadingCancelled does nothing, so a cancelled load does
							// not reach addMarker.
							img_user.setImageResource(R.mipmap.logo_about);
                            addMarker(myview,lcs,marker);
                        }
						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
							addMarker(myview,lcs,marker);
						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {

						}
					});
		}
	}

	/**
	 * Completes a marker. It links the view to the marker and the shared list, stores the view and
	 * the Lcs in a MarkerObject on the marker, and renders the view as the icon. The marker is
	 * added to makers only after its object is set, because the reconciliation loop and
	 * hideDetailMessage read that object from every listed marker.
	 */
	public void addMarker(MyMarkerView myview,Lcs lcs,Marker marker) {
        MarkerObject markerObject = new MarkerObject();
        myview.setMakers(makers);
        myview.setMyMarker(marker);
        markerObject.setMyMarkerView(myview);
        markerObject.setLcs(lcs);
        marker.setObject(markerObject);
		marker.setIcon(BitmapDescriptorFactory.fromBitmap(convertViewToBitmap(myview)));
        makers.add(marker);

    }

	/**
	 * Measures the view with unspecified specs so it takes its natural size, lays it out at that
	 * size, and returns the view's drawing cache bitmap. Drawing cache stays enabled on the view
	 * afterwards.
	 */
	public Bitmap convertViewToBitmap(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap bitmap = view.getDrawingCache();
		return bitmap;
	}
	/**
	 * 控件点击事件，点击动画结束后根据id做不同的处理。
	 */
	@Override
	public void onClick(View view) {
		// Handling waits until the click animation ends; the callback's view is the one whose id
		// is switched on.
		Publicmethod.animateClickViewEnd(view, new Publicmethod.ClickAnimation() {
			@Override
			public void onClick(View view) {

				final String s = (String) SPUtils.get(activity_liCaiShiList,"secret","");
				CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
				switch(view.getId()){
					case R.id.btn_weituo:
						// An empty token sends the user to login instead of the delegation screen.
						if(TextUtils.isEmpty(token)){
							Toast.makeText(activity_liCaiShiList, "未注册不能进行委托任务", Toast.LENGTH_SHORT).show();
							intent = new Intent(activity_liCaiShiList, Login_Activity.class);
							startActivity(intent);
						}else{
							intent = new Intent(activity_liCaiShiList, Activity_Weituo.class);
							startActivity(intent);
						}
						break;
					case R.id.iv_location:
                        locate();
						break;
					default:
						break;
				}
			}
		});

	}

	/**
	 * Does nothing before the first fix. Otherwise it recentres on the device at zoom 17 and hides
	 * the panel, and fetches again only when the device is at least DISTANCE from the last query
	 * centre. Example: a pan 3 km away already queried there, so locate finds 3000 ≥ 1000 and
	 * queries at the device position. Because getMapAccountant updates inuse_* at once, the
	 * camera-finish event from this animation sees a distance near zero and does not fetch again.
	 */
	private void locate() {
        if(0 != my_latitude){
            camera_latitude = my_latitude;
            camera_longitude = my_longitude;
            mAmap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(my_latitude,my_longitude), 17), 500, null);
			hideDetailMessage();
			LatLng inuse_latlng = new LatLng(inuse_latitude, inuse_longitude);
			LatLng my_latlng = new LatLng(my_latitude, my_longitude);
			float distance = AMapUtils.calculateLineDistance(inuse_latlng, my_latlng);
			if(distance >= DISTANCE){
				getMapAccountant();
			}
        }
	}

	@Override
	public void onMapLoaded() {


	}

	/**
	 * 标记点击：切换标记状态，状态改变时显示底部详情
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		// A marker whose image is still loading has no object; returning true in every case keeps
		// the map from running its own marker handling.
		MarkerObject markerObject = (MarkerObject) marker.getObject();
		if(markerObject == null){
			return true;
		}
		MyMarkerView myMarkerView = markerObject.getMyMarkerView();
		// The marker view reports whether its state changed, and the panel is filled only then.
		boolean ischange = myMarkerView.dealOnClick();
		if(ischange){
			showBottomMessageView(marker);
		}
		return true;
	}

	public void showBottomMessageView(final Marker marker) {

		if(layout_detailmessage.getVisibility()==View.GONE){
			layout_detailmessage.setVisibility(View.VISIBLE);
		}
		MarkerObject markerObject = (MarkerObject) marker.getObject();
        if(markerObject!=null&&markerObject.getLcs()!=null){
            Lcs lcs = markerObject.getLcs();
            String userName = lcs.getRealName();
            // The name falls back from real name to name to a fixed placeholder; the company falls
            // back to a placeholder in the same way.
            if(TextUtils.isEmpty(userName)){
                userName = lcs.getName();
                if(TextUtils.isEmpty(userName)){
                    userName = "某人";
                }
            }
            String company = lcs.getGongsi();
            if(TextUtils.isEmpty(company)){
            	company = "某公司";
            }
            StringBuilder sb = new StringBuilder("");
            List<LingYu> lingYus = lcs.getLingYus();
            // Joins the field names with 、 between them, with no separator at the end. For
            // example, names X, Y and Z give X、Y、Z.
            if(lingYus!=null&&lingYus.size()!=0){
                for(int i =0;i<lingYus.size();i++){
                    if(i==lingYus.size()-1){
                        sb.append(lingYus.get(i).getName());
                    }else{
                        sb.append(lingYus.get(i).getName()+"、");
                    }
                }
            }
            tv_username.setText(userName);
            tv_companyname.setText(company);
            tv_advantage.setText(sb.toString());
			// A non-empty introduction is shown; otherwise a sentence built from the name and the
			// company is shown instead.
			if(!TextUtils.isEmpty(lcs.getIntroduction())){
				tv_nameandcompany.setText(lcs.getIntroduction());
			}else{
				tv_nameandcompany.setText(userName+"隶属于"+company);
			}
        }
		// Each call replaces the panel's listener with one that captures this marker. A tap opens
		// login when no user is loaded, and otherwise opens the detail screen with the marker's
		// Lcs id and the user's id.
		layout_detailmessage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(user == null){
					intent = new Intent(activity_liCaiShiList, Login_Activity.class);
					startActivity(intent);
				}else{
					String id = ((MarkerObject) marker.getObject()).getLcs().getId();
					intent = new Intent(activity_liCaiShiList, Lcs_Detail_Activity_new.class);
					intent.putExtra("accountantId", id);
					intent.putExtra("userid", String.valueOf(user.getId()));
					startActivity(intent);
				}
			}
		});


	}


    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onPause() {
		Publicmethod.showLogForI(Fragment_MapView.class,"onPause");
		super.onPause();
		mMapView.onPause();
		if(null != mLocationClient){
			mLocationClient.stopLocation();
		}
		// Called here directly, so the location client is destroyed and nulled after every pause;
		// the onResume check then rebuilds it.
		deactivate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		Publicmethod.showLogForI(Fragment_MapView.class,"onSaveInstanceState");
		super.onSaveInstanceState(outState);
		mMapView.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroyView() {
		Publicmethod.showLogForI(Fragment_MapView.class,"onDestroyView");
		super.onDestroyView();
		if(null != mLocationClient){
			mLocationClient.onDestroy();
		}
		if(mMapView != null){
			mMapView.onDestroy();
		}
		// Clears the bound view fields through the binder's unbind.
		ButterKnife.unbind(this);
	}

	/**
	 * 定位接口 - 关闭定位
	 */
	@Override
	public void deactivate() {
		Publicmethod.showLogForI(null, "deactivate");
		if (mLocationClient != null) {
			mLocationClient.stopLocation();
			mLocationClient.onDestroy();
			mLocationClient = null;
		}
	}

	/**
	 * 定位接口 - 开启定位
	 */
	@Override
	public void activate(OnLocationChangedListener onLocationChangedListener) {
		// Keeps the map's callback so that fixes can be forwarded to the location dot, then
		// creates and starts a client if none exists.
		Publicmethod.showLogForI(null, "activate");
		mLocationChangeListener = onLocationChangedListener;
		//实例化定位客户端
		setMLocationClient();
	}

	/**
	 * Builds, configures and starts a client only when the field is null, so repeated calls from
	 * activate and onResume start at most one client.
	 */
	public void setMLocationClient() {
		if(mLocationClient == null){
			mLocationClient = new AMapLocationClient(getActivity());
			//设置定位监听
			mLocationClient.setLocationListener(this);
			//实例化定位参数
			mLocationOption = new AMapLocationClientOption();
			//设置为高精度定位模式：会同时使用网络定位和GPS定位，优先返回最高精度的定位结果，以及对应的地址描述信息
			mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			//获取地址信息
			mLocationOption.setNeedAddress(true);
			//持续定位，不只定位一次
			mLocationOption.setOnceLocation(false);
			//启动WIFI主动扫描
			mLocationOption.setWifiScan(true);
			//不允许模拟位置
			mLocationOption.setMockEnable(false);
			// Continuous updates every 1000 * 60 * 2 = 120000 ms, that is two minutes.
			mLocationOption.setInterval(1000 * 60 * 2);
			//给定位客户端对象设置定位参数
			mLocationClient.setLocationOption(mLocationOption);
			//启动定位
			mLocationClient.startLocation();
		}
	}

	/**
	 * 权限请求码，申请权限结果回调
	 *
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions, int[] grantResults) {
		switch(requestCode) {
			case REQUEST_PERMISSION_CODE:
				// Only grantResults[0] decides whether setUpMap runs; that is the coarse location
				// result, following the order of perms.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					//地图初始化
					setUpMap();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {

	}

	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		// Records the new centre for the next query and fetches again when it is at least DISTANCE
		// (1000 m) from the last query centre. For example, a 600 m pan does nothing, and a
		// further 500 m pan in the same direction reaches 1100 m and fetches.
		LatLng latlng = cameraPosition.target;
		camera_latitude = latlng.latitude;
		camera_longitude = latlng.longitude;
		LatLng inuse_latlng = new LatLng(inuse_latitude, inuse_longitude);
		float distance = AMapUtils.calculateLineDistance(latlng, inuse_latlng);
		if(distance >= DISTANCE){
			getMapAccountant();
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

	@Override
	public void onScroll(float v, float v1) {
		// Any drag of the map closes the detail panel and restores the selected marker.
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
	 * Acts only while the panel is visible: it hides the panel and returns each clicked marker to
	 * its unselected look.
	 */
	public void hideDetailMessage() {
		if(layout_detailmessage.getVisibility()==View.VISIBLE){
			layout_detailmessage.setVisibility(View.GONE);
			if(makers!=null&&makers.size()!=0){
				for(Marker marker:makers){
					MarkerObject markerObject = (MarkerObject) marker.getObject();
					if(markerObject.isClicked()){
						markerObject.setClicked(false);
						MyMarkerView myMarkerView = markerObject.getMyMarkerView();//获得动画背景View
						/**
						 * 布局设置
						 * 动画结束后设置
						 * 1.背景图1显示,背景图2隐藏
						 * 2.imageview的宽和高变小
						 */
						myMarkerView.getImg_back1().setVisibility(View.VISIBLE);
						myMarkerView.getImg_back2().setVisibility(View.GONE);
						FrameLayout.LayoutParams lp_img = (FrameLayout.LayoutParams) myMarkerView.getImg_back1().getLayoutParams();
						FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) myMarkerView.getImg_user().getLayoutParams();
						// The photo is sized from the first background. For example, a background
						// 100 px wide with getPixel(8) at 16 gives a photo 84 px wide.
						lp.width = lp_img.width - Publicmethod.getPixel(8,getActivity());
						lp.height = lp_img.height - Publicmethod.getPixel(20,getActivity());
						myMarkerView.getImg_user().setLayoutParams(lp);
						// The icon must be rendered again, because the marker shows a bitmap
						// snapshot of the view rather than the live view.
						marker.setIcon(BitmapDescriptorFactory.fromBitmap(convertViewToBitmap(myMarkerView)));
						markerObject.setMyMarkerView(myMarkerView);
						marker.setObject(markerObject);
						// Shrinks the marker from 1.5 times to normal size over 100 ms at a linear
						// rate.
						com.amap.api.maps.model.animation.Animation scaleAnimation = new ScaleAnimation(1.5f, 1f, 1.5f, 1f);
						scaleAnimation.setInterpolator(new LinearInterpolator());
						scaleAnimation.setDuration(100);
						marker.setAnimation(scaleAnimation);
						marker.startAnimation();
					}
				}
			}
		}
	}
}
