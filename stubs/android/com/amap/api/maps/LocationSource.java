/*
 * Stand-in for the AMap map's source of the my-location dot: the map activates it when
 * my-location is turned on, and the source hands fixes to the listener it was given.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
