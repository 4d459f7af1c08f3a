// Stand-in for Play services' MapsInitializer: the stand-in maps need no setup.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    public static void initialize(Context context) {}
}
