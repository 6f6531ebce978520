/*
 * Holds no state. Both methods fetch the FirebaseCrashlytics instance on every call and hand it
 * the message. reportError wraps the message in a new Exception, so the recorded stack trace is
 * where reportError ran, not where the problem arose.
 */
package app.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Sends the app's breadcrumbs and errors to Crashlytics.
 */
public class CrashReporter {

    private static final CrashReporter INSTANCE = new CrashReporter();

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    /**
     * Adds a line to the log that Crashlytics attaches to the next report.
     */
    public void logMessage(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

    /**
     * Records a non-fatal error carrying the given message.
     */
    public void reportError(String message) {
        FirebaseCrashlytics.getInstance().recordException(new Exception(message));
    }
}
