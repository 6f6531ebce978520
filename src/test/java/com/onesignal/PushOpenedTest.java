/*
 * Calls the notification-opened handler stored in OneSignal twice. The first call carries a launch
 * URL; the second has no URL but some extra data. Each time it checks the activity the application
 * context was asked to start.
 */
package com.onesignal;

import android.content.Intent;

import com.az.launchernoki.LauncherTestBase;
import com.az.launchernoki.activities.MainV2Activity;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A pushed notification the user opens starts its launch URL, or without one the home screen
 * (through the handler MyApplication gives OneSignal; this package reaches the SDK stand-in's field).
 */
public class PushOpenedTest extends LauncherTestBase {
    @Test
    public void openedNotificationStartsItsUrlOrHome() throws Exception {
        OneSignal.notificationOpenedHandler.notificationOpened(
                new OSNotificationOpenedResult(new OSNotification("https://example.com/news", null)));
        // The handler starts activities from the application, so the application's shadow, not an
        // activity's, records them.
        Intent url = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, url.getAction());
        assertEquals("https://example.com/news", url.getDataString());

        OneSignal.notificationOpenedHandler.notificationOpened(
                new OSNotificationOpenedResult(new OSNotification(null, new JSONObject("{\"k\":1}"))));
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainV2Activity.class.getName(), main.getComponent().getClassName());
        // The flags are compared exactly. NEW_TASK is required when starting from a non-activity
        // context, CLEAR_TASK makes home start a fresh task, and no other flag may be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
    }
}
