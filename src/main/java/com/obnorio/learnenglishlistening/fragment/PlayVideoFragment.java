/*
 * Plays one lesson video from a playlist, from a downloaded file or from its URL, and keeps a seek
 * bar, a time label, a scrolling subtitle list and an on-video subtitle line in step with
 * playback. resetPlayer clears the shared state, counts a view and, after a short delay, picks the
 * source, installs the player and seek bar listeners and calls loadSubtitles. Once the player is
 * prepared, a background poller posts a UI update every 300 ms that highlights and scrolls to the
 * cue under the current position. Buttons move through the playlist, seek by ten seconds, toggle
 * favorites, start or remove downloads and pick subtitle languages, and leaving a video saves its
 * viewed time in whole seconds. The seeking, completed and positionMs fields are shared by the
 * seek bar listener, the poller's updates and the click handlers.
 */
package com.obnorio.learnenglishlistening.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.obnorio.learn.english.listening.R;
import com.obnorio.learnenglishlistening.adapter.SubtitleAdapter;
import com.obnorio.learnenglishlistening.data.ContentRepository;
import com.obnorio.learnenglishlistening.data.JsonPostRequest;
import com.obnorio.learnenglishlistening.data.LocalSubtitleLoader;
import com.obnorio.learnenglishlistening.data.RequestQueueHolder;
import com.obnorio.learnenglishlistening.data.SubtitleLoadTask;
import com.obnorio.learnenglishlistening.data.SubtitleTypeToken;
import com.obnorio.learnenglishlistening.download.DownloadService;
import com.obnorio.learnenglishlistening.model.SubItem;
import com.obnorio.learnenglishlistening.model.Subtitle;
import com.obnorio.learnenglishlistening.model.Video;
import com.obnorio.learnenglishlistening.util.ErrorCallback;
import com.obnorio.learnenglishlistening.util.GlideRequests;
import com.obnorio.learnenglishlistening.util.Preferences;
import com.obnorio.learnenglishlistening.util.TimeFormatter;
import com.obnorio.learnenglishlistening.util.ViewUtils;
import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the toolbar menu listener, the subtitle popup menu listener and the click listener for
 * subtitle rows, so one object routes all of them back into the same playback state.
 */
public class PlayVideoFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener,
        PopupMenu.OnMenuItemClickListener, SubtitleAdapter.SubtitleClickListener {

    /**
     * ButterKnife fills these fields from the views with the matching ids in the layout returned
     * by getLayoutId; btnPlay and btnPlay2 both toggle playback, and btnPlay2 is hidden once the
     * video is prepared.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_play)
    ImageButton btnPlay;
    @BindView(R.id.btn_replay)
    ImageButton btnReplay;
    @BindView(R.id.btn_forward)
    ImageButton btnForward;
    @BindView(R.id.seek_bar_time)
    SeekBar seekBarTime;
    @BindView(R.id.txt_current_time)
    TextView txtCurrentTime;
    @BindView(R.id.txt_total_time)
    TextView txtTotalTime;
    @BindView(R.id.btn_play2)
    ImageButton btnPlay2;
    @BindView(R.id.btn_next)
    ImageButton btnNext;
    @BindView(R.id.btn_previous)
    ImageButton btnPrevious;
    @BindView(R.id.btn_favorite)
    ImageButton btnFavorite;
    @BindView(R.id.btn_subtitle)
    ImageButton btnSubtitle;
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progress_bar_loading_video)
    ProgressBar progressBarLoadingVideo;
    @BindView(R.id.layout_time)
    View layoutTime;
    @BindView(R.id.btn_reload)
    ImageButton btnReload;
    @BindView(R.id.txt_subtitle)
    TextView txtSubtitle;
    @BindView(R.id.btn_download_remove)
    ImageButton btnDownloadRemove;
    @BindView(R.id.video_view)
    VideoView videoView;
    /**
     * Milliseconds a smooth scroll takes per inch, read by CenteringScroller. It is static, so
     * every instance shares it. A finished seek drops it to 25 so the list jumps quickly to the
     * new cue, and the next poll tick puts it back to 300.
     */
    static float msPerInch = 300.0F;
    /**
     * Identity marker on btnDownloadRemove meaning the video is not downloaded; a null tag means
     * downloaded. The comparison is by reference, so only this exact object counts.
     */
    static final Object notDownloadedTag = new Object();
    /**
     * seeking is true while the user drags the seek bar, so the poller leaves the thumb alone;
     * completed is true after playback ends, so the poller stops moving the thumb and time label
     * and play restarts from the start.
     */
    boolean seeking = false, completed = false;
    private boolean subtitlesReady;
    /**
     * Text of the cue last shown in the list and in the overlay; a poll tick only touches the
     * views when the current cue's text differs, so the same cue is not re-highlighted every 300
     * ms.
     */
    String lastListText = "", lastOverlayText = "";
    /**
     * positionMs follows every seek bar progress change, from the user or from the poller, and is
     * what gets saved and used by the ten second jumps; durationMs is set once the player is
     * prepared and stays 0 before that.
     */
    int positionMs = 0, durationMs = 0;
    Video video;
    private List<Video> playlist;
    ContentRepository lessonStore;
    /**
     * Cues shown in the scrolling list, picked by the secondary language (type 1).
     */
    List<SubItem> listSubtitles;
    /**
     * Cues shown over the video in txtSubtitle, picked by the main language (type 0).
     */
    List<SubItem> overlaySubtitles;
    /**
     * All subtitle tracks for the video, with the turn-off entry at index 0 so the first choice in
     * the language dialog switches subtitles off.
     */
    private List<Subtitle> allSubtitles;
    Snackbar snackbar;
    SubtitleAdapter subtitleAdapter;
    /**
     * True only when both the video file and the subtitle file exist on disk; it picks the local
     * file as the source and the local subtitle loader.
     */
    private boolean downloaded;
    /** Polls the playback position of the prepared video until the player resets or stops. */
    private Thread poller;

    /**
     * The playlist goes into the arguments through a Serializable cast, so it must be a
     * Serializable list such as an ArrayList or the cast throws ClassCastException.
     */
    public static PlayVideoFragment newInstance(List<Video> videos, Video video) {
        PlayVideoFragment playVideoFragment = new PlayVideoFragment();
        Bundle args = new Bundle();
        args.putSerializable("VIDEOS", (Serializable) videos);
        args.putSerializable("VIDEO", video);
        playVideoFragment.setArguments(args);
        return playVideoFragment;
    }

    /**
     * Reads the video and playlist back from the arguments, then starts the first load. The
     * turn-off entry is inserted into the video's own subtitle list, so allSubtitles can offer an
     * off choice before the real tracks arrive.
     */
    @Override
    protected final void onViewReady() {
        video = (Video) getArguments().getSerializable("VIDEO");
        playlist = (List) getArguments().getSerializable("VIDEOS");
        lessonStore = ContentRepository.getInstance(getContext());
        allSubtitles = video.getSubtitles();
        allSubtitles.add(0, Subtitle.createTurnOffSubtitle());
        // Stays false until the subtitle load callback succeeds; until then the subtitle menu
        // reloads instead of opening the language dialog.
        subtitlesReady = false;
        resetPlayer();
    }

    /**
     * Prepares the player for the current video; it runs on first show, on reload, on the error
     * snackbar's action and when next or previous changes the video.
     */
    final void resetPlayer() {
        // Stops the poller of the video that was playing, so two loops never post updates into the
        // same views.
        if (poller != null) poller.interrupt();
        seeking = false;
        completed = false;
        lastListText = "";
        lastOverlayText = "";
        positionMs = 0;
        durationMs = 0;
        btnReload.setVisibility(View.INVISIBLE);
        videoView.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
        imgCover.setVisibility(View.VISIBLE);
        layoutTime.setVisibility(View.INVISIBLE);
        txtSubtitle.setText("");
        txtSubtitle.setVisibility(View.INVISIBLE);
        // Empties the subtitle list and resets its selection, so rows from the last video do not
        // stay on screen while the new one loads.
        SubtitleAdapter adapter = subtitleAdapter;
        adapter.selectedPosition = 0;
        adapter.subtitles = new ArrayList<>();
        adapter.notifyDataSetChanged();
        videoView.reset();
        toolbar.setTitle(video.getTitle());
        btnFavorite.setImageResource(lessonStore.isFavorite(video) ? R.drawable.ic_favorite_red : R.drawable.ic_favorite_border_red);
        ((GlideRequests) Glide.with(getContext())).load(video.getUrlImage()).into(imgCover);
        // On API 21 and later the cover gets a transition name built from a string resource plus
        // the video id, so a shared element transition can match it by name.
        if (Build.VERSION.SDK_INT >= 21) {
            imgCover.setTransitionName(getString(R.string.anim_trans_lesson_img) + video.getId());
        }
        // Count one more view of this video and persist the counts
        ContentRepository store = this.lessonStore;
        Context viewContext = getContext();
        Video viewedVideo = video;
        if (!store.viewCounts.containsKey(viewedVideo.getId())) {
            store.viewCounts.put(viewedVideo.getId(), 1);
        } else {
            int count = store.viewCounts.get(viewedVideo.getId()).intValue();
            store.viewCounts.put(viewedVideo.getId(), count + 1);
        }
        // The whole count map is written as JSON under COUNT_VIEW_KEY on each reset; for example,
        // a video with no entry gets 1 and one with 3 gets 4.
        Preferences.putString(viewContext, "COUNT_VIEW_KEY", new Gson().toJson(store.viewCounts));
        // The source choice and player setup run 200 ms later through the fragment's postDelayed,
        // after the views were reset above.
        postDelayed(new Runnable() {
            @Override
            public final void run() {
                Uri parse = Uri.parse(ContentRepository.getVideoUrl(video));
                Context context = PlayVideoFragment.this.getContext();
                boolean videoExists = ContentRepository.getVideoFile(context, video).exists();
                boolean subtitleExists = ContentRepository.getSubtitleFile(context, video).exists();
                // Keeps the store's download record in line with the disk: both files present
                // records the download, and a missing file removes it.
                if (videoExists && subtitleExists) {
                    lessonStore.addDownload(context, video.getId());
                } else {
                    lessonStore.removeDownload(context, video);
                }
                downloaded = videoExists && subtitleExists;
                if (PlayVideoFragment.this.downloaded
                        && !PlayVideoFragment.this.lessonStore.isDownloaded(PlayVideoFragment.this.video.getId())) {
                    PlayVideoFragment.this.lessonStore.addDownload(PlayVideoFragment.this.getContext(), PlayVideoFragment.this.video.getId());
                }
                // A downloaded video plays from its local file path instead of the remote URL.
                if (PlayVideoFragment.this.downloaded) {
                    parse = Uri.parse(ContentRepository.getVideoFile(PlayVideoFragment.this.getContext(), PlayVideoFragment.this.video).getPath());
                }
                PlayVideoFragment.this.btnDownloadRemove.setImageResource(PlayVideoFragment.this.downloaded ? R.drawable.ic_delete_white_24dp : R.drawable.ic_file_download_white);
                // The tag records the button's state for onClick: notDownloadedTag offers a
                // download, null offers removal.
                PlayVideoFragment.this.btnDownloadRemove.setTag(PlayVideoFragment.this.downloaded ? null : notDownloadedTag);
                PlayVideoFragment.this.progressBarLoadingVideo.setVisibility(View.VISIBLE);
                PlayVideoFragment.this.videoView.setVideoURI(parse);
                PlayVideoFragment.this.videoView.setOnPreparedListener(new OnPreparedListener() {
                    @Override
                    public final void onPrepared() {
                        ViewUtils.hide(imgCover);
                        ViewUtils.hide(progressBarLoadingVideo);
                        View fadingView = videoView;
                        Animation animation = new AlphaAnimation(0.0F, 1.0F);
                        animation.setInterpolator(new DecelerateInterpolator());
                        animation.setDuration(500L);
                        animation.setFillAfter(true);
                        fadingView.startAnimation(animation);
                        videoView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                        btnPlay.setImageResource(R.drawable.ic_pause_circle_outline);
                        btnPlay2.setVisibility(View.INVISIBLE);
                        layoutTime.setVisibility(View.VISIBLE);
                        PlayVideoFragment.this.durationMs = (int) videoView.getDuration();
                        txtTotalTime.setText(TimeFormatter.format(durationMs));
                        seekBarTime.setMax(PlayVideoFragment.this.durationMs);
                        // The saved time is in seconds. Resume happens only when it lies more than
                        // one second from both ends: with a 120000 ms video, a saved 30 s seeks to
                        // 30000, but a saved 0 or 119 s starts from the beginning.
                        int resumeMs = lessonStore.getTimeViewed(PlayVideoFragment.this.video) * 1000;
                        if (resumeMs > 1000 && resumeMs < durationMs - 1000) {
                            videoView.seekTo(resumeMs);
                        }
                        // Polls the playback position to update the seek bar and the subtitles
                        (poller = new Thread(new Runnable() {
                            @Override
                            public final void run() {
                                // Each pass posts one UI update and sleeps 300 ms. The loop ends
                                // once the position reaches durationMs or when an interrupt from
                                // resetPlayer or onStop breaks the sleep.
                                do {
                                    PlayVideoFragment.this.postDelayed(new Runnable() {
                                        @Override
                                        public final void run() {
                                            int i = (int) videoView.getCurrentPosition();
                                            int bufferPercentage = videoView.getBufferPercentage();
                                            // The buffered part is drawn as secondary progress in
                                            // milliseconds; 40 percent of a 200000 ms video gives
                                            // 80000.
                                            seekBarTime.setSecondaryProgress(bufferPercentage * durationMs / 100);
                                            if (!seeking && !completed) {
                                                seekBarTime.setProgress(i);
                                            }
                                            if (!completed) {
                                                txtCurrentTime.setText(TimeFormatter.format(i));
                                            }
                                            long time = (long) i;
                                            int listIndex = -1;
                                            // Scans every cue and keeps the last one whose start
                                            // and end contain the position, so with overlapping
                                            // cues the later one wins; -1 means no cue covers the
                                            // position, and the list stays as it was.
                                            for (int j = 0; j < listSubtitles.size(); j++) {
                                                SubItem item = listSubtitles.get(j);
                                                if (time >= item.getStartTime() && time <= item.getEndTime()) {
                                                    listIndex = j;
                                                }
                                            }
                                            if (listIndex >= 0 && !lastListText.equals(PlayVideoFragment.this.listSubtitles.get(listIndex).getContent())) {
                                                RecyclerView recyclerView = PlayVideoFragment.this.recyclerView;
                                                // Smooth scrolling is skipped while the layout is
                                                // frozen or before a layout manager is set.
                                                if (!recyclerView.isLayoutFrozen() && recyclerView.getLayoutManager() != null) {
                                                    recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, listIndex);
                                                }
                                                SubtitleAdapter subtitleAdapter = PlayVideoFragment.this.subtitleAdapter;
                                                subtitleAdapter.selectedPosition = listIndex;
                                                // Refreshes the row at the adapter's
                                                // highlightedPosition as well as the new selected
                                                // row, so both rows are redrawn with their new
                                                // highlight state.
                                                subtitleAdapter.notifyItemChanged(subtitleAdapter.highlightedPosition);
                                                subtitleAdapter.notifyItemChanged(listIndex);
                                                PlayVideoFragment.this.lastListText = PlayVideoFragment.this.listSubtitles.get(listIndex).getContent();
                                            }
                                            int overlayIndex = -1;
                                            for (int j = 0; j < overlaySubtitles.size(); j++) {
                                                SubItem item = PlayVideoFragment.this.overlaySubtitles.get(j);
                                                if (time >= item.getStartTime() && time <= item.getEndTime()) {
                                                    overlayIndex = j;
                                                }
                                            }
                                            // The overlay gets the cue as plain text, with HTML
                                            // markup removed by Html.fromHtml. Between cues the
                                            // last text stays shown, because a -1 index changes
                                            // nothing.
                                            if (overlayIndex >= 0 && !PlayVideoFragment.this.lastOverlayText.equals(PlayVideoFragment.this.overlaySubtitles.get(overlayIndex).getContent())) {
                                                PlayVideoFragment.this.txtSubtitle.setText(Html.fromHtml(PlayVideoFragment.this.overlaySubtitles.get(overlayIndex).getContent()).toString());
                                                PlayVideoFragment.this.lastOverlayText = PlayVideoFragment.this.overlaySubtitles.get(overlayIndex).getContent();
                                                if (PlayVideoFragment.this.txtSubtitle.getVisibility() != View.VISIBLE) {
                                                    PlayVideoFragment.this.txtSubtitle.setVisibility(View.VISIBLE);
                                                }
                                            }
                                            // Puts back the normal scroll speed one tick after a
                                            // seek set it to 25 ms per inch, so only the jump
                                            // right after a seek is fast.
                                            if (PlayVideoFragment.msPerInch == 25.0F) {
                                                PlayVideoFragment.msPerInch = 300.0F;
                                            }
                                        }
                                    }, 0L);
                                    try {
                                        Thread.sleep(300L);
                                    } catch (InterruptedException e) {
                                        // The player reset or stopped.
                                        return;
                                    }
                                } while (videoView.getCurrentPosition() < durationMs);
                            }
                        })).start();
                        videoView.start();
                    }
                });
                videoView.setOnErrorListener(new OnErrorListener() {
                    @Override
                    public final boolean onError() {
                        // On a load error, shows the cover and reload button, hides playback
                        // views, saves the viewed time and offers a snackbar whose Reload action
                        // runs resetPlayer again.
                        btnPlay2.setVisibility(View.INVISIBLE);
                        progressBarLoadingVideo.setVisibility(View.GONE);
                        layoutTime.setVisibility(View.INVISIBLE);
                        recyclerView.setVisibility(View.INVISIBLE);
                        txtSubtitle.setVisibility(View.INVISIBLE);
                        imgCover.setVisibility(View.VISIBLE);
                        btnReload.setVisibility(View.VISIBLE);
                        lessonStore.saveTimeViewed(getContext(), video, positionMs / 1000);
                        snackbar = Snackbar.make(videoView, "Can not load Video. Please check your internet connection").setAction("Reload", new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                PlayVideoFragment.this.resetPlayer();
                            }
                        });
                        PlayVideoFragment.this.snackbar.show();
                        // Returns false, so the listener does not report the error as handled.
                        return false;
                    }
                });
                videoView.setOnCompletionListener(new OnCompletionListener() {
                    @Override
                    public final void onCompletion() {
                        // completed makes the poller stop moving the thumb and time label, so both
                        // stay at zero after the end, and the next play press calls restart.
                        completed = true;
                        txtCurrentTime.setText(TimeFormatter.format(0L));
                        seekBarTime.setProgress(0);
                        btnPlay.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
                    }
                });
                seekBarTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Only a user drag sets seeking; changes from the poller's setProgress
                        // also pass through here and keep positionMs equal to the shown position.
                        if (fromUser) {
                            seeking = true;
                        }
                        PlayVideoFragment.this.positionMs = progress;
                    }

                    @Override
                    public final void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public final void onStopTrackingTouch(SeekBar seekBar) {
                        // After a drag, the next list scroll runs at 25 ms per inch so the list
                        // catches up with the new position quickly.
                        PlayVideoFragment.msPerInch = 25.0F;
                        seeking = false;
                        int progress = seekBar.getProgress();
                        // The ten second buttons are disabled within 10500 ms of either end: at
                        // 8000 ms replay is disabled, and with a 60000 ms video forward is
                        // disabled past 49500 ms.
                        if (progress < 10500) {
                            btnReplay.setImageResource(R.drawable.ic_replay_10_gray);
                            btnReplay.setEnabled(false);
                        } else {
                            btnReplay.setImageResource(R.drawable.ic_replay_10_red);
                            btnReplay.setEnabled(true);
                        }
                        if (progress > durationMs - 10500) {
                            btnForward.setImageResource(R.drawable.ic_forward_10_gray);
                            btnForward.setEnabled(false);
                        } else {
                            btnForward.setImageResource(R.drawable.ic_forward_10_red);
                            btnForward.setEnabled(true);
                        }
                        videoView.seekTo(progress);
                    }
                });
                // Loads the cue lists for this video; loadSubtitles first sets both lists to empty
                // ones, so a poll tick sees no cues until the load finishes.
                loadSubtitles();
            }
        }, 200L);
    }

    /**
     * One handler for all bound buttons, dispatched on the view id; every case returns on its own.
     */
    @OnClick({R.id.btn_play, R.id.btn_play2, R.id.btn_subtitle, R.id.btn_replay, R.id.btn_forward, R.id.btn_next, R.id.btn_previous, R.id.btn_favorite, R.id.btn_reload, R.id.btn_download_remove})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_favorite:
                if (lessonStore.isFavorite(video)) {
                    lessonStore.removeFavorite(getContext(), video);
                    btnFavorite.setImageResource(R.drawable.ic_favorite_border_red);
                    Toast.makeText(getContext(), R.string.noti_remove_video_from_playlist, Toast.LENGTH_SHORT).show();
                    return;
                }
                lessonStore.addFavorite(getContext(), video);
                btnFavorite.setImageResource(R.drawable.ic_favorite_red);
                Toast.makeText(getContext(), R.string.noti_add_video_to_playlist, Toast.LENGTH_SHORT).show();
                return;
            case R.id.btn_next: {
                // indexOf compares by equals; if the current video is not in the playlist it
                // returns -1, so next opens the first entry.
                int indexOf = playlist.indexOf(video) + 1;
                if (indexOf >= playlist.size()) {
                    showToast("This is the last video in the playlist.");
                    return;
                } else {
                    // Saves the viewed time of the old video before switching, since resetPlayer
                    // sets positionMs back to 0.
                    lessonStore.saveTimeViewed(getContext(), video, positionMs / 1000);
                    video = playlist.get(indexOf);
                    resetPlayer();
                    return;
                }
            }
            case R.id.btn_play:
            case R.id.btn_play2:
                if (videoView == null) {
                    return;
                }
                if (videoView.isPlaying()) {
                    videoView.pause();
                    btnPlay.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
                    return;
                }
                // After completion the player is restarted from the start instead of resumed at
                // its end.
                if (completed) {
                    completed = false;
                    videoView.restart();
                } else {
                    videoView.start();
                }
                btnPlay.setImageResource(R.drawable.ic_pause_circle_outline);
                return;
            case R.id.btn_previous: {
                // If the current video is not in the playlist, indexOf gives -1 and this gives -2,
                // so it reports the first video and stays.
                int indexOf = playlist.indexOf(video) - 1;
                if (indexOf < 0) {
                    showToast("This is the first video in the playlist.");
                    return;
                } else {
                    lessonStore.saveTimeViewed(getContext(), video, positionMs / 1000);
                    video = playlist.get(indexOf);
                    resetPlayer();
                    return;
                }
            }
            case R.id.btn_reload:
                lessonStore.saveTimeViewed(getContext(), video, positionMs / 1000);
                resetPlayer();
                return;
            case R.id.btn_replay:
                // Jumps ten seconds from the last seek bar position; on a 60000 ms video at 25000
                // ms, replay goes to 15000 and forward to 35000.
                videoView.seekTo(positionMs - 10000);
                return;
            case R.id.btn_forward:
                videoView.seekTo(positionMs + 10000);
                return;
            case R.id.btn_subtitle:
                PopupMenu popupMenu = new PopupMenu(getContext(), view);
                popupMenu.getMenuInflater().inflate(R.menu.subtitle_menu, popupMenu.getMenu());
                popupMenu.show();
                // The listener is set after show, but a menu item can only be chosen later, so
                // choices still reach onMenuItemClick.
                popupMenu.setOnMenuItemClickListener(this);
                return;
            case R.id.btn_download_remove:
                // A not-downloaded tag whose video the store already lists as downloaded only
                // switches the button to remove state; otherwise DownloadService gets the
                // subtitle, image and video URLs, in that order, with the lesson id and title.
                if (btnDownloadRemove.getTag() == notDownloadedTag) {
                    if (lessonStore.isDownloaded(video.getId())) {
                        showToast("Downloaded");
                        btnDownloadRemove.setImageResource(R.drawable.ic_delete_white_24dp);
                        btnDownloadRemove.setTag(null);
                        return;
                    }
                    showToast("Downloading");
                    Context ctx = getContext();
                    Video v = video;
                    Intent intent = new Intent(ctx, DownloadService.class);
                    ContentRepository.getInstance(ctx);
                    intent.putExtra("PARAM_URL", (Serializable) new String[] { ContentRepository.getSubtitleUrl(v), v.getUrlImage(), ContentRepository.getVideoUrl(v) });
                    intent.putExtra("PARAM_LESSON_ID", v.getId());
                    intent.putExtra("filepath", "EnglishScience");
                    intent.putExtra("PARAM_TITLE", v.getTitle());
                    ctx.startService(intent);
                } else if (lessonStore.isDownloaded(video.getId())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle(R.string.remove_download).setMessage(R.string.do_you_want_to_remove_downloaded).setNegativeButton(R.string.remove, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            showToast("Removed");
                            lessonStore.removeDownload(getContext(), video);
                            btnDownloadRemove.setImageResource(R.drawable.ic_file_download_white);
                            btnDownloadRemove.setTag(notDownloadedTag);
                        }
                    }).setPositiveButton(android.R.string.cancel, null).setCancelable(true);
                    builder.show();
                    return;
                } else {
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onSubtitleClick(int position) {
        // Seeks 10 ms past the cue's start time, inside its range, so the next poll tick selects
        // that cue.
        videoView.seekTo(this.listSubtitles.get(position).getStartTime() + 10L);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Until the tracks arrive, any menu choice starts another load and is dropped; once
        // loaded, the main item sets the overlay language (type 0) and the secondary item sets the
        // list language (type 1).
        if (!subtitlesReady) {
            showToast("Loading Sub, please wait...");
            loadSubtitles();
        } else {
            switch (item.getItemId()) {
                case R.id.item_secondary_subtitle:
                    showSubtitleLanguageDialog(1);
                    break;
                case R.id.item_subtitle:
                    showSubtitleLanguageDialog(0);
                    break;
            }
        }
        return true;
    }

    /**
     * typeSubtitle 0 sets the overlay cues, 1 sets the list cues; the tapped row index points
     * straight into allSubtitles, whose first entry is the off choice.
     */
    private void showSubtitleLanguageDialog(final int typeSubtitle) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getContext());
        builder.setTitle(typeSubtitle == 0 ? getString(R.string.title_select_sub_language) : getString(R.string.title_select_secondary_sub_language));
        String[] subtitleLanguages = new String[allSubtitles.size()];
        for (int i = 0; i < allSubtitles.size(); i++) {
            subtitleLanguages[i] = allSubtitles.get(i).getLang();
        }
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                String langCode = allSubtitles.get(which).getCode();
                if (typeSubtitle == 0) {
                    overlaySubtitles = ContentRepository.findSubItems(allSubtitles, langCode);
                    // An empty cue list hides the overlay; otherwise the last cue text stays until
                    // the poller finds a cue in the new list.
                    if (overlaySubtitles.size() == 0) {
                        txtSubtitle.setVisibility(View.INVISIBLE);
                    }
                } else {
                    listSubtitles = ContentRepository.findSubItems(allSubtitles, langCode);
                    subtitleAdapter.setSubtitles(listSubtitles);
                }
                // The choice is stored per type under SUBTITLE_LANG_KEY0 or SUBTITLE_LANG_KEY1,
                // which getSubtitleLang reads back in the next load.
                Preferences.putString(PlayVideoFragment.this.getContext(), "SUBTITLE_LANG_KEY" + typeSubtitle, langCode);
                dialog.dismiss();
            }
        };
        builder.setItems(subtitleLanguages, dialogClickListener);
        builder.create().show();
    }

    /**
     * Fetches the subtitle tracks from local files when downloaded, otherwise by a JSON request,
     * and fills both cue lists from the saved language choices.
     */
    private void loadSubtitles() {
        listSubtitles = new ArrayList<>();
        overlaySubtitles = new ArrayList<>();
        ContentRepository.LoadCallback loadCallback = new ContentRepository.LoadCallback() {
            @Override
            public final void onSuccess(Object obj) {
                List<Subtitle> subtitles = (List<Subtitle>) obj;
                Context context = PlayVideoFragment.this.getContext();
                // Results are applied only when a context exists and the fragment is resumed; a
                // late result for a paused fragment is dropped and subtitlesReady stays false.
                if (context != null && PlayVideoFragment.this.resumed) {
                    // The loaded list replaces allSubtitles, so it gets its own off entry at index
                    // 0 to keep the dialog's indexes lined up.
                    subtitles.add(0, Subtitle.createTurnOffSubtitle());
                    PlayVideoFragment.this.allSubtitles = subtitles;
                    PlayVideoFragment.this.subtitlesReady = true;
                    String subtitleLang = ContentRepository.getSubtitleLang(context, 0);
                    String secondSubtitleLang = ContentRepository.getSubtitleLang(context, 1);
                    PlayVideoFragment.this.overlaySubtitles = ContentRepository.findSubItems(PlayVideoFragment.this.allSubtitles, subtitleLang);
                    PlayVideoFragment.this.listSubtitles = ContentRepository.findSubItems(PlayVideoFragment.this.allSubtitles, secondSubtitleLang);
                    // The adapter change is posted rather than made here, since the local loader
                    // runs on its own thread.
                    PlayVideoFragment.this.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            subtitleAdapter.setSubtitles(listSubtitles);
                        }
                    }, 0L);
                }
            }

            @Override
            public final void onFailure() {
            }
        };
        // Downloaded tracks are read by LocalSubtitleLoader on a new thread, which takes the same
        // callback as the network path.
        if (downloaded) {
            Context context = getContext();
            new Thread(new LocalSubtitleLoader(lessonStore, context, video, loadCallback)).start();
            return;
        }
        Context context = getContext();
        if (context == null) {
            loadCallback.onFailure();
            return;
        }
        // The type token gives Gson the generic List of Subtitle type that the request parses
        // into.
        Type subtitleListType = new SubtitleTypeToken(lessonStore).getType();
        new JsonPostRequest<List<Subtitle>>(ContentRepository.getSubtitleUrl(video), subtitleListType, new ErrorCallback(context))
                .send(RequestQueueHolder.getQueue(context), new SubtitleLoadTask(lessonStore, video, loadCallback));
    }

    @Override
    public final void onPause() {
        // Pauses only a playing video and shows the play icon, so the button matches on return.
        if (videoView.isPlaying()) {
            videoView.pause();
            btnPlay.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
        }
        super.onPause();
    }

    @Override
    public final void onStop() {
        // Saves the viewed time in whole seconds, then stops the poller before releasing the
        // player so no loop keeps reading from it.
        lessonStore.saveTimeViewed(getContext(), video, positionMs / 1000);
        if (poller != null) poller.interrupt();
        videoView.stopPlayback();
        videoView.release();
        if (snackbar != null) {
            if (snackbar.isShownOrQueued()) {
                snackbar.dismiss();
            }
        }
        super.onStop();
    }

    @Override
    protected final void setupViews(View view) {
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                activity.onBackPressed();
            }
        });
        // The layout manager replaces smooth scrolling with CenteringScroller, so scrolling to a
        // cue centers it in the list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public final void smoothScrollToPosition(RecyclerView recyclerView, int i) {
                RecyclerView.SmoothScroller scroller = new CenteringScroller(recyclerView.getContext());
                scroller.setTargetPosition(i);
                startSmoothScroll(scroller);
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        subtitleAdapter = new SubtitleAdapter(this);
        recyclerView.setAdapter(subtitleAdapter);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_detail_video;
    }

    // Scrolls so that the target item ends up in the middle of the list
    final class CenteringScroller extends LinearSmoothScroller {
        /**
         * Its speed is read from the shared msPerInch on each call, so a change made by a seek
         * takes effect on the next scroll.
         */
        CenteringScroller(Context context) {
            super(context);
        }

        /**
         * Returns the offset that moves the item's center onto the box's center: with a box from 0
         * to 1000 and an item from 1200 to 1300, it gives 500 minus 1250, that is -750.
         */
        @Override
        public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2);
        }

        /**
         * Milliseconds per pixel are msPerInch divided by screen dpi: 300 at 480 dpi gives 0.625,
         * while 25 gives about 0.052, so the scroll after a seek is twelve times faster.
         */
        @Override
        protected final float calculateSpeedPerPixel(DisplayMetrics metrics) {
            return PlayVideoFragment.msPerInch / ((float) metrics.densityDpi);
        }
    }
}
