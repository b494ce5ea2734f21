// Stand-in for CrashlyticsCore (com.crashlytics.android.core.CrashlyticsCore) and its builder.
package com.crashlytics.android.core;

import io.fabric.sdk.android.Kit;

/** The core part of the Crashlytics kit. */
public class CrashlyticsCore extends Kit {
    /** The core builder. */
    public static class Builder {
        public boolean disabled;

        public CrashlyticsCore build() {
            // The disabled flag is ignored here.
            return new CrashlyticsCore();
        }
    }
}
