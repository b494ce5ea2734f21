/*
 * Shows the videos of one category passed in through the arguments, under a toolbar titled with
 * the category's name and carrying a back button. initData builds the adapter and shows the cached
 * videos for the category, or fetches them from the server when none are cached. A swipe or the
 * refresh button always fetches. Results reach the LoadCallback through VideoCallback and replace
 * the adapter's list, and a failure shows the error layout only while nothing is listed. Tapping a
 * video opens the player with the whole list and the shared views for the transition.
 */
package com.obnorio.learnenglishlistening.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnorio.learn.english.listening.R;
import com.obnorio.learnenglishlistening.adapter.VideoRecyclerViewAdapter;
import com.obnorio.learnenglishlistening.analytics.AnalyticsTracker;
import com.obnorio.learnenglishlistening.data.ContentRepository;
import com.obnorio.learnenglishlistening.data.JsonPostRequest;
import com.obnorio.learnenglishlistening.data.RequestQueueHolder;
import com.obnorio.learnenglishlistening.data.VideoCallback;
import com.obnorio.learnenglishlistening.data.VideoTypeToken;
import com.obnorio.learnenglishlistening.model.Category;
import com.obnorio.learnenglishlistening.model.Video;
import com.obnorio.learnenglishlistening.util.ErrorCallback;
import com.obnorio.learnenglishlistening.util.VideoItemAnimator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ListVideoCategoryFragment extends BaseFragment {
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	@BindView(R.id.btn_refresh)
	Button btnRefresh;
	@BindView(R.id.swipe_refresh_layout)
	SwipeRefreshLayout swipeRefreshLayout;
	@BindView(R.id.layout_noti_load_data)
	RelativeLayout layoutNotifyLoadData;
	private List<Video> videos;
	private ContentRepository cache;
	private Category category;
	private VideoRecyclerViewAdapter adapter;

	/**
	 * initData reads the category back from these arguments, so a fragment created without
	 * newInstance has no arguments to read.
	 */
	public static ListVideoCategoryFragment newInstance(Category category) {
		ListVideoCategoryFragment fragment = new ListVideoCategoryFragment();
		Bundle args = new Bundle();
		args.putSerializable("CATEGORY", category);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected final void setupViews(View view) {
		recyclerView.setItemAnimator(new VideoItemAnimator());
		swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public final void onRefresh() {
				ListVideoCategoryFragment.this.fetchVideos();
			}
		});
	}

	@Override
	protected final void initData() {
		category = (Category) getArguments().getSerializable("CATEGORY");
		videos = new ArrayList<>();
		cache = ContentRepository.getInstance(getContext());
		adapter = new VideoRecyclerViewAdapter(getContext(), new VideoRecyclerViewAdapter.EmptyVideoActionListener() {
			@Override
			public final void onItemClick(List<Video> listVideo, int position, View[] sharedViews) {
				Video video = listVideo.get(position);
				// The player gets the full list along with the tapped video, and sharedViews drive
				// the shared-element transition.
				ListVideoCategoryFragment.this.activity.addFragmentWithTransition(PlayVideoFragment.newInstance(listVideo, video), sharedViews);
				AnalyticsTracker.trackEvent("Video", "Open", video.getTitle());
			}
		});
		recyclerView.setAdapter(adapter);
		showCachedVideos();
	}

	@Override
	protected final void restoreState() {
		// Repeats initData, so the category, list and adapter are rebuilt from the arguments.
		initData();
	}

	@Override
	protected final void resumeView() {
		recyclerView.setAdapter(adapter);
		// Reloads only when the reattached adapter is empty.
		if (adapter.getItemCount() == 0)
			showCachedVideos();
	}

	private void showCachedVideos() {
		// The cache is looked up per category.
		final List cached = cache.getVideos(this.getContext(), category);
		if (!cached.isEmpty()) {
			(new Handler()).postDelayed(new Runnable() {
				@Override
				public final void run() {
					videos = cached;
					adapter.setVideos(cached);
				}
			}, 200L);
		} else {
			fetchVideos();
		}

	}

	private void fetchVideos() {
		Context context = this.getContext();
		// The category is captured so that the URL and VideoCallback use the same one.
		final Category currentCategory = category;
		ContentRepository.LoadCallback callback = new ContentRepository.LoadCallback() {
			@Override
			public final void onSuccess(Object t) {
				List list = (List) t;
				swipeRefreshLayout.setRefreshing(false);
				layoutNotifyLoadData.setVisibility(View.INVISIBLE);
				videos = list;
				adapter.setVideos(videos);
			}

			@Override
			public final void onFailure() {
				swipeRefreshLayout.setRefreshing(false);
				if (videos.isEmpty()) {
					layoutNotifyLoadData.setVisibility(View.VISIBLE);
				}
				swipeRefreshLayout.setRefreshing(false);
			}
		};
		if (context == null) {
			callback.onFailure();
		} else {
			Type typeToken = (new VideoTypeToken(cache)).getType();
			String categoryName = currentCategory.getName();
			String url = String.format("%s/api/category/%s", "https://s2.videoapi.example/ted-ed", categoryName.replace(" ", "%20"));
			new JsonPostRequest<List<Video>>(url, typeToken, new ErrorCallback(context))
					.send(RequestQueueHolder.getQueue(context), new VideoCallback(cache, context, currentCategory, callback));
		}
	}

	@OnClick({R.id.btn_refresh})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_refresh:
				// Shows the spinner before fetching, as a swipe would.
				swipeRefreshLayout.setRefreshing(true);
				fetchVideos();
				break;
		}
	}

	@Override
	protected final void onViewReady() {
		toolbar.setTitle(category.getName());
		toolbar.setNavigationIcon(R.drawable.ic_action_back);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				// The toolbar's back icon acts like the system back button.
				ListVideoCategoryFragment.this.activity.onBackPressed();
			}
		});
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.fragment_list_video_category;
	}
}
