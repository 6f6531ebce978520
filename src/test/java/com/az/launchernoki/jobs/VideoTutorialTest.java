/*
 * Writes a remote-config properties file with one link per tutorial key, then opens the tutorial
 * list from home with soft-left, 2, ok. It checks the three row titles, walks the rows in order
 * and expects each ok to start a VIEW intent for that row's link. The file is written before
 * startHome is called, so it is already in place when the home screen starts.
 */
package com.az.launchernoki.jobs;

import android.content.Intent;
import android.net.Uri;

import com.az.launchernoki.LauncherTestBase;

import org.junit.Test;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** Each video tutorial opens the URL remote config gives for it. */
public class VideoTutorialTest extends LauncherTestBase {
    @Test
    public void eachEntryOpensItsRemoteUrl() throws IOException {
        try (FileWriter writer = new FileWriter(new File(app.getFilesDir(), "remote_config.properties"))) {
            writer.write("key_vd_change_background_launcher=https://example.com/wallpaper\n"
                    + "key_vd_set_launcher=https://example.com/default\n"
                    + "key_vd_un_launcher=https://example.com/uninstall\n");
        }
        startHome();
        key("soft-left", "2", "ok");
        assertEquals(Arrays.asList("Change wallpaper", "Set as default launcher", "Uninstall launcher"), rows());
        String[] urls = {"https://example.com/wallpaper", "https://example.com/default", "https://example.com/uninstall"};
        // The first row starts highlighted, so down is pressed only from the second pass on. The
        // i-th ok therefore lands on row i and must open urls[i].
        for (int i = 0; i < urls.length; i++) {
            if (i > 0) {
                key("down");
            }
            key("ok");
            Intent started = nextStarted();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(Uri.parse(urls[i]), started.getData());
        }
    }
}
