/*
 * Looks up ContainerFragment's toolbar, tabs and pager in the inflated view by id and assigns them
 * to its fields, then nulls them again on unbind.
 */
package com.obnorio.learnenglishlistening.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnorio.learn.english.listening.R;

public class ContainerFragment_ViewBinding implements Unbinder {
	private ContainerFragment target;

	public ContainerFragment_ViewBinding(ContainerFragment target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing or the view has another type, and the message
		// names the field.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
	}

	@Override
	public void unbind() {
		ContainerFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes a second unbind throw.
		this.target = null;

		target.toolbar = null;
		target.tabLayout = null;
		target.viewPager = null;
	}
}
