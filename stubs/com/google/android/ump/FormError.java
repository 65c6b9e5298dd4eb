package com.google.android.ump;

/**
 * Stand-in for the User Messaging Platform, which no package registry serves here: only the
 * members the app calls. No consent form is ever required, and ads may be requested.
 */
public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
