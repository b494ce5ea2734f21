// Stand-in for Glide's DrawableTransitionOptions (shrunk name com.bumptech.glide.load.d.c.c).
package com.bumptech.glide.load.d.c;

/**
 * Transition options for a drawable request.
 */
public final class c {
    private c() {
    }

    /** Cross-fade options. */
    public static c b() {
        return new c();
    }
}
