/*
 * Binds MainActivity's views for ButterKnife: the constructor looks up three required views into
 * the activity's fields and wires five drawer items to activity.onClick through debouncing
 * listeners. The clickable views are kept in fields so unbind can detach their listeners. unbind
 * also clears the activity's fields and may run only once.
 */
package com.obnorio.learnenglishlistening;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnorio.learn.english.listening.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as already cleared.
     */
    private MainActivity target;
    private View view;
    private View view2;
    private View view3;
    private View view4;
    private View view5;

    public MainActivity_ViewBinding(final MainActivity activity, View source) {
        target = activity;
        // findRequiredViewAsType throws an exception naming the field if the id is missing or of
        // the wrong type, so the layout must contain all three views.
        activity.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
        activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        activity.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.adsContainer, "field 'mLinearLayout'", LinearLayout.class);
        // Each listener forwards the clicked view, so onClick tells the items apart by getId().
        view = Utils.findRequiredView(source, R.id.nav_favorite, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        view2 = Utils.findRequiredView(source, R.id.nav_download, "method 'onClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        view3 = Utils.findRequiredView(source, R.id.nav_rate, "method 'onClick'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        view4 = Utils.findRequiredView(source, R.id.nav_yobimi_apps, "method 'onClick'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        view5 = Utils.findRequiredView(source, R.id.nav_report_feedback, "method 'onClick'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                activity.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws, because the first call set target to null.
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.drawer = null;
        target.recyclerView = null;
        target.mLinearLayout = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // callbacks into the activity.
        view.setOnClickListener(null);
        view = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
    }
}
