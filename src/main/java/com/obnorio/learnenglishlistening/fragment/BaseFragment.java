package com.obnorio.learnenglishlistening.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.obnorio.learnenglishlistening.MainActivity;

/**
 * Base for the app's screens. Subclasses supply getLayoutId and setupViews, and get exactly one of
 * initData, restoreState or resumeView on each pass through onActivityCreated(...).
 */
public abstract class BaseFragment extends Fragment {
    private Bundle savedState;
    /**
     * True only from an onCreate(...) call with a non-null bundle until the next onActivityCreated(...).
     */
    private boolean hasSavedState = false;
    protected MainActivity activity;
    private boolean initialized = false;
    /**
     * Read by the postDelayed callback when it fires, not when the task is posted.
     */
    boolean resumed = false;

    private Handler handler;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.handler = new Handler();

        if (savedInstanceState != null) {
            this.savedState = savedInstanceState;
            this.hasSavedState = true;
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // Cleared first so that a later onSaveInstanceState(...) no longer copies the old bundle.
        this.hasSavedState = false;
        super.onActivityCreated(savedInstanceState);
        // A first pass without a bundle builds fresh data and a first pass with one restores. Any
        // later pass on the same instance only resumes the views.
        if (initialized) {
            resumeView();
        } else if (savedInstanceState == null) {
            initData();
        } else {
            restoreState();
        }

        initialized = true;
        // activity is assigned again here, just before onViewReady, which may use it.
        activity = (MainActivity) getActivity();
        onViewReady();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater) {
        // Inflated with no parent, so layout params on the layout file's root element are not
        // applied.
        View rootView = inflater.inflate(getLayoutId(), null);
        // Binding must come before setupViews, which reads the bound fields.
        ButterKnife.bind(this, rootView);
        activity = (MainActivity) getActivity();
        setupViews(rootView);
        return rootView;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A restored state that was never applied is handed on unchanged
        if (this.hasSavedState) {
            if (this.savedState == null) {
                return;
            }

            outState.putAll(this.savedState);
        }
    }

    public final void showToast(String text) {
        try {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        } catch (Exception ignore) {
        }
    }

    /**
     * 状态Resumed
     */
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * 状态记录为Paused
     */
    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
    }

    // Runs the task after the delay only if the fragment is resumed by then
    protected final void postDelayed(final Runnable runnable, long delayMillis) {
        // The task stays queued after resumed turns false. If it fires then, it is dropped, not
        // rescheduled.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (BaseFragment.this.resumed) {
                    runnable.run();
                }
            }
        }, delayMillis);
    }

    protected void initData() {
    }

    protected void resumeView() {
    }

    protected void restoreState() {
    }

    protected void onViewReady() {
    }

    protected abstract void setupViews(View rootView);

    protected abstract int getLayoutId();
}
