// Stand-in for the Google Mobile Ads SDK, which this build cannot have: no ad is ever served.
package com.google.android.gms.ads;

/**
 * Receives the outcome of an ad load. Here only onAdFailedToLoad is ever called.
 */
public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
