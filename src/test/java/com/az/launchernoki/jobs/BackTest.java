/*
 * A back key press in the app menu must move the launcher's task to the back without finishing the
 * activity or leaving its current screen or highlight.
 */
package com.az.launchernoki.jobs;

import android.view.KeyEvent;

import com.az.launchernoki.LauncherTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The back key moves the launcher's task back; the launcher stays on the screen it was on. */
public class BackTest extends LauncherTestBase {
    @Test
    public void backMovesTheTaskBackAndKeepsTheLauncher() {
        installApp("com.example.alpha", "Alpha");
        startHome();
        key("ok");
        waitFor(() -> "Alpha".equals(highlighted()));
        // A full press, down then up, through the activity's key dispatch, as hardware sends it.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
        assertTrue("the task goes to the back", shadowOf(home).isTaskMovedToBack());
        assertFalse(home.isFinishing());
        assertEquals("Options|Select|Exit", captions());
        assertEquals("Alpha", highlighted());
    }
}
