/*
 * Screens numbered 1 to 15 in declaration order, each holding a private integer code.
 */
package app.launcher;

public enum Screen {

    SCREEN_HOME(1),

    SCREEN_LIST_APP(2),

    SCREEN_GOTO(3),

    SCREEN_NUM_CALL(4),

    SCREEN_OPTION_CALL(5),

    SCREEN_BRAND_NAME_CHANGE(6),

    SCREEN_SHORTCUT_APPS_EDIT(7),

    SCREEN_SET_POSITION_SHORTCUT(8),

    SCREEN_SELECT_SHORTCUT_APPS(9),

    SCREEN_CONNECTIONS_CTR(10),

    SCREEN_SELECT_HIDE_APPS(11),

    SCREEN_OPTION_APP(12),

    SCREEN_WALLPAPER(13),

    SCREEN_ABOUT_US(14),

    SCREEN_VIDEO_TUTORIAL(15),

    /**
     * NONE takes 0, outside the 1 to 15 range used by the other screens.
     */
    NONE(0);

    private final int code;

    Screen(int code) {
        this.code = code;
    }


}
