/*
 * Configures everything in its constructor, so each new instance is ready to animate a shared
 * element's size, position, scale and image matrix in one pass.
 */
package com.obnorio.learnenglishlistening.util;

import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.TransitionSet;

/**
 * The shared-element transition between a list row and the player: bounds, transform and image
 * change together.
 */
public final class FragmentTransitionSet extends TransitionSet {

    public FragmentTransitionSet() {
        // ORDERING_TOGETHER starts all three child transitions at once instead of one after
        // another.
        setOrdering(ORDERING_TOGETHER);
        addTransition(new ChangeBounds());
        ChangeTransform transform = new ChangeTransform();
        // Without a ghost copy in the overlay, the views keep the visibility that the screens give them.
        transform.setReparent(false);
        addTransition(transform);
        addTransition(new ChangeImageTransform());
    }
}
