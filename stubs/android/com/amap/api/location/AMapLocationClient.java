/*
 * Stand-in for the AMap location client (a device's location service, which can't run here).
 */
package com.amap.api.location;

import android.content.Context;

public class AMapLocationClient {
    private final Context context;

    public AMapLocationClient(Context context) {
        this.context = context;
    }
}
