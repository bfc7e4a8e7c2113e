/*
 * Stand-in for the AMap location listener (a device's location service, which can't run here).
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
