// Stand-in for the support library's Fragment (android.support.v4.app.Fragment), under its shrunk name.
package android.support.v4.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A screen part hosted by an {@link i}; its manager {@link m} drives the lifecycle entries below.
 */
public class h {
    /** Arguments. */
    public Bundle q;
    i host;
    m child;
    View view;
    SparseArray<Parcelable> state;
    String tag;
    boolean created, started, on;
    Object enter, exit;
    private AnimationInfo info;

    public h() {
    }

    /** onCreate. */
    public void a(Bundle savedInstanceState) {
    }

    /** onCreateView. */
    public View a(LayoutInflater inflater) {
        return null;
    }

    /** onActivityCreated. */
    public void c(Bundle savedInstanceState) {
    }

    /** onSaveInstanceState. */
    public void d(Bundle outState) {
    }

    /** onResume. */
    public void t() {
    }

    /** onPause: hands on to {@link #onPause()}. */
    public void u() {
        onPause();
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public final i i() {
        return host;
    }

    public final Context h() {
        return host;
    }

    public final Context getContext() {
        return h();
    }

    public final Resources j() {
        return host.getResources();
    }

    /** The child fragment manager. */
    public final m k() {
        if (child == null) child = new m(null, this);
        return child;
    }

    public final Bundle getArguments() {
        return q;
    }

    public final void e(Bundle args) {
        q = args;
    }

    public final void setArguments(Bundle args) {
        e(args);
    }

    public final String a(int resId) {
        return j().getString(resId);
    }

    public final String getString(int resId) {
        return a(resId);
    }

    /** Sets the enter transition. */
    public final void a(Object transition) {
        enter = transition;
    }

    /** Sets the exit transition. */
    public final void b(Object transition) {
        exit = transition;
    }

    /** The transition info: k shared element enter, l shared element return. */
    public final AnimationInfo G() {
        if (info == null) info = new AnimationInfo();
        return info;
    }

    /** Shared element transitions. */
    public static final class AnimationInfo {
        public Object k, l;
    }
}
