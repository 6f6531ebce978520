package com.az.launchernoki.utils;

import android.app.admin.DeviceAdminReceiver;

/**
 * The device-admin component the lock key activates; its only policy (res/xml/device_admin.xml)
 * is force-lock, which lets the launcher turn the screen off.
 */
public class MyDeviceAdminReceiver extends DeviceAdminReceiver {
}
