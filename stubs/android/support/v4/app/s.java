// Stand-in for the support library's FragmentTransaction (android.support.v4.app.FragmentTransaction), under its shrunk name.
package android.support.v4.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.LinkedHashMap;

/**
 * Adds one fragment on top of its manager's fragments; commit runs it on the main looper.
 */
public class s {
    final m mgr;
    h f;
    boolean back;
    final LinkedHashMap<View, String> shared = new LinkedHashMap<>();

    s(m mgr) {
        this.mgr = mgr;
    }

    /** Adds the fragment. */
    public s a(h fragment) {
        f = fragment;
        return this;
    }

    /** Adds the transaction to the back stack. */
    public s a() {
        back = true;
        return this;
    }

    /** Pairs a view of the current screen with the transition name of the new one. */
    public s a(View view, String name) {
        shared.put(view, name);
        return this;
    }

    /** Commits: posted to the main looper. */
    public void c() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mgr.run(s.this);
            }
        });
    }
}
