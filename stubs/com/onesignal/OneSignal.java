// Stand-in for the OneSignal SDK (a push service), which this build cannot have: nothing is pushed here.
package com.onesignal;

import android.content.Context;

/**
 * Entry point of the push SDK. It keeps the notification-opened handler; since nothing is pushed,
 * the other calls have nothing to do.
 */
public class OneSignal {

    /**
     * The handler given to setNotificationOpenedHandler, to be called with an opened notification.
     */
    static OSNotificationOpenedHandler notificationOpenedHandler;

    private OneSignal() {
    }

    public static void setLogLevel(LOG_LEVEL logCatLevel, LOG_LEVEL visualLevel) {
    }

    /**
     * The body is empty, whereas OneSignal starts its SDK here. The stored handler is not called
     * by anything in this class.
     */
    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        notificationOpenedHandler = handler;
    }

    /**
     * Log levels for setLogLevel.
     */
    public enum LOG_LEVEL {
        NONE, VERBOSE
    }

    /**
     * Called when the user opens a notification.
     */
    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }
}
