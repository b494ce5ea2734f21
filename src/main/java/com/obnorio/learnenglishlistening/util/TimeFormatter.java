/*
 * Integer division drops any leftover milliseconds, and minutes are never wrapped into hours:
 * 3723000 ms gives "62:03".
 */
package com.obnorio.learnenglishlistening.util;

import java.util.Locale;

/**
 * Formats a playback time for the player's time labels.
 */
public final class TimeFormatter {

    /**
     * Milliseconds as "mm:ss". Example: 75500 gives "01:15".
     */
    public static String format(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
