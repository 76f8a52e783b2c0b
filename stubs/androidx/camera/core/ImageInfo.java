// Stand-in for CameraX's androidx.camera.core.ImageInfo.
package androidx.camera.core;

/**
 * Rotation only; CameraX's ImageInfo is an interface with more getters.
 */
public final class ImageInfo {
    private final int rotationDegrees;

    ImageInfo(int rotationDegrees) {
        this.rotationDegrees = rotationDegrees;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
