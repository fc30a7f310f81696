// Stand-in for Firebase Analytics' FirebaseAnalytics (it needs an initialised FirebaseApp with a google_app_id and
// Google's servers; without them the real SDK drops every event): keeps the events the app logs, in memory, in order.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();
    /** Each event: its name, then its parameters. */
    final List<Object[]> events = new CopyOnWriteArrayList<>();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        events.add(new Object[] {name, params == null ? new Bundle() : new Bundle(params)});
    }
}
