/*
 * Holds one video as parsed from a category's JSON list: its identity, its display fields, its
 * media file name and the subtitle languages it offers. Every field except viewCount has no
 * setter, and viewCount stays 0 until it is set.
 */
package com.obnorio.learnenglishlistening.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One video of a category. time is its length as "mm:ss", titleMap the file name on the media
 * host. viewCount is not in the JSON; the MOST VIEW list fills it in before sorting.
 */
public class Video implements Serializable {
    /**
     * id is the key the repository uses for downloads, as the repository test passes getId() to
     * addDownload.
     */
    private String id;
    private String title;
    private String time;
    private String urlImage;
    private String titleMap;
    /**
     * Kept mutable: the player puts the turn-off entry in front of it.
     */
    private List<Subtitle> subtitles = new ArrayList<>();
    private int viewCount;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public String getTitleMap() {
        return titleMap;
    }

    public List<Subtitle> getSubtitles() {
        return subtitles;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }
}
