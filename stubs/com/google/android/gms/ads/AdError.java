package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK, which no package registry serves here: only the
 * members the app calls, and no ad is ever served.
 */
public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
