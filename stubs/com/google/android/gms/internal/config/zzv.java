// Stand-in for Firebase remote config's fetch request (com.google.android.gms.internal.config.zzv).
package com.google.android.gms.internal.config;

/**
 * A fetch request: how old, in seconds, cached values may be.
 */
public class zzv {
    public final long cacheExpirationSeconds;

    public zzv(long cacheExpirationSeconds) {
        this.cacheExpirationSeconds = cacheExpirationSeconds;
    }
}
