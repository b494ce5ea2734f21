// Stand-in for CrashlyticsCore (shrunk name com.crashlytics.android.c.l) and its builder.
package com.crashlytics.android.c;

import a.a.a.a.i;

/** The core part of the Crashlytics kit; disabled says whether reporting is off. */
public class l extends i {
    public final boolean disabled;

    public l() {
        this(false);
    }

    public l(boolean disabled) {
        this.disabled = disabled;
    }

    /** The core builder: a is disabled. */
    public static class a_2 {
        public boolean a;

        public l a() {
            return new l(a);
        }
    }
}
