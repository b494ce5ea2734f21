package com.obnorio.learnenglishlistening.adapter;

import android.support.v4.app.h;
import android.support.v4.app.m;
import android.support.v4.app.q;

import com.obnorio.learnenglishlistening.fragment.ListCategoryFragment;
import com.obnorio.learnenglishlistening.fragment.ViewedVideosFragment;

/**
 * Two tabs: the category list and the viewed videos.
 */
public final class CategoryPagerAdapter extends q {

    public CategoryPagerAdapter(m fm) {
        super(fm);
    }

    @Override
    public h getItem(int position) {
        // Any position other than 1 gets a category list; each call makes a new fragment.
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
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the same mapping as getItem; keep both switches in step.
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
