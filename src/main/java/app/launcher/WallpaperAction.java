/*
 * Wallpaper actions with private integer codes 1 to 3, and NONE as 0.
 */
package app.launcher;

public enum WallpaperAction {

    SYNC_YOUR_WALLPAPER(1),

    RESTORE_DEFAULT_WALLPAPER(2),

    SUGGEST_APP_WALLPAPER(3),

    NONE(0);

    private final int code;

    WallpaperAction(int code) {
        this.code = code;
    }

}
