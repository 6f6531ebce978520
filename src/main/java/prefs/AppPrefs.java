/*
 * Wraps one private SharedPreferences file with typed getters and setters for three settings.
 * Every setter writes through apply, so getters see the new value at once while the disk write
 * finishes in the background. The corner is stored as its int code and turned back into a Corner
 * when read.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.launcher.Corner;

/**
 * The launcher's saved settings: the brand name shown on the home screen, the shortcut bar's
 * corner and the wallpaper choice.
 */
public class AppPrefs {

    private static final String PREFS_NAME = "app_prefs";
    private static final String KEY_BRAND_NAME = "brand_name";
    private static final String KEY_CORNER = "corner";
    private static final String KEY_CUSTOM_WALLPAPER = "custom_wallpaper";

    private final SharedPreferences prefs;

    private AppPrefs(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Any context will do; the application context's preferences are used. The preferences object
     * itself is cached by the system, so a new wrapper per call is cheap.
     */
    public static AppPrefs getInstance(Context context) {
        return new AppPrefs(context.getApplicationContext());
    }

    public void setBrandName(String brandName) {
        prefs.edit().putString(KEY_BRAND_NAME, brandName).apply();
    }

    /**
     * "" until a name is saved; the main screen then saves the app name in its place.
     */
    public String getBrandName() {
        return prefs.getString(KEY_BRAND_NAME, "");
    }

    /**
     * Saved by the corner's code.
     */
    public void setCorner(Corner corner) {
        prefs.edit().putInt(KEY_CORNER, corner.getCode()).apply();
    }

    /**
     * Null until a corner is saved.
     */
    public Corner getCorner() {
        // Checked first so that an unsaved corner reads as null rather than as the getInt default.
        // This lets callers tell a corner never chosen from a saved one.
        if (!prefs.contains(KEY_CORNER)) {
            return null;
        }
        // A saved code that matches no corner maps to NONE through fromCode, as CornerTest checks
        // for 4 and -2.
        return Corner.fromCode(prefs.getInt(KEY_CORNER, Corner.NONE.getCode()));
    }

    /**
     * True makes the main screen show the bundled background; false shows the copied wallpaper
     * file when there is one.
     */
    public void setCustomWallpaper(boolean customWallpaper) {
        prefs.edit().putBoolean(KEY_CUSTOM_WALLPAPER, customWallpaper).apply();
    }

    /**
     * False until set, so a copied wallpaper file, once there, is shown.
     */
    public boolean isCustomWallpaper() {
        return prefs.getBoolean(KEY_CUSTOM_WALLPAPER, false);
    }
}
