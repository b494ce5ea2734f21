// Stand-in for Play services' Task (shrunk name com.google.android.gms.f.g).
package com.google.android.gms.f;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * A piece of work that completes once, successfully or not; its listeners are called on the main
 * thread when it completes.
 */
public class g<T> {
    private final List<c<T>> listeners = new ArrayList<>();
    private boolean complete;
    private boolean successful;

    /** Adds a completion listener; the activity is not tracked by this stand-in. */
    public synchronized g<T> a(Activity activity, c<T> listener) {
        if (complete) {
            post(listener);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    /** Whether the task completed successfully. */
    public synchronized boolean b() {
        return complete && successful;
    }

    /** Completes the task and tells the listeners. */
    public synchronized void complete(boolean success) {
        complete = true;
        successful = success;
        for (c<T> listener : listeners) {
            post(listener);
        }
        listeners.clear();
    }

    private void post(final c<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
    }
}
