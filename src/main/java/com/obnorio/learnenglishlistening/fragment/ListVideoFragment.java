/*
 * Shared list screen for video lists. It binds a toolbar, a RecyclerView, a swipe-to-refresh
 * layout and an empty-state text, and leaves the query to subclasses through loadVideos and a
 * VideoLoadTask subclass. The first onActivityCreated, including one after a restore, builds the
 * list and adapter and starts a load. Later passes reattach the kept adapter. Each task shows the
 * spinner, queries in the background, refills the shared list, feeds the adapter and shows the
 * empty message for an empty result.
 */
package com.obnorio.learnenglishlistening.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obnorio.learn.english.listening.R;
import com.obnorio.learnenglishlistening.adapter.VideoRecyclerViewAdapter;
import com.obnorio.learnenglishlistening.model.Video;
import com.obnorio.learnenglishlistening.util.VideoItemAnimator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class ListVideoFragment extends BaseFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_no_video)
    TextView tvNoVideo;

    /**
     * The same list object that the load tasks clear and refill. It is created in initData and
     * kept across view recreations.
     */
    List<Video> videos;
    VideoRecyclerViewAdapter adapter;

    @Override
    protected void setupViews(View rootView) {
        recyclerView.setItemAnimator(new VideoItemAnimator());
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Pulling to refresh starts a fresh query through the subclass's loadVideos.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                loadVideos();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Subclasses call this from setupViews, when the toolbar field is already bound. The back icon
     * passes the tap to the activity's onBackPressed.
     */
    final void setToolbarTitle(String title) {
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_list_video;
    }

    @Override
    protected final void initData() {
        this.videos = new ArrayList<>();
        // A row click opens a PlayVideoFragment with the whole current list and the clicked video,
        // and passes the row's views to the activity's addFragmentWithTransition. Favorite and
        // download removals go to the onItemChanged and onItemDeleted hooks.
        this.adapter = new VideoRecyclerViewAdapter(getContext(), new VideoRecyclerViewAdapter.EmptyVideoActionListener() {
            @Override
            public final void onItemClick(List<Video> videos, int index, View[] views) {
                activity.addFragmentWithTransition(PlayVideoFragment.newInstance(videos, videos.get(index)), views);
            }

            @Override
            public final void onFavoriteRemoved(int index) {
                onItemChanged(index);
            }

            @Override
            public final void onDownloadRemoved(int index) {
                onItemDeleted(index);
            }
        });

        recyclerView.setAdapter(this.adapter);
        loadVideos();
    }

    @Override
    protected final void restoreState() {
        // The restored bundle is not read back; the list is rebuilt and loaded again from the
        // repository.
        initData();
    }

    @Override
    protected final void resumeView() {
        // The RecyclerView is new after the view is recreated, so the adapter kept in the field
        // must be attached again.
        recyclerView.setAdapter(this.adapter);
        tvNoVideo.setVisibility(View.INVISIBLE);
        // A reload happens only when adapter.getItemCount() returns 0. Otherwise the kept items are shown
        // unchanged.
        if (this.adapter.getItemCount() == 0) {
            loadVideos();
        }
    }

    abstract void loadVideos();

    void onItemDeleted(int index) {// do nothing
    }

    public void onItemChanged(int index) {//do nothing
    }

    public static abstract class VideoLoadTask extends AsyncTask<Void, Void, List<Video>> {
        /**
         * Context, empty view and refresh layout are held through WeakReference, so a running task
         * does not keep them reachable. The adapter and the list are held strongly.
         */
        final WeakReference<Context> contextRef;
        private final WeakReference<TextView> emptyViewRef;
        private final WeakReference<SwipeRefreshLayout> refreshLayoutRef;
        private final List<Video> videos;
        final VideoRecyclerViewAdapter adapter;
        private final String emptyMessage;

        abstract List<Video> queryVideos();

        VideoLoadTask(Context context, VideoRecyclerViewAdapter adapter, List<Video> videos, SwipeRefreshLayout refreshLayout, TextView emptyView, String emptyMessage) {
            this.contextRef = new WeakReference<>(context);
            this.adapter = adapter;
            this.videos = videos;
            this.emptyViewRef = new WeakReference<>(emptyView);
            this.emptyMessage = emptyMessage;
            this.refreshLayoutRef = new WeakReference<>(refreshLayout);
        }

        @Override
        protected void onPreExecute() {
            SwipeRefreshLayout layout = refreshLayoutRef.get();
            if (layout != null) {
                layout.setRefreshing(true);
            }
            TextView emptyView = this.emptyViewRef.get();
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        }

        @Override
        protected List<Video> doInBackground(Void... params) {
            return queryVideos();
        }

        @Override
        protected void onPostExecute(List<Video> result) {
            onResultsLoaded(result);
        }

        protected void onResultsLoaded(List<Video> result) {
            SwipeRefreshLayout layout = refreshLayoutRef.get();
            if (layout != null) {
                layout.setRefreshing(false);
            }
            // Runs on the main thread. The list is cleared and refilled in place, so the
            // fragment's videos field sees the new content.
            this.videos.clear();
            this.videos.addAll(result);
            this.adapter.setVideos(result);

            TextView emptyView = this.emptyViewRef.get();
            // Only an empty result shows the message. onPreExecute hid it with GONE, so a
            // non-empty load leaves it hidden.
            if (result.size() == 0 && emptyView != null) {
                emptyView.setText(emptyMessage);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
