// Stand-in for the support library's ViewPager (android.support.v4.view.ViewPager).
package android.support.v4.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * Holds every page of its adapter, made at once; only the current page is visible. The current
 * page is kept in the saved view state.
 */
public class ViewPager extends FrameLayout {
    private FragmentPagerAdapter adapter;
    private int current;
    private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();

    /** Hears which page became current. */
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        removeAllViews();
        this.adapter = adapter;
        int count = adapter == null ? 0 : adapter.getCount();
        // Makes every page now; the library makes only the pages within its offscreen limit, one
        // on each side by default.
        for (int n = 0; n < count; n++) adapter.instantiateItem(this, n);
        setCurrentItem(Math.max(0, Math.min(current, count - 1)));
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        current = item;
        for (int n = 0; n < getChildCount(); n++) getChildAt(n).setVisibility(n == item ? VISIBLE : GONE);
        // Listeners hear every call; the library calls onPageSelected only when the page changes.
        for (OnPageChangeListener listener : listeners) listener.onPageSelected(item);
    }

    public int getCurrentItem() {
        return current;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("super", super.onSaveInstanceState());
        state.putInt("current", current);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(((Bundle) state).getParcelable("super"));
        setCurrentItem(((Bundle) state).getInt("current"));
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }
}
