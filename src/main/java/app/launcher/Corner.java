/*
 * Four corners coded 0 to 3, plus NONE at -1; fromCode maps an integer back to its constant.
 */
package app.launcher;

public enum Corner {

    TOP_RIGHT(0),

    TOP_LEFT(1),

    BOTTOM_RIGHT(2),

    BOTTOM_LEFT(3),

    NONE(-1);

    private final int code;

    Corner(int code) {
        this.code = code;
    }

    /**
     * Scans values() in order, so any unmatched code, such as 7, yields NONE rather than null.
     */
    public static Corner fromCode(int code) {
        for (Corner corner : Corner.values()) {
            if (code == corner.getCode()) {
                return corner;
            }
        }
        return NONE;
    }

    public int getCode() {
        return code;
    }

}
