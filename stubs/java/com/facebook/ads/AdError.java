// Stand-in for the Facebook Audience Network SDK's AdError.
package com.facebook.ads;

/** Why an ad failed to load. */
public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }
}
