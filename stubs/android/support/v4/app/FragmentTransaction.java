// Stand-in for the support library's FragmentTransaction (android.support.v4.app.FragmentTransaction).
package android.support.v4.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.LinkedHashMap;

/**
 * Adds one fragment on top of its manager's fragments; commit runs it on the main looper.
 */
public class FragmentTransaction {
    final FragmentManager mgr;
    Fragment f;
    boolean back;
    final LinkedHashMap<View, String> shared = new LinkedHashMap<>();

    FragmentTransaction(FragmentManager mgr) {
        this.mgr = mgr;
    }

    public FragmentTransaction add(Fragment fragment) {
        f = fragment;
        return this;
    }

    /** Adds the transaction to the back stack (the name is not kept). */
    public FragmentTransaction addToBackStack(String name) {
        back = true;
        return this;
    }

    /** Pairs a view of the current screen with the transition name of the new one. */
    public FragmentTransaction addSharedElement(View view, String name) {
        shared.put(view, name);
        return this;
    }

    /** Commits: posted to the main looper. */
    public void commit() {
        // Nothing stops a second commit or one after the state is saved; the library throws
        // IllegalStateException for both.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mgr.run(FragmentTransaction.this);
            }
        });
    }
}
