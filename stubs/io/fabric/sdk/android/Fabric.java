// Stand-in for Fabric (io.fabric.sdk.android.Fabric): logs the kits it is given.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

/**
 * Starts kits; this stand-in logs them.
 */
public final class Fabric {
    private Fabric() {
    }

    /**
     * Only logs each kit's class and returns nothing; Fabric.with starts the kits and returns the
     * Fabric instance.
     */
    public static synchronized void with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            Log.i("Fabric", "kit " + kit.getClass().getName());
        }
    }
}
