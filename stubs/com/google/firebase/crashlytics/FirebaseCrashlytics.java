/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not on Maven
 * Central). Only the member the app calls: the custom keys that label a crash report. A crash
 * reporting service is not rebuilt here: the keys are kept and written to logcat.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Map<String, String> keys = new LinkedHashMap<>();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCustomKey(String key, String value) {
        keys.put(key, value);
        Log.d(TAG, key + "=" + value);
    }
}
