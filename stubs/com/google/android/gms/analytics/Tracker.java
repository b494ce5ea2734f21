// Stand-in for Google Analytics' Tracker (shrunk name com.google.android.gms.analytics.h): logs hits.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Sends hits; this stand-in logs them.
 */
public class h {
    public void a(Map<String, String> hit) {
        Log.i("GoogleAnalytics", String.valueOf(hit));
    }
}
