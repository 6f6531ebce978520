/*
 * Checks KnownApp's lookup by package name for every entry, then for one known package, one
 * unlisted package and null.
 */
package app.launcher;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** KnownApp.fromPackageName picks the default-shortcut candidates: each listed package finds its entry, others NONE. */
public class KnownAppTest {
    @Test
    public void listedPackagesFindTheirEntryAndOthersNone() {
        Set<String> names = new HashSet<>();
        for (KnownApp app : KnownApp.values()) {
            // HashSet.add returns false on a repeat, so a package listed under two entries fails
            // here before its lookup is checked.
            assertTrue("listed once: " + app.getPackageName(), names.add(app.getPackageName()));
            assertEquals(app, KnownApp.fromPackageName(app.getPackageName()));
        }
        assertEquals(KnownApp.NUM_0, KnownApp.fromPackageName("com.google.android.youtube"));
        assertEquals(KnownApp.NONE, KnownApp.fromPackageName("com.example.alpha"));
        // A null package name must give NONE rather than throw.
        assertEquals(KnownApp.NONE, KnownApp.fromPackageName(null));
    }
}
