// Stand-in for Google Play services' Polyline (not served by Maven Central): a line drawn on a GoogleMap until removed.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polyline {
    private final PolylineOptions mOptions;
    private final List<Polyline> mMapLines;

    public Polyline(PolylineOptions options, List<Polyline> mapLines) {
        mOptions = options;
        mMapLines = mapLines;
    }

    public List<LatLng> getPoints() {
        return mOptions.getPoints();
    }

    public void remove() {
        mMapLines.remove(this);
    }
}
