// Stand-in for ExoMedia's OnErrorListener.
package com.devbrackets.android.exomedia.listener;

/** Told when the media cannot be loaded or played; returns whether it handled the error. */
public interface OnErrorListener {
    boolean onError();
}
