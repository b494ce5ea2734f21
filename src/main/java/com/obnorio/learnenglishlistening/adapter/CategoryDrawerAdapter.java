/*
 * Binds a list of categories to rows that show each name, using a layout fixed at construction:
 * the drawer row by default, or one that a subclass in this package passes in. Taps carry only an
 * adapter position, so the listener must look the category up in the same list it gave to
 * setCategories.
 */
package com.obnorio.learnenglishlistening.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnorio.learn.english.listening.R;
import com.obnorio.learnenglishlistening.model.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer's list of category names; a tap hands the row's position to the listener.
 */
public class CategoryDrawerAdapter extends RecyclerView.Adapter<CategoryDrawerAdapter.CategoryViewHolder> {
    private final CategoryClickListener listener;
    private final int itemLayout;
    /**
     * Package-visible so the grid subclass can swap it directly. It starts empty, so getItemCount
     * is zero before any list is set.
     */
    List<Category> categories = new ArrayList<>();

    public interface CategoryClickListener {
        void onCategoryClick(int position);
    }

    public CategoryDrawerAdapter(CategoryClickListener listener) {
        this(listener, R.layout.item_category_drawer);
    }

    /**
     * Package-private, so only adapters in this package can pick a different row layout.
     */
    CategoryDrawerAdapter(CategoryClickListener listener, int itemLayout) {
        this.listener = listener;
        this.itemLayout = itemLayout;
    }

    /**
     * The list is kept by reference; the caller indexes the same list in onCategoryClick.
     */
    public void setCategories(List<Category> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(itemLayout, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, int position) {
        holder.tvName.setText(categories.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind time, so a row
                // that has moved still reports its current index. While the adapter is mid-change,
                // the position can be RecyclerView.NO_POSITION (-1).
                listener.onCategoryClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;

        CategoryViewHolder(View itemView) {
            super(itemView);
            // Any layout passed in must contain a TextView with id tv_name, because binding writes
            // the name only through it.
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
