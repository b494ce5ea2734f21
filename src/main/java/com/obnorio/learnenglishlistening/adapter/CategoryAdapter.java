/*
 * Adapts the drawer's category adapter to the grid. It keeps the parent's binding and tap
 * handling, swaps in the grid cell layout, and replaces whole-list refreshes with a removal
 * followed by an insertion.
 */
package com.obnorio.learnenglishlistening.adapter;

import com.obnorio.learn.english.listening.R;
import com.obnorio.learnenglishlistening.model.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * The category grid: a cell per category with its name; a tap hands the cell's position to the
 * listener.
 */
public final class CategoryAdapter extends CategoryDrawerAdapter {

    public CategoryAdapter(CategoryDrawerAdapter.CategoryClickListener listener) {
        super(listener, R.layout.item_category);
    }

    /**
     * Kept by reference. The old cells are reported removed and the new ones inserted, so the
     * grid's item animator plays on them.
     */
    @Override
    public void setCategories(List<Category> categories) {
        int old = this.categories.size();
        // When there are old cells, the field is switched to an empty list before the removal is
        // reported, so the item count already reads zero. With no old cells, that step is skipped
        // and only the insertion is reported.
        if (old > 0) {
            this.categories = new ArrayList<>();
            notifyItemRangeRemoved(0, old);
        }
        this.categories = categories;
        notifyItemRangeInserted(0, categories.size());
    }
}
