// Stand-in for Glide's entry class com.bumptech.glide.Glide.
package com.bumptech.glide;

import android.content.Context;
import android.view.View;

import com.obnorio.learnenglishlistening.util.GlideRequests;

/**
 * Hands out the app's request managers.
 */
public final class Glide {
    private Glide() {
    }

    public static RequestManager with(Context context) {
        // Each call returns a new manager; the library reuses one manager per context's lifecycle.
        return new GlideRequests(context);
    }

    public static RequestManager with(View view) {
        return new GlideRequests(view.getContext());
    }
}
