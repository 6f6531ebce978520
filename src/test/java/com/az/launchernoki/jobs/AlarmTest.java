/*
 * Soft-right on home starts a request for the SET_ALARM permission; the test plays the system's
 * permission screen. Granting leads straight to the alarm clock and later presses skip the
 * request, while denying shows a dialog whose positive button opens the launcher's details page in
 * system settings.
 */
package com.az.launchernoki.jobs;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.az.launchernoki.LauncherTestBase;
import com.az.launchernoki.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Soft-right on home asks for SET_ALARM, then opens the alarm clock; a denial points to the app's settings. */
public class AlarmTest extends LauncherTestBase {
    /**
     * Used both to check what the launcher asked for and to grant it.
     */
    private static final String SET_ALARM = "com.android.alarm.permission.SET_ALARM";

    /** Answers the system's permission screen that the launcher started, as the user would. */
    private void answerPermissionRequest(boolean grant) {
        Intent request = nextStarted();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(new String[]{SET_ALARM}, asked.requestedPermissions);
        if (grant) {
            // Granted before the result is delivered, so a later permission check, including the
            // second press in the test, already sees it.
            shadowOf(app).grantPermissions(SET_ALARM);
        }
        Intent result = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
                        new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, result);
        settle();
    }

    @Test
    public void alarmKeyAsksOnceThenOpensTheAlarmClock() {
        startHome();
        key("soft-right");
        answerPermissionRequest(true);
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, nextStarted().getAction());
        // A second permission request would be the next started intent and fail this check, so the
        // grant must be kept between presses.
        key("soft-right");
        assertEquals("once granted it opens at once", AlarmClock.ACTION_SHOW_ALARMS, nextStarted().getAction());
    }

    @Test
    public void denialShowsTheDialogToTheAppSettings() {
        startHome();
        key("soft-right");
        answerPermissionRequest(false);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title is compared with the string resource, not a literal, so the check holds in any
        // locale.
        assertEquals(app.getString(R.string.str_allows_access_to_photos_vvv),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.az.launchernoki", settings.getDataString());
    }
}
