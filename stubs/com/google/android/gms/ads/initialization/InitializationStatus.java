// Stand-in for the Google Mobile Ads SDK, which this build cannot have: no ad is ever served.
package com.google.android.gms.ads.initialization;

/**
 * What MobileAds.initialize reports when it is done; the app reads nothing from it.
 */
public interface InitializationStatus {
}
