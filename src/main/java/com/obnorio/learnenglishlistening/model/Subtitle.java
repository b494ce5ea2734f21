/*
 * Pairs a language code and a display label with its file name and, once loaded, its lines.
 * Lookups compare the code, and the label is the text offered for choosing.
 */
package com.obnorio.learnenglishlistening.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The subtitle of a video in one language. A video's own list names only code, lang and fileName;
 * the subtitle response adds the lines.
 */
public class Subtitle implements Serializable {
    private String code;
    private String lang;
    private String fileName;
    /**
     * Starts empty, so a subtitle parsed without lines, or the turn-off entry, gives an empty list
     * instead of null. getSubItems always returns this same instance, and the repository test
     * checks that identity.
     */
    private List<SubItem> subItems = new ArrayList<>();

    /**
     * The first entry of the language dialog: choosing it turns the line off. Its code is used by
     * no language, it has no lines and its file name matches no file.
     */
    public static Subtitle createTurnOffSubtitle() {
        Subtitle subtitle = new Subtitle();
        subtitle.code = "off";
        subtitle.lang = "Turn off";
        subtitle.fileName = "";
        return subtitle;
    }

    public String getCode() {
        return code;
    }

    /**
     * Only code and lang have setters. The file name and the lines come solely from parsing or
     * from createTurnOffSubtitle.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getFileName() {
        return fileName;
    }

    public List<SubItem> getSubItems() {
        return subItems;
    }
}
