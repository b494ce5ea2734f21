// Stand-in for ButterKnife's shrunk debouncing click listener (butterknife.internal.DebouncingOnClickListener).
package butterknife.a;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A click listener that ignores clicks arriving before the previous one has been handled; the
 * click reaches a(View).
 */
public abstract class a_2 extends DebouncingOnClickListener {

    @Override
    public final void doClick(View view) {
        a(view);
    }

    public abstract void a(View view);
}
