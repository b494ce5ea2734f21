// Stand-in for Glide's DrawableTransitionOptions (com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions).
package com.bumptech.glide.load.resource.drawable;

/**
 * Transition options for a drawable request.
 */
public final class DrawableTransitionOptions {
    private DrawableTransitionOptions() {
    }

    /** Cross-fade options. */
    public static DrawableTransitionOptions withCrossFade() {
        return new DrawableTransitionOptions();
    }
}
