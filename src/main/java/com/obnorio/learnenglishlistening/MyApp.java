package com.obnorio.learnenglishlistening;

import android.support.multidex.MultiDexApplication;

import com.google.android.gms.analytics.d;
import com.google.android.gms.analytics.h;
import com.google.firebase.analytics.FirebaseAnalytics;

public class MyApp extends MultiDexApplication {

    private h tracker;
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Lazy and synchronized: built on the first call and the same instance returned afterwards;
     * concurrent first calls cannot create two.
     */
    public final synchronized h getTracker() {
        if (tracker == null) tracker = d.a(this).b();
        return tracker;
    }

    public final synchronized FirebaseAnalytics getFirebaseAnalytics() {
        if (firebaseAnalytics == null)
            firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
        return firebaseAnalytics;
    }

}
