/*
 * Gson model for one home native ad: like HomeAdsInterstitial, but with one action caption, a
 * store link and an int position besides the id.
 */
package com.obnorio.appconfig.model;

import com.google.gson.annotations.Expose;

public class HomeAdsNative {
    @Expose
    public String imgFeature;
    @Expose
    public String imgIcon;
    @Expose
    public String title;
    @Expose
    public String desc;
    @Expose
    public String actionTitle;
    @Expose
    public String playStore_link;
    @Expose
    public String pid;
    @Expose
    public int position;
    @Expose
    public int id;


}
