/*
 * Stand-in for the AMap location result: an android.location.Location with the fix's error code
 * and text, its source and, when the address was asked for, its city.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_WIFI = 2;
    public static final int LOCATION_TYPE_CELL = 3;

    private int errorCode;
    private String errorInfo = "success";
    private int locationType = LOCATION_TYPE_GPS;
    private String city = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    /** A fix from the setting "latitude,longitude,city" (see AMapLocationClient). */
    static AMapLocation fromSetting(String setting, boolean needAddress) {
        AMapLocation location = new AMapLocation("gps");
        location.setTime(System.currentTimeMillis());
        String[] parts = setting.split(",");
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (RuntimeException e) {
            location.errorCode = 12;
            location.errorInfo = "no location: " + AMapLocationClient.LOCATION_PROPERTY + "=" + setting;
            return location;
        }
        if (needAddress && parts.length > 2) {
            location.city = parts[2].trim();
        }
        return location;
    }

    /** 0 for a good fix. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /**
     * Always LOCATION_TYPE_GPS here; AMap reports the fix's source, such as Wi-Fi or cell.
     */
    public int getLocationType() {
        return locationType;
    }

    /** The city, or "" when the address was not asked for. */
    public String getCity() {
        return city;
    }
}
