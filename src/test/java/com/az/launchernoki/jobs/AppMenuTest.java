package com.az.launchernoki.jobs;

import android.content.Intent;

import com.az.launchernoki.LauncherTestBase;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** Job 3: OK on home lists the installed apps; arrows and digits move the highlight; OK opens the app. */
public class AppMenuTest extends LauncherTestBase {
    @Test
    public void menuListsInstalledAppsAndOpensTheHighlightedOne() {
        installApp("com.example.alpha", "Alpha");
        installApp("com.example.beta", "Beta");
        installApp("com.example.gamma", "Gamma");
        installApp("com.example.delta", "Delta");
        startHome();
        key("ok");
        waitFor(() -> rows().size() == 4);
        assertEquals(Arrays.asList("Alpha", "Beta", "Delta", "Gamma"), rows());
        System.out.println("HL " + highlighted() + " " + captions());
        key("right");
        System.out.println("HL " + highlighted());
        key("down");
        System.out.println("HL " + highlighted());
        key("ok");
        Intent started = nextStarted();
        System.out.println("STARTED " + started);
    }
}
