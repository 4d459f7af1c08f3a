// Stand-in for Play services' PolylineOptions (maps model): the points, width and colour of a line to draw.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    final List<LatLng> mPoints = new ArrayList<>();
    float mWidth = 10;
    int mColor = 0xff000000;

    public PolylineOptions add(LatLng point) {
        mPoints.add(point);
        return this;
    }

    public PolylineOptions width(float width) {
        mWidth = width;
        return this;
    }

    public PolylineOptions color(int color) {
        mColor = color;
        return this;
    }
}
