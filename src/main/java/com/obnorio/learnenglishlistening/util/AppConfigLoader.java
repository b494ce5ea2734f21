/*
 * Wraps the remote config singleton, so an activity can get the ads setting in one call and never
 * handle parsing itself.
 */
package com.obnorio.learnenglishlistening.util;

import android.content.Context;

import com.obnorio.appconfig.model.AdsSetting;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Reads the app's settings from remote config. The value is read on each call, so it follows the
 * latest activation.
 */
public final class AppConfigLoader {
    private final Context context;

    public AppConfigLoader(Context context) {
        this.context = context;
    }

    /**
     * The "ads_setting" value, or null when it is empty or not a valid setting.
     */
    public AdsSetting getAdsSetting() {
        String json = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getString("ads_setting", "configns:firebase");
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            // A new Gson is created on each call, and only JsonParseException is caught. Valid
            // JSON that lacks the expected fields still parses, and those fields keep their
            // default values.
            return new Gson().fromJson(json, AdsSetting.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
