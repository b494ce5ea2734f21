/*
 * Handles the parsed category list from a request. A non-empty list has its raw response cached
 * under "LIST_CATEGORY", where getCategories reads it, and is then passed on. An empty list or a
 * failed request reports onFailure.
 */
package com.obnorio.learnenglishlistening.data;

import android.content.Context;

import com.obnorio.learnenglishlistening.model.Category;
import com.obnorio.learnenglishlistening.util.Preferences;

import java.util.List;

public final class CategoryCallback implements JsonPostRequest.ResultCallback<List<Category>> {
    final ContentRepository.LoadCallback callback;
    final Context context;
    final ContentRepository repository;

    public CategoryCallback(ContentRepository contentRepository, Context context, ContentRepository.LoadCallback loadCallback) {
        this.repository = contentRepository;
        this.context = context;
        this.callback = loadCallback;
    }

    @Override
    public final void onSuccess(List<Category> result, String json) {
        if (result.size() > 0) {
            // The raw, still encrypted response is stored, not the parsed list, because
            // getCategories decrypts whatever it reads from this key.
            Preferences.putString(this.context, "LIST_CATEGORY", json);
            this.callback.onSuccess(result);
        } else {
            this.callback.onFailure();
        }
    }

    @Override
    public final void onFailure() {
        this.callback.onFailure();
    }
}
