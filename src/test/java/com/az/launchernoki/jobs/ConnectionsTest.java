/*
 * Sets up the Bluetooth system features and a Bluetooth settings activity, then opens Connections
 * from Go to and checks that each entry starts its settings screen. The second test keeps the
 * Bluetooth LE feature but gives no settings screen, then removes the feature: the entry first
 * shows a toast and starts nothing, then drops out of the list.
 */
package com.az.launchernoki.jobs;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.az.launchernoki.LauncherTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Connections lists Wi-Fi, Bluetooth (when the phone has it) and airplane mode, each opening its settings. */
public class ConnectionsTest extends LauncherTestBase {
    @Test
    public void entriesOpenTheirSettings() {
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        // The subtitle and the list in the asserts below show Bluetooth only when these features
        // are set.
        packages.setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        packages.setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        ComponentName bluetooth = new ComponentName("com.android.settings", "com.android.settings.BluetoothSettings");
        packages.addActivityIfNotPresent(bluetooth);
        IntentFilter filter = new IntentFilter(Settings.ACTION_BLUETOOTH_SETTINGS);
        // An implicit startActivity matches only filters with CATEGORY_DEFAULT, so without it the
        // Bluetooth intent would find no screen.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(bluetooth, filter);
        startHome();
        // Digit 5 jumps to Connections without opening it.
        key("soft-left", "5");
        assertEquals("Connections Wi-Fi, Bluetooth, airplane mode…", highlighted());
        key("ok");
        assertEquals(Arrays.asList("Wi-Fi", "Bluetooth", "Airplane mode"), rows());
        key("ok");
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted().getAction());
        key("down", "ok");
        Intent started = nextStarted();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, started.getAction());
        // Only the NEW_TASK bit is checked, so other flags on the intent are allowed.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        key("down", "ok");
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, nextStarted().getAction());
        // Soft-right returns to Go to with the same row highlighted.
        key("soft-right");
        assertEquals("Connections Wi-Fi, Bluetooth, airplane mode…", highlighted());
    }

    /** Without a Bluetooth settings screen the entry says the feature is missing; without Bluetooth it is not listed. */
    @Test
    public void bluetoothEntryWithoutSettingsOrWithoutBluetooth() {
        // Only the LE feature is set here, and that is enough for Bluetooth to be listed.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        startHome();
        key("soft-left", "5", "ok", "down");
        assertEquals("Bluetooth", highlighted());
        key("ok");
        // No activity resolves the Bluetooth settings intent, so nothing starts and a toast is
        // shown instead.
        assertNull(nextStarted());
        assertEquals("This device does not support this feature", ShadowToast.getTextOfLatestToast());

        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        // Leaving and opening Connections again rebuilds the list, so the changed feature is read
        // on each opening.
        key("soft-right", "ok");
        assertEquals(Arrays.asList("Wi-Fi", "Airplane mode"), rows());
        key("down", "ok");
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, nextStarted().getAction());
    }
}
