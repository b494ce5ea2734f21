// Stand-in for Google Analytics' HitBuilders (shrunk name com.google.android.gms.analytics.e).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Hit builders.
 */
public class e {

    /** Builds an event hit from its parameters. */
    public static class a_2 {
        private final Map<String, String> params = new HashMap<>();

        public a_2() {
            params.put("&t", "event");
        }

        public a_2 a(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Map<String, String> a() {
            return new HashMap<>(params);
        }
    }
}
