/*
 * Supplies a two-tab pager: position 0 builds a ListCategoryFragment titled "CATEGORY", and
 * position 1 builds a ViewedVideosFragment titled "MOST VIEW". getItem and getPageTitle both fall
 * back to the first tab for any other position.
 */
package com.obnorio.learnenglishlistening.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obnorio.learnenglishlistening.fragment.ListCategoryFragment;
import com.obnorio.learnenglishlistening.fragment.ViewedVideosFragment;

public final class CategoryPagerAdapter extends FragmentPagerAdapter {

    public CategoryPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call; reuse of a page's fragment is left to
        // FragmentPagerAdapter.
        switch (position) {
            case 0:
                return new ListCategoryFragment();
            case 1:
                return new ViewedVideosFragment();
            default:
                return new ListCategoryFragment();
        }
    }


    @Override
    public int getCount() {
        // Fixed at two, so the default branches above are reached only if a caller asks for a
        // position past 1.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "CATEGORY";
            case 1:
                return "MOST VIEW";
            default:
                return "CATEGORY";
        }
    }
}
