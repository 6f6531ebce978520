/*
 * Holds no state. needsRequest walks the given permission names in order and stops at the first
 * that ContextCompat reports as not granted. Example: for {CAMERA, READ_CONTACTS} with only camera
 * granted, the loop passes CAMERA and returns true on READ_CONTACTS. An empty array returns false.
 */
package app.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Tells whether runtime permissions still have to be asked for.
 */
public class PermissionChecker {

    private static final PermissionChecker INSTANCE = new PermissionChecker();

    private PermissionChecker() {
    }

    public static PermissionChecker getInstance() {
        return INSTANCE;
    }

    /**
     * True when at least one of the permissions is not granted yet.
     */
    public boolean needsRequest(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
