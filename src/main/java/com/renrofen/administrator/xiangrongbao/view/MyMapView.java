package com.renrofen.administrator.xiangrongbao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.amap.api.maps.MapView;

/**
 * The map view of the map screens. While a finger is on the map, the parents are asked not to take
 * the touch, so dragging the map pans it rather than scrolling or paging what holds it.
 */
public class MyMapView extends MapView {

    public MyMapView(Context context) {
        super(context);
    }

    public MyMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A detached view has no parent, and then there is nothing to ask.
        ViewParent parent = getParent();
        if (parent != null) {
            int action = ev.getActionMasked();
            // Down and every move block interception up the parent chain; up or cancel lifts the
            // block, so the next gesture starts free.
            parent.requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }
}
