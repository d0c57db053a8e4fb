/*
 * Ignores the collection switch, which the library keeps across app sessions.
 */
package com.google.firebase.analytics;

import android.content.Context;

// Stand-in for Firebase Analytics: collects and sends nothing.
public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
    }
}
