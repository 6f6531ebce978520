/*
 * Runs androidx.startup's InitializationProvider before MyApplication's own onCreate, so the
 * components it initializes are ready when the app's startup code runs.
 */
package com.az.launchernoki;

import androidx.startup.InitializationProvider;

import org.robolectric.Robolectric;

/**
 * Robolectric uses this in place of MyApplication (same package, "Test" + its name). Robolectric creates no
 * content provider of the manifest, so androidx.startup's provider is started here, as on a phone, so that
 * ProcessLifecycleOwner follows the activities.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        // Must come before super.onCreate, which may already use the lifecycle.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.az.launchernoki.androidx-startup");
        super.onCreate();
    }
}
