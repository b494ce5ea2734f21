/*
 * Sends app events to both Google Analytics and Firebase Analytics through static handles filled
 * from the application object. init must run with an Activity whose application is MyApp before
 * trackEvent sends anything. Until then both handles are null and events are dropped silently.
 * Errors from either backend are printed and reported to Crashlytics instead of being thrown.
 */
package com.obnorio.learnenglishlistening.analytics;

import android.app.Activity;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.obnorio.learnenglishlistening.MyApp;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsTracker {
    private static Tracker tracker;
    private static FirebaseAnalytics firebaseAnalytics = null;

    public static synchronized void init(Activity activity) {
        MyApp app = (MyApp) activity.getApplication();
        setTrackers(app.getTracker(), app.getFirebaseAnalytics());
    }

    /**
     * Each handle is set only while it is still null, so the first non-null value wins and later
     * init calls cannot replace it. A null argument leaves that slot open for a later call.
     */
    private static synchronized void setTrackers(Tracker tracker, FirebaseAnalytics analytics) {
        if (AnalyticsTracker.tracker == null) {
            AnalyticsTracker.tracker = tracker;
        }
        if (firebaseAnalytics == null) {
            firebaseAnalytics = analytics;
        }
    }

    public static void trackEvent(String category, String action, String label) {
        try {
            String.format(
                    "cat:%s action:%s label:%s",
                    category,
                    action,
                    label
            );

            // Google Analytics
            if (tracker != null) {
                // "&ec", "&ea" and "&el" are the Google Analytics parameters for event category,
                // action and label.
                HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
                builder.set("&ec", category);
                builder.set("&ea", action);
                builder.set("&el", label);
                tracker.send(builder.build());
            }
        } catch (Exception e) {
            logError(e);
        }

        // This is a separate try block, so a failure in the Google Analytics send still lets the
        // Firebase event go out.
        try {
            // Firebase Analytics
            if (firebaseAnalytics != null) {
                Bundle bundle = new Bundle();
                bundle.putString("action", action);
                bundle.putString("label", label);
                // Firebase uses the category as the event name, with action and label as string
                // parameters.
                firebaseAnalytics.logEvent(category, bundle);
            }
        } catch (Exception e) {
            logError(e);
        }
    }


    public static void logError(Throwable throwable) {
        throwable.printStackTrace();
        Crashlytics.logException(throwable);
    }
}
