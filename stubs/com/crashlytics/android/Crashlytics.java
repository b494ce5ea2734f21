// Stand-in for com.crashlytics.android.Crashlytics: records and logs what it is given.
package com.crashlytics.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Non-fatal reports; kept in a list and logged.
 */
public final class Crashlytics {
    public static final List<Throwable> loggedExceptions = Collections.synchronizedList(new ArrayList<>());

    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        loggedExceptions.add(throwable);
        Log.w("Crashlytics", "non-fatal", throwable);
    }
}
