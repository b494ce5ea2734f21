// Stand-in for FirebaseRemoteConfigSettings (com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings).
package com.google.firebase.remoteconfig;

/**
 * Remote config settings.
 */
public class FirebaseRemoteConfigSettings {
    public boolean developerModeEnabled;

    public FirebaseRemoteConfigSettings(Builder builder, byte unused) {
        this.developerModeEnabled = builder.developerModeEnabled;
    }

    /** The settings builder. */
    public static class Builder {
        /**
         * This builder has no setters or build(), unlike Firebase's.
         */
        public boolean developerModeEnabled;
    }
}
