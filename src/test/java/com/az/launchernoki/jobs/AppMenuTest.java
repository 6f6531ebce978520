/*
 * Opens the app menu from home and checks that installed apps are listed sorted by label with
 * their icons, that arrows move the highlight through a three-column grid and digits jump to an
 * app by position, and that OK opens the highlighted app. The second test checks that moves past
 * either end are clamped.
 */
package com.az.launchernoki.jobs;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.az.launchernoki.LauncherTestBase;
import com.az.launchernoki.R;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** OK on home lists the installed apps; arrows and digits move the highlight; OK opens the app. */
public class AppMenuTest extends LauncherTestBase {
    private void installApps(String... labels) {
        for (String label : labels) {
            // Package names come from the label, so "Gamma" becomes com.example.gamma.
            installApp("com.example." + label.toLowerCase(), label);
        }
    }

    @Test
    public void menuListsInstalledAppsAndOpensTheHighlightedOne() {
        installApps("Alpha", "Beta", "Gamma", "Delta", "Epsilon", "Zeta", "Eta");
        startHome();
        key("ok");
        waitFor(() -> rows().size() == 7);
        waitFor(() -> rows().size() == 7);
        // Sorted by label; the launcher's own splash activity is left out.
        assertEquals(Arrays.asList("Alpha", "Beta", "Delta", "Epsilon", "Eta", "Gamma", "Zeta"), rows());
        assertEquals("Options|Select|Exit", captions());
        // The launcher writes each app's icon to a PNG named after its package in the files
        // directory.
        assertTrue(new File(app.getFilesDir(), "com.example.alpha.png").exists());
        ViewGroup grid = home.findViewById(R.id.rvListApp_ScreenApp);
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertNotNull("icon of row " + i, ((ImageView) grid.getChildAt(i).findViewById(R.id.ivIconAppAdapterItem)).getDrawable());
        }
        assertEquals("Alpha", highlighted());
        key("right");
        assertEquals("Beta", highlighted());
        // Three columns: down from Beta at index 1 lands on index 4, Eta.
        key("down");
        assertEquals("Eta", highlighted());
        // Left from Eta gives Epsilon at index 3, and up from there gives index 0, Alpha.
        key("left", "up");
        assertEquals("Alpha", highlighted());
        // Digits pick by position counted from one: 6 selects index 5, Gamma.
        key("6");
        assertEquals("Gamma", highlighted());

        key("ok");
        Intent started = nextStarted();
        assertNotNull("OK opens the highlighted app", started);
        assertEquals("com.example.gamma", started.getComponent().getPackageName());
    }

    @Test
    public void highlightIsClampedAtTheListEnds() {
        installApps("Alpha", "Beta", "Gamma", "Delta", "Epsilon");
        startHome();
        key("ok");
        waitFor(() -> rows().size() == 5);
        key("left", "up");
        assertEquals("Alpha", highlighted());
        // Up from Beta, on the first row, goes to index 0 instead of staying put.
        key("right", "up");
        assertEquals("up from the first row's middle goes to the first app", "Alpha", highlighted());
        // Sorted, the apps are Alpha, Beta, Delta, Epsilon, Gamma: down from Alpha gives index 3,
        // and down again would be index 6, so it stops at index 4.
        key("down", "down");
        assertEquals("down past the end stops on the last app", "Gamma", highlighted());
        key("right");
        assertEquals("Gamma", highlighted());
        key("0");
        assertEquals("row 0 is raised to the first", "Alpha", highlighted());
        key("9");
        assertEquals("a row past the end goes to the last", "Gamma", highlighted());
    }
}
