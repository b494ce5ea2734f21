// Stand-in for Google Analytics' Tracker (com.google.android.gms.analytics.Tracker): logs hits.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Sends hits; this stand-in logs them.
 */
public class Tracker {
    public void send(Map<String, String> hit) {
        Log.i("GoogleAnalytics", String.valueOf(hit));
    }
}
