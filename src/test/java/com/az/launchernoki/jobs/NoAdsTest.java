/*
 * Checks that the launcher keeps working when no ad is ever filled. The splash still hands over to
 * home, and a menu entry gated behind an ad opens its screen anyway. The second test also checks
 * that no consent dialog appears at start. It also checks that the late no-fill answer, delivered
 * on settle, does not reopen the screen over text already typed.
 */
package com.az.launchernoki.jobs;

import android.content.Intent;

import com.az.launchernoki.LauncherTestBase;
import com.az.launchernoki.MyApplication;
import com.az.launchernoki.R;
import com.az.launchernoki.activities.FirstScreenActivity;
import com.az.launchernoki.activities.MainV2Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * No ad is ever served (the ads stand-in answers every load with no fill, on the main looper), yet
 * the splash goes on and the ad-gated entries open their screens; consent asks for no form.
 */
public class NoAdsTest extends LauncherTestBase {
    @Test
    public void splashWhileAnAppOpenAdIsLoadingGoesStraightHome() {
        // An app-open ad load is still in flight (the flag the foreground observer copies); no ad
        // comes, so the splash opens home at once instead of after its five seconds.
        ((MyApplication) app).isAdLoading = true;
        // setup runs create, start and resume, so the splash must start home without any looper
        // time passing.
        FirstScreenActivity splash = Robolectric.buildActivity(FirstScreenActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainV2Activity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void adGatedEntryOpensAndKeepsItsScreenWithoutAnAd() {
        startHome();
        assertNull("no consent form", ShadowDialog.getLatestDialog());
        key("soft-left");
        // OK on "Brand name", then a key typed before the no-fill answer arrives.
        home.findViewById(keyId("ok")).performClick();
        home.findViewById(keyId("3")).performClick();
        // The typed 3 must already show before settle, which proves the screen opened ahead of the
        // no-fill answer.
        String typed = text(R.id.tvChangeBrandName);
        assertTrue(typed, typed.endsWith("3"));
        settle();
        // The Clear, Save and Back captions show the brand-name screen is still open after the
        // no-fill answer.
        assertEquals("Clear|Save|Back", captions());
        assertEquals("the late no-fill answer must not reopen the screen", typed, text(R.id.tvChangeBrandName));
    }
}
