/*
 * Adds nothing to RequestManager and only hands the context to its constructor.
 */
package com.obnorio.learnenglishlistening.util;

import android.content.Context;

import com.bumptech.glide.RequestManager;

/**
 * The app's request manager, as Glide's generated API gives it.
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(Context context) {
        super(context);
    }
}
