/*
 * Main menu actions with private integer codes 1 to 3; NONE holds 0.
 */
package app.launcher;

public enum MainMenuAction {

    RATE_US(1),

    CONTACT_US(2),

    SHARE_APP(3),

    NONE(0);

    private final int code;

    MainMenuAction(int code) {
        this.code = code;
    }


}
