package com.obnorio.learnenglishlistening.util;

import android.content.Context;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * The app's request manager, as Glide's generated API gives it: b(model) starts a request like
 * load(model).
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(Context context) {
        super(context);
    }

    public RequestBuilder b(Object model) {
        return load(model);
    }
}
