/*
 * Lists the videos that have been watched at least once, most viewed first, using
 * ListVideoFragment's list screen with its toolbar hidden. The background query reads each video's
 * count from the repository's viewCounts map, copies it onto the video with setViewCount and keeps
 * only counts above zero. The sort then uses those stored counts.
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

public final class ViewedVideosFragment extends ListVideoFragment {
    @Override
    protected void setupViews(View rootView) {
        // Hidden before the shared setup runs. No title or back handler is set for this screen.
        this.toolbar.setVisibility(View.GONE);
        super.setupViews(rootView);
    }

    @Override
    final void loadVideos() {
        new ViewedVideosLoadTask(getContext(), adapter, videos, swipeRefreshLayout, tvNoVideo, getString(R.string.no_viewed_video)).execute();
    }

    static final class ViewedVideosLoadTask extends VideoLoadTask {
        ViewedVideosLoadTask(Context context, VideoRecyclerViewAdapter adapter, List<Video> videos, SwipeRefreshLayout refreshLayout, TextView emptyView, String emptyMessage) {
            super(context, adapter, videos, refreshLayout, emptyView, emptyMessage);
        }

        @Override
        final List<Video> queryVideos() {
            List<Video> viewedVideos = new ArrayList<>();
            Context current = this.contextRef.get();
            if (current != null) {
                final ContentRepository repository = ContentRepository.getInstance(current);
                List<Category> categories = repository.getCategories(current);
                for (Category category : categories) {
                    // Re-read for each category. If the context is released mid-query, later
                    // categories are skipped, but the videos already collected are still sorted
                    // and returned.
                    current = this.contextRef.get();
                    if (current != null) {
                        List<Video> videos = repository.getVideos(current, category);
                        for (Video video : videos) {
                            Integer count = repository.viewCounts.get(video.getId());
                            // A video missing from viewCounts counts as 0 and is left out.
                            if (count == null) {
                                count = 0;
                            }
                            if (count > 0) {
                                video.setViewCount(count);
                                viewedVideos.add(video);
                            }
                        }
                    }
                }

                Collections.sort(viewedVideos, new Comparator<Video>() {
                    @Override
                    public int compare(Video videoA, Video videoB) {
                        // Descending order: counts of 3 for A and 7 for B return 7 - 3 = 4, so B
                        // sorts first.
                        return videoB.getViewCount() - videoA.getViewCount();
                    }
                });
            }

            return viewedVideos;
        }
    }
}
