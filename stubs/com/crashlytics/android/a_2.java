// Stand-in for the Crashlytics kit (shrunk name com.crashlytics.android.a_2) and its builder.
package com.crashlytics.android;

import a.a.a.a.i;

import com.crashlytics.android.c.l;

/**
 * The Crashlytics kit, made of its answers, beta and core parts.
 */
public class a_2 extends i {
    public final com.crashlytics.android.a.b answers;
    public final com.crashlytics.android.b.c beta;
    public final l core;

    public a_2(com.crashlytics.android.a.b answers, com.crashlytics.android.b.c beta, l core) {
        this.answers = answers;
        this.beta = beta;
        this.core = core;
    }

    /** The kit builder: a answers, b beta, c core, d core builder. */
    public static class a_3 {
        public com.crashlytics.android.a.b a;
        public com.crashlytics.android.b.c b;
        public l c;
        public l.a_2 d;
    }
}
