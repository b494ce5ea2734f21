/*
 * Gson model holding arrays of interstitial and native home ads, each with its own boolean switch.
 */
package com.obnorio.appconfig.model;

import com.google.gson.annotations.Expose;

public class HomeAds {
    @Expose
    public HomeAdsInterstitial[] intersAds;
    @Expose
    public HomeAdsNative[] nativeAds;
    @Expose
    public boolean isEnableInterAds;
    @Expose
    public boolean isEnableNativeAds;
}
