/*
 * Stand-in for the AMap map's marker: it keeps its options, the object the app attaches, its icon
 * and its animation. Nothing is drawn, so starting the animation only records it as started;
 * remove() takes the marker off its map.
 */
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;

public class Marker {

    /** What a marker tells its map when it is removed. */
    public interface Owner {
        void removeMarker(Marker marker);
    }

    private final String id;
    private final MarkerOptions options;
    private final Owner owner;
    private Object object;
    private BitmapDescriptor icon;
    private Animation animation;
    private boolean animationStarted;
    private boolean removed;

    public Marker(String id, MarkerOptions options, Owner owner) {
        this.id = id;
        this.options = options;
        this.owner = owner;
    }

    public String getId() {
        return id;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
        animationStarted = false;
    }

    public boolean startAnimation() {
        animationStarted = animation != null && !removed;
        return animationStarted;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            owner.removeMarker(this);
        }
    }

    public boolean isRemoved() {
        return removed;
    }
}
