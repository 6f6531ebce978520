/*
 * Clicks keypad views on the home screen and advances the main looper by exact millisecond amounts
 * with ShadowLooper. This tests each timer on both sides of its boundary. tap clicks a key and
 * then idles; idle advances the clock alone. Because no other time passes, the elapsed time since
 * a press is the sum of the idles that follow it.
 */
package com.az.launchernoki.rules;

import com.az.launchernoki.LauncherTestBase;
import com.az.launchernoki.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/**
 * MainV2's key timers, each restarted by every press: a row number typed on a list applies 400 ms after the
 * last digit; the dialer shows the digits 100 ms after the last one; a brand-name key press replaces the
 * character while pressed again within 700 ms, and adds a new one after.
 */
public class KeyTimersTest extends LauncherTestBase {
    @Test
    public void typedRowNumberJumps400msAfterTheLastDigit() {
        for (String name : new String[]{"Alpha", "Bravo", "Charlie", "Delta", "Echo"}) {
            installApp("com.example." + name.toLowerCase(), name);
        }
        startHome();
        key("ok");
        // Waits until all five installed apps are listed before typing, so row numbers 1 to 5
        // exist.
        waitFor(() -> rows().size() == 5);
        assertEquals("Alpha", highlighted());
        // 350 ms after 3 is still inside the 400 ms window, so the highlight stays on Alpha. 100
        // more make 450 ms, and the highlight jumps to row 3, Charlie.
        tap("3", 350);
        assertEquals("Alpha", highlighted());
        idle(100);
        assertEquals("Charlie", highlighted());
        // 1 then 2 within the window make 12, clamped to the last row; the second digit restarts the timer.
        tap("1", 300);
        tap("2", 300);
        assertEquals("Charlie", highlighted());
        // 2 was pressed 300 ms ago, which is still short of 400. 150 more make 450 ms, so 12
        // applies and lands on Echo, the fifth and last row.
        idle(150);
        assertEquals("Echo", highlighted());
    }

    @Test
    public void dialerShowsDigits100msAfterTheLastOne() {
        startHome();
        // 5 and then 6, 60 ms apart. 60 ms after the 6 the field is still empty; 60 more make 120
        // ms, past the 100 ms delay, and both digits show.
        tap("5", 60);
        tap("6", 60);
        assertEquals("", text(R.id.tvInputDial));
        idle(60);
        assertEquals("56", text(R.id.tvInputDial));
    }

    @Test
    public void brandKeyReplacesItsCharacterWithin700ms() {
        startHome();
        key("soft-left", "ok");
        String saved = text(R.id.tvChangeBrandName);
        // Two presses of 2, 650 ms apart, fall within 700 ms, so the second replaces the first's
        // character and the text gains only one character.
        tap("2", 650);
        tap("2", 650);
        assertEquals(saved + "a", text(R.id.tvChangeBrandName));
        // The last 2 was 650 + 100 = 750 ms ago, past 700. The next 2 therefore appends a new
        // character, keeping the a.
        idle(100);
        tap("2", 0);
        assertEquals(saved + "a2", text(R.id.tvChangeBrandName));
    }

    private void tap(String key, long thenIdleMs) {
        home.findViewById(keyId(key)).performClick();
        idle(thenIdleMs);
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }
}
