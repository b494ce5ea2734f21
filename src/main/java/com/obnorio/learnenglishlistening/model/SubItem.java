/*
 * Read-only value with no setters. The fields keep what deserialisation gave them, and an instance
 * built any other way has null content and both times at zero.
 */
package com.obnorio.learnenglishlistening.model;

import java.io.Serializable;

/**
 * One subtitle line: shown from startTime to endTime (ms). The content may hold HTML.
 */
public class SubItem implements Serializable {
    private long startTime;
    private long endTime;
    private String content;

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getContent() {
        return content;
    }
}
