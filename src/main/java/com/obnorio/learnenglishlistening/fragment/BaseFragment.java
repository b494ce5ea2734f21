package com.obnorio.learnenglishlistening.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.h;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.obnorio.learnenglishlistening.MainActivity;

/**
 * Base for the app's screens. Subclasses supply getLayoutId and setupViews, and get exactly one of
 * initData, restoreState or resumeView on each pass through c(...).
 */
public abstract class BaseFragment extends h {
    private Bundle savedState;
    /**
     * True only from an a(...) call that received a non-null bundle until the next c(...).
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
    public final void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        this.handler = new Handler();

        if (savedInstanceState != null) {
            this.savedState = savedInstanceState;
            this.hasSavedState = true;
        }
    }

    @Override
    public final void c(Bundle savedInstanceState) {
        // Cleared first so that a later d(...) no longer copies the old bundle.
        this.hasSavedState = false;
        super.c(savedInstanceState);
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
        activity = (MainActivity) i();
        onViewReady();
    }

    @Override
    public final View a(LayoutInflater inflater) {
        // Inflated with no parent, so layout params on the layout file's root element are not
        // applied.
        View rootView = inflater.inflate(getLayoutId(), null);
        // Binding must come before setupViews, which reads the bound fields.
        ButterKnife.bind(this, rootView);
        activity = (MainActivity) i();
        setupViews(rootView);
        return rootView;
    }

    @Override
    public final void d(Bundle outState) {
        super.d(outState);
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
            Toast.makeText(i(), text, Toast.LENGTH_SHORT).show();
        } catch (Exception ignore) {
        }
    }

    /**
     * 状态Resumed
     */
    @Override
    public void t() {
        super.t();
        resumed = true;
    }

    /**
     * 状态记录为Paused
     */
    @Override
    public void u() {
        resumed = false;
        super.u();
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
