/*
 * Subclasses put their action in onSingleClick, and onClick gates it on
 * SystemClock.elapsedRealtime, a clock counted from boot that wall-clock changes do not move.
 * Example: after an accepted click at 5000 ms, a tap at 5999 is dropped and one at 6000 runs.
 */
package app.util;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that passes a click on to onSingleClick only when at least 1000 ms have passed
 * since the last click it accepted, so a burst of taps runs the action once.
 */
public abstract class SlowClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 1000;

    // Starts one interval before time zero, so the very first click is always accepted.
    private long lastClickTime = -MIN_CLICK_INTERVAL;

    public abstract void onSingleClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        // Only accepted clicks move the mark, so taps every 600 ms run every other tap rather than
        // none.
        lastClickTime = now;
        onSingleClick(v);
    }
}
