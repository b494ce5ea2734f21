/*
 * Handles the parsed video list for one category. A non-empty list has its raw encrypted response
 * cached under a key built from the category name, and is then passed to the caller. An empty list
 * or a failed request reports onFailure.
 */
package com.obnorio.learnenglishlistening.data;

import android.content.Context;

import com.obnorio.learnenglishlistening.model.Category;
import com.obnorio.learnenglishlistening.model.Video;
import com.obnorio.learnenglishlistening.util.Preferences;

import java.util.List;

public final class VideoCallback implements JsonPostRequest.ResultCallback<List<Video>> {
    final Category category;
    final ContentRepository.LoadCallback callback;
    final Context context;
    final ContentRepository repository;

    public VideoCallback(ContentRepository contentRepository, Context context, Category category, ContentRepository.LoadCallback loadCallback) {
        this.repository = contentRepository;
        this.context = context;
        this.category = category;
        this.callback = loadCallback;
    }

    @Override
    public final void onSuccess(List<Video> result, String json) {
        if (result.size() > 0) {
            // This key must match the one getVideos reads. For example, category "Science Talks"
            // gives "CATEGORY_DETAIL_ScienceTalks".
            String key = "CATEGORY_DETAIL_" + this.category.getName().replace(" ", "");
            Preferences.putString(this.context, key, json);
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
