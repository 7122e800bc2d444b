package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AdError (the SDK is not served by any registry): the
 * code and message of a failed ad request.
 */
public class AdError {
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
