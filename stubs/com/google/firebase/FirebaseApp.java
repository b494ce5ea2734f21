// Stand-in for FirebaseApp (com.google.firebase.FirebaseApp): records the initialization.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

/**
 * The Firebase app, initialized once.
 */
public class FirebaseApp {
    private static FirebaseApp instance;

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            // Reads no options from the context's resources, unlike Firebase, which does.
            instance = new FirebaseApp();
            Log.i("FirebaseApp", "initialized for " + context.getPackageName());
        }
        return instance;
    }
}
