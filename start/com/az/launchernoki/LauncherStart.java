package com.az.launchernoki;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.az.launchernoki.activities.FirstScreenActivity;
import com.az.launchernoki.activities.MainV2Activity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * The start: the launcher under Robolectric, its host here. It does the host's part only: it starts the
 * Application and FirstScreenActivity, lets the splash pass and follows it to MainV2Activity, then reads one
 * keypad key a line from standard input (0-9, *, #, ok, up, down, left, right, soft-left, soft-right, call,
 * lock, music, flash; "long-" before a key for a long press; "shot FILE.png" for a screenshot), presses that
 * button, lets the main looper run, and prints what the screen shows. End of input ends it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LauncherStart {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(LauncherStart.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private static final Map<String, Integer> KEYS = new HashMap<>();

    static {
        int[] digits = {R.id.mCVNub0KB, R.id.mCVNub1KB, R.id.mCVNub2KB, R.id.mCVNub3KB, R.id.mCVNub4KB,
                R.id.mCVNub5KB, R.id.mCVNub6KB, R.id.mCVNub7KB, R.id.mCVNub8KB, R.id.mCVNub9KB};
        for (int i = 0; i < digits.length; i++) {
            KEYS.put(String.valueOf(i), digits[i]);
        }
        KEYS.put("*", R.id.mCVBottomLeftKB);
        KEYS.put("#", R.id.mCVBottomRightKB);
        KEYS.put("ok", R.id.mBtnOkKB);
        KEYS.put("up", R.id.mBtnControlTopKB);
        KEYS.put("down", R.id.mBtnControlBottomKB);
        KEYS.put("left", R.id.mBtnControlLeftKB);
        KEYS.put("right", R.id.mBtnControlRightKB);
        KEYS.put("soft-left", R.id.mBtnFucTopLeftKB);
        KEYS.put("soft-right", R.id.mBtnFucTopRightKB);
        KEYS.put("call", R.id.mBtnCallKB);
        KEYS.put("lock", R.id.mBtnLockKB);
        KEYS.put("music", R.id.ivMusicOffKB);
        KEYS.put("flash", R.id.ivFlashNightKB);
    }

    @Test
    public void run() throws Exception {
        Activity splash = Robolectric.buildActivity(FirstScreenActivity.class).setup().get();
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(MainV2Activity.class, next).setup().get();
        settle();
        print(home);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            if (line.startsWith("shot ")) {
                shot(home, line.substring(5).trim());
                continue;
            }
            boolean longPress = line.startsWith("long-");
            Integer id = KEYS.get(longPress ? line.substring(5) : line);
            if (id == null) {
                System.out.println("unknown key: " + line);
                continue;
            }
            View button = home.findViewById(id);
            if (longPress) {
                button.performLongClick();
            } else {
                button.performClick();
            }
            settle();
            print(home);
        }
    }

    /** Lets the main looper run past the launcher's timers and its background work land. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            Thread.sleep(30);
        }
    }

    private static void print(Activity home) {
        Intent started = shadowOf(home).getNextStartedActivity();
        if (started != null) {
            System.out.println("started: " + started);
        }
        System.out.println("[" + text(home, R.id.tvMenuTextLeft) + " | " + text(home, R.id.tvMenuTextCenter)
                + " | " + text(home, R.id.tvMenuTextRight) + "]");
        int highlight = ((GradientDrawable) ContextCompat.getDrawable(home, R.drawable.shape_corners_5dp_color_click))
                .getColor().getDefaultColor();
        StringBuilder out = new StringBuilder();
        walk(home.findViewById(android.R.id.content), highlight, out);
        System.out.print(out);
        System.out.println("----");
        System.out.flush();
    }

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null || !view.isShown() ? "" : view.getText().toString();
    }

    /** Prints each shown text in tree order, a list row to a line, the highlighted row marked with '>'. */
    private static void walk(View view, int highlight, StringBuilder out) {
        if (!view.isShown() || view.getId() == R.id.layoutKeyboard || view.getId() == R.id.tvMenuTextLeft
                || view.getId() == R.id.tvMenuTextCenter || view.getId() == R.id.tvMenuTextRight) {
            return;
        }
        if (view.getParent() instanceof RecyclerView) {
            StringBuilder row = new StringBuilder();
            collect(view, row);
            View background = view.findViewById(R.id.vBgOneAppAdapterItem);
            Drawable drawable = background == null ? null : background.getBackground();
            boolean highlighted = drawable instanceof GradientDrawable
                    && ((GradientDrawable) drawable).getColor() != null
                    && ((GradientDrawable) drawable).getColor().getDefaultColor() == highlight;
            out.append(highlighted ? "> " : "  ").append(row.toString().trim()).append('\n');
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                walk(((ViewGroup) view).getChildAt(i), highlight, out);
            }
        }
    }

    private static void collect(View view, StringBuilder row) {
        if (view instanceof TextView && view.isShown()) {
            row.append(((TextView) view).getText()).append("  ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), row);
            }
        }
    }

    private static void shot(Activity home, String file) throws Exception {
        View root = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("wrote " + file);
    }
}
