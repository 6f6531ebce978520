/*
 * Two shortcut display modes coded 1 and 2; NONE holds 0.
 */
package app.launcher;

public enum ShortcutDisplayMode {

    ICON(1),

    POSITION(2),

    NONE(0);

    private final int code;

    ShortcutDisplayMode(int code) {
        this.code = code;
    }

}
