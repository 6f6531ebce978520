/*
 * Edits the brand name from Go to with multi-tap keys: long soft-left clears, soft-left deletes
 * one character, OK saves and soft-right leaves. The saved name must show on home and survive a
 * recreate of the activity; leaving with Back keeps the old name.
 */
package com.az.launchernoki.jobs;

import com.az.launchernoki.LauncherTestBase;
import com.az.launchernoki.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The brand name is typed by multi-tap, edited, saved, and shown on home, also after a restart. */
public class BrandNameTest extends LauncherTestBase {
    @Test
    public void typedNameIsSavedAndShownOnHome() {
        startHome();
        key("soft-left", "1", "ok");
        assertEquals("Clear|Save|Back", captions());
        assertEquals("Keypad Launcher", name());
        // A long press on soft-left clears the whole name, while a short press deletes one
        // character.
        longPress(keyId("soft-left"));
        assertEquals("", name());
        // Taps with no settle between them cycle one character; settle lets the launcher's timer
        // fix it, so the next key starts a new one.
        tap("4", 3);
        settle();
        tap("4", 4);
        settle();
        tap("*", 1);
        settle();
        assertEquals("hi*", name());
        key("soft-left");
        assertEquals("hi", name());
        key("ok");
        assertEquals("|OK|Back", captions());
        key("soft-right");
        assertEquals("hi", text(R.id.tvBrandName));

        // The recreated activity must read the name back from storage; home is read again because
        // the old instance is gone.
        controller.recreate();
        home = controller.get();
        settle();
        assertEquals("hi", text(R.id.tvBrandName));
    }

    /** A key's characters wrap around after its last one; Back leaves without saving. */
    @Test
    public void keysWrapAroundAndBackLeavesWithoutSaving() {
        startHome();
        key("soft-left", "1", "ok");
        longPress(keyId("soft-left"));
        // Without settle the taps keep cycling one slot: five taps show "s", a sixth "7", and a
        // seventh wraps round to "p".
        tap("7", 5);
        assertEquals("s", name());
        tap("7", 1);
        assertEquals("7", name());
        tap("7", 1);
        assertEquals("p", name());
        settle();

        key("soft-right");
        assertEquals("|OK|Back", captions());
        // Back leads to a screen where OK shows the brand editor again, with the earlier name and
        // not the unsaved "p".
        key("ok");
        assertEquals("Keypad Launcher", name());
    }

    private String name() {
        return text(R.id.tvChangeBrandName);
    }

    /** Presses a key n times without letting the clock run. */
    private void tap(String key, int n) {
        for (int i = 0; i < n; i++) {
            home.findViewById(keyId(key)).performClick();
        }
    }
}
