// Stand-in for Firebase Analytics' com.google.firebase.analytics.FirebaseAnalytics (not served by Maven
// Central). Analytics is a service that can't be had here: events are kept in order on the device and
// written to the log, nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        String event = name + (params == null ? "" : " " + params);
        events.add(event);
        Log.i("FirebaseAnalytics", event);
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
