/*
 * Drives the Go to menu from the home screen to hide one app and show it again, checking the app
 * menu's rows and the soft-key captions at each step. Both tests install their apps before
 * starting home, then open the hide list with soft-left, 9 and OK. The second test adds the rule
 * that the one remaining visible app cannot be hidden.
 */
package com.az.launchernoki.jobs;

import com.az.launchernoki.LauncherTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** Apps are hidden and shown again from Go to; hidden apps leave the app menu. */
public class HideAppsTest extends LauncherTestBase {
    @Test
    public void hiddenAppLeavesTheMenuAndComesBack() {
        installApp("com.example.alpha", "Alpha");
        installApp("com.example.beta", "Beta");
        installApp("com.example.gamma", "Gamma");
        startHome();
        key("soft-left", "9", "ok");
        waitFor(() -> rows().size() == 3);
        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), rows());
        // The middle caption follows the highlighted row: Hide for a shown app and Visible for a
        // hidden one. The first caption is empty, which is why the string starts with a separator.
        assertEquals("|Hide|Exit", captions());
        key("down", "ok");
        waitFor(() -> captions().equals("|Visible|Exit"));
        key("up");
        assertEquals("|Hide|Exit", captions());
        key("down");
        assertEquals("Beta", highlighted());
        assertEquals("|Visible|Exit", captions());

        // Two soft-right presses back out to home and OK opens the app menu, where the hidden Beta
        // must be missing.
        key("soft-right", "soft-right", "ok");
        waitFor(() -> rows().size() == 2);
        assertEquals(Arrays.asList("Alpha", "Gamma"), rows());

        // Leaves the menu, goes back through Go to to the hide list, and presses OK on the second
        // row, Beta, to make it visible again.
        key("soft-right", "soft-left", "ok", "down", "ok");
        waitFor(() -> captions().equals("|Hide|Exit"));
        key("soft-right", "soft-right", "ok");
        waitFor(() -> rows().size() == 3);
        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), rows());
    }

    /** Rule: the last visible app can't be hidden; a toast says so and the app stays in the menu. */
    @Test
    public void lastVisibleAppCannotBeHidden() {
        installApp("com.example.alpha", "Alpha");
        installApp("com.example.beta", "Beta");
        startHome();
        key("soft-left", "9", "ok");
        waitFor(() -> rows().size() == 2);
        // OK on the first row hides Alpha, which leaves Beta as the one visible app.
        key("ok");
        waitFor(() -> captions().equals("|Visible|Exit"));
        // OK on Beta would hide the last visible app, so it is refused with a toast and the
        // caption stays Hide.
        key("down", "ok");
        assertEquals("You can't hide every app", ShadowToast.getTextOfLatestToast());
        assertEquals("|Hide|Exit", captions());

        // The menu lists Beta alone, so the refused hide left Beta visible and Alpha stayed
        // hidden.
        key("soft-right", "soft-right", "ok");
        waitFor(() -> rows().size() == 1);
        assertEquals(Arrays.asList("Beta"), rows());
    }
}
