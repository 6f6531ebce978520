/*
 * Launcher-level actions with private integer codes 1 to 3, and NONE as 0.
 */
package app.launcher;

public enum DefaultLauncherAction {

    CHANGE_WALLPAPER(1),

    SET_LAUNCHER_DEFAULT(2),

    UNINSTALL_LAUNCHER(3),

    NONE(0);

    private final int code;

    DefaultLauncherAction(int code) {
        this.code = code;
    }

}
