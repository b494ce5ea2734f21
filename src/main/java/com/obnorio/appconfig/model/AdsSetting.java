/*
 * Gson model for ad settings: paired string ad unit ids, int counters and flags, a category
 * string, and nested native-list, home and interstitial settings.
 */
package com.obnorio.appconfig.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdsSetting {
    @Expose
    public String bannerId;
    @Expose
    public String bannerIdFb;

    @Expose
    public String intersId;
    @Expose
    public String intersIdFb;

    @Expose
    public int isEnable;

    @Expose
    public int timeperday;

    @Expose
    public int dsecond;
    @Expose
    public String adsCat;

    /**
     * The JSON key in_list maps to this field, not the field name.
     */
    @Expose
    @SerializedName("in_list")
    public NativeListSetting nativeListSetting;

    @Expose
    public HomeAds homeAds;
    @Expose
    public HomeAdsInterstitial intersAds;
}
