// Stand-in for the support library's ActionBarDrawerToggle (android.support.v7.app.ActionBarDrawerToggle), under its shrunk name.
package android.support.v7.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Ties a drawer to a toolbar: the navigation button opens and closes the drawer, and the arrow
 * drawable follows the drawer (bars when closed, arrow when open). Its state is laid open.
 */
public class b implements DrawerLayout.DrawerListener {
    /** The toolbar delegate. */
    public final ToolbarDelegate a;
    /** The drawer. */
    public final DrawerLayout b;
    /** The arrow drawable. */
    public android.support.v7.d.a.b c_3;
    /** Indicator enabled. */
    public boolean d = true;
    /** Open and close descriptions (string ids, 0 for none). */
    public int e, f;
    /** Warned that the navigation button is not visible. */
    public boolean h;

    public b(Activity activity, final DrawerLayout drawer, Toolbar toolbar) {
        a = new ToolbarDelegate(toolbar);
        b = drawer;
        c_3 = new android.support.v7.d.a.b(toolbar.getContext());
        toolbar.setNavigationOnClickListener(v -> {
            if (drawer.b()) drawer.a();
            else drawer.open();
        });
    }

    /** Sets the arrow position, 0 bars to 1 arrow. */
    public void b(float position) {
        c_3.setProgress(position);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        b(Math.min(1f, Math.max(0f, slideOffset)));
    }

    /** Shows the indicator on the toolbar's navigation button. */
    public static class ToolbarDelegate {
        private final Toolbar toolbar;

        ToolbarDelegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /** Whether the navigation button can show: a toolbar always has one. */
        public boolean c() {
            return true;
        }

        /** Sets the indicator and its description. */
        public void a(Drawable indicator, int descriptionRes) {
            toolbar.setNavigationIcon(indicator);
            toolbar.setNavigationContentDescription(descriptionRes);
        }
    }
}
