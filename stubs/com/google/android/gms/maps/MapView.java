// Stand-in for Play services' MapView: a plain View holding one GoogleMap, which draws nothing but keeps what was drawn on it.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private GoogleMap mMap;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
        if (mMap == null) {
            mMap = new GoogleMap();
        }
    }

    /** The map is handed over on the main thread once it exists, as the real view does when the map is ready. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A map asked for before onCreate is never delivered; the real view queues the
                // callback until it is created.
                if (mMap != null) {
                    callback.onMapReady(mMap);
                }
            }
        });
    }

    // Nothing is rendered, so resuming, pausing and memory trimming have nothing to do.
    public void onResume() {}

    public void onPause() {}

    public void onLowMemory() {}

    public void onDestroy() {
        if (mMap != null) {
            mMap.clear();
            mMap = null;
        }
    }
}
