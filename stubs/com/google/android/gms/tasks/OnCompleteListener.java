// Stand-in for Play services' OnCompleteListener (com.google.android.gms.tasks.OnCompleteListener).
package com.google.android.gms.tasks;

/** Told when a task completes. */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
