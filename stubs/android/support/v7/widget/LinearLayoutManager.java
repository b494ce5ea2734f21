// Stand-in for the support library's LinearLayoutManager (android.support.v7.widget.LinearLayoutManager).
package android.support.v7.widget;

import android.content.Context;

/**
 * Lays a RecyclerView's items out as a vertical list.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
