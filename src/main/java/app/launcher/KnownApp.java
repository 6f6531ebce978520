/*
 * Maps a fixed set of Android package names to constants. fromPackageName turns a package name
 * back into its constant, and getPackageName returns the stored name.
 */
package app.launcher;

import java.util.Objects;

public enum KnownApp {

    NONE(""),

    NUM_1("com.google.android.calendar"),

    NUM_2("com.google.android.apps.maps"),

    NUM_3("com.android.contacts"),

    NUM_4("com.android.chrome"),

    NUM_5("com.android.camera2"),

    NUM_6("com.google.android.apps.photos"),

    NUM_7("com.instagram.android"),

    NUM_8("com.facebook.katana"),

    NUM_9("com.ss.android.ugc.trill"),

    NUM_10("com.lemon.lvoverseas"),

    NUM_11("com.netflix.mediaclient"),

    NUM_12("com.instagram.lite"),

    NUM_13("com.zhiliaoapp.musically.go"),

    NUM_14("com.twitter.android"),

    NUM_15("com.facebook.orca"),

    NUM_0("com.google.android.youtube");

    private final String packageName;

    KnownApp(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Compares with Objects.equals in declaration order, so the first match wins. A null argument
     * matches no constant and returns NONE, and any unknown package name also falls through to
     * NONE instead of null.
     */
    public static KnownApp fromPackageName(String packageName) {
        for (KnownApp value : values()) {
            if (Objects.equals(packageName, value.getPackageName()))
                return value;
        }
        return NONE;
    }

    public String getPackageName() {
        return packageName;
    }
}
