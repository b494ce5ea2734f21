/*
 * Shows the category pages in a ViewPager under tabs and connects the toolbar to MainActivity's
 * navigation drawer. setupViews attaches the pager adapter and the tabs. onViewReady sets the
 * title and replaces the drawer toggle, then sets the toggle's position and up indicator to match
 * whether the drawer is open.
 */
package com.obnorio.learnenglishlistening.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.obnorio.learn.english.listening.R;
import com.obnorio.learnenglishlistening.MainActivity;
import com.obnorio.learnenglishlistening.adapter.CategoryPagerAdapter;

public class ContainerFragment extends BaseFragment {
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.tab_layout)
	TabLayout tabLayout;
	@BindView(R.id.view_pager)
	ViewPager viewPager;
	/**
	 * The toggle now registered on the activity's drawer, kept so that the next onViewReady can
	 * unregister it.
	 */
	private android.support.v7.app.ActionBarDrawerToggle drawerToggle;

	@Override
	protected final void setupViews(View view) {
		// The child fragment manager holds the pages, so they are nested inside this fragment.
		CategoryPagerAdapter adapter = new CategoryPagerAdapter(getChildFragmentManager());
		viewPager.setAdapter(adapter);
		tabLayout.setupWithViewPager(viewPager);
	}

	@Override
	protected final void onViewReady() {
		toolbar.setTitle(getResources().getString(R.string.app_name));
		MainActivity mainActivity = activity;
		// A new toggle is attached to the activity's drawer each time this view becomes ready, in
		// place of the one for the earlier view.
		if (this.drawerToggle != null) mainActivity.drawer.removeDrawerListener(this.drawerToggle);
		android.support.v7.app.ActionBarDrawerToggle drawerToggle = this.drawerToggle = new android.support.v7.app.ActionBarDrawerToggle(mainActivity, mainActivity.drawer, toolbar);
		mainActivity.drawer.addDrawerListener(drawerToggle);
		// sync the toggle indicator with the drawer's current state
		if (drawerToggle.mDrawerLayout.isDrawerOpen()) {
			drawerToggle.setPosition(1.0F);
		} else {
			drawerToggle.setPosition(0.0F);
		}
		// Only when the drawer indicator is enabled does the toolbar's up icon become the arrow
		// drawable. It is described as close while the drawer is open and as open otherwise.
		if (drawerToggle.mDrawerIndicatorEnabled) {
			android.support.v7.graphics.drawable.DrawerArrowDrawable arrowDrawable = drawerToggle.mSlider;
			int descriptionRes = drawerToggle.mDrawerLayout.isDrawerOpen() ? drawerToggle.mCloseDrawerContentDescRes : drawerToggle.mOpenDrawerContentDescRes;
			if (!drawerToggle.mWarnedForDisplayHomeAsUp && !drawerToggle.mActivityImpl.isNavigationVisible()) {
				drawerToggle.mWarnedForDisplayHomeAsUp = true;
			}
			drawerToggle.mActivityImpl.setActionBarUpIndicator(arrowDrawable, descriptionRes);
		}
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.fragment_container;
	}
}
