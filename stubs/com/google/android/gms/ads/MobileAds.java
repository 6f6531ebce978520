// Stand-in for the Google Mobile Ads SDK, which this build cannot have: no ad is ever served.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Entry point of the ad SDK. There is nothing to initialize, so the listener is called at once.
 */
public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Runs before initialize returns, whereas the SDK calls the listener back later.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
