/*
 * Lists the videos the repository reports as favorites, using ListVideoFragment's list screen.
 * loadVideos runs a FavoriteVideosLoadTask, whose background query calls isFavorite for every
 * video of every category and orders the hits by the repository's favorite index. When a row's
 * favorite is removed, the adapter listener calls onItemChanged, which takes that row out of the
 * adapter.
 */
package com.obnorio.learnenglishlistening.fragment;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.obnorio.learn.english.listening.R;
import com.obnorio.learnenglishlistening.adapter.VideoRecyclerViewAdapter;
import com.obnorio.learnenglishlistening.data.ContentRepository;
import com.obnorio.learnenglishlistening.model.Category;
import com.obnorio.learnenglishlistening.model.Video;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class FavoriteVideosFragment extends ListVideoFragment {
    @Override
    protected void setupViews(View rootView) {
        setToolbarTitle("Favorite Videos");
        super.setupViews(rootView);
    }

    @Override
    final void loadVideos() {
        // Uses the no_favorite_video string as the message the task shows when the query finds
        // nothing.
        new FavoriteVideosLoadTask(getContext(), this.adapter, this.videos, this.swipeRefreshLayout, this.tvNoVideo, getString(R.string.no_favorite_video)).execute();
    }

    @Override
    public final void onItemChanged(int index) {
        this.adapter.removeItem(index);
    }

    static final class FavoriteVideosLoadTask extends VideoLoadTask {
        FavoriteVideosLoadTask(Context context, VideoRecyclerViewAdapter adapter, List<Video> videos, SwipeRefreshLayout refreshLayout, TextView emptyView, String emptyMessage) {
            super(context, adapter, videos, refreshLayout, emptyView, emptyMessage);
        }

        @Override
        final List<Video> queryVideos() {
            List<Video> videoFavorites = new ArrayList<>();
            // Once the weakly held context is gone, the method returns the empty list, and the
            // task shows it with the empty message.
            Context current = this.contextRef.get();
            if (current != null) {
                final ContentRepository repository = ContentRepository.getInstance(current);
                List<Category> categories = repository.getCategories(current);
                for (Category category : categories) {
                    List<Video> videos = repository.getVideos(current, category);
                    for (Video video : videos) {
                        if (repository.isFavorite(video)) {
                            videoFavorites.add(video);
                        }
                    }
                }

                // Earlier favorite index comes first. Indexes 2 and 7 give 2 - 7 = -5, so the
                // first video is placed ahead.
                Collections.sort(videoFavorites, new Comparator<Video>() {
                    @Override
                    public int compare(Video videoA, Video videoB) {
                        return repository.indexOfFavorite(videoA.getId()) - repository.indexOfFavorite(videoB.getId());
                    }
                });
            }

            return videoFavorites;
        }
    }
}
