// Stand-in for Play services' GooglePlayServicesUtil: the stand-ins here are the device's Play services, so they are always there.
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {
    public static int isGooglePlayServicesAvailable(Context context) {
        // The real check can also return SERVICE_MISSING or SERVICE_VERSION_UPDATE_REQUIRED.
        return ConnectionResult.SUCCESS;
    }
}
