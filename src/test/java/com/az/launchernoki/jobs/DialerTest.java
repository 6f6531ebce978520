/*
 * Pressing a digit, * or # on home opens the dialer with that key already typed. The tests check
 * deleting with soft-right, the call key, the Options list and its three intents, clearing with a
 * long soft-right, and the 26-character cap.
 */
package com.az.launchernoki.jobs;

import android.content.Intent;
import android.provider.ContactsContract;

import com.az.launchernoki.LauncherTestBase;
import com.az.launchernoki.R;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** Digits, * and # from home open the dialer; delete, clear, call and the call options. */
public class DialerTest extends LauncherTestBase {
    /**
     * Captions on home, after the dialer is left.
     */
    private static final String HOME = "Go to|Menu|Alarm";

    @Test
    public void typeDeleteCallAndUseTheOptions() {
        startHome();
        key("0");
        assertEquals("the first digit is typed too", "0", text(R.id.tvInputDial));
        assertEquals("Options||Clear", captions());
        key("1", "2", "*", "#");
        assertEquals("012*#", text(R.id.tvInputDial));
        // A short soft-right deletes the last character, "#".
        key("soft-right");
        assertEquals("012*", text(R.id.tvInputDial));
        // The call key starts ACTION_DIAL with a tel: number, so it opens a dial screen rather
        // than calling.
        key("call");
        assertDial(nextStarted());

        key("soft-left");
        assertEquals("|Select|Exit", captions());
        assertEquals(Arrays.asList("Call", "Save contact", "Send message"), rows());
        key("ok");
        assertDial(nextStarted());
        key("down", "ok");
        Intent save = nextStarted();
        assertEquals(ContactsContract.Intents.Insert.ACTION, save.getAction());
        assertEquals("012*", save.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        key("down", "ok");
        Intent message = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, message.getAction());
        assertEquals("smsto", message.getData().getScheme());
        assertEquals("012*", message.getData().getSchemeSpecificPart());

        // Soft-right leaves Options and returns to the dialer with the number kept.
        key("soft-right");
        assertEquals("012*", text(R.id.tvInputDial));
        // A long soft-right clears the number and goes home.
        longPress(keyId("soft-right"));
        assertEquals(HOME, captions());
        key("#");
        assertEquals("the cleared number starts again", "#", text(R.id.tvInputDial));
    }

    @Test
    public void deletingTheLastDigitGoesHomeAndTheNumberStopsAt26() {
        startHome();
        // Deleting the only character also leaves the dialer, so home shows again.
        key("*", "soft-right");
        assertEquals(HOME, captions());
        for (int i = 0; i < 30; i++) {
            // Thirty digit presses with no settle: the first opens the dialer and is typed, and
            // the input stops at 26, which is "0123456789" twice and then "012345"; the last four
            // presses add nothing.
            home.findViewById(keyId(String.valueOf(i % 10))).performClick();
        }
        settle();
        assertEquals("01234567890123456789012345", text(R.id.tvInputDial));
    }

    private static void assertDial(Intent call) {
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel", call.getData().getScheme());
        assertEquals("012*", call.getData().getSchemeSpecificPart());
    }
}
