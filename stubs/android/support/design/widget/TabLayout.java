// Stand-in for the design library's TabLayout (android.support.design.widget.TabLayout).
package android.support.design.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page title of a pager; a tap switches the page and the current tab is
 * marked (selected, bold, opaque).
 */
public class TabLayout extends LinearLayout implements ViewPager.OnPageChangeListener {

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithViewPager(final ViewPager pager) {
        removeAllViews();
        // A new listener is added on each call and none is removed; the library removes the one it
        // added to the previous pager.
        pager.addOnPageChangeListener(this);
        FragmentPagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int n = 0; n < count; n++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(n));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(Color.WHITE);
            tab.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
            final int page = n;
            tab.setOnClickListener(v -> pager.setCurrentItem(page));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        onPageSelected(pager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        for (int n = 0; n < getChildCount(); n++) {
            TextView tab = (TextView) getChildAt(n);
            tab.setSelected(n == position);
            tab.setTypeface(null, n == position ? Typeface.BOLD : Typeface.NORMAL);
            tab.setAlpha(n == position ? 1f : 0.7f);
        }
    }
}
