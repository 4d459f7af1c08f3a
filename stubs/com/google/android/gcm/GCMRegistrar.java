// Stand-in for the GCM client library's GCMRegistrar: keeps the registration state in the app's preferences; no GCM server answers here.
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class GCMRegistrar {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE);
    }

    public static void register(Context context, String... senderIds) {
        // Stores the sender ids only; the real call asks GCM for a registration id by intent.
        prefs(context).edit().putString("senderIds", TextUtils.join(",", senderIds)).apply();
    }

    /** True once the app has told its server the registration; nothing in this app records that. */
    public static boolean isRegisteredOnServer(Context context) {
        return prefs(context).getBoolean("onServer", false);
    }
}
