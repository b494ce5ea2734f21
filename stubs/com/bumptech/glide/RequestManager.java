// Stand-in for Glide's RequestManager.
package com.bumptech.glide;

import android.content.Context;

/**
 * Starts image requests.
 */
public class RequestManager {
    /**
     * The context is ignored; the library ties requests to its lifecycle.
     */
    public RequestManager(Context context) {
    }

    /** A request for a String URL, a Uri (http(s) or file) or a File. */
    public RequestBuilder load(Object model) {
        return new RequestBuilder(model);
    }
}
