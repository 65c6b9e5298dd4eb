package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK, which no package registry serves here: only the
 * members the app calls, and no ad is ever served.
 */
public final class MobileAds {
    private MobileAds() {
    }

    /** There is no SDK to start. */
    public static void initialize(Context context) {
    }
}
