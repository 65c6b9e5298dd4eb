package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Google Mobile Ads SDK, which no package registry serves here: only the
 * members the app calls, and no ad is ever served. The banner is a plain view
 * that stays empty.
 */
public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** Requests nothing: there is no ad server. */
    public void loadAd(AdRequest request) {
    }
}
