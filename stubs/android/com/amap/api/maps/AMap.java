/*
 * Stand-in for the AMap 3D map's controller (the real map draws through native libraries, which
 * can't run here). It draws nothing but keeps what the code gives it: markers with their options
 * and objects, the camera position, UI settings, the my-location style and source, the listeners.
 * Moving the camera reports the change to the camera listener on the main thread
 * (onCameraChange, then onCameraChangeFinish), as the real map does once it has moved.
 * Touches on the MapView go to the gesture listener; a drag moves the camera and a tap on a
 * marker's spot goes to the marker listener (positions use Web Mercator meters per pixel, the
 * view's centre being the camera target). The camera starts on Beijing (39.9042, 116.4074) at
 * zoom 10.
 */
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Touches reach onTouch, which feeds a GestureDetector. Each scroll shifts the camera target by
 * the pixel distance times metersPerPixel and reports onCameraChange, and the scrolled flag makes
 * the following up or cancel report onCameraChangeFinish once before onMapStable. Moves made in
 * code go through CameraUpdate.apply and post both change callbacks together. reportLoaded checks
 * both the loaded flag and the map-loaded listener, so onMapLoaded is posted whether the view is
 * created before or after the listener is set. Fixes from the location source arrive through
 * myLocationListener. Markers are kept in add order, and markerAt walks them backwards so the
 * latest one added wins a tap.
 */
public class AMap implements Marker.Owner {

    public interface OnMarkerClickListener {
        /** True when the app handled the tap. */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private static final double METERS_PER_DEGREE = 111320;
    private static final double METERS_PER_PIXEL_AT_ZOOM_0 = 156543.03392;
    private static final float MARKER_TOUCH_RADIUS_DP = 24;

    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private int nextMarkerId;
    private CameraPosition camera = new CameraPosition(new LatLng(39.9042, 116.4074), 10);
    private MyLocationStyle myLocationStyle;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private Location myLocation;
    private boolean loaded;
    private boolean scrolled;
    private OnMarkerClickListener markerClickListener;
    private OnMapLoadedListener mapLoadedListener;
    private OnCameraChangeListener cameraChangeListener;
    private AMapGestureListener gestureListener;
    private final GestureDetector gestures;

    private final LocationSource.OnLocationChangedListener myLocationListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    myLocation = location;
                }
            };

    AMap(View view) {
        this.view = view;
        gestures = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scrolled = false;
                if (gestureListener != null) {
                    gestureListener.onDown(e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (gestureListener != null) {
                    gestureListener.onSingleTap(e.getX(), e.getY());
                }
                Marker marker = markerAt(e.getX(), e.getY());
                if (marker != null && markerClickListener != null) {
                    // The listener's boolean answer is ignored in this stub, whereas in the real
                    // map a false answer lets the map go on with its own handling of the tap, such
                    // as showing the marker's info window.
                    markerClickListener.onMarkerClick(marker);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (gestureListener != null) {
                    gestureListener.onDoubleTap(e.getX(), e.getY());
                }
                moveCamera(new CameraUpdate(camera.target, camera.zoom + 1));
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (gestureListener != null) {
                    gestureListener.onLongPress(e.getX(), e.getY());
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (gestureListener != null) {
                    gestureListener.onScroll(distanceX, distanceY);
                }
                double metersPerPixel = metersPerPixel();
                double lat = camera.target.latitude - distanceY * metersPerPixel / METERS_PER_DEGREE;
                double lng = camera.target.longitude + distanceX * metersPerPixel
                        / (METERS_PER_DEGREE * Math.cos(Math.toRadians(camera.target.latitude)));
                camera = new CameraPosition(new LatLng(lat, lng), camera.zoom);
                scrolled = true;
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChange(camera);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (gestureListener != null) {
                    gestureListener.onFling(velocityX, velocityY);
                }
                // A fling only reaches the gesture listener here, and the camera stays where the
                // scroll left it, unlike the real map, which keeps panning with the fling's
                // momentum.
                return true;
            }
        });
    }

    /** The map view's touches. */
    boolean onTouch(MotionEvent event) {
        gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (gestureListener != null) {
                gestureListener.onUp(event.getX(), event.getY());
            }
            if (scrolled) {
                scrolled = false;
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChangeFinish(camera);
                }
            }
            if (gestureListener != null) {
                gestureListener.onMapStable();
            }
        }
        return true;
    }

    /** The map view has been created: the map counts as loaded. */
    void loaded() {
        loaded = true;
        reportLoaded();
    }

    /** The map view is gone: my-location stops. */
    void destroyed() {
        setMyLocationEnabled(false);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    /** Turning my-location on activates the location source; turning it off deactivates it. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled) {
                locationSource.activate(myLocationListener);
            } else {
                locationSource.deactivate();
            }
        }
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** The last fix the location source gave, or null. */
    public Location getMyLocation() {
        return myLocation;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
        reportLoaded();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setAMapGestureListener(AMapGestureListener listener) {
        gestureListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("Marker" + (++nextMarkerId), options, this);
        markers.add(marker);
        return marker;
    }

    @Override
    public void removeMarker(Marker marker) {
        markers.remove(marker);
    }

    /** The markers on the map (a copy). */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera);
        reportCamera(camera, null);
    }

    /** Moves the camera; the duration only shapes the real map's animation. */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        camera = update.apply(camera);
        // The callback here only ever gets onFinish, after the change callbacks; the real map
        // calls onCancel when another move interrupts an animation.
        reportCamera(camera, callback);
    }

    private void reportCamera(final CameraPosition position, final CancelableCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChange(position);
                    cameraChangeListener.onCameraChangeFinish(position);
                }
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
    }

    private void reportLoaded() {
        if (loaded && mapLoadedListener != null) {
            final OnMapLoadedListener listener = mapLoadedListener;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onMapLoaded();
                }
            });
        }
    }

    private double metersPerPixel() {
        return METERS_PER_PIXEL_AT_ZOOM_0 * Math.cos(Math.toRadians(camera.target.latitude))
                / Math.pow(2, camera.zoom);
    }

    /** The topmost marker drawn within reach of this point of the view, or null. */
    private Marker markerAt(float x, float y) {
        double metersPerPixel = metersPerPixel();
        float reach = MARKER_TOUCH_RADIUS_DP * view.getResources().getDisplayMetrics().density;
        for (int i = markers.size() - 1; i >= 0; i--) {
            LatLng p = markers.get(i).getPosition();
            if (p == null) {
                continue;
            }
            double mx = view.getWidth() / 2.0 + (p.longitude - camera.target.longitude) * METERS_PER_DEGREE
                    * Math.cos(Math.toRadians(camera.target.latitude)) / metersPerPixel;
            double my = view.getHeight() / 2.0 - (p.latitude - camera.target.latitude) * METERS_PER_DEGREE
                    / metersPerPixel;
            if (Math.hypot(mx - x, my - y) <= reach) {
                return markers.get(i);
            }
        }
        return null;
    }
}
