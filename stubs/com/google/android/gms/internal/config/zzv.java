// Stand-in for Firebase remote config's fetch request (com.google.android.gms.internal.config.zzv).
package com.google.android.gms.internal.config;

/**
 * A fetch request, given how old, in seconds, cached values may be; this stand-in ignores it.
 */
public class zzv {
    public zzv(long cacheExpirationSeconds) {
    }
}
