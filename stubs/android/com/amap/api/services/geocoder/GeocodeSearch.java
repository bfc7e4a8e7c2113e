/*
 * Stand-in for the AMap geocoder (a web service that can't be reached here). It answers from a
 * small table of places that ships with it (the cities below, with the coordinates of their
 * centres): a name matches a place when one contains the other once a trailing 市/省 is dropped,
 * e.g. "北京" or "北京市朝阳区" match 北京市. The answer comes on the main thread with code 1000 and
 * the matches (an empty list when none); an empty name gives code 1100 (bad query).
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    /** name, latitude, longitude */
    private static final Object[][] PLACES = {
            {"北京市", 39.9042, 116.4074},
            {"上海市", 31.2304, 121.4737},
            {"广州市", 23.1291, 113.2644},
            {"深圳市", 22.5431, 114.0579},
            {"杭州市", 30.2741, 120.1551},
            {"南京市", 32.0603, 118.7969},
            {"成都市", 30.5728, 104.0668},
            {"武汉市", 30.5928, 114.3055},
            {"西安市", 34.3416, 108.9398},
            {"重庆市", 29.5630, 106.5516},
    };
    static final int CODE_SUCCESS = 1000;
    static final int CODE_BAD_QUERY = 1100;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        final List<GeocodeAddress> matches = new ArrayList<>();
        String name = query.getLocationName() == null ? "" : strip(query.getLocationName().trim());
        final int code = TextUtils.isEmpty(name) ? CODE_BAD_QUERY : CODE_SUCCESS;
        if (code == CODE_SUCCESS) {
            for (Object[] place : PLACES) {
                String city = strip((String) place[0]);
                if (name.contains(city) || city.contains(name)) {
                    matches.add(new GeocodeAddress((String) place[0],
                            new LatLonPoint((Double) place[1], (Double) place[2])));
                }
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeocodeSearched(new GeocodeResult(query, matches), code);
                }
            }
        });
    }

    private static String strip(String name) {
        return name.endsWith("市") || name.endsWith("省") ? name.substring(0, name.length() - 1) : name;
    }
}
