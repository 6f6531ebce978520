// Stand-in for CameraX, which this build cannot have: it stands for the device's camera and flash,
// lighting no real torch.
package androidx.camera.core;

/**
 * The picture-taking use case. Only its flash mode is set; no picture is taken.
 */
public final class ImageCapture extends UseCase {

    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;

    private final int flashMode;

    private ImageCapture(int flashMode) {
        this.flashMode = flashMode;
    }

    /**
     * Builds an ImageCapture.
     */
    public static final class Builder {

        private int flashMode;

        public Builder setFlashMode(int flashMode) {
            this.flashMode = flashMode;
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(flashMode);
        }
    }
}
