/*
 * Stand-in for the AMap map's UI settings (controls and logo); the map draws nothing, so they are
 * only kept.
 */
package com.amap.api.maps;

public class UiSettings {
    private boolean zoomControlsEnabled = true;
    private boolean scaleControlsEnabled;
    private boolean compassEnabled;
    private int logoPosition = AMapOptions.LOGO_POSITION_BOTTOM_LEFT;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControlsEnabled = enabled;
    }

    public boolean isScaleControlsEnabled() {
        return scaleControlsEnabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    public void setLogoPosition(int position) {
        logoPosition = position;
    }

    public int getLogoPosition() {
        return logoPosition;
    }
}
