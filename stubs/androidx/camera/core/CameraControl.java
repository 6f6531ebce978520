// Stand-in for CameraX, which this build cannot have: it stands for the device's camera and flash,
// lighting no real torch.
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Controls of a camera.
 */
public interface CameraControl {

    ListenableFuture<Void> enableTorch(boolean torch);
}
