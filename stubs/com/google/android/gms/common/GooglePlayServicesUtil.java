// Stand-in for Google Play services' GooglePlayServicesUtil (not served by Maven Central): the stand-ins here are the device's Play services, so they are always there.
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {
    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
