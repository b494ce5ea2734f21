// Stand-in for Fabric's Kit base class (io.fabric.sdk.android.Kit).
package io.fabric.sdk.android;

/**
 * A kit that Fabric starts.
 */
public abstract class Kit {
}
