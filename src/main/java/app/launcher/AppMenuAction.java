/*
 * Fixed set of app menu choices, each paired with a private integer code; NONE holds 0.
 */
package app.launcher;

public enum AppMenuAction {

    OPEN(1),

    HIDE(2),

    ADD_SHORTCUT(3),

    INFO(4),

    NONE(0);

    private final int code;

    AppMenuAction(int code) {
        this.code = code;
    }

}
