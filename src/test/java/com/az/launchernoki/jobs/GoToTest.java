/*
 * Soft-left on home opens Go to; digits move the highlight and OK opens the highlighted entry.
 * Three entries start system settings and keep Go to on screen, the other six open the launcher's
 * own screens, and Back from each returns to Go to on the same row. Entry 10, reached as 9 then
 * down, is About us, and two Backs from there lead home.
 */
package com.az.launchernoki.jobs;

import android.provider.Settings;

import com.az.launchernoki.LauncherTestBase;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** Soft-left on home lists the settings; three open system settings, the others their own screens. */
public class GoToTest extends LauncherTestBase {
    @Test
    public void goToListsSettingsAndOpensEachEntry() {
        installApp("com.example.alpha", "Alpha");
        startHome();
        key("soft-left");
        assertEquals("|OK|Back", captions());
        // Only the first five rows are checked; with no Bluetooth feature set, Connections leaves
        // Bluetooth out of its subtitle.
        assertEquals(Arrays.asList("Brand name Change the brand label",
                "Video tutorial Change wallpaper, set default launcher, uninstall…",
                "Launcher Select the default launcher", "Shortcut apps Change the shortcut apps",
                "Connections Wi-Fi, airplane mode…"), rows().subList(0, 5));
        assertEquals("Brand name Change the brand label", highlighted());

        // Each pair is a digit key and the settings action its entry must start.
        String[][] system = {{"3", Settings.ACTION_HOME_SETTINGS}, {"6", Settings.ACTION_SOUND_SETTINGS},
                {"8", Settings.ACTION_DISPLAY_SETTINGS}};
        for (String[] entry : system) {
            key(entry[0], "ok");
            assertEquals(entry[1], nextStarted().getAction());
            assertEquals("Go to stays", "|OK|Back", captions());
        }

        // Each other entry opens its screen (most behind an interstitial that is never served);
        // Back returns to Go to on the same row.
        String[][] screens = {
                {"1", "Clear|Save|Back", ""},
                {"2", "|OK|Exit", "Change wallpaper|Set as default launcher|Uninstall launcher"},
                {"4", "|Select|Exit", "Select shortcut apps|Set shortcut position"},
                {"5", "|OK|Back", "Wi-Fi|Airplane mode"},
                {"7", "|OK|Exit", "Sync your wallpaper|Restore default wallpaper|Suggested wallpaper app"},
                {"9", "|Hide|Exit", "Alpha"},
        };
        for (String[] screen : screens) {
            key(screen[0]);
            // The row is read before OK, so the later check proves Back returns to the same row.
            String row = highlighted();
            key("ok");
            // Some screens fill in after background work, so the test waits for their captions
            // before reading rows.
            waitFor(() -> captions().equals(screen[1]));
            // The rows are joined with "|" and checked with the digit as the message; entry 9
            // lists the installed app Alpha with Hide as its center caption.
            assertEquals(screen[0], screen[2], String.join("|", rows()));
            key("soft-right");
            assertEquals("|OK|Back", captions());
            assertEquals(row, highlighted());
        }
        key("9", "down", "ok");
        assertEquals(Arrays.asList("Rate us", "Contact us", "Share app"), rows());
        assertEquals("|OK|Exit", captions());
        // The first soft-right leaves About us for Go to, the second leaves Go to for home.
        key("soft-right", "soft-right");
        assertEquals("Go to|Menu|Alarm", captions());
    }
}
