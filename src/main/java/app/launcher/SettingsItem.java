/*
 * Settings entries numbered 1 to 10 in declaration order. NONE takes 0 but is declared last, so
 * its ordinal, 10, differs from its code.
 */
package app.launcher;

public enum SettingsItem {

    BRAND_NAME(1),

    LAUNCHER(2),

    SHORTCUT_APP(3),

    CONNECTIONS(4),

    SOUNDS_AND_VIBRATION(5),

    WALLPAPER(6),

    DISPLAY(7),

    HIDE_APPS(8),

    ABOUT_US(9),

    VIDEO_TUTORIAL(10),

    NONE(0);

    private final int code;

    SettingsItem(int code) {
        this.code = code;
    }

}
