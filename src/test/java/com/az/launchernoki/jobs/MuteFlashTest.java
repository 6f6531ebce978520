/*
 * Exercises the two long-press keys on the home keyboard. The music key mutes and unmutes the
 * music stream and swaps its icon. The flash key asks for the camera permission before it toggles
 * the torch. The stream volume and the flash feature are set before startHome, because the first
 * icon and the key's visibility are read at start.
 */
package com.az.launchernoki.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.view.View;

import com.az.launchernoki.LauncherTestBase;
import com.az.launchernoki.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A long press on music toggles mute, one on the flash asks for the camera and toggles the torch. */
public class MuteFlashTest extends LauncherTestBase {
    /**
     * The music key acts on this stream alone; volume broadcasts for other streams must leave its
     * icon unchanged.
     */
    private static final int MUSIC = AudioManager.STREAM_MUSIC;

    private AudioManager audio() {
        return (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    }

    @Test
    public void longPressOnMusicMutesAndUnmutes() {
        // Volume 7 is set before home starts, so unmuting later must bring back exactly 7.
        audio().setStreamVolume(MUSIC, 7, 0);
        startHome();
        assertEquals(R.drawable.ic_baseline_music_on_24, icon(R.id.ivMusicOffKB));
        longPress(R.id.ivMusicOffKB);
        assertTrue(audio().isStreamMute(MUSIC));
        assertEquals(R.drawable.ic_baseline_music_off_24, icon(R.id.ivMusicOffKB));
        longPress(R.id.ivMusicOffKB);
        assertFalse(audio().isStreamMute(MUSIC));
        assertEquals(7, audio().getStreamVolume(MUSIC));
        assertEquals(R.drawable.ic_baseline_music_on_24, icon(R.id.ivMusicOffKB));
    }

    @Test
    public void unmutingFromZeroRestoresFiveAndTheIconFollowsTheMusicStream() {
        // Starting from 0, mute and then unmute cannot bring back 0, and the test expects 5
        // instead.
        audio().setStreamVolume(MUSIC, 0, 0);
        startHome();
        longPress(R.id.ivMusicOffKB);
        longPress(R.id.ivMusicOffKB);
        assertEquals(5, audio().getStreamVolume(MUSIC));

        // A ring-stream change to 0 must not flip the icon; the later music-stream change to 0
        // must show the off icon.
        app.sendBroadcast(volumeChanged(AudioManager.STREAM_RING, 0));
        settle();
        assertEquals("other streams are ignored", R.drawable.ic_baseline_music_on_24, icon(R.id.ivMusicOffKB));
        app.sendBroadcast(volumeChanged(MUSIC, 0));
        settle();
        assertEquals(R.drawable.ic_baseline_music_off_24, icon(R.id.ivMusicOffKB));
    }

    /**
     * Builds the volume broadcast from its raw action and extra names, carrying the stream type
     * and the new value.
     */
    private static Intent volumeChanged(int stream, int volume) {
        return new Intent("android.media.VOLUME_CHANGED_ACTION")
                .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", stream)
                .putExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", volume);
    }

    @Test
    public void longPressOnFlashAsksForTheCameraAndTogglesTheTorch() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        startHome();
        assertEquals(View.VISIBLE, home.findViewById(R.id.ivFlashNightKB).getVisibility());
        longPress(R.id.ivFlashNightKB);
        // The permission request shows up as a started activity, and its intent is the one the
        // result must answer.
        Intent request = nextStarted();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The reply names CAMERA with PERMISSION_GRANTED, and the permission was granted just
        // before, so the launcher can turn the torch on.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_GRANTED}));
        settle();
        assertEquals(R.drawable.ic_baseline_flashlight_on_24, icon(R.id.ivFlashNightKB));
        longPress(R.id.ivFlashNightKB);
        assertEquals(R.drawable.ic_baseline_flashlight_off_24, icon(R.id.ivFlashNightKB));
    }

    @Test
    public void withoutAFlashUnitTheFlashKeyIsHidden() {
        startHome();
        // Without the camera-flash feature the key is INVISIBLE rather than GONE, so it still
        // keeps its place in the layout.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.ivFlashNightKB).getVisibility());
    }
}
