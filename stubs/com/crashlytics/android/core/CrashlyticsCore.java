// Stand-in for CrashlyticsCore (shrunk name com.crashlytics.android.c.l) and its builder.
package com.crashlytics.android.c;

import a.a.a.a.i;

/** The core part of the Crashlytics kit. */
public class l extends i {
    /** The core builder: a is disabled. */
    public static class a_2 {
        public boolean a;

        public l a() {
            return new l();
        }
    }
}
