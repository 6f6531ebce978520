package com.az.launchernoki.jobs;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.az.launchernoki.LauncherTestBase;
import com.az.launchernoki.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The wallpaper screen copies the system wallpaper, restores the default, and suggests a wallpaper app. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WallpaperTest.SystemWallpaper.class)
public class WallpaperTest extends LauncherTestBase {
    /** The phone's wallpaper, all blue (Robolectric's WallpaperManager has none to give). */
    @Implements(WallpaperManager.class)
    public static class SystemWallpaper {
        @Implementation
        protected Drawable getDrawable() {
            // A solid fill means any sampled pixel, including the centre one wallpaperColor reads,
            // comes out exactly Color.BLUE.
            Bitmap blue = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
            blue.eraseColor(Color.BLUE);
            return new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), blue);
        }
    }

    @Test
    public void syncCopiesTheSystemWallpaperOnceThePermissionIsGranted() {
        startHome();
        key("soft-left", "7", "ok");
        assertEquals(Arrays.asList("Sync your wallpaper", "Restore default wallpaper", "Suggested wallpaper app"), rows());
        // Ok on the first row, sync, which must first ask for both media-read permissions before
        // anything is copied.
        key("ok");
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        String[] asked = request.requestedPermissions;
        assertEquals(Arrays.asList(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO),
                Arrays.asList(asked));
        // The permission is granted in the shadow application before the callback, so later
        // permission checks agree with the result. The zero-filled int array means
        // PERMISSION_GRANTED for every entry.
        shadowOf(app).grantPermissions(asked);
        home.onRequestPermissionsResult(request.requestCode, asked, new int[asked.length]);
        // waitFor polls until the soft-key captions are home's again and the centre pixel is blue.
        // The spinner check after it only holds once the copy has landed.
        waitFor(() -> captions().equals("Go to|Menu|Alarm") && wallpaperColor() == Color.BLUE);
        assertFalse("the spinner is gone", home.findViewById(R.id.linPBDownloadLoading).isShown());
    }

    @Test
    public void restoreDefaultReplacesTheCopiedWallpaperForGood() throws IOException {
        Bitmap red = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // A red PNG under this name in the files dir gives home a red background at start. The
        // first waitFor confirms that before restore runs.
        try (FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), "lol1.png"))) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        startHome();
        waitFor(() -> wallpaperColor() == Color.RED);
        // soft-left 7 ok opens the wallpaper menu, and down ok then picks its second row, restore
        // default.
        key("soft-left", "7", "ok", "down", "ok");
        assertEquals("Go to|Menu|Alarm", captions());
        waitFor(() -> wallpaperColor() != Color.RED);

        // A fresh activity must still not show red, so the restore has to outlast the current
        // screen, not just be drawn over it.
        controller.recreate();
        home = controller.get();
        settle();
        // Waits for any bitmap first, because wallpaperColor returns 0 while there is none.
        // Otherwise assertNotEquals would pass on an empty background.
        waitFor(() -> wallpaperColor() != 0);
        assertNotEquals(Color.RED, wallpaperColor());
    }

    /** The suggested app's link comes from remote config; without one a toast says the feature is missing. */
    @Test
    public void suggestOpensTheRemoteLinkOrSaysThereIsNone() throws IOException {
        remoteConfig("key_app_wallpaper_url=https://example.com/wallpapers\n");
        startHome();
        key("soft-left", "7", "ok", "down", "down", "ok");
        Intent started = nextStarted();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://example.com/wallpapers"), started.getData());

        // Replaces the file with a config that has no key_app_wallpaper_url. remoteConfig opens
        // FileWriter without append, so the earlier link is gone.
        remoteConfig("email_v2=help@example.com\n");
        controller.recreate();
        home = controller.get();
        settle();
        key("soft-left", "7", "ok", "down", "down", "ok");
        // No intent may start at all; the only outcome is the toast.
        assertEquals(null, nextStarted());
        assertEquals("This device does not support this feature", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Overwrites remote_config.properties in the files dir with exactly the given text.
     */
    private void remoteConfig(String properties) throws IOException {
        try (FileWriter writer = new FileWriter(new File(app.getFilesDir(), "remote_config.properties"))) {
            writer.write(properties);
        }
    }

    /** The color in the middle of the home background. */
    private int wallpaperColor() {
        Drawable drawable = ((ImageView) home.findViewById(R.id.ivBgContentApp)).getDrawable();
        // Also returns 0 for a null drawable, since instanceof is false for null. 0 never equals
        // the RED or BLUE the tests look for.
        if (!(drawable instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // The integer-halved centre; for a 40x60 bitmap this reads pixel (20, 30).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
