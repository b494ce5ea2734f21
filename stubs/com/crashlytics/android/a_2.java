// Stand-in for the Crashlytics kit (shrunk name com.crashlytics.android.a_2) and its builder.
package com.crashlytics.android;

import a.a.a.a.i;
import android.util.Log;

import com.crashlytics.android.c.l;

/**
 * The Crashlytics kit, made of its answers, beta and core parts; this stand-in logs them.
 */
public class a_2 extends i {
    public a_2(com.crashlytics.android.a.b answers, com.crashlytics.android.b.c beta, l core) {
        Log.i("Crashlytics", "answers " + answers + ", beta " + beta + ", core " + core);
    }

    /** The kit builder: a answers, b beta, c core, d core builder. */
    public static class a_3 {
        public com.crashlytics.android.a.b a;
        public com.crashlytics.android.b.c b;
        public l c;
        public l.a_2 d;
    }
}
