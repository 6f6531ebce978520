/*
 * Drives the home top bar with system broadcasts and checks the icon, text or visibility each one
 * leaves. The broadcasts cover battery level and charging, Wi-Fi state and signal, the active
 * network type, the mobile data generation, the ringer mode, airplane mode and Bluetooth state.
 * Every broadcast is followed by settle, so the receivers have run before the assertions.
 * READ_PHONE_STATE is granted before home starts, because the data generation comes from the
 * telephony manager. The Bluetooth features are declared in the test that checks the Bluetooth
 * icon.
 */
package com.az.launchernoki.jobs;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import com.az.launchernoki.LauncherTestBase;
import com.az.launchernoki.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The top bar follows the battery, Wi-Fi, mobile data, ringer, airplane and Bluetooth broadcasts. */
public class StatusBarTest extends LauncherTestBase {
    /**
     * These broadcast actions are given by their raw names.
     */
    private static final String WIFI_STATE = "android.net.wifi.WIFI_STATE_CHANGED";
    private static final String RSSI = "android.net.wifi.RSSI_CHANGED";
    private static final String BLUETOOTH = "android.bluetooth.adapter.action.STATE_CHANGED";

    private int visibility(int viewId) {
        return home.findViewById(viewId).getVisibility();
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        settle();
    }

    /**
     * Battery status is sent sticky, as the system sends it, with level, scale and plugged extras.
     * The text is level*100/scale, so 199 of 200 shows 99%.
     */
    private void battery(int level, int scale, int plugged) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", level).putExtra("scale", scale).putExtra("plugged", plugged));
        settle();
    }

    /**
     * A null value sends the action with no extra; the signal table uses this to check what a
     * missing RSSI shows.
     */
    private void send(String action, String extra, Integer value) {
        Intent intent = new Intent(action);
        send(value == null ? intent : intent.putExtra(extra, value.intValue()));
    }

    /**
     * Sets the data network type, then announces a connectivity change with networkType 0
     * (mobile), so the bar switches to mobile data and reads the generation.
     */
    private void mobileData(int networkType) {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDataNetworkType(networkType);
        send(new Intent("android.net.conn.CONNECTIVITY_CHANGE").putExtra("networkType", 0));
    }

    @Test
    public void topBarFollowsTheBroadcasts() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        startHome();
        // Unplugged at 45 of 100 shows 45% with the four-bar icon; plugged value 2 at 80 switches
        // to the charging icon.
        battery(45, 100, 0);
        assertEquals("45%", text(R.id.tvBattery));
        assertEquals(R.drawable.battery_4_bar_24px, icon(R.id.ivBattery));
        battery(80, 100, 2);
        assertEquals("80%", text(R.id.tvBattery));
        assertEquals(R.drawable.battery_charging_24px, icon(R.id.ivBattery));

        // Wi-Fi state 3 (enabled) shows three bars, and an RSSI of -60 then drops the icon to two
        // bars.
        send(WIFI_STATE, "wifi_state", 3);
        assertEquals(R.drawable.ic_baseline_wifi_3_bar_24, icon(R.id.ivWifi));
        send(RSSI, "newRssi", -60);
        assertEquals(R.drawable.ic_baseline_wifi_2_bar_24, icon(R.id.ivWifi));
        // networkType 1 is Wi-Fi, so the Wi-Fi icon shows and mobile data hides; the mobile data
        // change below reverses this.
        send(new Intent("android.net.conn.CONNECTIVITY_CHANGE").putExtra("networkType", 1));
        assertEquals(View.VISIBLE, visibility(R.id.ivWifi));
        assertEquals(View.GONE, visibility(R.id.ivMobileData));
        mobileData(TelephonyManager.NETWORK_TYPE_LTE);
        assertEquals(View.GONE, visibility(R.id.ivWifi));
        assertEquals(View.VISIBLE, visibility(R.id.ivMobileData));
        assertEquals(R.drawable.mobiledata_4g_24, icon(R.id.ivMobileData));

        // Ringer mode 1 is vibrate.
        send(new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION).putExtra(AudioManager.EXTRA_RINGER_MODE, 1));
        assertEquals(R.drawable.ic_baseline_volume_vibrate_24, icon(R.id.ivRinger));

        // The launcher reads the setting under Settings.System, which Robolectric does not forward to Global.
        Settings.System.putInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        send(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED));
        assertEquals(View.VISIBLE, visibility(R.id.ivAirplane));

        // Bluetooth state 12 is on and 10 is off.
        send(BLUETOOTH, "android.bluetooth.adapter.extra.STATE", 12);
        assertEquals(View.VISIBLE, visibility(R.id.ivBluetooth));
        send(BLUETOOTH, "android.bluetooth.adapter.extra.STATE", 10);
        assertEquals(View.GONE, visibility(R.id.ivBluetooth));
    }

    @Test
    public void batteryMapping() {
        startHome();
        // By this table, 61% shows six bars, 11% to 60% show four bars and 10% shows none, while
        // 199 of 200 shows full. Plugged 1 at 25% shows charging, but plugged 4 at 5% keeps the
        // empty icon.
        int[][] cases = {
                // level, scale, plugged, icon; the text is the truncated percentage
                {199, 200, 0, R.drawable.battery_full_24px},
                {61, 100, 0, R.drawable.battery_6_bar_24px},
                {60, 100, 0, R.drawable.battery_4_bar_24px},
                {11, 100, 0, R.drawable.battery_4_bar_24px},
                {10, 100, 0, R.drawable.battery_0_bar_24px},
                {50, 200, 1, R.drawable.battery_charging_24px},
                {5, 100, 4, R.drawable.battery_0_bar_24px},
        };
        for (int[] c : cases) {
            battery(c[0], c[1], c[2]);
            String label = c[0] + "/" + c[1] + " plugged " + c[2];
            assertEquals(label, c[3], icon(R.id.ivBattery));
            // Integer division truncates, so 199*100/200 gives 99 and 50*100/200 gives 25.
            assertEquals(label, (c[0] * 100 / c[1]) + "%", text(R.id.tvBattery));
        }
    }

    @Test
    public void signalWifiStateAndNetworkGenerationMappings() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        startHome();
        // Signal bands by row: -67 and below give one bar, -66 to -56 give two, -55 and above give
        // three, and a missing extra gives three.
        Object[][] signal = {
                {-100, R.drawable.ic_baseline_wifi_1_bar_24},
                {-67, R.drawable.ic_baseline_wifi_1_bar_24},
                {-66, R.drawable.ic_baseline_wifi_2_bar_24},
                {-56, R.drawable.ic_baseline_wifi_2_bar_24},
                {-55, R.drawable.ic_baseline_wifi_3_bar_24},
                {null, R.drawable.ic_baseline_wifi_3_bar_24},
        };
        for (Object[] c : signal) {
            send(RSSI, "newRssi", (Integer) c[0]);
            assertEquals("rssi " + c[0], c[1], icon(R.id.ivWifi));
        }
        // Wi-Fi state 1 (disabled) shows the off icon; state 2 (enabling) shows the
        // connected-without-internet icon.
        send(WIFI_STATE, "wifi_state", 1);
        assertEquals(R.drawable.ic_baseline_wifi_off_24, icon(R.id.ivWifi));
        send(WIFI_STATE, "wifi_state", 2);
        assertEquals(R.drawable.ic_baseline_signal_wifi_statusbar_connected_no_internet_4_24, icon(R.id.ivWifi));

        // NR maps to 5G and HSPA to 3G, while EDGE and unknown both map to 2G.
        int[][] generations = {
                {TelephonyManager.NETWORK_TYPE_NR, R.drawable.mobiledata_5g_24},
                {TelephonyManager.NETWORK_TYPE_HSPA, R.drawable.mobiledata_3g_24},
                {TelephonyManager.NETWORK_TYPE_EDGE, R.drawable.mobiledata_2g_24},
                {TelephonyManager.NETWORK_TYPE_UNKNOWN, R.drawable.mobiledata_2g_24},
        };
        for (int[] c : generations) {
            mobileData(c[0]);
            assertEquals("network type " + c[0], c[1], icon(R.id.ivMobileData));
        }
        // A change with noConnectivity set hides both the Wi-Fi and the mobile data icon.
        send(new Intent("android.net.conn.CONNECTIVITY_CHANGE").putExtra("noConnectivity", true));
        assertEquals(View.GONE, visibility(R.id.ivWifi));
        assertEquals(View.GONE, visibility(R.id.ivMobileData));
    }
}
