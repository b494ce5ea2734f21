// Stand-in for Crashlytics' Beta kit (com.crashlytics.android.beta.Beta).
package com.crashlytics.android.beta;

import io.fabric.sdk.android.Kit;

/** The beta part of the Crashlytics kit. */
public class Beta extends Kit {
}
