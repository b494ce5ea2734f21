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
        setOrdering(ORDERING_TOGETHER);
        addTransition(new ChangeBounds());
        addTransition(new ChangeTransform());
        addTransition(new ChangeImageTransform());
    }
}
