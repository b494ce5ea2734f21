// Stand-in for FirebaseRemoteConfigSettings (shrunk name com.google.firebase.e.e).
package com.google.firebase.e;

/**
 * Remote config settings: a is developer mode.
 */
public class e {
    public boolean a;

    public e(a_2 builder, byte unused) {
        this.a = builder.a;
    }

    /** The settings builder: a is developer mode. */
    public static class a_2 {
        public boolean a;
    }
}
