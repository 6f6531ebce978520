/*
 * Checks that an image shared with ACTION_SEND to the running home activity is written to the
 * files directory and then shown as the home background. The test first records the center color
 * of the bundled background. It then shares a small red PNG through newIntent and waits for the
 * saved file. Finally it waits until the background's center pixel equals the saved file's center
 * pixel.
 */
package com.az.launchernoki.jobs;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.az.launchernoki.LauncherTestBase;
import com.az.launchernoki.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/**
 * An image shared to the running launcher is saved in its files and shown as the home background.
 * (Robolectric's MediaStore.Images.Media.getBitmap hands back a blank 100x100 bitmap for any Uri, so the
 * background is compared with the saved file, not with the shared pixels.)
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareWallpaperTest extends LauncherTestBase {
    @Test
    public void sharedImageBecomesTheWallpaper() throws Exception {
        startHome();
        ImageView background = home.findViewById(R.id.ivBgContentApp);
        // The bundled background may arrive later; centerColor stays null until the view holds a
        // BitmapDrawable.
        waitFor(() -> centerColor(background.getDrawable()) != null);
        int bundled = centerColor(background.getDrawable());

        File png = new File(app.getCacheDir(), "shared.png");
        Bitmap red = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        controller.newIntent(new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(png)));

        // The test expects the launcher to save the shared image under this name in its files
        // directory.
        File saved = new File(app.getFilesDir(), "lol1.png");
        waitFor(saved::exists);
        byte[] bytes = Files.readAllBytes(saved.toPath());
        Bitmap stored = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        int shared = stored.getPixel(stored.getWidth() / 2, stored.getHeight() / 2);
        // The saved image must differ from the bundled one; otherwise the final wait would pass
        // with no change at all.
        assertNotEquals(bundled, shared);
        waitFor(() -> Integer.valueOf(shared).equals(centerColor(background.getDrawable())));
        // After a share, home must still be on its main captions.
        assertEquals("Go to|Menu|Alarm", captions());
    }

    /**
     * Samples the pixel at width/2 and height/2, for example (3, 2) on a 6x4 bitmap; null means no
     * bitmap is shown yet.
     */
    private static Integer centerColor(Drawable drawable) {
        if (!(drawable instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
