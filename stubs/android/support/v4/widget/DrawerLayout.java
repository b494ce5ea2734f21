// Stand-in for the support library's DrawerLayout (android.support.v4.widget.DrawerLayout).
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * A frame whose child with layout_gravity start is a drawer: hidden until opened, shown over the
 * content while open. A tap beside the open drawer closes it. Listeners hear each change.
 */
public class DrawerLayout extends FrameLayout {
    private final ArrayList<DrawerListener> listeners = new ArrayList<>();

    /** Hears the drawer's slide offset: 1 open, 0 closed. */
    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View drawer() {
        for (int n = 0; n < getChildCount(); n++) {
            View child = getChildAt(n);
            int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
            // Only a drawer on the left is found; the library also takes a right or end drawer.
            if (gravity != LayoutParams.UNSPECIFIED_GRAVITY && (Gravity.getAbsoluteGravity(gravity,
                    getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) return child;
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View drawer = drawer();
        if (drawer != null) drawer.setVisibility(GONE);
    }

    public void addDrawerListener(DrawerListener listener) {
        listeners.add(listener);
    }

    /** Removes a listener. */
    public void removeDrawerListener(DrawerListener listener) {
        listeners.remove(listener);
    }

    /** Is the drawer open. */
    public boolean isDrawerOpen() {
        View drawer = drawer();
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    /** Closes the drawer. */
    public void closeDrawers() {
        set(false);
    }

    /** Opens the drawer. */
    public void open() {
        set(true);
    }

    private void set(boolean open) {
        View drawer = drawer();
        if (drawer == null || isDrawerOpen() == open) return;
        drawer.setVisibility(open ? VISIBLE : GONE);
        if (open) drawer.bringToFront();
        // The drawer jumps open or shut, so listeners hear only 1 or 0; the library animates and
        // reports the offsets in between.
        for (DrawerListener listener : new ArrayList<>(listeners)) listener.onDrawerSlide(drawer, open ? 1 : 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isDrawerOpen() && event.getActionMasked() == MotionEvent.ACTION_DOWN && event.getX() > drawer().getRight()) {
            closeDrawers();
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }
}
