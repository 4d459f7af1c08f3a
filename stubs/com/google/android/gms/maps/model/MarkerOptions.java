// Stand-in for Google Play services' MarkerOptions (not served by Maven Central).
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    private LatLng mPosition;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public LatLng getPosition() {
        return mPosition;
    }
}
