// Stand-in for com.crashlytics.android.Crashlytics, the kit and its builder: logs what it is given.
package com.crashlytics.android;

import android.util.Log;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.beta.Beta;
import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Kit;

/**
 * The Crashlytics kit, made of its answers, beta and core parts, and non-fatal reports; this
 * stand-in logs them.
 */
public class Crashlytics extends Kit {
    public Crashlytics(Answers answers, Beta beta, CrashlyticsCore core) {
        Log.i("Crashlytics", "answers " + answers + ", beta " + beta + ", core " + core);
    }

    public static void logException(Throwable throwable) {
        Log.w("Crashlytics", "non-fatal", throwable);
    }

    /** The kit builder. */
    public static class Builder {
        public Answers answers;
        public Beta beta;
        public CrashlyticsCore core;
        public CrashlyticsCore.Builder coreBuilder;
    }
}
