/*
 * Checks that the open app menu rescans after package broadcasts. An install followed by
 * PACKAGE_ADDED adds Beta. Removing Alpha's activity and package followed by PACKAGE_REMOVED drops
 * Alpha. The package manager is changed before each broadcast so that the rescan sees the new
 * state.
 */
package com.az.launchernoki.jobs;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.az.launchernoki.LauncherTestBase;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** An app installed or removed while the menu is open is added to it or leaves it. */
public class PackageChangeTest extends LauncherTestBase {
    @Test
    public void packageAddedOrRemovedRescansTheMenu() {
        installApp("com.example.alpha", "Alpha");
        startHome();
        key("ok");
        waitFor(() -> rows().size() == 1);

        installApp("com.example.beta", "Beta");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.beta")));
        waitFor(() -> rows().size() == 2);
        assertEquals(Arrays.asList("Alpha", "Beta"), rows());

        // Both the launcher activity and the package are removed, so a query finds nothing left
        // for Alpha.
        shadowOf(app.getPackageManager()).removeActivity(new ComponentName("com.example.alpha", "com.example.alpha.Main"));
        shadowOf(app.getPackageManager()).removePackage("com.example.alpha");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.alpha")));
        waitFor(() -> rows().size() == 1);
        assertEquals(Arrays.asList("Beta"), rows());
    }
}
