/*
 * Keeps one shared, stateless instance; each method builds an Intent and starts it from the
 * caller's activity. openApp asks the package manager for the package's launch intent. openLink,
 * openVideo and openStorePage all go through startView, which wraps the parsed string in an
 * ACTION_VIEW intent. openVideo takes the url before the activity, the reverse of openLink, though
 * both end in the same call.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts other apps from an activity: an installed app by package, a web link, a video link and
 * this app's store page.
 */
public class AppLauncher {

    private static final AppLauncher INSTANCE = new AppLauncher();

    private AppLauncher() {
    }

    public static AppLauncher getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the app's launcher activity. A package without one (or no longer installed) does
     * nothing.
     */
    public void openApp(Activity activity, String packageName) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    public void openLink(Activity activity, String url) {
        startView(activity, url);
    }

    /**
     * Opens this app's page in the store app.
     */
    public void openStorePage(Activity activity) {
        // The store URI is built from this app's own package name, so the method needs no other
        // argument.
        startView(activity, "market://details?id=" + activity.getPackageName());
    }

    public void openVideo(String url, Activity activity) {
        startView(activity, url);
    }

    // A link that no installed app handles is ignored.
    private void startView(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignore) {
        }
    }
}
