// Stand-in for Crashlytics (com.crashlytics.android): keeps the user and keys a crash report would carry; no report is sent.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Crashlytics extends Kit {
    private static final Map<String, String> sKeys = new ConcurrentHashMap<>();
    private static volatile String sUserName;
    private static volatile String sUserIdentifier;

    public static void setUserName(String name) {
        sUserName = name;
    }

    public static void setUserIdentifier(String identifier) {
        sUserIdentifier = identifier;
    }

    public static void setString(String key, String value) {
        sKeys.put(key, String.valueOf(value));
    }
}
