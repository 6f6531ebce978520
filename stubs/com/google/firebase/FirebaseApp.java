// Stand-in for Firebase (Google's servers), which this build cannot reach: Crashlytics writes to
// Logcat and Remote Config reads a local file.
package com.google.firebase;

import android.content.Context;

/**
 * The default Firebase app. It only keeps the application context for Crashlytics and Remote
 * Config.
 */
public class FirebaseApp {

    private static FirebaseApp instance;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static FirebaseApp initializeApp(Context context) {
        // Replaces any earlier instance; Firebase keeps the first.
        instance = new FirebaseApp(context.getApplicationContext());
        return instance;
    }

    public static FirebaseApp getInstance() {
        // Null before initializeApp; Firebase throws instead.
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
