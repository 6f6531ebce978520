/*
 * Keeps one stateless shared instance of text helpers; each returns a new string or a boolean and
 * keeps nothing it is given. getDeviceInfo reads the maker, model and release from Build and the
 * version name from the package manager. getStoreLink only appends the package to a fixed web
 * address.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.text.Normalizer;

/**
 * Small text helpers: empty checks, accent removal, the device report for feedback mails and store
 * links.
 */
public class StringHelper {

    private static final StringHelper INSTANCE = new StringHelper();

    private StringHelper() {
    }

    public static StringHelper getInstance() {
        return INSTANCE;
    }

    /**
     * False for null and for "".
     */
    public boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    /**
     * Splits each accented letter into its base letter and combining marks (NFD), then drops the
     * marks, so "é" becomes "e".
     */
    public String stripAccents(String text) {
        // \p{M} matches any combining mark, so a decomposed "ñ", an n followed by a tilde mark,
        // becomes "n", while letters without marks pass through unchanged.
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }

    /**
     * The given prefix, then the device model, the Android version and this app's version, one to
     * a line.
     */
    public String getDeviceInfo(Context context, String prefix) {
        String appVersion;
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If this package is not found, the version line is still written, with nothing after
            // its label.
            appVersion = "";
        }
        // Example: prefix "Hi" gives four lines: "Hi", then "Device: " with the maker and model,
        // then "Android: " with the release string, then "App version: " with the version name.
        return prefix
                + "\nDevice: " + Build.MANUFACTURER + " " + Build.MODEL
                + "\nAndroid: " + Build.VERSION.RELEASE
                + "\nApp version: " + appVersion;
    }

    /**
     * The store's web page for the given package.
     */
    public String getStoreLink(String packageName) {
        return "https://play.google.com/store/apps/details?id=" + packageName;
    }
}
