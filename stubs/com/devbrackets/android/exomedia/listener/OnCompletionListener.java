// Stand-in for ExoMedia's OnCompletionListener.
package com.devbrackets.android.exomedia.listener;

/** Told when playback reaches the end. */
public interface OnCompletionListener {
    void onCompletion();
}
