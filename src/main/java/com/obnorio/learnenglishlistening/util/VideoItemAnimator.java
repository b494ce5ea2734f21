/*
 * Works like the grid's animator, also over 250 ms, but slides the row instead of scaling it.
 */
package com.obnorio.learnenglishlistening.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item animator of the video lists: a new row fades in while sliding up into place.
 */
public final class VideoItemAnimator extends RecyclerView.ItemAnimator {

    @Override
    public void animateAdd(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        view.animate().cancel();
        view.setAlpha(0f);
        // The 24 dp offset is turned into pixels through the display density, so it looks the same
        // on every screen. At density 2 it is 48 px.
        view.setTranslationY(view.getResources().getDisplayMetrics().density * 24);
        view.animate().alpha(1f).translationY(0f).setDuration(250L).start();
    }
}
