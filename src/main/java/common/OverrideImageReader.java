/*
 * Wraps an image reader so every acquired image carries frame info in which tags, timestamp,
 * rotation and transform matrix can be replaced. The fields are volatile, so the thread acquiring
 * images sees the latest value set from another thread.
 */
package common;

import android.graphics.Matrix;
import android.media.ImageReader;

class OverrideImageReader extends ImageReaderWrapper {
    private volatile FrameTags base = null;
    private volatile Long longOverride = null;
    private volatile Integer intOverride = null;
    private volatile Matrix matrixOverride = null;

    OverrideImageReader(ImageReader imageReader) {
        super(imageReader);
    }

    void setBase(FrameTags tags) {
        this.base = tags;
    }

    @Override // common.ImageReaderWrapper
    public FrameImage acquireLatestImage() {
        return withOverrides(super.acquireLatestImage());
    }

    @Override // common.ImageReaderWrapper
    public FrameImage acquireNextImage() {
        return withOverrides(super.acquireNextImage());
    }

    // Values left null fall back to the image's own info.
    private FrameImage withOverrides(FrameImage image) {
        // When the reader has no image, null passes straight through instead of being wrapped.
        if (image == null) {
            return null;
        }
        FrameInfo info = image.getFrameInfo();
        return new FrameImageWithInfo(image, ImmutableFrameInfo.create(this.base != null ? this.base : info.getTags(), this.longOverride != null ? this.longOverride.longValue() : info.getTimestamp(), this.intOverride != null ? this.intOverride.intValue() : info.getRotationDegrees(), this.matrixOverride != null ? this.matrixOverride : info.getTransformMatrix()));
    }
}
