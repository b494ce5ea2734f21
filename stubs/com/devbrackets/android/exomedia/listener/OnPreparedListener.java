// Stand-in for ExoMedia's OnPreparedListener.
package com.devbrackets.android.exomedia.listener;

/** Told when the media is ready to play. */
public interface OnPreparedListener {
    void onPrepared();
}
