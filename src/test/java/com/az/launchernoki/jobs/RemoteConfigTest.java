/*
 * Checks how home reacts to the remote config it fetches at start. A server version of 9 shows the
 * update dialog. A version of 8 with another package shows just the close-and-download dialog. No
 * config at all shows a toast asking to open the app again. Each test writes the properties into
 * the files directory before startHome, so the fetch at startup reads them.
 */
package com.az.launchernoki.jobs;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.az.launchernoki.LauncherTestBase;
import com.az.launchernoki.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The fetched remote config (the stand-in reads remote_config.properties from the files dir) shows
 * the update dialog for a version above 8, the download dialog for another package, and a toast when the
 * fetch fails.
 */
public class RemoteConfigTest extends LauncherTestBase {
    @Test
    public void newerVersionShowsTheUpdateDialogThatOpensTheStorePage() throws IOException {
        // Version 9 is above 8, which triggers the update dialog.
        fetched("version_server_com_az_launchernoki=9\n");
        startHome();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.str_this_app_new_version_vv), message(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("market://details?id=com.az.launchernoki", nextStarted().getDataString());
        // After sending the user to the store page, the home activity finishes.
        assertTrue(home.isFinishing());
    }

    @Test
    public void otherPackageShowsOnlyTheDownloadDialogForIt() throws IOException {
        fetched("version_server_com_az_launchernoki=8\npackage_com_az_launchernoki=com.example.next\n");
        startHome();
        // Version 8 is not newer, so exactly one dialog, the download one, must have been shown.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.str_this_app_is_closed), message(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // The other package's page opens as an https store link, unlike the market link used by
        // the update dialog.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.next", nextStarted().getDataString());
    }

    @Test
    public void failedFetchShowsAToast() {
        // No properties file is written here, so the fetch fails.
        startHome();
        assertEquals(app.getString(R.string.str_please_open_app_again), ShadowToast.getTextOfLatestToast());
    }

    private void fetched(String properties) throws IOException {
        try (Writer writer = new FileWriter(new File(app.getFilesDir(), "remote_config.properties"))) {
            writer.write(properties);
        }
    }

    /**
     * Reads the text of the dialog's standard message view.
     */
    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
