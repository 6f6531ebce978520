/*
 * Keypad keys, each with a private code: digit keys 1 to 9 use their own digit, and NONE is -1.
 */
package app.launcher;

public enum KeypadKey {

    NONE(-1),

    NUM_1(1),
    NUM_2_ABC(2),
    NUM_3_DEF(3),
    NUM_4_GHI(4),
    NUM_5_JKL(5),
    NUM_6_MNO(6),
    NUM_7_PQRS(7),
    NUM_8_TUV(8),
    NUM_9_WXYZ(9),
    BOTTOM_LEFT(10),
    /**
     * The zero key takes code 11 rather than 0, so its code does not equal its digit.
     */
    NUM_0_SPACE(11),
    BOTTOM_RIGHT(12),
    TOP_LEFT(13),
    TOP_RIGHT(14),
    CALL(15),
    LOCK(16),
    CONTROL_OK(17),
    CONTROL_TOP(18),
    CONTROL_LEFT(19),
    CONTROL_RIGHT(20),
    CONTROL_BOTTOM(21);

    private final int code;

    KeypadKey(int code) {
        this.code = code;
    }

}
