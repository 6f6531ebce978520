/*
 * Loads and shows one app-open ad at a time, with showAdIfAvailableThen as the entry point.
 * Without a fresh ad it runs the callback at once and starts a load, so the first call shows
 * nothing and only prepares the next one. With a fresh ad it shows it, then runs the callback and
 * loads a replacement once the ad is dismissed or fails to show. MyApplication reads the two
 * public flags.
 */
package com.az.launchernoki;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Date;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenAdManager {
    /**
     * True from the load request until either load callback fires, which keeps loadAd from sending
     * a second request meanwhile.
     */
    public boolean isLoadingAd = false;
    public boolean isShowingAd = false;
    private AppOpenAd appOpenAd = null;
    /**
     * Only meaningful while appOpenAd is non-null, so its zero start value never makes a missing
     * ad count as fresh.
     */
    private long loadTimeMillis = 0;

    public AppOpenAdManager() {

    }

    private static void noOp() {

    }

    private void loadAd(final Context context) {

        // Returns early while a request is in flight or a fresh ad is already held.
        if (isLoadingAd || isAdAvailable()) {
            return;
        }

        isLoadingAd = true;
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                context, context.getString(R.string.str_ads_open_app), request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // No retry happens here; the next show attempt starts a new load.
                        isLoadingAd = false;
                    }

                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoadingAd = false;
                        loadTimeMillis = (new Date()).getTime();
                    }
                });
    }

    private boolean isAdAvailable() {
        return appOpenAd != null && wasLoadedWithinOneHour();
    }

    /**
     * An ad held for an hour or more counts as absent: one loaded 59 minutes ago gives true, and
     * one loaded 61 minutes ago (3,660,000 ms) gives false.
     */
    private boolean wasLoadedWithinOneHour() {
        long dateDifference = (new Date()).getTime() - this.loadTimeMillis;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour));
    }

    public void showAdIfAvailable(@NonNull Activity activity) {
        showAdIfAvailableThen(activity, () -> noOp());
    }

    public void showAdIfAvailableThen(@NonNull final Activity activity, MyApplication.AdCompletionCallback callback) {
        // While a show is in progress the call returns without running this callback; only the
        // first show's callback fires when that ad closes.
        if (isShowingAd) {
            return;
        }

        if (!isAdAvailable()) {
            callback.onComplete();
            loadAd(activity);
            return;
        }
        appOpenAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Clearing the ad makes isAdAvailable false, so the loadAd call below is
                        // not skipped.
                        appOpenAd = null;
                        isShowingAd = false;

                        callback.onComplete();
                        loadAd(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        appOpenAd = null;
                        isShowingAd = false;

                        callback.onComplete();
                        loadAd(activity);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
        // Set before show(activity) so that onActivityStarted and repeated show calls already treat
        // the ad as showing.
        isShowingAd = true;
        appOpenAd.show(activity);
    }
}
