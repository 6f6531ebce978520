// Stand-in for CameraX, which this build cannot have: it stands for the device's camera and flash,
// lighting no real torch.
package androidx.camera.core;

/**
 * Chooses a camera by the way its lens faces.
 */
public final class CameraSelector {

    public static final int LENS_FACING_BACK = 1;

    private final int lensFacing;

    private CameraSelector(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    /**
     * Builds a CameraSelector.
     */
    public static final class Builder {

        private int lensFacing;

        public Builder requireLensFacing(int lensFacing) {
            this.lensFacing = lensFacing;
            return this;
        }

        public CameraSelector build() {
            return new CameraSelector(lensFacing);
        }
    }
}
