package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK, which no package registry serves here: only the
 * members the app calls, and no ad is ever served.
 */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
