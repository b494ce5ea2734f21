// Stand-in for ExoMedia's VideoView (com.devbrackets.android.exomedia.ui.widget.VideoView).
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

/**
 * Plays its URI through the framework's MediaPlayer on a SurfaceView child. Only the main thread
 * touches the player: other threads read the position last seen there, and once the player is
 * reset or released the position stays at the last known value.
 */
public class VideoView extends FrameLayout implements SurfaceHolder.Callback {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private SurfaceHolder surface;
    /** True between onPrepared and the next reset, stop or release. */
    private volatile boolean prepared;
    private volatile long lastPosition;
    private long duration;
    private int bufferPercentage;
    private OnPreparedListener preparedListener;
    private OnErrorListener errorListener;
    private OnCompletionListener completionListener;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No playback controls are added, whereas the library's view can show its default
        // controls, and playback always goes through MediaPlayer rather than ExoPlayer.
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoURI(Uri uri) {
        reset();
        lastPosition = 0;
        MediaPlayer mediaPlayer = player();
        try {
            mediaPlayer.setDataSource(getContext(), uri);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // IOException, IllegalArgumentException and the like; reported after the caller has
            // set its listeners.
            handler.post(this::onError);
        }
    }

    private MediaPlayer player() {
        if (player == null) {
            player = new MediaPlayer();
            if (surface != null) {
                player.setDisplay(surface);
            }
            player.setOnPreparedListener(mp -> {
                prepared = true;
                duration = mp.getDuration();
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
            });
            player.setOnErrorListener((mp, what, extra) -> {
                onError();
                return true;
            });
            player.setOnCompletionListener(mp -> {
                lastPosition = duration;
                if (completionListener != null) {
                    completionListener.onCompletion();
                }
            });
            player.setOnBufferingUpdateListener((mp, percent) -> bufferPercentage = percent);
        }
        return player;
    }

    private void onError() {
        prepared = false;
        if (errorListener != null) {
            errorListener.onError();
        }
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public long getDuration() {
        return prepared ? duration : 0;
    }

    public long getCurrentPosition() {
        if (prepared && Looper.myLooper() == Looper.getMainLooper()) {
            lastPosition = player.getCurrentPosition();
        }
        return lastPosition;
    }

    public int getBufferPercentage() {
        return bufferPercentage;
    }

    public void seekTo(long positionMs) {
        if (prepared) {
            lastPosition = Math.max(0, Math.min(positionMs, duration));
            player.seekTo((int) lastPosition);
        }
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public void start() {
        // A start before the media is prepared is dropped; the library remembers it and plays once
        // the media is ready.
        if (prepared) {
            player.start();
        }
    }

    public void pause() {
        if (prepared && player.isPlaying()) {
            player.pause();
        }
    }

    /** Plays again from the start. */
    public void restart() {
        seekTo(0);
        start();
    }

    public void stopPlayback() {
        if (prepared) {
            getCurrentPosition();
            prepared = false;
            player.stop();
        }
    }

    public void release() {
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /** Back to idle, ready for a new URI. */
    public void reset() {
        getCurrentPosition();
        prepared = false;
        bufferPercentage = 0;
        if (player != null) {
            player.reset();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surface = holder;
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surface = null;
        if (player != null) {
            player.setDisplay(null);
        }
    }
}
