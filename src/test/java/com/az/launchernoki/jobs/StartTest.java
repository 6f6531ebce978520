/*
 * Checks the launch path from the splash to home. After six seconds of main looper time the splash
 * starts the home activity. Home then shows its main captions, the brand name and an HH:mm clock.
 * A splash destroyed after two seconds must start nothing once the rest of its delay passes. Home
 * is built from the splash's own intent, so it starts the way the splash asked.
 */
package com.az.launchernoki.jobs;

import android.content.Intent;

import com.az.launchernoki.LauncherTestBase;
import com.az.launchernoki.R;
import com.az.launchernoki.activities.FirstScreenActivity;
import com.az.launchernoki.activities.MainV2Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Application starts, the splash passes, home shows its captions, the brand name and the clock. */
public class StartTest extends LauncherTestBase {
    @Test
    public void splashLeadsToHomeWithCaptionsBrandAndClock() {
        FirstScreenActivity splash = Robolectric.buildActivity(FirstScreenActivity.class).setup().get();
        // Six seconds passes the splash's five-second wait with a second to spare.
        shadowOf(splash.getMainLooper()).idleFor(seconds(6));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash opens the home screen", next);
        assertEquals(MainV2Activity.class.getName(), next.getComponent().getClassName());

        controller = Robolectric.buildActivity(MainV2Activity.class, next).setup();
        home = controller.get();
        settle();
        assertEquals("Go to|Menu|Alarm", captions());
        assertEquals(app.getString(R.string.app_mapp), text(R.id.tvBrandName));
        String clock = text(R.id.tvHourMinHM);
        // The clock must be two digits, a colon and two digits, such as 09:05.
        assertTrue(clock, clock.matches("\\d\\d:\\d\\d"));
    }

    /** A splash left (or rotated away) before its five seconds opens nothing afterwards. */
    @Test
    public void splashLeftEarlyOpensNothingLater() {
        ActivityController<FirstScreenActivity> splash = Robolectric.buildActivity(FirstScreenActivity.class).setup();
        shadowOf(splash.get().getMainLooper()).idleFor(seconds(2));
        // Destroying the splash at two seconds must drop its pending start, even though six more
        // seconds of idling would pass the delay.
        splash.pause().stop().destroy();
        shadowOf(splash.get().getMainLooper()).idleFor(seconds(6));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
