// Stand-in for the ad banner view of Google Mobile Ads: it shows a plain "Ad" placeholder with the
// unit id and logs what it is given; no ad is requested.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Banner placeholder.
 */
public class AdView extends TextView {
    private static final String TAG = "AdView";
    private String adUnitId;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("Ad");
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        Log.i(TAG, "setAdUnitId " + adUnitId);
        setText("Ad " + adUnitId);
    }

    public void loadAd() {
        Log.i(TAG, "loadAd " + adUnitId);
    }
}
