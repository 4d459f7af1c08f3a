// Stand-in for Google Play services' OnMapReadyCallback (not served by Maven Central).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
