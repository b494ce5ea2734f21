/*
 * Gson model with two ints, item_start and distance, and the string fbAds_native.
 */
package com.obnorio.appconfig.model;

import com.google.gson.annotations.Expose;

public class NativeListSetting {
    @Expose
    public int item_start;
    @Expose
    public String fbAds_native;
    @Expose
    public int distance;
}
