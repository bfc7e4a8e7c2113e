/*
 * Stand-in for the AMap map's gesture listener: the touches on the map view, in screen
 * coordinates (flings and scrolls give velocities and distances).
 */
package com.amap.api.maps.model;

public interface AMapGestureListener {
    void onDoubleTap(float x, float y);

    void onSingleTap(float x, float y);

    void onFling(float velocityX, float velocityY);

    void onScroll(float distanceX, float distanceY);

    void onLongPress(float x, float y);

    void onDown(float x, float y);

    void onUp(float x, float y);

    /** The map has stopped moving after a gesture. */
    void onMapStable();
}
