// Stand-in for Google Analytics' Tracker (shrunk name com.google.android.gms.analytics.h): records and logs hits.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Sends hits; this stand-in keeps them in a list and logs them.
 */
public class h {
    public final List<Map<String, String>> hits = Collections.synchronizedList(new ArrayList<>());

    public void a(Map<String, String> hit) {
        hits.add(hit);
        Log.i("GoogleAnalytics", String.valueOf(hit));
    }
}
