// Stand-in for Fabric (io.fabric.sdk.android): set up once per process; its kits report nowhere, so there is nothing to start.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static Fabric sInstance;

    private Fabric() {}

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (sInstance == null) {
            sInstance = new Fabric();
        }
        return sInstance;
    }
}
