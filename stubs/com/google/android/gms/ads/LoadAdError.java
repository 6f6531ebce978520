// Stand-in for the Google Mobile Ads SDK, which this build cannot have: no ad is ever served.
package com.google.android.gms.ads;

/**
 * The error an ad load ends with. Every load here ends with one.
 */
public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
