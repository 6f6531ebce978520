// Stand-in for the Google Mobile Ads SDK, which this build cannot have: no ad is ever served.
package com.google.android.gms.ads;

/**
 * Receives the events of a full-screen ad being shown. Since no ad loads, none is ever called here.
 */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
