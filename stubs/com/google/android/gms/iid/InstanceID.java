// Stand-in for Play services' InstanceID: an id made once for the installation and kept in its preferences, with one token per sender and scope.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Base64;

public class InstanceID {
    private static final SecureRandom RANDOM = new SecureRandom();
    private final SharedPreferences mPrefs;

    private InstanceID(Context context) {
        mPrefs = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        return stored("|id", 8) + ":" + stored("|token|" + authorizedEntity + "|" + scope, 96);
    }

    private String stored(String key, int randomBytes) {
        synchronized (InstanceID.class) {
            String value = mPrefs.getString(key, null);
            if (value == null) {
                byte[] bytes = new byte[randomBytes];
                RANDOM.nextBytes(bytes);
                value = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
                mPrefs.edit().putString(key, value).commit();
            }
            return value;
        }
    }
}
