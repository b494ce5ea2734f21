/*
 * Runs the insertion animation that CategoryAdapter.setCategories triggers when it reports its new
 * cells as inserted.
 */
package com.obnorio.learnenglishlistening.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item animator of the category grid: a new cell fades and grows in.
 */
public final class CategoryItemAnimator extends RecyclerView.ItemAnimator {

    @Override
    public void animateAdd(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        // Cancelling first stops a half-finished animation on a recycled view from overwriting the
        // start values set just below.
        view.animate().cancel();
        view.setAlpha(0f);
        view.setScaleX(0.8f);
        view.setScaleY(0.8f);
        view.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(250L).start();
    }
}
