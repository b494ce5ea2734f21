/*
 * Subclassing TypeToken keeps List<Subtitle> as a full generic type at runtime for Gson, which a
 * plain class literal cannot carry. The repository reference is only stored.
 */
package com.obnorio.learnenglishlistening.data;

import com.obnorio.learnenglishlistening.model.Subtitle;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class SubtitleTypeToken extends TypeToken<List<Subtitle>> {
    final ContentRepository repository;

    public SubtitleTypeToken(ContentRepository repository) {
        super();
        this.repository = repository;
    }
}
