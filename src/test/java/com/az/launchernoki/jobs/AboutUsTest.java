/*
 * Opens About us from Go to and checks the three intents its rows start: a store page, a feedback
 * mail chooser and a share chooser. The feedback address comes from a properties file written
 * before the launcher starts.
 */
package com.az.launchernoki.jobs;

import android.content.Intent;
import android.net.Uri;

import com.az.launchernoki.LauncherTestBase;

import org.junit.Test;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** About us rates the app in the store, mails the feedback address from remote config, and shares the app. */
public class AboutUsTest extends LauncherTestBase {
    @Test
    public void rateContactAndShare() throws IOException {
        // Written before startHome so the address is in place before the launcher starts.
        try (FileWriter writer = new FileWriter(new File(app.getFilesDir(), "remote_config.properties"))) {
            writer.write("email_v2=help@example.com\n");
        }
        startHome();
        // In Go to, digit 9 jumps to the ninth entry, down moves to the one after it, and OK opens
        // About us.
        key("soft-left", "9", "down", "ok");
        assertEquals(Arrays.asList("Rate us", "Contact us", "Share app"), rows());
        assertEquals("Rate us", highlighted());

        key("ok");
        Intent rate = nextStarted();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The store link carries the launcher's own package id.
        assertEquals(Uri.parse("market://details?id=com.az.launchernoki"), rate.getData());

        // The highlight stays on the row OK was pressed on, so down moves from Rate us to Contact
        // us.
        key("down", "ok");
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real intent in EXTRA_INTENT, so the mail fields are checked on the
        // inner intent.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:"), mail.getData());
        assertArrayEquals(new String[]{"help@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Keypad Launcher: Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only part of the body is checked; this test asserts nothing else about the text.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("App version: 1.8"));

        // From Contact us, down moves to Share app.
        key("down", "ok");
        chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Keypad Launcher", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Share with your friends: https://play.google.com/store/apps/details?id=com.az.launchernoki",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
