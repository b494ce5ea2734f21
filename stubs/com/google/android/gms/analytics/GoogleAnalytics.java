// Stand-in for Google Analytics' GoogleAnalytics (shrunk name com.google.android.gms.analytics.d).
package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Hands out trackers.
 */
public class d {
    private static d instance;

    public static synchronized d a(Context context) {
        if (instance == null) {
            instance = new d();
        }
        return instance;
    }

    /** A new tracker. */
    public h b() {
        return new h();
    }
}
