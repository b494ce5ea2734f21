/*
 * Gson model for one home interstitial: two images, a title, a description, two button captions, a
 * pid string and an int id.
 */
package com.obnorio.appconfig.model;

import com.google.gson.annotations.Expose;

public class HomeAdsInterstitial {
    @Expose
    public String imgFeature;
    @Expose
    public String imgIcon;
    @Expose
    public String title;
    @Expose
    public String desc;
    @Expose
    public String yesTitle;
    @Expose
    public String noTitle;
    @Expose
    public String pid;
    @Expose
    public int id;
}
