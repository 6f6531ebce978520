// Stand-in for CameraX, which this build cannot have: it stands for the device's camera and flash,
// lighting no real torch.
package androidx.camera.core;

/**
 * Something a camera is bound to lifecycle for, such as ImageCapture.
 */
public abstract class UseCase {

    UseCase() {
    }
}
