// Stand-in for CameraX, which this build cannot have: it stands for the device's camera and flash,
// lighting no real torch.
package androidx.camera.core;

/**
 * What a camera has.
 */
public interface CameraInfo {

    boolean hasFlashUnit();
}
