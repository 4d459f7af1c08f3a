// Stand-in for Google Play services' MapsInitializer (not served by Maven Central): the stand-in maps need no setup.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static void initialize(Context context) {
    }
}
