// Stand-in for the support library's Fragment (android.support.v4.app.Fragment).
package android.support.v4.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A screen part hosted by a {@link FragmentActivity}; its manager {@link FragmentManager} drives the lifecycle entries below.
 */
public class Fragment {
    /** Arguments. */
    Bundle mArguments;
    FragmentActivity host;
    FragmentManager child;
    View view;
    SparseArray<Parcelable> state;
    String tag;
    boolean created, started, on;
    Object enter, exit;
    private AnimationInfo info;

    public Fragment() {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    /**
     * Takes only the inflater; the library's onCreateView also gets the container and the saved
     * state.
     */
    public View onCreateView(LayoutInflater inflater) {
        return null;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public final FragmentActivity getActivity() {
        return host;
    }

    public final Context getContext() {
        return host;
    }

    /**
     * With no host this throws NullPointerException; the library throws IllegalStateException for
     * a detached fragment.
     */
    public final Resources getResources() {
        return host.getResources();
    }

    /** The child fragment manager. */
    public final FragmentManager getChildFragmentManager() {
        if (child == null) child = new FragmentManager(null, this);
        return child;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public final void setArguments(Bundle args) {
        mArguments = args;
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final void setEnterTransition(Object transition) {
        enter = transition;
    }

    public final void setExitTransition(Object transition) {
        exit = transition;
    }

    /** The transition info, made on first use. */
    public final AnimationInfo ensureAnimationInfo() {
        if (info == null) info = new AnimationInfo();
        return info;
    }

    /** Shared element transitions. */
    public static final class AnimationInfo {
        public Object mSharedElementEnterTransition, mSharedElementReturnTransition;
    }
}
