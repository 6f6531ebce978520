/*
 * Sets up the process at start: Firebase, vector resources, Mobile Ads, OneSignal push handling,
 * the RxJava error handler and Crashlytics. It records the most recently started activity. Each
 * time the whole app comes to the foreground while that activity is the splash screen, it asks
 * AppOpenAdManager to show an app-open ad and copies the manager's flags into isAdShowing and
 * isAdLoading. FirstScreenActivity reads those two fields and calls showAdIfAvailable, which hands
 * the request to the same manager.
 */
package com.az.launchernoki;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.util.CrashReporter;

import com.az.launchernoki.activities.FirstScreenActivity;
import com.az.launchernoki.activities.MainV2Activity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

import androidx.multidex.MultiDexApplication;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public class MyApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

    /**
     * Passed to MobileAds.initialize as its completion callback; the status is ignored.
     */
    private static void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {

    }

    /**
     * Run when an ad flow ends: at once when no fresh ad is held, or after the ad is dismissed or
     * fails to show.
     */
    public interface AdCompletionCallback {
        void onComplete();
    }

    /**
     * Only updated while no ad is showing, so an activity started during the ad does not replace
     * the one the ad was shown over.
     */
    private Activity currentActivity;
    private AppOpenAdManager appOpenAdManager;

    /**
     * Read by FirstScreenActivity. These copy AppOpenAdManager's flags at the last foreground
     * ON_START, so they can lag behind the manager's real state; isAdShowing clears when the ad
     * shown there closes.
     */
    public boolean isAdLoading = false;
    public boolean isAdShowing = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered first, so onActivityStarted already tracks the first activity when it starts.
        registerActivityLifecycleCallbacks(this);

        FirebaseApp.initializeApp(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        MobileAds.initialize(this, MyApplication::onInitializationComplete);
        // ProcessLifecycleOwner sends ON_START when the app as a whole enters the foreground, at
        // the first activity start and on each return from the background, not for every activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);

        // Created in onCreate, before any activity starts, so the manager exists by the time the
        // observer first receives ON_START.
        appOpenAdManager = new AppOpenAdManager();

        initOneSignal();

        RxJavaPlugins.setErrorHandler(new DefaultEventListener());
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

    }

    private void initOneSignal() {
        // Verbose logcat output and no on-screen alerts for the library's own messages.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
        OneSignal.setNotificationOpenedHandler(this::handleNotificationOpened);
    }

    /**
     * With a launch URL, the URL opens in whatever handles it. Without one, MainV2Activity opens
     * only when notification.getAdditionalData() is non-null; otherwise nothing happens.
     */
    private void handleNotificationOpened(OSNotificationOpenedResult result) {
        // Ignores a missing result or notification.
        if (result == null || result.getNotification() == null) return;

        OSNotification notification = result.getNotification();
        String launchUrl = notification.getLaunchURL();

        Intent intent;
        if (launchUrl != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(launchUrl));
        } else {
            if (notification.getAdditionalData() == null) return;
            intent = new Intent(getApplicationContext(), MainV2Activity.class);
        }
        // NEW_TASK is required because the activity is started from the application context, and
        // CLEAR_TASK removes the existing task so the target opens fresh.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * A field initializer, so it is already built when onCreate registers it.
     */
    LifecycleEventObserver lifecycleObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_START) {
                if (currentActivity instanceof FirstScreenActivity) {
                    // With no fresh ad, this callback runs synchronously and the manager starts a
                    // load, so the next two lines set isAdShowing false and isAdLoading true. With
                    // an ad, show() has set the manager's isShowingAd, giving true and false; the
                    // callback clears isAdShowing once that ad closes.
                    appOpenAdManager.showAdIfAvailableThen(currentActivity, () -> isAdShowing = false);
                    isAdShowing = appOpenAdManager.isShowingAd;
                    isAdLoading = appOpenAdManager.isLoadingAd;
                    CrashReporter.getInstance().logMessage("LifecycleEventObserver:" + appOpenAdManager.isShowingAd);

                }
            }
        }
    };


    public void showAdIfAvailable(@NonNull final Activity activity, @NonNull MyApplication.AdCompletionCallback adCompletionCallback) {
        appOpenAdManager.showAdIfAvailableThen(activity, adCompletionCallback);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // While an ad is up, activities started on top of it are not recorded.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
