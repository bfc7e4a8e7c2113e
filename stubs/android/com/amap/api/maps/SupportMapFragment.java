/*
 * Stand-in for the AMap map fragment (support library): a fragment whose view is a MapView (see
 * MapView: no map is drawn), with the map view's lifecycle calls forwarded. A subclass that makes
 * its own view keeps its own map view.
 */
package com.amap.api.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
    private MapView mapView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = new MapView(inflater.getContext());
        mapView.onCreate(savedInstanceState);
        return mapView;
    }

    /** The map of this fragment's own map view, or null before its view exists. */
    public AMap getMap() {
        return mapView == null ? null : mapView.getMap();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
    }
}
