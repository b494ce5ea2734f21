// Stand-in for the support library's RecyclerView (android.support.v7.widget.RecyclerView).
package android.support.v7.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * A scrolling list of its adapter's items: one bound holder per item, laid out in rows of the
 * layout manager's span count (a plain list without a layout manager). It follows the adapter's
 * change notices.
 */
public class RecyclerView extends ScrollView {
    final LinearLayout rows;
    final ArrayList<ViewHolder> holders = new ArrayList<>();
    private Adapter adapter;
    private LayoutManager layout;
    private ItemAnimator animator;
    ObjectAnimator scroll;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(-1, -2));
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null && this.adapter.mObservable.view == this) this.adapter.mObservable.view = null;
        this.adapter = adapter;
        if (adapter != null) adapter.mObservable.view = this;
        for (ViewHolder holder : holders) holder.position = -1;
        holders.clear();
        changed();
    }

    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        if (layout != null) layout.view = this;
        arrange();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public void setItemAnimator(ItemAnimator animator) {
        this.animator = animator;
    }

    /** Layout is never frozen here: there is no way to freeze it. */
    public boolean isLayoutFrozen() {
        return false;
    }

    /** Saves only its own state (scroll), not its item views'. */
    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }

    /** Puts the holders' views in rows of the span count, numbering their positions. */
    private void arrange() {
        // With no layout manager the items still show as a one-column list; the library lays out
        // nothing until a layout manager is set.
        int span = layout == null ? 1 : layout.span;
        for (int n = 0; n < rows.getChildCount(); n++) ((ViewGroup) rows.getChildAt(n)).removeAllViews();
        rows.removeAllViews();
        LinearLayout row = null;
        for (int n = 0; n < holders.size(); n++) {
            ViewHolder holder = holders.get(n);
            holder.position = n;
            if (n % span == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(span);
                rows.addView(row, new LinearLayout.LayoutParams(-1, -2));
            }
            ViewGroup.LayoutParams p = holder.itemView.getLayoutParams();
            LinearLayout.LayoutParams cell = new LinearLayout.LayoutParams(0, p == null ? -2 : p.height, 1);
            if (p instanceof MarginLayoutParams) {
                MarginLayoutParams m = (MarginLayoutParams) p;
                cell.setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
            }
            row.addView(holder.itemView, cell);
        }
    }

    private void bind(ViewHolder holder) {
        adapter.onBindViewHolder(holder, holder.position);
    }

    void changed() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        while (holders.size() > count) holders.remove(holders.size() - 1).position = -1;
        while (holders.size() < count) holders.add(adapter.onCreateViewHolder(this));
        arrange();
        for (ViewHolder holder : holders) bind(holder);
    }

    void changed(int position) {
        if (position >= 0 && position < holders.size()) bind(holders.get(position));
    }

    void inserted(int start, int count) {
        start = Math.max(0, Math.min(start, holders.size()));
        ArrayList<ViewHolder> added = new ArrayList<>();
        for (int n = 0; n < count; n++) added.add(adapter.onCreateViewHolder(this));
        holders.addAll(start, added);
        arrange();
        for (ViewHolder holder : added) bind(holder);
        if (animator != null) for (ViewHolder holder : added) animator.animateAdd(holder);
    }

    void removed(int start, int count) {
        for (int n = 0; n < count && start >= 0 && start < holders.size(); n++) {
            ViewHolder holder = holders.remove(start);
            holder.position = -1;
        }
        arrange();
    }

    /** Items and the notices about them. */
    public abstract static class Adapter<VH extends ViewHolder> {
        /** The observable the list listens to. */
        public final AdapterDataObservable mObservable = new AdapterDataObservable();

        /**
         * Takes no view type, unlike the library's onCreateViewHolder(parent, viewType), so every
         * item gets the same kind of holder.
         */
        public abstract VH onCreateViewHolder(ViewGroup parent);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (mObservable.view != null) mObservable.view.changed();
        }

        public final void notifyItemChanged(int position) {
            if (mObservable.view != null) mObservable.view.changed(position);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            if (mObservable.view != null) mObservable.view.inserted(positionStart, itemCount);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            mObservable.notifyItemRangeRemoved(positionStart, itemCount);
        }
    }

    /** Tells the list about its adapter's changes. */
    public static class AdapterDataObservable {
        RecyclerView view;

        public void notifyItemRangeRemoved(int start, int count) {
            if (view != null) view.removed(start, count);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** Adapter position, -1 when removed. */
        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class ItemAnimator {
        /** A holder's view was added after an insert. */
        public void animateAdd(ViewHolder holder) {
        }
    }

    public abstract static class LayoutManager {
        RecyclerView view;
        int span = 1;

        /** Scrolls smoothly to the position. */
        public void smoothScrollToPosition(RecyclerView recyclerView, int position) {
            // Here the base class builds the scroller itself; in the library the base method only
            // logs an error, and LinearLayoutManager supplies this behaviour.
            LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext());
            scroller.setTargetPosition(position);
            startSmoothScroll(scroller);
        }

        public void startSmoothScroll(SmoothScroller scroller) {
            if (view != null) scroller.start(view);
        }
    }

    public abstract static class SmoothScroller {
        int target = -1;

        public void setTargetPosition(int position) {
            target = position;
        }

        abstract void start(RecyclerView view);
    }
}
