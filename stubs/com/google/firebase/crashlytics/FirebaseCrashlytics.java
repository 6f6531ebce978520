// Stand-in for Firebase Crashlytics (Google's servers), which this build cannot reach: messages and
// exceptions go to Logcat.
package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Crash reporting. Nothing is sent anywhere: log and recordException write to Logcat.
 */
public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing is collected for sending, so enabling or disabling collection changes nothing.
     */
    public void setCrashlyticsCollectionEnabled(boolean enabled) {
    }

    public void log(String message) {
        Log.d(TAG, message);
    }

    public void recordException(Throwable throwable) {
        Log.e(TAG, "Non-fatal exception", throwable);
    }
}
