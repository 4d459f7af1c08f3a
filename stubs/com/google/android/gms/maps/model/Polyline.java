// Stand-in for Play services' Polyline (maps model): a line on a GoogleMap until removed.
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
        return mOptions.mPoints;
    }

    public float getWidth() {
        return mOptions.mWidth;
    }

    public int getColor() {
        return mOptions.mColor;
    }

    public void remove() {
        mMapLines.remove(this);
    }
}
