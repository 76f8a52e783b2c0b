/*
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not on Maven Central).
 * Only the members the app calls: the screen-view event and its two parameters. An analytics
 * service is not rebuilt here: logged events go to logcat.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i(TAG, name + " " + params);
    }

    public static final class Event {
        public static final String SCREEN_VIEW = "screen_view";

        private Event() {
        }
    }

    public static final class Param {
        public static final String SCREEN_NAME = "screen_name";
        public static final String SCREEN_CLASS = "screen_class";

        private Param() {
        }
    }
}
