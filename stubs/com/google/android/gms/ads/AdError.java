// Stand-in for the Google Mobile Ads SDK, which this build cannot have: no ad is ever served.
package com.google.android.gms.ads;

/**
 * An error from loading or showing an ad: a code and a message.
 */
public class AdError {

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
