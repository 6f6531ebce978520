// Stand-in for the OneSignal SDK (a push service), which this build cannot have: nothing is pushed here.
package com.onesignal;

/**
 * A notification the user opened.
 */
public class OSNotificationOpenedResult {

    /**
     * Unlike the OneSignal class, this one has no getAction.
     */
    private final OSNotification notification;

    public OSNotificationOpenedResult(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }
}
