/*
 * Checks the nearby-adviser screen, its map and its list. Advisers are registered, approved
 * directly in the server's store and given positions through the endpoints the app calls, before
 * the viewer opens the map from the home tab. Markers are picked out from the map's screen markers
 * through their MarkerObject, and list rows through the list adapter's freshly built views. The
 * second test withholds a location fix during the first setup by setting a system property, then
 * brings the screen back once a fix is available.
 */
package com.renrofen.administrator.xiangrongbao.activity.frontpage;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.renrofen.administrator.xiangrongbao.AppTestBase;
import com.renrofen.administrator.xiangrongbao.R;
import com.renrofen.administrator.xiangrongbao.activity.MainActivity_new;
import com.renrofen.administrator.xiangrongbao.bean.MarkerObject;
import com.renrofen.administrator.xiangrongbao.utils.JsonToBean;
import com.renrofen.administrator.xiangrongbao.utils.SPUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdviserMapJobTest extends AppTestBase {

    /** Registers an approved adviser of this name who reports a position as the app does. */
    private void adviserAt(String mobile, String name, String latitude, String longitude, String city) throws Exception {
        // All advisers share the password "adviser4", which the login on the next line repeats.
        registerAccount(mobile, "adviser4");
        String secret = new JSONObject(post("/client/login/index.action", "mobile", mobile, "pswd", "adviser4")).getString("secret");
        post("/client/accountant/accSubmitApply.action", "secret", secret, "name", name,
                "company", "外滩证券", "profession", "1", "filed", "7,13", "introduction", "擅长基金定投");
        // Approval happens in the server's store, not through any screen; if approve returns
        // false, the test fails here.
        assertTrue(server.store().advisers.approve(server.store().accountsByMobile.get(mobile)));
        post("/client/accountant/updateLongLatitude.action", "secret", secret,
                "latitude", latitude, "longitude", longitude, "nowCity", city);
    }

    /** The marker the map shows for the adviser of this name once it is complete, or null. */
    private static Marker markerOf(MapView map, String name) {
        // Looks only at the markers the map reports for its screen; markers whose object is not a
        // MarkerObject are passed over.
        for (Marker marker : map.getMap().getMapScreenMarkers()) {
            Object object = marker.getObject();
            if (object instanceof MarkerObject && name.equals(((MarkerObject) object).getLcs().getRealName())) {
                return marker;
            }
        }
        return null;
    }

    /** Position of the row showing this name, or -1. */
    private static int positionOf(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView is called with a null convertView, so each index gets a newly built row that
            // does not depend on scrolling; rows without tv_name are skipped.
            TextView shown = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_name);
            if (shown != null && name.equals(shown.getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time and event time are both now, with meta state 0; map views take these
        // events straight through dispatchTouchEvent.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void nearbyAdvisersShowOnTheMapAndInTheList() throws Exception {
        // One adviser a few metres from the device's position (the location stand-in's Shanghai
        // default), one in Beijing.
        adviserAt("13800000401", "陈就近", "31.2305", "121.4738", "上海市");
        // Beijing is far from the device's position, so this adviser must get no marker.
        adviserAt("13800000402", "林远方", "39.9042", "116.4074", "北京市");
        registerAccount("13800000400", "viewer400");
        Context context = RuntimeEnvironment.getApplication();
        String login = post("/client/login/index.action", "mobile", "13800000400", "pswd", "viewer400");
        // The secret and user are stored in SPUtils as the app stores them at login, so the
        // screens start already logged in.
        SPUtils.put(context, "secret", new JSONObject(login).getString("secret"));
        SPUtils.setObject(context, "user", JsonToBean.JsonToUser(login));
        // The permissions are granted before any activity is built, so the location and storage
        // checks pass when the map screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);

        // Home tab → 附近的理财师: the map locates the device and marks the advisers near it.
        MainActivity_new main = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        click(main.getWindow().getDecorView(), R.id.iv_map);
        Intent toNearby = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_LiCaiShiList.class.getName(), toNearby.getComponent().getClassName());
        Activity_LiCaiShiList nearby = Robolectric.buildActivity(Activity_LiCaiShiList.class, toNearby).setup().get();
        final MapView map = (MapView) nearby.findViewById(R.id.map);
        // Waits for both the marker and a camera zoom of 17, so the camera has settled before the
        // test taps its centre.
        waitFor(() -> markerOf(map, "陈就近") != null && map.getMap().getCameraPosition().zoom == 17);
        assertNull("too far", markerOf(map, "林远方"));

        // Tapping the marker (next to the map's centre, the device's position) shows the adviser below.
        View detail = nearby.findViewById(R.id.layout_detailmessage);
        assertEquals(View.GONE, detail.getVisibility());
        // The adviser is a few metres from the device position at the map's centre, so at zoom 17
        // the marker sits under the centre point.
        touch(map, MotionEvent.ACTION_DOWN, map.getWidth() / 2f, map.getHeight() / 2f);
        touch(map, MotionEvent.ACTION_UP, map.getWidth() / 2f, map.getHeight() / 2f);
        idle(500);
        assertEquals(View.VISIBLE, detail.getVisibility());
        assertEquals("陈就近", ((TextView) nearby.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("外滩证券", ((TextView) nearby.findViewById(R.id.tv_companyname)).getText().toString());
        // The fields submitted as "7,13" at application are shown as 个人理财、基金理财, joined with 、.
        assertEquals("个人理财、基金理财", ((TextView) nearby.findViewById(R.id.tv_advantage)).getText().toString());
        assertEquals("擅长基金定投", ((TextView) nearby.findViewById(R.id.tv_nameandcompany)).getText().toString());

        // The flip button turns the page to the list of advisers.
        click(nearby.getWindow().getDecorView(), R.id.ib_flip);
        final ListView list = (ListView) nearby.findViewById(R.id.list_lcs);
        waitFor(() -> list != null && positionOf(list, "陈就近") >= 0);
    }

    @Test
    public void leavingTheMapBeforeTheFirstFixStillFindsAdvisersOnReturn() throws Exception {
        adviserAt("13800001701", "孙回来", "31.2700", "121.4737", "上海市");
        registerAccount("13800001700", "viewer1700");
        keepLogin("13800001700", "viewer1700");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);

        MainActivity_new main = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        click(main.getWindow().getDecorView(), R.id.iv_map);
        Intent toNearby = shadowOf(main).getNextStartedActivity();
        // The device has no position yet when the map opens; the user leaves and comes back once it has.
        System.setProperty(AMapLocationClient.LOCATION_PROPERTY, "no fix yet");
        ActivityController<Activity_LiCaiShiList> nearby;
        try {
            nearby = Robolectric.buildActivity(Activity_LiCaiShiList.class, toNearby).setup();
            // The screen is paused and stopped while there is still no fix, like a user who leaves
            // the map.
            nearby.pause().stop();
        } finally {
            System.clearProperty(AMapLocationClient.LOCATION_PROPERTY);
        }
        // The property is cleared by now, so the screen's lifecycle from restart to resume runs
        // with a fix available.
        nearby.restart().start().resume();
        final MapView map = (MapView) nearby.get().findViewById(R.id.map);
        // The marker appears only if the screen asks for advisers again after coming back.
        waitFor(() -> markerOf(map, "孙回来") != null);
    }
}
