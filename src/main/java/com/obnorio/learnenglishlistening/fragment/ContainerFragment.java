package com.obnorio.learnenglishlistening.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.obnorio.learn.english.listening.R;
import com.obnorio.learnenglishlistening.MainActivity;
import com.obnorio.learnenglishlistening.adapter.CategoryPagerAdapter;

/**
 * Top-level screen with a toolbar and tabs driven by a ViewPager of categories.
 */
public class ContainerFragment extends BaseFragment {
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.tab_layout)
	TabLayout tabLayout;
	@BindView(R.id.view_pager)
	ViewPager viewPager;
	private android.support.v7.app.b drawerToggle;

	@Override
	protected final void setupViews(View view) {
		CategoryPagerAdapter adapter = new CategoryPagerAdapter(k());
		viewPager.setAdapter(adapter);
		// Tabs are built from the pager's adapter, so the adapter must be set first.
		tabLayout.setupWithViewPager(viewPager);
	}

	@Override
	protected final void onViewReady() {
		toolbar.setTitle(j().getString(R.string.app_name));
		MainActivity mainActivity = activity;
		// A new toggle is attached to the activity's drawer each time this view becomes ready, in
		// place of the one for the earlier view.
		if (this.drawerToggle != null) mainActivity.drawer.removeDrawerListener(this.drawerToggle);
		android.support.v7.app.b drawerToggle = this.drawerToggle = new android.support.v7.app.b(mainActivity, mainActivity.drawer, toolbar);
		mainActivity.drawer.a(drawerToggle);
		// sync the toggle indicator with the drawer's current state
		if (drawerToggle.b.b()) {
			drawerToggle.b(1.0F);
		} else {
			drawerToggle.b(0.0F);
		}
		if (drawerToggle.d) {
			android.support.v7.d.a.b arrowDrawable = drawerToggle.c_3;
			int descriptionRes = drawerToggle.b.b() ? drawerToggle.f : drawerToggle.e;
			if (!drawerToggle.h && !drawerToggle.a.c()) {
				drawerToggle.h = true;
			}
			drawerToggle.a.a(arrowDrawable, descriptionRes);
		}
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.fragment_container;
	}
}
