// Stand-in for the support library's GridLayoutManager (android.support.v7.widget.GridLayoutManager).
package android.support.v7.widget;

import android.content.Context;

/**
 * Lays a RecyclerView's items out in rows of spanCount equal columns.
 */
public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        span = spanCount;
    }
}
