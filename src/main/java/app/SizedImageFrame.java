/*
 * Forwards to another image frame but reports its own width, height, crop rect and metadata. The
 * size comes from an optional Size, else from the wrapped frame, and is fixed at construction. The
 * crop rect is clipped to that size and copied in and out.
 */
package app;

import android.graphics.Rect;
import android.util.Size;

final class SizedImageFrame extends ForwardingImageFrame {
    private final int height;
    private final ImageMetadata defaultValue;
    private Rect cropRect;
    private final int width;

    SizedImageFrame(ImageFrame imageProxy,
                    ImageMetadata outputTransform) {
        // A null Size makes the other constructor take the wrapped frame's dimensions.
        this(imageProxy, null, outputTransform);
    }

    SizedImageFrame(ImageFrame imageProxy,
                    Size size,
                    ImageMetadata outputTransform) {
        super(imageProxy);
        if (size == null) {
            width = super.getWidth();
            height = super.getHeight();
        } else {
            width = size.getWidth();
            height = size.getHeight();
        }
        this.defaultValue = outputTransform;
    }

    @Override
    public final synchronized void setCropRect(Rect rect) {
        if (rect != null) {
            Rect newCropRect = new Rect(rect);
            // intersect clips in place and returns false, leaving the rect unchanged, when there
            // is no overlap. In a 100x50 frame, (80,40,120,60) becomes (80,40,100,50), while
            // (120,60,130,70) is set empty.
            if (!newCropRect.intersect(0, 0, getWidth(), getHeight())) {
                newCropRect.setEmpty();
            }
            rect = newCropRect;
        }

        // Null clears the crop, so getCropRect then reports the full frame.
        cropRect = rect;
    }

    @Override
    public final synchronized Rect getCropRect() {
        if (cropRect == null) {
            return new Rect(0, 0, getWidth(), getHeight());
        }
        return new Rect(cropRect);
    }

    @Override
    public final synchronized int getWidth() {
        return width;
    }

    @Override
    public final synchronized int getHeight() {
        return height;
    }

    @Override
    public final ImageMetadata getMetadata() {
        return defaultValue;
    }
}
