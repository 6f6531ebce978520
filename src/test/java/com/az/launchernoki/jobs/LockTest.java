/*
 * Checks the lock key's two steps. With no device admin yet, the first press starts the system
 * request to add the launcher's receiver as admin, and that request must carry the receiver's
 * component and the explanation string. After the admin is granted and the result is delivered, a
 * later press locks the screen.
 */
package com.az.launchernoki.jobs;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.az.launchernoki.LauncherTestBase;
import com.az.launchernoki.R;
import com.az.launchernoki.utils.MyDeviceAdminReceiver;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lock key asks to become device admin, then locks the screen. */
public class LockTest extends LauncherTestBase {
    @Test
    public void lockKeyAsksForDeviceAdminThenLocks() {
        startHome();
        ComponentName admin = new ComponentName(app, MyDeviceAdminReceiver.class);
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        key("lock");
        Intent ask = nextStarted();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, ask.getAction());
        assertEquals(admin, ask.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        assertEquals(app.getString(R.string.add_admin_extra_app_text),
                ask.getStringExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION));
        // Asking for admin must not lock the device yet.
        assertFalse(keyguard.isDeviceLocked());

        // The admin is marked active before the OK result is fed back, because after that result
        // the launcher is expected to toast a request for one more press.
        shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE)).setActiveAdmin(admin);
        shadowOf(home).receiveResult(ask, Activity.RESULT_OK, null);
        settle();
        assertEquals(app.getString(R.string.str_press_one_more_vv), ShadowToast.getTextOfLatestToast());

        key("lock");
        assertTrue("the screen is locked", keyguard.isDeviceLocked());
    }
}
