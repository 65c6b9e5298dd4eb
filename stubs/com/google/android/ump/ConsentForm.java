package com.google.android.ump;

/**
 * Stand-in for the User Messaging Platform, which no package registry serves here: only the
 * members the app calls. No consent form is ever required, and ads may be requested.
 */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
