// Stand-in for Fabric (shrunk name a.a.a.a.c): logs the kits it is given.
package a.a.a.a;

import android.content.Context;
import android.util.Log;

/**
 * Starts kits; this stand-in logs them.
 */
public final class c {
    private c() {
    }

    public static synchronized void a(Context context, i... started) {
        for (i kit : started) {
            Log.i("Fabric", "kit " + kit.getClass().getName());
        }
    }
}
