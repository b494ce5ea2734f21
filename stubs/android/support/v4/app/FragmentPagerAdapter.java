// Stand-in for the support library's FragmentPagerAdapter (android.support.v4.app.FragmentPagerAdapter).
package android.support.v4.app;

import android.view.ViewGroup;

/**
 * Gives a pager one fragment per page, kept in the manager by position so a re-made pager re-uses
 * it instead of asking getItem again.
 */
public abstract class FragmentPagerAdapter {
    private final FragmentManager fm;

    public FragmentPagerAdapter(FragmentManager fm) {
        this.fm = fm;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** Makes the page's view in the pager and returns the page's fragment. */
    public Object instantiateItem(ViewGroup pager, int position) {
        String tag = "android:switcher:" + pager.getId() + ":" + position;
        Fragment f = fm.find(tag);
        if (f == null) {
            f = getItem(position);
            f.tag = tag;
            fm.added.add(f);
        }
        // The page view is made at once; the library attaches it through a transaction committed
        // in finishUpdate.
        fm.up(f, pager);
        return f;
    }
}
