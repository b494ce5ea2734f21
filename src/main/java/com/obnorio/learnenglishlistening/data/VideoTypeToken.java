/*
 * Generic arguments are erased at runtime, so this named subclass fixes the element type that Gson
 * needs to rebuild a List<Video> from JSON.
 */
package com.obnorio.learnenglishlistening.data;

import com.obnorio.learnenglishlistening.model.Video;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures the List<Video> type for Gson. The repository reference is kept but never read here.
 */
public final class VideoTypeToken extends TypeToken<List<Video>> {
    final ContentRepository repository;

    public VideoTypeToken(ContentRepository repository) {
        super();
        this.repository = repository;
    }
}
