// Stand-in for CameraX, which this build cannot have: it stands for the device's camera and flash,
// lighting no real torch.
package androidx.camera.lifecycle;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Binds the device's camera to a lifecycle. The camera has a flash unit when the package manager
 * reports the camera.flash feature, and it records whether its torch is on.
 */
public final class ProcessCameraProvider {

    private final Context context;

    private ProcessCameraProvider(Context context) {
        this.context = context;
    }

    /**
     * The provider, in a future that is already done.
     */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return new CompletedFuture<>(new ProcessCameraProvider(context.getApplicationContext()));
    }

    /**
     * Unbinding closes the camera; the next bindToLifecycle opens it again with the torch off.
     */
    public void unbindAll() {
    }

    /**
     * Ignores the owner, the selector and the use cases, and builds a fresh camera with its torch
     * off on every call; CameraX binds the use cases to the owner's lifecycle and opens the camera
     * that the selector names.
     */
    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector,
                                  UseCase... useCases) {
        return new DeviceCamera(context);
    }

    /**
     * The bound camera, its information and its controls.
     */
    private static final class DeviceCamera implements Camera, CameraInfo, CameraControl {

        private final Context context;
        private boolean torchOn;

        DeviceCamera(Context context) {
            this.context = context;
        }

        @Override
        public CameraControl getCameraControl() {
            return this;
        }

        @Override
        public CameraInfo getCameraInfo() {
            return this;
        }

        @Override
        public boolean hasFlashUnit() {
            return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        }

        @Override
        public ListenableFuture<Void> enableTorch(boolean torch) {
            torchOn = torch;
            return new CompletedFuture<>(null);
        }
    }
}
