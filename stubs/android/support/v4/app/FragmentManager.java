// Stand-in for the support library's FragmentManager (android.support.v4.app.FragmentManager).
package android.support.v4.app;

import android.transition.Transition;
import android.util.SparseArray;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps the added fragments and the back stack of an activity (in its fragment container) or of a
 * parent fragment (whose pages sit in a pager), and moves them through their lifecycle.
 */
public class FragmentManager {
    final FragmentActivity act;
    final Fragment parent;
    final ArrayList<Fragment> added = new ArrayList<>();
    final ArrayList<Fragment> stack = new ArrayList<>();

    FragmentManager(FragmentActivity act, Fragment parent) {
        this.act = act;
        this.parent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public int getBackStackEntryCount() {
        return stack.size();
    }

    /** The added fragments, oldest first. */
    public List<Fragment> getFragments() {
        return added;
    }

    FragmentActivity host() {
        return parent == null ? act : parent.host;
    }

    ViewGroup box() {
        // The container is always the view with id name fragment_container; in the library each
        // add names its own container id.
        return act.findViewById(act.getResources().getIdentifier("fragment_container", "id", act.getPackageName()));
    }

    Fragment find(String tag) {
        for (Fragment f : added) if (tag.equals(f.tag)) return f;
        return null;
    }

    /** Runs a committed transaction: its fragment goes on top and the one under it leaves the screen. */
    void run(FragmentTransaction tx) {
        Fragment f = tx.f;
        ViewGroup box = box();
        Fragment top = added.isEmpty() ? null : added.get(added.size() - 1);
        Object shared = null;
        if (!tx.shared.isEmpty() && f.ensureAnimationInfo().mSharedElementEnterTransition instanceof Transition) {
            shared = f.ensureAnimationInfo().mSharedElementEnterTransition;
            for (Map.Entry<View, String> e : tx.shared.entrySet()) {
                e.getKey().setTransitionName(e.getValue());
                ((Transition) shared).addTarget(e.getValue());
            }
        }
        added.add(f);
        if (tx.back) stack.add(f);
        up(f, box, f.enter, top, top == null ? null : top.exit, shared);
    }

    /** Pops the top back stack entry; false when there is none. */
    boolean pop() {
        if (stack.isEmpty()) return false;
        Fragment f = stack.remove(stack.size() - 1);
        ViewGroup box = box();
        int at = added.indexOf(f);
        Fragment under = at > 0 ? added.get(at - 1) : null;
        boolean top = at == added.size() - 1;
        added.remove(f);
        // A pop runs no shared element transition; the library runs the shared element return
        // transition when popping.
        if (top && under != null && under.view == null) up(under, box, under.exit, f, f.enter, null);
        else hide(f, box);
        f.host = null;
        return true;
    }

    /** Hands the transitions to the framework for the change that follows, each on its own view. */
    private static void begin(ViewGroup box, Object in, View inView, Object out, View outView, Object shared) {
        TransitionSet set = new TransitionSet();
        if (in instanceof Transition && inView != null) set.addTransition(((Transition) in).clone().addTarget(inView));
        if (out instanceof Transition && outView != null) set.addTransition(((Transition) out).clone().addTarget(outView));
        if (shared instanceof Transition) set.addTransition((Transition) shared);
        if (box != null && set.getTransitionCount() > 0) TransitionManager.beginDelayedTransition(box, set);
    }

    void up(Fragment f, ViewGroup box) {
        up(f, box, null, null, null, null);
    }

    /**
     * Makes the fragment's view in box, in place of the gone fragment's view, and brings it up to
     * this manager's state; the transitions run on the two views.
     */
    void up(Fragment f, ViewGroup box, Object in, Fragment gone, Object out, Object shared) {
        f.host = host();
        if (!f.created) {
            f.created = true;
            // The saved state is always null here and in onActivityCreated; the library passes the
            // saved Bundle when it re-creates a fragment after the activity's state was restored.
            f.onCreate(null);
        }
        View v = f.view = f.onCreateView(LayoutInflater.from(f.host));
        begin(box, in, v, out, gone == null ? null : gone.view, shared);
        if (gone != null) hide(gone, box);
        if (v != null) box.addView(v, new ViewGroup.LayoutParams(-1, -1));
        f.started = true;
        f.onActivityCreated(null);
        if (v != null && f.state != null) v.restoreHierarchyState(f.state);
        if (parent == null ? act.resumed : parent.on) resume(f);
    }

    private void hide(Fragment f, ViewGroup box) {
        stop(f);
        if (f.view == null) return;
        f.view.saveHierarchyState(f.state = new SparseArray<>());
        if (box != null) box.removeView(f.view);
        f.view = null;
    }

    static void resume(Fragment f) {
        if (f.on || f.view == null) return;
        f.started = f.on = true;
        f.onResume();
        if (f.child != null) f.child.each(0);
    }

    static void pause(Fragment f) {
        if (!f.on) return;
        if (f.child != null) f.child.each(1);
        f.on = false;
        f.onPause();
    }

    static void stop(Fragment f) {
        pause(f);
        if (!f.started) return;
        if (f.child != null) f.child.each(2);
        f.started = false;
        f.onStop();
    }

    /** Resumes (0), pauses (1) or stops (2) the fragments that have a view. */
    void each(int what) {
        for (Fragment f : new ArrayList<>(added)) {
            if (f.view == null) continue;
            if (what == 0) resume(f);
            else if (what == 1) pause(f);
            else stop(f);
        }
    }
}
