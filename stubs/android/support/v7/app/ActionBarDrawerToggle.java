// Stand-in for the support library's ActionBarDrawerToggle (android.support.v7.app.ActionBarDrawerToggle).
package android.support.v7.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Ties a drawer to a toolbar: the navigation button opens and closes the drawer, and the arrow
 * drawable follows the drawer (bars when closed, arrow when open). Its state is laid open.
 */
public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    /** The toolbar delegate. */
    public final ToolbarDelegate mActivityImpl;
    /** The drawer. */
    public final DrawerLayout mDrawerLayout;
    /** The arrow drawable. */
    public DrawerArrowDrawable mSlider;
    /** Indicator enabled. */
    public boolean mDrawerIndicatorEnabled = true;
    /** Open and close descriptions (string ids, 0 for none). */
    public int mOpenDrawerContentDescRes, mCloseDrawerContentDescRes;
    /** Warned that the navigation button is not visible. */
    public boolean mWarnedForDisplayHomeAsUp;

    public ActionBarDrawerToggle(Activity activity, final DrawerLayout drawer, Toolbar toolbar) {
        mActivityImpl = new ToolbarDelegate(toolbar);
        mDrawerLayout = drawer;
        mSlider = new DrawerArrowDrawable(toolbar.getContext());
        // Toggles even when mDrawerIndicatorEnabled is false; the library then calls the toolbar
        // navigation click listener set on the toggle instead.
        toolbar.setNavigationOnClickListener(v -> {
            if (drawer.isDrawerOpen()) drawer.closeDrawers();
            else drawer.open();
        });
    }

    /** Sets the arrow position, 0 bars to 1 arrow. */
    public void setPosition(float position) {
        // Sets only the progress; the library's setPosition also turns on the drawable's vertical
        // mirror at 1 and off at 0.
        mSlider.setProgress(position);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        setPosition(Math.min(1f, Math.max(0f, slideOffset)));
    }

    /** Shows the indicator on the toolbar's navigation button. */
    public static class ToolbarDelegate {
        private final Toolbar toolbar;

        ToolbarDelegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /** Whether the navigation button can show: a toolbar always has one. */
        public boolean isNavigationVisible() {
            return true;
        }

        /** Sets the indicator and its description. */
        public void setActionBarUpIndicator(Drawable indicator, int descriptionRes) {
            toolbar.setNavigationIcon(indicator);
            toolbar.setNavigationContentDescription(descriptionRes);
        }
    }
}
