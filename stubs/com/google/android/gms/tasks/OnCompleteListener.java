// Stand-in for Play services' OnCompleteListener (shrunk name com.google.android.gms.f.c).
package com.google.android.gms.f;

/** Told when a task completes. */
public interface c<T> {
    void a(g<T> task);
}
