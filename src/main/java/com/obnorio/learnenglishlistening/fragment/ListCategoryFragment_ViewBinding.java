/*
 * Binds ListCategoryFragment's list, refresh layout, refresh button and error layout by id, and
 * routes button clicks to its onClick. unbind undoes both and throws if it is called twice.
 */
package com.obnorio.learnenglishlistening.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnorio.learn.english.listening.R;

public class ListCategoryFragment_ViewBinding implements Unbinder {
	private ListCategoryFragment target;
	private View btnRefreshView;

	public ListCategoryFragment_ViewBinding(final ListCategoryFragment target, View source) {
		this.target = target;

		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
		target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
		// The button view is looked up once and serves both the field and the click handler, and
		// it is kept for unbind.
		View refreshView = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onClick'");
		target.btnRefresh = Utils.castView(refreshView, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
		this.btnRefreshView = refreshView;
		// The debouncing listener ignores further clicks until a re-enable posted to the main
		// thread has run.
		refreshView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public final void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		target.layoutNotiLoadData = Utils.findRequiredViewAsType(source, R.id.layout_noti_load_data, "field 'layoutNotiLoadData'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		ListCategoryFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;
		target.swipeRefreshLayout = null;
		target.btnRefresh = null;
		target.layoutNotiLoadData = null;

		// Removing the listener stops it from calling into the unbound fragment.
		btnRefreshView.setOnClickListener(null);
		btnRefreshView = null;
	}
}
