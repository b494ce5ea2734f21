/*
 * Subclassing TypeToken with a fixed type argument keeps List<Category> available at runtime. Gson
 * needs this, and a plain List.class cannot carry the element type.
 */
package com.obnorio.learnenglishlistening.data;

import com.obnorio.learnenglishlistening.model.Category;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures the List<Category> type for Gson. The repository reference is kept but never read here.
 */
public final class CategoryTypeToken extends TypeToken<List<Category>> {
    final ContentRepository repository;

    public CategoryTypeToken(ContentRepository repository) {
        super();
        this.repository = repository;
    }
}
