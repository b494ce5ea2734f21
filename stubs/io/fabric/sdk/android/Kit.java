// Stand-in for Fabric's Kit base class (shrunk name a.a.a.a.i).
package a.a.a.a;

/**
 * A kit that Fabric starts.
 */
public abstract class i {
}
