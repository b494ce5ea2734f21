// Stand-in for the support library's Toolbar (android.support.v7.widget.Toolbar).
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bar with a navigation button (shown once it has an icon) and a title.
 */
public class Toolbar extends LinearLayout {
    private final ImageButton navigation;
    private final TextView title;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        navigation = new ImageButton(context);
        navigation.setBackground(null);
        navigation.setVisibility(GONE);
        addView(navigation, new LayoutParams(size, size));
        title = new TextView(context);
        // The title is always white at 20sp; the library takes its look from the theme's title
        // text appearance.
        title.setTextColor(Color.WHITE);
        title.setTextSize(20);
        title.setSingleLine();
        title.setPadding(size / 4, 0, size / 4, 0);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setNavigationIcon(int resId) {
        setNavigationIcon(getContext().getDrawable(resId));
    }

    public void setNavigationIcon(Drawable icon) {
        navigation.setImageDrawable(icon);
        navigation.setVisibility(icon == null ? GONE : VISIBLE);
    }

    public void setNavigationContentDescription(int resId) {
        navigation.setContentDescription(resId == 0 ? null : getContext().getText(resId));
    }

    public void setNavigationOnClickListener(OnClickListener listener) {
        navigation.setOnClickListener(listener);
    }
}
