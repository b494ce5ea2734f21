// Stand-in for the support library's SwipeRefreshLayout (android.support.v4.widget.SwipeRefreshLayout).
package android.support.v4.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Holds one scrolling child. A downward pull while the child is at its top calls the refresh
 * listener; a spinner shows over the top while refreshing.
 */
public class SwipeRefreshLayout extends FrameLayout {
    private Runnable listener;
    private int[] colors = {};
    private ProgressBar spinner;
    private float startY;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(final OnRefreshListener l) {
        listener = l::onRefresh;
    }

    public void setColorSchemeResources(int... colorResIds) {
        colors = colorResIds;
    }

    public boolean isRefreshing() {
        return spinner != null;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing == isRefreshing()) return;
        if (refreshing) {
            spinner = new ProgressBar(getContext());
            // Only the first color is used; the library cycles the spinner through all the given
            // colors.
            if (colors.length > 0) spinner.setIndeterminateTintList(ColorStateList.valueOf(getContext().getColor(colors[0])));
            addView(spinner, new LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        } else {
            removeView(spinner);
            spinner = null;
        }
    }

    private boolean pulled(MotionEvent event, float distance) {
        return event.getY() - startY > distance && !(getChildCount() > 0 && getChildAt(0).canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) startY = event.getY();
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && pulled(event, ViewConfiguration.get(getContext()).getScaledTouchSlop());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) startY = event.getY();
        // Nothing shows during the pull and the spinner only appears on release; the library draws
        // its spinner following the finger.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !isRefreshing()
                && pulled(event, 64 * getResources().getDisplayMetrics().density)) {
            setRefreshing(true);
            if (listener != null) listener.run();
        }
        return true;
    }
}
