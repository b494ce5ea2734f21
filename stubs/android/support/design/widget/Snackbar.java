// Stand-in for the design library's Snackbar (android.support.design.widget.Snackbar).
package android.support.design.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bar with a message and an optional action button at the bottom of the nearest suitable
 * parent (the window content frame, else the outermost frame) of a view. It stays until its action
 * is tapped or it is dismissed.
 */
public final class Snackbar {
    private final ViewGroup parent;
    private final LinearLayout bar;

    private Snackbar(ViewGroup parent, CharSequence text) {
        this.parent = parent;
        Context context = parent.getContext();
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFF323232);
        bar.setPadding(pad, pad, pad, pad);
        TextView message = new TextView(context);
        message.setText(text);
        message.setTextColor(Color.WHITE);
        bar.addView(message, new LinearLayout.LayoutParams(0, -2, 1));
    }

    /** Makes a snackbar for the view. */
    public static Snackbar make(View view, CharSequence text) {
        ViewGroup fallback = null;
        for (View v = view; v != null; ) {
            if (v instanceof FrameLayout) {
                if (v.getId() == android.R.id.content) return new Snackbar((ViewGroup) v, text);
                fallback = (ViewGroup) v;
            }
            ViewParent p = v.getParent();
            v = p instanceof View ? (View) p : null;
        }
        // With no frame found, fallback is null; the library's make throws
        // IllegalArgumentException here.
        return new Snackbar(fallback, text);
    }

    public Snackbar setAction(CharSequence text, final View.OnClickListener listener) {
        TextView action = new TextView(parent.getContext());
        action.setText(text);
        action.setTextColor(0xFFFFC107);
        action.setAllCaps(true);
        action.setOnClickListener(v -> {
            listener.onClick(v);
            dismiss();
        });
        bar.addView(action);
        return this;
    }

    /**
     * Shows at once and stays until dismissed; the library's bar is queued and hides itself after
     * its duration.
     */
    public void show() {
        if (!isShownOrQueued()) parent.addView(bar, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
    }

    public boolean isShownOrQueued() {
        return bar.getParent() != null;
    }

    public void dismiss() {
        parent.removeView(bar);
    }
}
