/*
 * Stand-in for the AMap map's options: where the logo sits.
 */
package com.amap.api.maps;

public class AMapOptions {
    public static final int LOGO_POSITION_BOTTOM_LEFT = 0;
}
