package com.obnorio.learnenglishlistening.data;

import android.content.Context;

import com.a.a.a.j;
import com.a.a.n;

/**
 * Holds one queue per process, created lazily from the first context passed in.
 */
public final class RequestQueueHolder {
    private static n queue;

    public static n getQueue(Context context) {
        if (queue == null) {
            queue = j.a(context);
        }
        return queue;
    }
}
