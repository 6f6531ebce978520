/*
 * Checks the shortcut bar on home. Marking and unmarking apps from the Go to shortcut list changes
 * the bar's children. The last shortcut cannot be unmarked, even across a recreate. The Set
 * position list moves the bar to one of four corners and keeps that choice. bar() looks the view
 * up on every call, because recreate gives a new activity and a new view tree.
 */
package com.az.launchernoki.jobs;

import android.view.View;
import android.view.ViewGroup;

import com.az.launchernoki.LauncherTestBase;
import com.az.launchernoki.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** Shortcut apps are marked and unmarked, shown in the home bar and opened from it; the bar moves to a corner. */
public class ShortcutAppsTest extends LauncherTestBase {
    @Test
    public void markedAppsShowInTheBarAndOpenOnTap() {
        installApps();
        startHome();
        // After the first scan Chrome is the single marked app, so the bar starts with one entry.
        waitFor(() -> bar().getChildCount() == 1);
        key("soft-left", "4", "ok");
        assertEquals(Arrays.asList("Select shortcut apps", "Set shortcut position"), rows());
        key("ok");
        waitFor(() -> rows().size() == 3);
        assertEquals(Arrays.asList("Alpha", "Chrome", "Notes"), rows());
        assertEquals("|Mark|Exit", captions());
        // OK on Alpha marks it, which gives two bar entries and switches the caption to Unmark.
        key("ok");
        waitFor(() -> bar().getChildCount() == 2);
        assertEquals("|Unmark|Exit", captions());
        // Chrome, the next row, is already marked, so the caption stays Unmark and OK then unmarks
        // it.
        key("down");
        assertEquals("|Unmark|Exit", captions());
        key("ok");
        waitFor(() -> bar().getChildCount() == 1);
        assertEquals("|Mark|Exit", captions());

        // Three soft-right presses back out of the lists to home, and the one bar entry left is
        // Alpha.
        key("soft-right", "soft-right", "soft-right");
        assertEquals("Go to|Menu|Alarm", captions());
        tapBar(0);
        assertEquals("com.example.alpha", nextStarted().getPackage());
    }

    /** Rule: the last shortcut app can't be unmarked; a toast says so and it stays, also after a restart. */
    @Test
    public void lastShortcutStaysWithAToast() {
        installApps();
        startHome();
        waitFor(() -> bar().getChildCount() == 1);
        // In this test Chrome is still the single marked app when its row is reached.
        key("soft-left", "4", "ok", "ok");
        waitFor(() -> rows().size() == 3);
        key("down");
        assertEquals("Chrome", highlighted());
        assertEquals("|Unmark|Exit", captions());
        key("ok");
        assertEquals("You must keep at least one shortcut app", ShadowToast.getTextOfLatestToast());
        assertEquals("|Unmark|Exit", captions());

        // The refusal must survive a recreate: the bar still has one entry, and that entry opens
        // Chrome.
        controller.recreate();
        // recreate builds a new activity, so home is refreshed before any view lookup.
        home = controller.get();
        waitFor(() -> bar().getChildCount() == 1);
        tapBar(0);
        assertEquals("com.android.chrome", nextStarted().getPackage());
    }

    @Test
    public void setPositionMovesTheBarToTheCornerAndKeepsIt() {
        startHome();
        View parent = (View) bar().getParent();
        View grid = home.findViewById(R.id.rvListApp_ScreenApp);
        // Top right means the bar's right edge equals its parent's width and its top equals the
        // app grid's top.
        assertEquals("top right at first", parent.getWidth(), bar().getRight());
        assertEquals(grid.getTop(), bar().getTop());
        key("soft-left", "4", "ok", "down", "ok");
        assertEquals(Arrays.asList("Top right", "Top left", "Bottom right", "Bottom left"), rows());
        assertEquals("Top right", highlighted());
        // Three downs from Top right reach Bottom left, the fourth row.
        key("down", "down", "down", "ok");
        assertBottomLeft();

        controller.recreate();
        home = controller.get();
        settle();
        assertBottomLeft();
        key("soft-left", "4", "ok", "down", "ok");
        assertEquals("the saved corner is preselected", "Bottom left", highlighted());
        // Up from Bottom left selects Bottom right, whose top lines up with the keyboard layout;
        // the next up reaches Top left.
        key("up", "ok");
        assertEquals("bottom right", ((View) bar().getParent()).getWidth(), bar().getRight());
        assertEquals(home.findViewById(R.id.layoutKeyboard).getTop(), bar().getTop());
        key("up", "ok");
        assertEquals("top left", 0, bar().getLeft());
        assertEquals(home.findViewById(R.id.rvListApp_ScreenApp).getTop(), bar().getTop());
    }

    /**
     * Bottom left means a left edge of 0 and a top that lines up with the keyboard layout.
     */
    private void assertBottomLeft() {
        assertEquals("bottom left", 0, bar().getLeft());
        assertEquals(home.findViewById(R.id.layoutKeyboard).getTop(), bar().getTop());
    }

    /** Chrome is a known app, so the first scan makes it the one default shortcut. */
    private void installApps() {
        installApp("com.example.alpha", "Alpha");
        installApp("com.android.chrome", "Chrome");
        installApp("com.example.notes", "Notes");
    }

    private ViewGroup bar() {
        return home.findViewById(R.id.rvShortcutApp);
    }

    /**
     * Clicks the clickable parent of the bar item at index, the same as a user tapping that
     * shortcut.
     */
    private void tapBar(int index) {
        bar().getChildAt(index).findViewById(R.id.clAdapterParent).performClick();
    }
}
