// Stand-in for Play services' GoogleMap: draws nothing, keeps the markers, lines, camera and my-location flag so they can be read.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    private final List<MarkerOptions> mMarkers = new ArrayList<>();
    private final List<Polyline> mPolylines = new ArrayList<>();
    private boolean mMyLocationEnabled;
    private CameraUpdate mCamera;

    GoogleMap() {}

    public void clear() {
        mMarkers.clear();
        mPolylines.clear();
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public void addMarker(MarkerOptions options) {
        mMarkers.add(options);
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, mPolylines);
        mPolylines.add(polyline);
        return polyline;
    }

    public void animateCamera(CameraUpdate update) {
        mCamera = update;
    }

    public List<MarkerOptions> getMarkers() {
        return mMarkers;
    }

    public List<Polyline> getPolylines() {
        return mPolylines;
    }

    public CameraUpdate getCameraUpdate() {
        return mCamera;
    }
}
