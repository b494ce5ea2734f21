/*
 * Shows the videos the repository marks as downloaded, using the list screen from
 * ListVideoFragment. loadVideos starts a DownloadedVideosLoadTask. Off the main thread, the task
 * walks every video of every category, keeps those for which isDownloaded is true, and sorts them
 * by the repository's download index. It then turns on the adapter's editMode before the base task
 * hands the result over. Removing a download from a row drops that row from the adapter.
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

public final class DownloadedVideosFragment extends ListVideoFragment {
    @Override
    protected void setupViews(View rootView) {
        // The title is set before super.setupViews, so the toolbar gets its title, back icon and
        // back handler each time the view is created.
        setToolbarTitle("Downloaded Videos");
        super.setupViews(rootView);
    }

    @Override
    final void loadVideos() {
        // Passes the fragment's own videos list. When the query ends, the task clears and refills
        // that list in place on the main thread.
        new DownloadedVideosLoadTask(getContext(), this.adapter, this.videos, this.swipeRefreshLayout, this.tvNoVideo, getString(R.string.no_downloaded_video)).execute();
    }

    @Override
    public final void onItemDeleted(int index) {
        // Reached through the adapter listener's onDownloadRemoved, which initData sets up. The
        // row is removed without reloading from the repository.
        this.adapter.removeItem(index);
    }

    protected static final class DownloadedVideosLoadTask extends VideoLoadTask {
        DownloadedVideosLoadTask(Context context, VideoRecyclerViewAdapter adapter, List<Video> videos, SwipeRefreshLayout refreshLayout, TextView emptyView, String emptyMessage) {
            super(context, adapter, videos, refreshLayout, emptyView, emptyMessage);
        }

        @Override
        final List<Video> queryVideos() {
            List<Video> downloadedVideos = new ArrayList<>();
            // The task holds the context weakly. If the context is already gone, the list stays
            // empty and the empty message is shown.
            Context current = this.contextRef.get();
            if (current != null) {
                final ContentRepository repository = ContentRepository.getInstance(current);

                List<Category> categories = repository.getCategories(current);
                for (Category category : categories) {
                    List<Video> videos = repository.getVideos(current, category);
                    for (Video video : videos) {
                        if (repository.isDownloaded(video.getId())) {
                            downloadedVideos.add(video);
                        }
                    }
                }

                // Sorts ascending by indexOfDownload. With indexes 4 and 1 the compare returns 3,
                // so the video at index 1 comes first.
                Collections.sort(downloadedVideos, new Comparator<Video>() {
                    @Override
                    public int compare(Video videoA, Video videoB) {
                        return repository.indexOfDownload(videoA.getId()) - repository.indexOfDownload(videoB.getId());
                    }
                });
            }

            return downloadedVideos;
        }

        @Override
        protected final void onResultsLoaded(List<Video> result) {
            // The adapter shows this list as downloaded videos
            this.adapter.editMode = true;
            // editMode must be set before this call, which hands the result to setVideos.
            super.onResultsLoaded(result);
        }
    }
}
