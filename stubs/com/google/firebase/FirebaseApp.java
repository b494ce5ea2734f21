// Stand-in for FirebaseApp (shrunk name com.google.firebase.a_2): records the initialization.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

/**
 * The Firebase app, initialized once.
 */
public class a_2 {
    private static a_2 instance;

    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2();
            Log.i("FirebaseApp", "initialized for " + context.getPackageName());
        }
        return instance;
    }
}
