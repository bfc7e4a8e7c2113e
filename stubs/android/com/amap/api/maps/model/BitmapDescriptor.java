/*
 * Stand-in for the AMap map's image of a marker or of the my-location dot: a bitmap, or the id
 * of a drawable resource.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** The bitmap, or null when made from a resource. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The resource id, or 0 when made from a bitmap. */
    public int getResourceId() {
        return resourceId;
    }
}
