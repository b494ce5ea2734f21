// Stand-in for the support library's LinearSmoothScroller (android.support.v7.widget.LinearSmoothScroller).
package android.support.v7.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Scrolls a RecyclerView so its target item fits (calculateDtToFit) at a speed in ms per pixel
 * (calculateSpeedPerPixel).
 */
public class LinearSmoothScroller extends RecyclerView.SmoothScroller {
    private final Context context;

    public LinearSmoothScroller(Context context) {
        this.context = context;
    }

    /** The shift that brings the view into the box: 0 when it already fits. */
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // snapPreference is ignored, so every call acts like the library's snap-to-any; the
        // library aligns the start or end edges for the other preferences.
        if (boxStart > viewStart) return boxStart - viewStart;
        return boxEnd < viewEnd ? boxEnd - viewEnd : 0;
    }

    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 25f / displayMetrics.densityDpi;
    }

    @Override
    void start(RecyclerView list) {
        if (target < 0 || target >= list.holders.size()) return;
        View item = list.holders.get(target).itemView;
        int top = ((View) item.getParent()).getTop() + item.getTop() - list.getScrollY();
        int dt = calculateDtToFit(top, top + item.getHeight(), list.getPaddingTop(),
                list.getHeight() - list.getPaddingBottom(), 0);
        if (list.scroll != null) list.scroll.cancel();
        list.scroll = ObjectAnimator.ofInt(list, "scrollY", list.getScrollY() - dt);
        list.scroll.setDuration((long) (Math.abs(dt) * calculateSpeedPerPixel(context.getResources().getDisplayMetrics())));
        list.scroll.start();
    }
}
