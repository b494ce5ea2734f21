// Stand-in for a transition of the support transition library (android.support.transition), under its shrunk name.
package android.support.transition;

import android.transition.Fade;

/**
 * A fade in and out, handed on to the framework's Fade.
 */
public class i extends Fade {
}
