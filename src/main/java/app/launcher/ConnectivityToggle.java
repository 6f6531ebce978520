/*
 * Connectivity switches with private integer codes 1 to 3; NONE holds 0.
 */
package app.launcher;

public enum ConnectivityToggle {

    WIFI(1),

    BLUETOOTH(2),

    AIRPLANE_MODE(3),

    NONE(0);

    private final int code;

    ConnectivityToggle(int code) {
        this.code = code;
    }

}
