// Stand-in for the OneSignal SDK (a push service), which this build cannot have: nothing is pushed here.
package com.onesignal;

import org.json.JSONObject;

/**
 * A received notification: the URL it opens, if any, and its additional data.
 */
public class OSNotification {

    private final String launchURL;
    private final JSONObject additionalData;

    public OSNotification(String launchURL, JSONObject additionalData) {
        this.launchURL = launchURL;
        this.additionalData = additionalData;
    }

    public String getLaunchURL() {
        return launchURL;
    }

    public JSONObject getAdditionalData() {
        return additionalData;
    }
}
