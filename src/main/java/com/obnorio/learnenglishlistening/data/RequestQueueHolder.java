/*
 * Lazily creates one Volley request queue and returns it on every call. Only the first caller's
 * context is used to build it.
 */
package com.obnorio.learnenglishlistening.data;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public final class RequestQueueHolder {
    private static RequestQueue queue;

    public static RequestQueue getQueue(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context);
        }
        return queue;
    }
}
