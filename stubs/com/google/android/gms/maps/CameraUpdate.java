// Stand-in for Play services' CameraUpdate: where the camera is asked to go.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    public final LatLngBounds bounds;
    public final int width;
    public final int height;
    public final int padding;

    CameraUpdate(LatLngBounds bounds, int width, int height, int padding) {
        this.bounds = bounds;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }
}
