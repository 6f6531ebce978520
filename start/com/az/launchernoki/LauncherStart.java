/*
 * Runs the launcher as one Robolectric test so it can be driven from a terminal. main starts JUnit
 * on this class, and run boots the screens and then loops over standard input. Each line goes to a
 * key press or a phone event, followed by settle and print. Static state links the steps: KEYS
 * maps names to keypad view ids, toastsSeen lets print show each toast once, lastForResult keeps
 * the newest screen opened for a result until accept or decline, and lastAnswered keeps one
 * permission request from being answered twice.
 */
package com.az.launchernoki;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.WallpaperManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * The start: the launcher under Robolectric, its host here. It does the host's part only: it starts the
 * Application and FirstScreenActivity, lets the splash pass and follows it to MainV2Activity, then reads a
 * line at a time from standard input: keypad keys separated by spaces (0-9, *, #, ok, up, down, left, right,
 * soft-left, soft-right, call, lock, music, flash; "long-" before a key for a long press), pressed one after
 * the other with no clock passing, or one of the phone's own lines ("install PACKAGE LABEL", "uninstall
 * PACKAGE", "allow", "deny", "accept", "decline", "dialog", "shot FILE.png"). After each line it lets the
 * main looper run and prints what the screen shows. End of input ends it. The phone has a plain wallpaper
 * and a camera flash; -Dremote.config=FILE puts FILE where the remote-config stand-in reads it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = LauncherStart.SystemWallpaper.class)
public class LauncherStart {
    /** The phone's wallpaper, all teal (Robolectric's WallpaperManager has none to give). */
    @Implements(WallpaperManager.class)
    public static class SystemWallpaper {
        @Implementation
        protected Drawable getDrawable() {
            // A solid fill, so the home background drawn from it shows one uniform color wherever
            // it is sampled.
            Bitmap teal = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
            teal.eraseColor(Color.rgb(0, 128, 128));
            return new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), teal);
        }
    }

    public static void main(String[] args) {
        // Set before JUnitCore creates the Robolectric runner, so the setting is in force when the
        // test starts.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(LauncherStart.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exits with 0 only when the single run test passed. Failure traces go to standard error,
        // so standard output holds only the screen dumps.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Maps key names to keypad view ids and is filled once by the static block. pressKeys looks
     * names up here after removing any long- prefix.
     */
    private static final Map<String, Integer> KEYS = new HashMap<>();

    static {
        int[] digits = {R.id.mCVNub0KB, R.id.mCVNub1KB, R.id.mCVNub2KB, R.id.mCVNub3KB, R.id.mCVNub4KB,
                R.id.mCVNub5KB, R.id.mCVNub6KB, R.id.mCVNub7KB, R.id.mCVNub8KB, R.id.mCVNub9KB};
        // Digit i maps to entry i of the array, so the array must stay in order from 0 to 9.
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

    /**
     * The number of toasts already printed. print compares it with ShadowToast's count, so a toast
     * is printed once even though its text stays the latest.
     */
    private static int toastsSeen;
    /**
     * The newest screen started for a result. It is kept across input lines until answerForResult
     * consumes it and sets it back to null.
     */
    private static ShadowActivity.IntentForResult lastForResult;
    /**
     * getLastRequestedPermission keeps returning the same request object, so this identity check
     * stops a second allow or deny from answering it again.
     */
    private static ShadowActivity.PermissionsRequest lastAnswered;

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The flash feature is switched on before any activity starts, so the launcher finds a
        // camera flash from its very first check.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        String remoteConfig = System.getProperty("remote.config");
        if (remoteConfig != null) {
            // Copied before the splash is built, so the file exists from the start.
            // REPLACE_EXISTING overwrites a file left by an earlier run.
            Files.copy(Paths.get(remoteConfig), new File(app.getFilesDir(), "remote_config.properties").toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
        }
        Activity splash = Robolectric.buildActivity(FirstScreenActivity.class).setup().get();
        // Advances the splash's looper by 6 s, then builds MainV2Activity from the exact intent
        // the splash started, extras included.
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
            // Splits into at most 3 words so an install label may contain spaces; "install com.x
            // My App" gives words[2] = "My App".
            String[] words = line.split("\\s+", 3);
            // install needs a package and a label, uninstall and shot need one argument, and every
            // other first word needs none.
            int needed = words[0].equals("install") ? 3 : words[0].equals("uninstall") || words[0].equals("shot") ? 2 : 1;
            if (words.length < needed) {
                System.out.println("incomplete line: " + line);
                continue;
            }
            switch (words[0]) {
                case "shot":
                    // The file name is everything after "shot " (5 characters) in the trimmed
                    // line, so it may contain spaces. continue skips the settle and print that
                    // other lines get.
                    shot(home, line.substring(5).trim());
                    continue;
                case "install":
                    install(app, words[1], words[2]);
                    break;
                case "uninstall":
                    // Removes the activity that install added, named after the package plus .Main,
                    // then the package itself, then broadcasts the removal.
                    shadowOf(app.getPackageManager()).removeActivity(new ComponentName(words[1], words[1] + ".Main"));
                    shadowOf(app.getPackageManager()).removePackage(words[1]);
                    app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + words[1])));
                    break;
                case "allow":
                case "deny":
                    answerPermissions(home, words[0].equals("allow"));
                    break;
                case "accept":
                case "decline":
                    answerForResult(home, words[0].equals("accept"));
                    break;
                case "dialog":
                    // Presses the positive button of the dialog currently shown; with no dialog
                    // showing, the line does nothing but settle and print.
                    AlertDialog dialog = shownDialog();
                    if (dialog != null) {
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                    }
                    break;
                default:
                    // Any other line is a key sequence. Unknown names are reported and skipped,
                    // and the rest are still pressed.
                    pressKeys(home, line);
            }
            // Every handled line except shot, including one with unknown keys, runs the looper and
            // prints the screen.
            settle();
            print(home);
        }
    }

    /** Presses each key of the line in turn, with no clock passing between them. */
    private static void pressKeys(Activity home, String line) {
        for (String key : line.split("\\s+")) {
            // "long-ok" looks up ok and long-clicks it; a plain name gets a normal click.
            boolean longPress = key.startsWith("long-");
            Integer id = KEYS.get(longPress ? key.substring(5) : key);
            if (id == null) {
                System.out.println("unknown key: " + key);
            } else if (longPress) {
                home.findViewById(id).performLongClick();
            } else {
                home.findViewById(id).performClick();
            }
        }
    }

    /** Puts a launchable app with the default icon into the package manager and says so, as a phone does. */
    private static void install(Context app, String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        // The platform's default icon, so the launcher always has a drawable to load for the app.
        info.applicationInfo.icon = android.R.drawable.sym_def_app_icon;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = packageName;
        // This .Main suffix must match the component the uninstall branch removes.
        activity.name = packageName + ".Main";
        activity.applicationInfo = info.applicationInfo;
        activity.nonLocalizedLabel = label;
        activity.icon = android.R.drawable.sym_def_app_icon;
        activity.exported = true;
        ComponentName component = new ComponentName(packageName, activity.name);
        // MAIN with LAUNCHER is the filter a query for launchable activities matches; without it
        // the app would not be found as launchable.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).addOrUpdateActivity(activity);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
        // Broadcast only after the package manager is updated, so a receiver that re-reads the app
        // list sees the new app.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
    }

    /** Answers the launcher's last permission request as the user would on the system dialog. */
    private static void answerPermissions(Activity home, boolean allow) {
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // null when nothing was ever asked, and the same object when the last request was already
        // answered.
        if (request == null || request == lastAnswered) {
            System.out.println("no permission request to answer");
            return;
        }
        lastAnswered = request;
        String[] asked = request.requestedPermissions;
        // Zero-filled, which is PERMISSION_GRANTED. allow keeps it that way and also grants in the
        // shadow app so later checks agree; deny fills it with PERMISSION_DENIED.
        int[] results = new int[asked.length];
        if (allow) {
            shadowOf(home.getApplication()).grantPermissions(asked);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        home.onRequestPermissionsResult(request.requestCode, asked, results);
    }

    /** Answers the last screen that the launcher opened for a result; accepting the device-admin prompt makes it admin. */
    private static void answerForResult(Activity home, boolean accept) {
        if (lastForResult == null) {
            System.out.println("no screen to answer");
            return;
        }
        Intent intent = lastForResult.intent;
        // Cleared first, so one accept or decline answers exactly one screen.
        lastForResult = null;
        if (accept && DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN.equals(intent.getAction())) {
            // Accepting the device-admin prompt makes the component named in its extra an active
            // admin. This happens before the result is delivered, so the launcher's result
            // handling already sees it.
            shadowOf((DevicePolicyManager) home.getSystemService(Context.DEVICE_POLICY_SERVICE))
                    .setActiveAdmin(intent.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        }
        // Delivered with no data intent, as RESULT_OK or RESULT_CANCELED.
        shadowOf(home).receiveResult(intent, accept ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
    }

    /** Lets the main looper run past the launcher's timers and its background work land. */
    private static void settle() throws InterruptedException {
        // Ten rounds, each moving the looper clock 1 s (10 s in all) and sleeping 30 ms of real
        // time, so background threads can post their results before the next round runs them.
        for (int i = 0; i < 10; i++) {
            idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            Thread.sleep(30);
        }
    }

    private static void print(Activity home) {
        // getNextStartedActivity removes the intent it returns, so each started intent is printed
        // once, one per print.
        Intent started = shadowOf(home).getNextStartedActivity();
        if (started != null) {
            System.out.println("started: " + started);
        }
        // Robolectric hands these back newest first; the newest one opened for a result is the one to answer.
        ShadowActivity.IntentForResult newest = null;
        // Drains the whole queue so stale entries never come back. Only the first entry seen with
        // a non-negative request code is kept.
        for (ShadowActivity.IntentForResult next = shadowOf(home).getNextStartedActivityForResult(); next != null;
                next = shadowOf(home).getNextStartedActivityForResult()) {
            if (newest == null && next.requestCode >= 0) {
                newest = next;
            }
        }
        // When this line opened nothing for a result, the earlier pending screen stays answerable.
        if (newest != null) {
            lastForResult = newest;
        }
        // Printed only when a new toast appeared since the last print; if several came, only the
        // latest text shows.
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        AlertDialog dialog = shownDialog();
        if (dialog != null) {
            // Prints the title, message and positive-button text; text turns a missing or hidden
            // view into an empty string.
            System.out.println("dialog: " + text(dialog.findViewById(androidx.appcompat.R.id.alertTitle)) + " | "
                    + text(dialog.findViewById(android.R.id.message)) + " | "
                    + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        }
        if (((KeyguardManager) home.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked()) {
            System.out.println("screen locked");
        }
        System.out.println("[" + text(home, R.id.tvMenuTextLeft) + " | " + text(home, R.id.tvMenuTextCenter)
                + " | " + text(home, R.id.tvMenuTextRight) + "]");
        // The solid color of the highlight drawable. walk compares each row's background with it
        // to find the selected row.
        int highlight = ((GradientDrawable) ContextCompat.getDrawable(home, R.drawable.shape_corners_5dp_color_click))
                .getColor().getDefaultColor();
        StringBuilder out = new StringBuilder();
        // Starts at the content view, so the window decor is left out of the dump.
        walk(home.findViewById(android.R.id.content), highlight, out);
        System.out.print(out);
        System.out.println("----");
        System.out.flush();
    }

    /** The launcher's dialog while it shows, or null. */
    private static AlertDialog shownDialog() {
        // The latest dialog counts only while it is showing, and only if it is an AlertDialog;
        // anything else gives null.
        return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    private static String text(TextView view) {
        // Hidden or missing views read as empty, so "[ |  | ]" means no soft-key caption is
        // visible.
        return view == null || !view.isShown() ? "" : view.getText().toString();
    }

    /** Prints each shown text in tree order, a list row to a line, the highlighted row marked with '>'. */
    private static void walk(View view, int highlight, StringBuilder out) {
        // Skips hidden subtrees, the on-screen keypad, and the three soft-key captions that print
        // already shows in brackets.
        if (!view.isShown() || view.getId() == R.id.layoutKeyboard || view.getId() == R.id.tvMenuTextLeft
                || view.getId() == R.id.tvMenuTextCenter || view.getId() == R.id.tvMenuTextRight) {
            return;
        }
        // A direct child of a RecyclerView is treated as one row. All its shown texts are joined
        // on one line, and the walk does not descend further.
        if (view.getParent() instanceof RecyclerView) {
            StringBuilder row = new StringBuilder();
            collect(view, row);
            View background = view.findViewById(R.id.vBgOneAppAdapterItem);
            Drawable drawable = background == null ? null : background.getBackground();
            // A row is marked only when its vBgOneAppAdapterItem background is a GradientDrawable
            // whose solid color equals the highlight color; rows without that view are never
            // marked.
            boolean highlighted = drawable instanceof GradientDrawable
                    && ((GradientDrawable) drawable).getColor() != null
                    && ((GradientDrawable) drawable).getColor().getDefaultColor() == highlight;
            out.append(highlighted ? "> " : "  ").append(row.toString().trim()).append('\n');
            return;
        }
        // Empty TextViews print nothing, and outside list rows each non-empty one gets its own
        // line.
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
        // Each shown text is followed by two spaces, which walk trims from the end. isShown also
        // reflects hidden ancestors, so recursing into a hidden group adds nothing.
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
        // The bitmap takes the decor view's laid-out size, which follows the w360dp-h640dp-xxhdpi
        // qualifiers in @Config.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative file name resolves against the working directory; an existing file is
        // overwritten.
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("wrote " + file);
    }
}
