/*
 * Uses GONE rather than INVISIBLE, so the hidden view also gives up its layout space.
 */
package com.obnorio.learnenglishlistening.util;

import android.view.View;

/**
 * Small view helpers.
 */
public final class ViewUtils {

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }
}
