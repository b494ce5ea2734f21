// Stand-in for Fabric (shrunk name a.a.a.a.c): records and logs the kits it is given.
package a.a.a.a;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts kits; this stand-in keeps them in a list and logs them.
 */
public final class c {
    public static final List<i> kits = new ArrayList<>();

    private c() {
    }

    public static synchronized void a(Context context, i... started) {
        kits.addAll(Arrays.asList(started));
        for (i kit : started) {
            Log.i("Fabric", "kit " + kit.getClass().getName());
        }
    }
}
