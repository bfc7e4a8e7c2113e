/*
 * Stand-in for the AMap location client (a device's location service, which can't run here).
 * It reports the location that is set on this stand-in to the listener once started: on the main
 * thread, at once and then every option interval until stopped (or just once with
 * setOnceLocation(true)).
 *
 * Setting: the Java system property "amap.location" = "latitude,longitude,city", e.g.
 * "39.9042,116.4074,北京市"; default "31.2304,121.4737,上海市" (Shanghai). The city is reported
 * only when the option asks for the address (setNeedAddress(true)). A value that can't be read
 * gives a fix with error code 12 and the reason in getErrorInfo().
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    /** The system property that holds the device's location. */
    public static final String LOCATION_PROPERTY = "amap.location";
    static final String DEFAULT_LOCATION = "31.2304,121.4737,上海市";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = AMapLocation.fromSetting(
                    System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION), option.isNeedAddress());
            if (option.isOnceLocation()) {
                started = false;
            } else {
                // Any interval, even 0, is used as given; AMap's least interval is 1000 ms.
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        started = true;
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
