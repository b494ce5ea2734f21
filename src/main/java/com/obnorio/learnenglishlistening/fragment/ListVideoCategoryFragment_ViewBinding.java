/*
 * Binds ListVideoCategoryFragment's toolbar, list, refresh layout, refresh button and error layout
 * by id, and sends refresh button clicks to its onClick. unbind nulls every bound field and
 * detaches the listener.
 */
package com.obnorio.learnenglishlistening.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnorio.learn.english.listening.R;

public class ListVideoCategoryFragment_ViewBinding implements Unbinder {
	private ListVideoCategoryFragment target;
	private View btnRefreshView;

	public ListVideoCategoryFragment_ViewBinding(final ListVideoCategoryFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if a view is missing or has another type, so the layout
		// must contain every one of these ids.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
		target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
		// One lookup serves both the field and the click handler, and the view is kept so that
		// unbind can detach the listener.
		View refreshView = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onClick'");
		target.btnRefresh = Utils.castView(refreshView, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
		this.btnRefreshView = refreshView;
		// Debouncing ignores further clicks until a re-enable posted to the main thread has run.
		refreshView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public final void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		target.layoutNotifyLoadData = Utils.findRequiredViewAsType(source, R.id.layout_noti_load_data, "field 'layoutNotifyLoadData'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		ListVideoCategoryFragment target = this.target;
		// Clearing target first makes a second unbind throw instead of touching the fragment
		// again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.recyclerView = null;
		target.swipeRefreshLayout = null;
		target.btnRefresh = null;
		target.layoutNotifyLoadData = null;

		btnRefreshView.setOnClickListener(null);
		btnRefreshView = null;
	}
}
