// Stand-in for com.crashlytics.android.Crashlytics: logs what it is given.
package com.crashlytics.android;

import android.util.Log;

/**
 * Non-fatal reports; logged.
 */
public final class Crashlytics {
    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        Log.w("Crashlytics", "non-fatal", throwable);
    }
}
