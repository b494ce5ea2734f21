/*
 * Application class that creates a Google Analytics Tracker and a FirebaseAnalytics instance
 * lazily on first request and returns the same instance afterwards.
 */
package com.obnorio.learnenglishlistening;

import android.support.multidex.MultiDexApplication;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

public class MyApp extends MultiDexApplication {

    private Tracker tracker;
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * synchronized, so two threads calling at once cannot each create a tracker.
     */
    public final synchronized Tracker getTracker() {
        if (tracker == null) tracker = GoogleAnalytics.getInstance(this).newTracker();
        return tracker;
    }

    public final synchronized FirebaseAnalytics getFirebaseAnalytics() {
        if (firebaseAnalytics == null)
            firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
        return firebaseAnalytics;
    }

}
