/*
 * Connects PlayVideoFragment's fields to the views of its inflated layout by id, and wires ten
 * buttons so each click goes to the fragment's single onClick(View). For each clickable button,
 * the view is found once, cast into the typed field, kept in a private field of this binder and
 * given a debouncing click listener. The other views are only looked up and cast. unbind reverses
 * this: it nulls every fragment field, then removes each button's listener through the kept view
 * reference. It can run only once.
 */
package com.obnorio.learnenglishlistening.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.obnorio.learn.english.listening.R;

/**
 * Holds the fragment until unbind. A null target marks the binding as cleared.
 */
public class PlayVideoFragment_ViewBinding implements Unbinder {
    private PlayVideoFragment target;

    /**
     * These views are kept so unbind can remove the click listeners after the fragment's own
     * fields are nulled. Each listener captures the fragment, so clearing the listeners drops that
     * reference from the views.
     */
    private View btnDownloadRemoveView;
    private View btnPlayView;
    private View btnPlay2View;
    private View btnReloadView;
    private View btnReplayView;
    private View btnForwardView;
    private View btnNextView;
    private View btnPreviousView;
    private View btnSubtitleView;
    private View btnFavoriteView;

    /**
     * The source must be the root containing every listed id. A missing or wrongly typed view
     * throws, and any fields bound before that point stay set.
     */
    public PlayVideoFragment_ViewBinding(final PlayVideoFragment target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
        target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.txt_subtitle, "field 'txtSubtitle'", TextView.class);
        // This is the exomedia library's VideoView, not the platform one.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
        target.txtCurrentTime = Utils.findRequiredViewAsType(source, R.id.txt_current_time, "field 'txtCurrentTime'", TextView.class);
        target.txtTotalTime = Utils.findRequiredViewAsType(source, R.id.txt_total_time, "field 'txtTotalTime'", TextView.class);
        target.seekBarTime = Utils.findRequiredViewAsType(source, R.id.seek_bar_time, "field 'seekBarTime'", SeekBar.class);
        // The lookup message names both the field and onClick, so a missing button is reported as
        // needed by both.
        view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'onClick'");
        // castView checks the found view against ImageButton and throws on any other type.
        target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", ImageButton.class);
        this.btnPlayView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks, on this or any other
        // debouncing button, until the main thread runs the re-enable step it posts after a click.
        // Accepted clicks reach target.onClick with the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Same pattern as btnPlay: both play buttons share onClick, which receives the tapped
        // view.
        view = Utils.findRequiredView(source, R.id.btn_play2, "field 'btnPlay2' and method 'onClick'");
        target.btnPlay2 = Utils.castView(view, R.id.btn_play2, "field 'btnPlay2'", ImageButton.class);
        this.btnPlay2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound as a plain View, with no cast and no listener.
        target.layoutTime = Utils.findRequiredView(source, R.id.layout_time, "field 'layoutTime'");
        view = Utils.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'onClick'");
        target.btnReload = Utils.castView(view, R.id.btn_reload, "field 'btnReload'", ImageButton.class);
        this.btnReloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Not clickable, so only its field is set and no view reference is kept.
        target.progressBarLoadingVideo = Utils.findRequiredViewAsType(source, R.id.progress_bar_loading_video, "field 'progressBarLoadingVideo'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.btn_replay, "field 'btnReplay' and method 'onClick'");
        target.btnReplay = Utils.castView(view, R.id.btn_replay, "field 'btnReplay'", ImageButton.class);
        this.btnReplayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_forward, "field 'btnForward' and method 'onClick'");
        target.btnForward = Utils.castView(view, R.id.btn_forward, "field 'btnForward'", ImageButton.class);
        this.btnForwardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", ImageButton.class);
        this.btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_previous, "field 'btnPrevious' and method 'onClick'");
        target.btnPrevious = Utils.castView(view, R.id.btn_previous, "field 'btnPrevious'", ImageButton.class);
        this.btnPreviousView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_subtitle, "field 'btnSubtitle' and method 'onClick'");
        target.btnSubtitle = Utils.castView(view, R.id.btn_subtitle, "field 'btnSubtitle'", ImageButton.class);
        this.btnSubtitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_favorite, "field 'btnFavorite' and method 'onClick'");
        target.btnFavorite = Utils.castView(view, R.id.btn_favorite, "field 'btnFavorite'", ImageButton.class);
        this.btnFavoriteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The last of the ten clickable buttons. Each one needs a matching pair of lines in
        // unbind.
        view = Utils.findRequiredView(source, R.id.btn_download_remove, "field 'btnDownloadRemove' and method 'onClick'");
        target.btnDownloadRemove = Utils.castView(view, R.id.btn_download_remove, "field 'btnDownloadRemove'", ImageButton.class);
        this.btnDownloadRemoveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound last, so a missing recycler_view throws only after all the click listeners above
        // are already set.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PlayVideoFragment target = this.target;
        // A second unbind throws because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled on the local copy of the target, taken before this.target was
        // cleared.
        target.toolbar = null;
        target.imgCover = null;
        target.txtSubtitle = null;
        target.videoView = null;
        target.txtCurrentTime = null;
        target.txtTotalTime = null;
        target.seekBarTime = null;
        target.btnPlay = null;
        target.btnPlay2 = null;
        target.layoutTime = null;
        target.btnReload = null;
        target.progressBarLoadingVideo = null;
        target.btnReplay = null;
        target.btnForward = null;
        target.btnNext = null;
        target.btnPrevious = null;
        target.btnSubtitle = null;
        target.btnFavorite = null;
        target.btnDownloadRemove = null;
        target.recyclerView = null;

        // Each stored view loses its listener and is then forgotten, so no view keeps the fragment
        // reachable through a forwarding listener.
        btnPlayView.setOnClickListener(null);
        btnPlayView = null;
        btnPlay2View.setOnClickListener(null);
        btnPlay2View = null;
        btnReloadView.setOnClickListener(null);
        btnReloadView = null;
        btnReplayView.setOnClickListener(null);
        btnReplayView = null;
        btnForwardView.setOnClickListener(null);
        btnForwardView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        btnPreviousView.setOnClickListener(null);
        btnPreviousView = null;
        btnSubtitleView.setOnClickListener(null);
        btnSubtitleView = null;
        btnFavoriteView.setOnClickListener(null);
        btnFavoriteView = null;
        btnDownloadRemoveView.setOnClickListener(null);
        btnDownloadRemoveView = null;
    }
}
