/*
 * Lists categories in a two-column grid and keeps them in step with MainActivity's drawer list. On
 * resume, an empty list is filled from ContentRepository's cache, or from the server when the
 * cache is empty. A swipe or the refresh button always asks the server. The result passes through
 * CategoryCallback to the LoadCallback here, which fills this adapter and the activity's drawer
 * adapter. A failure shows the error layout only while nothing is listed, and tapping a category
 * opens its video list.
 */
package com.obnorio.learnenglishlistening.fragment;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.obnorio.learn.english.listening.R;
import com.obnorio.learnenglishlistening.MainActivity;
import com.obnorio.learnenglishlistening.adapter.CategoryAdapter;
import com.obnorio.learnenglishlistening.adapter.CategoryDrawerAdapter;
import com.obnorio.learnenglishlistening.analytics.AnalyticsTracker;
import com.obnorio.learnenglishlistening.data.CategoryCallback;
import com.obnorio.learnenglishlistening.data.CategoryTypeToken;
import com.obnorio.learnenglishlistening.data.ContentRepository;
import com.obnorio.learnenglishlistening.data.JsonPostRequest;
import com.obnorio.learnenglishlistening.data.RequestQueueHolder;
import com.obnorio.learnenglishlistening.model.Category;
import com.obnorio.learnenglishlistening.util.CategoryItemAnimator;
import com.obnorio.learnenglishlistening.util.ErrorCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ListCategoryFragment extends BaseFragment implements CategoryDrawerAdapter.CategoryClickListener {
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;
	@BindView(R.id.swipe_refresh_layout)
	SwipeRefreshLayout swipeRefreshLayout;
	@BindView(R.id.btn_refresh)
	Button btnRefresh;
	@BindView(R.id.layout_noti_load_data)
	RelativeLayout layoutNotiLoadData;
	CategoryAdapter adapter;
	List<Category> categories;
	private ContentRepository cache;

	@Override
	protected final void setupViews(View view) {
		GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new CategoryItemAnimator());
		swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public final void onRefresh() {
				ListCategoryFragment.this.fetchCategories();
			}
		});
	}

	@Override
	protected final void initData() {
		// Starts empty. onResume() and onFailure use emptiness to choose between the cache, a fetch and
		// the error layout.
		categories = new ArrayList<>();
		cache = ContentRepository.getInstance(getContext());
		adapter = new CategoryAdapter(this);
		recyclerView.setAdapter(adapter);
	}

	@Override
	protected final void restoreState() {
		// Rebuilding with an empty list and a new adapter means onResume reloads from the cache or
		// the server.
		initData();
	}

	@Override
	protected final void resumeView() {
		// Reattaching the same adapter keeps the list already shown.
		recyclerView.setAdapter(adapter);
	}

	private void fetchCategories() {
		Context context = getContext();
		ContentRepository.LoadCallback<List<Category>> callback = new ContentRepository.LoadCallback() {
			@Override
			public final void onSuccess(Object t) {
				List list = (List) t;
				// When getContext() returns null, the result is ignored.
				if (ListCategoryFragment.this.getContext() != null) {
					ListCategoryFragment.this.swipeRefreshLayout.setRefreshing(false);
					ListCategoryFragment.this.layoutNotiLoadData.setVisibility(View.INVISIBLE);
					ListCategoryFragment.this.categories = list;
					ListCategoryFragment.this.adapter.setCategories(ListCategoryFragment.this.categories);
					FragmentActivity hostActivity = ListCategoryFragment.this.getActivity();
					// The activity's drawer gets the same list object that this fragment shows.
					if (hostActivity != null & hostActivity instanceof MainActivity) {
						MainActivity activity = (MainActivity) hostActivity;
						activity.categories = list;
						activity.categoryAdapter.setCategories(activity.categories);
					}
				}
			}

			@Override
			public final void onFailure() {
				// A failed refresh keeps any list already shown. The error layout appears only
				// when nothing is listed, and the spinner stops either way.
				if (ListCategoryFragment.this.categories.isEmpty()) {
					ListCategoryFragment.this.layoutNotiLoadData.setVisibility(View.VISIBLE);
				}
				ListCategoryFragment.this.swipeRefreshLayout.setRefreshing(false);
			}
		};
		// Without a context no request is made, and the failure path runs at once.
		if (context == null) {
			callback.onFailure();
		} else {
			Type typeToken = (new CategoryTypeToken(cache)).getType();
			String url = String.format("%s/api/category/", "https://s2.videoapi.example/ted-ed");
			new JsonPostRequest<List<Category>>(url, typeToken, new ErrorCallback(context))
					.send(RequestQueueHolder.getQueue(context), new CategoryCallback(cache, context, callback));
		}
	}

	@Override
	public final void onCategoryClick(int position) {
		// position indexes categories, the same list handed to the adapter, so the tapped item and
		// the looked-up category match.
		Category category = this.categories.get(position);
		this.activity.addFragment(ListVideoCategoryFragment.newInstance(category), true);
		AnalyticsTracker.trackEvent("Category", "Open", category.getName());
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Runs only while nothing is listed, so returning from a category's video list does not
		// reload.
		if (this.categories.isEmpty()) {
			final List list = this.cache.getCategories(this.getContext());
			if (!list.isEmpty()) {
				// Cached categories appear after 200 ms, and this path makes no request.
				this.postDelayed(new Runnable() {
					@Override
					public final void run() {
						ListCategoryFragment.this.categories = list;
						ListCategoryFragment.this.adapter.setCategories(list);
					}
				}, 200L);
			} else {
				this.fetchCategories();
			}

		}
	}

	@OnClick({R.id.btn_refresh})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_refresh:
				// The button shows the spinner itself, because only a swipe starts it
				// automatically.
				swipeRefreshLayout.setRefreshing(true);
				fetchCategories();
				break;
		}
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.fragment_list_category;
	}
}
