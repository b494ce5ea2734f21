/*
 * Places a banner ad for any activity that extends it. The remote ads setting decides whether a
 * new AdView is added to the supplied container or the whole container is hidden.
 */
package com.obnorio.learnenglishlistening.base;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.obnorio.appconfig.model.AdsSetting;
import com.obnorio.learnenglishlistening.util.AppConfigLoader;

/**
 * Activity with a banner ad slot. The subclass sets config before calling loadBannerAd.
 */
public abstract class BannerAdActivity extends FragmentActivity {
    protected AppConfigLoader config;

    /**
     * Shows the banner in the container when the ads setting enables it; otherwise the container
     * stays empty and hidden.
     */
    public void loadBannerAd(LinearLayout container) {
        AdsSetting setting = config.getAdsSetting();
        // Only an isEnable value of exactly 1 shows the banner. A missing or unparsable setting
        // comes back as null from the loader, and that hides the slot as well.
        if (setting == null || setting.isEnable != 1) {
            container.setVisibility(View.GONE);
            return;
        }
        AdView adView = new AdView(this);
        adView.setAdUnitId(setting.bannerId);
        container.addView(adView);
        adView.loadAd();
    }
}
