/*
 * Opens the options for the second app in the menu, Beta, and uses each entry in turn: Open starts
 * the app, Pin to shortcuts adds it to the shortcut bar and returns to the menu, App info opens
 * its system page, and Hide app removes it from the list.
 */
package com.az.launchernoki.jobs;

import android.content.Intent;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.az.launchernoki.LauncherTestBase;
import com.az.launchernoki.R;

import org.junit.Test;

import java.util.Arrays;

import app.adapter.ShortcutAdapter;
import app.model.AppItem2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Soft-left on the app menu offers Open, Hide, Add to shortcuts and App info for the highlighted app. */
public class AppOptionsTest extends LauncherTestBase {
    @Test
    public void optionsOpenHidePinAndShowInfo() {
        installApp("com.example.alpha", "Alpha");
        installApp("com.example.beta", "Beta");
        installApp("com.example.gamma", "Gamma");
        startHome();
        key("ok");
        waitFor(() -> rows().size() == 3);
        // Right moves the highlight from Alpha to Beta before the options open.
        key("right", "soft-left");
        assertEquals("|OK|Exit", captions());
        assertEquals(Arrays.asList("Open", "Hide app", "Pin to shortcuts", "App info"), rows());
        assertEquals("Open", highlighted());
        key("ok");
        Intent open = nextStarted();
        assertNotNull("Open starts the app", open);
        assertEquals("com.example.beta", open.getComponent().getPackageName());

        // Open leaves the options shown with the highlight kept, so two downs reach Pin to
        // shortcuts.
        key("down", "down", "ok");
        assertEquals("Pin to shortcuts goes back to the menu", "Options|Select|Exit", captions());
        RecyclerView bar = home.findViewById(R.id.rvShortcutApp);
        // The pin is stored in the background, so the test waits for the bar's adapter before
        // reading the item.
        waitFor(() -> bar.getAdapter().getItemCount() == 1);
        AppItem2 pinned = ((ShortcutAdapter) bar.getAdapter()).getCurrentList().get(0);
        assertEquals("com.example.beta", pinned.packageName);

        // The options open again on Open, so three downs reach App info.
        key("soft-left", "down", "down", "down", "ok");
        Intent info = nextStarted();
        assertNotNull("App info opens the system page", info);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals("package:com.example.beta", info.getDataString());

        // App info leaves the options on its row, so two ups reach Hide app; the menu then lists
        // only Alpha and Gamma.
        key("up", "up", "ok");
        waitFor(() -> rows().equals(Arrays.asList("Alpha", "Gamma")));
        assertEquals("Options|Select|Exit", captions());
    }
}
