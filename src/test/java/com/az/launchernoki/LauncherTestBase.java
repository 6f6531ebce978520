/*
 * Base for Robolectric tests that drive the launcher through its on-screen keypad and read back
 * what it shows. A test installs fake apps, calls startHome, then presses keys with key, press or
 * longPress; each press ends in settle, so timers and background work finish before the test reads
 * captions, rows, the highlighted row, loaded icons or started intents. The app field is set
 * before every test, but controller and home are set only by startHome, so every view helper needs
 * startHome first. After each test the static database, the view-model factory and Glide are
 * reset, so the next test builds them again on its own Application.
 */
package com.az.launchernoki;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.az.launchernoki.activities.MainV2Activity;
import com.az.launchernoki.data.room_sqlite.MyRoomDatabase;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the launcher as a phone would (the manifest's Application, then MainV2Activity) and presses its
 * keypad buttons; reads back the captions, the shown texts and the highlighted row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public abstract class LauncherTestBase {
    protected Application app;
    /**
     * Kept so a test can recreate the activity; after a recreate the test must read home again
     * from it.
     */
    protected ActivityController<MainV2Activity> controller;
    /**
     * Null until startHome; every view lookup below goes through it.
     */
    protected MainV2Activity home;

    @Before
    public void setUpApp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void resetSingletons() throws Exception {
        // MyRoomDatabase keeps its instance in a static field; it is closed and cleared so the
        // next test opens a new one instead of reusing this test's.
        Field field = MyRoomDatabase.class.getDeclaredField("instance");
        field.setAccessible(true);
        MyRoomDatabase database = (MyRoomDatabase) field.get(null);
        if (database != null) {
            database.close();
        }
        field.set(null, null);
        // The lifecycle library keeps the first test's Application in a static factory, and the
        // next test's view models (and so the database) would be built on it.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        // Glide keeps a process-wide instance; tearing it down makes the next test start with a
        // new one.
        Glide.tearDown();
    }

    /** Puts a launchable app into the package manager, as an installed app. */
    protected void installApp(String packageName, String label) {
        // Builds a PackageInfo and a matching ActivityInfo with the same label and the platform's
        // default icon; nonLocalizedLabel means no string resource is needed.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.icon = android.R.drawable.sym_def_app_icon;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = packageName;
        activity.name = packageName + ".Main";
        activity.applicationInfo = info.applicationInfo;
        activity.nonLocalizedLabel = label;
        activity.icon = android.R.drawable.sym_def_app_icon;
        // Exported so another app, here the launcher, may start the activity.
        activity.exported = true;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName component = new ComponentName(packageName, activity.name);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app.getPackageManager()).addOrUpdateActivity(activity);
        // The MAIN action with the LAUNCHER category is what a query for launchable activities
        // matches; without this filter the app would be installed but not listed.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    protected MainV2Activity startHome() {
        // setup runs create, start, resume and visible, so the views exist before settle runs the
        // launcher's posted work.
        controller = Robolectric.buildActivity(MainV2Activity.class).setup();
        home = controller.get();
        settle();
        return home;
    }

    /** Runs the main looper past the launcher's timers and lets the background work (Room, diffs) land. */
    protected void settle() {
        // Eight rounds of 250 ms of looper time each with a short real sleep: the looper time
        // fires posted and delayed main-thread work, the sleep gives background threads time to
        // post their results, and the next round runs those posts. Each call moves the looper 2 s
        // here plus 1 s below.
        for (int i = 0; i < 8; i++) {
            ShadowLooper.idleMainLooper(250, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last second of looper time runs whatever the final sleep let in, including delays of
        // up to one second.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** Polls, idling the main looper, until the condition holds (background threads write the database). */
    protected void waitFor(BooleanSupplier condition) {
        // Ten seconds of wall-clock time; each pass runs one settle, about 120 ms of real sleeping
        // and 3 s of looper time.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // Fails the test instead of looping forever when the condition never holds.
            assertTrue("timed out", System.currentTimeMillis() < end);
            settle();
        }
    }

    protected void press(int id) {
        // Settles after the click, so the caller reads the screen only after the press's effects
        // are in.
        home.findViewById(id).performClick();
        settle();
    }

    protected void longPress(int id) {
        home.findViewById(id).performLongClick();
        settle();
    }

    /** Presses one keypad key by its label: 0-9, *, #, ok, up, down, left, right, soft-left, soft-right, call, lock. */
    protected void key(String... keys) {
        for (String key : keys) {
            press(keyId(key));
        }
    }

    /**
     * Named keys map to fixed view ids; any other label is parsed as one digit that indexes the
     * array, so "7" gives mCVNub7KB, while a non-digit label throws NumberFormatException and "10"
     * throws ArrayIndexOutOfBoundsException.
     */
    protected static int keyId(String key) {
        switch (key) {
            case "*": return R.id.mCVBottomLeftKB;
            case "#": return R.id.mCVBottomRightKB;
            case "ok": return R.id.mBtnOkKB;
            case "up": return R.id.mBtnControlTopKB;
            case "down": return R.id.mBtnControlBottomKB;
            case "left": return R.id.mBtnControlLeftKB;
            case "right": return R.id.mBtnControlRightKB;
            case "soft-left": return R.id.mBtnFucTopLeftKB;
            case "soft-right": return R.id.mBtnFucTopRightKB;
            case "call": return R.id.mBtnCallKB;
            case "lock": return R.id.mBtnLockKB;
            default:
                int[] digits = {R.id.mCVNub0KB, R.id.mCVNub1KB, R.id.mCVNub2KB, R.id.mCVNub3KB, R.id.mCVNub4KB,
                        R.id.mCVNub5KB, R.id.mCVNub6KB, R.id.mCVNub7KB, R.id.mCVNub8KB, R.id.mCVNub9KB};
                return digits[Integer.parseInt(key)];
        }
    }

    /** The three menu captions, left, center, right. */
    protected String captions() {
        // A hidden caption reads as empty, so a screen with no left caption reads "|OK|Back".
        return text(R.id.tvMenuTextLeft) + "|" + text(R.id.tvMenuTextCenter) + "|" + text(R.id.tvMenuTextRight);
    }

    protected String text(int id) {
        TextView view = home.findViewById(id);
        // isShown also needs every ancestor visible, so a text on a hidden screen reads as "".
        return view.isShown() ? view.getText().toString() : "";
    }

    /** Rows of the shown list: the texts of each shown row, joined with a space. */
    protected List<String> rows() {
        List<String> rows = new ArrayList<>();
        collectRows(home.findViewById(android.R.id.content), rows, false);
        return rows;
    }

    /** The text of the highlighted row of the shown list, or null. */
    protected String highlighted() {
        List<String> rows = new ArrayList<>();
        collectRows(home.findViewById(android.R.id.content), rows, true);
        // The first highlighted row in walk order, so with several shown lists the earliest in the
        // view tree wins.
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Depth-first walk from the content root that skips hidden subtrees and the keypad. Every
     * direct child of a RecyclerView other than the shortcut bar is one row: its texts are joined
     * and the walk does not go deeper into it.
     */
    private void collectRows(View view, List<String> rows, boolean onlyHighlighted) {
        if (!view.isShown() || view.getId() == R.id.layoutKeyboard) {
            return;
        }
        // The shortcut bar is a RecyclerView too, and is excluded so its items never count as list
        // rows.
        if (view.getParent() instanceof RecyclerView && ((View) view.getParent()).getId() != R.id.rvShortcutApp) {
            if (!onlyHighlighted || isHighlighted(view)) {
                StringBuilder row = new StringBuilder();
                texts(view, row);
                // Trim drops the trailing space that texts leaves after the last piece.
                rows.add(row.toString().trim());
            }
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectRows(((ViewGroup) view).getChildAt(i), rows, onlyHighlighted);
            }
        }
    }

    private boolean isHighlighted(View row) {
        View background = row.findViewById(R.id.vBgOneAppAdapterItem);
        Drawable drawable = background == null ? null : background.getBackground();
        // A row counts as highlighted when its background view's GradientDrawable has the same
        // solid color as this drawable; a row without that view, or with another drawable type,
        // never counts.
        GradientDrawable highlight = (GradientDrawable) ContextCompat.getDrawable(app, R.drawable.shape_corners_5dp_color_click);
        // getColor can be null for a GradientDrawable without a solid color, so that is checked
        // before comparing.
        return drawable instanceof GradientDrawable && ((GradientDrawable) drawable).getColor() != null
                && ((GradientDrawable) drawable).getColor().getDefaultColor() == highlight.getColor().getDefaultColor();
    }

    private static void texts(View view, StringBuilder out) {
        // Empty and hidden texts are skipped, so a row with "Alpha" and an empty subtitle gives
        // "Alpha " and, after trim, "Alpha".
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(' ');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The drawable resource the launcher last had Glide load into the view. */
    protected int icon(int viewId) {
        // Reads the request Glide stored on the view through a new target and searches its string
        // form for "model=" and digits: "model=123" gives 123. With no stored request
        // String.valueOf gives "null", which does not match, so the result is 0.
        Matcher model = Pattern.compile("model=(\\d+)")
                .matcher(String.valueOf(new DrawableImageViewTarget(home.findViewById(viewId)).getRequest()));
        return model.find() ? Integer.parseInt(model.group(1)) : 0;
    }

    /** The next activity the launcher started, or null. */
    protected Intent nextStarted() {
        // Each call takes the intent off Robolectric's queue, so successive calls return
        // successive starts, and a call with nothing left returns null.
        return shadowOf(home).getNextStartedActivity();
    }

    protected static Duration seconds(long n) {
        return Duration.ofSeconds(n);
    }
}
