// Stand-in for Volley's Volley factory class (shrunk name com.a.a.a.j).
package com.a.a.a;

import android.content.Context;

import com.a.a.n;

/**
 * Makes request queues.
 */
public final class j {
    private j() {
    }

    /** A new queue; the context is not needed by this stand-in. */
    public static n a(Context context) {
        return new n();
    }
}
