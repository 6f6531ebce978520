/*
 * Contact actions with private integer codes 1 to 3; NONE holds 0.
 */
package app.launcher;

public enum ContactAction {

    CALL(1),

    SAVE_CONTACT(2),

    SEND_MESSAGE(3),

    NONE(0);

    private final int code;

    ContactAction(int code) {
        this.code = code;
    }

}
