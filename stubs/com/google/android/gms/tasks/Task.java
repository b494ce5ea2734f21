// Stand-in for Play services' Task (com.google.android.gms.tasks.Task).
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * A piece of work that completes once, successfully or not; its listeners are called on the main
 * thread when it completes.
 */
public class Task<T> {
    private final List<OnCompleteListener<T>> listeners = new ArrayList<>();
    private boolean complete;
    private boolean successful;

    /** Adds a completion listener; the activity is not tracked by this stand-in. */
    public synchronized Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        if (complete) {
            post(listener);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    /** Whether the task completed successfully. */
    public synchronized boolean isSuccessful() {
        return complete && successful;
    }

    /** Completes the task and tells the listeners. */
    public synchronized void complete(boolean success) {
        // A second call completes the task again and can flip its result; the library's tasks
        // reject a second completion.
        complete = true;
        successful = success;
        for (OnCompleteListener<T> listener : listeners) {
            post(listener);
        }
        listeners.clear();
    }

    private void post(final OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
    }
}
