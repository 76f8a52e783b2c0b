/*
 * Adapts an android.media.Image to the ImageHandle interface and forwards each call to the wrapped
 * image. Plane wrappers and the image info are built once, in the constructor, and are then
 * reused. Most accessors run while holding the proxy's own lock, so they and close() cannot run at
 * the same time.
 */
package o;

import android.graphics.Rect;
import android.media.Image;

import java.nio.ByteBuffer;

final class ImageProxy implements ImageHandle {

    //Image instance
    private final Image mImage;

    //Plane proxy instances
    private final PlaneProxy[] mPlanes;

    //Image info instance
    private final ImageInfo mImageInfo;

    ImageProxy(final Image image) {
        mImage = image;

        // The image's planes are read only here, so getPlanes() later returns this fixed set of
        // wrappers.
        final Image.Plane[] planes = image.getPlanes();

        // If the image reports no plane array, an empty array is stored instead, so getPlanes()
        // never returns null.
        if (planes != null) {
            mPlanes = new PlaneProxy[planes.length];
            for (int i = 0; i < planes.length; i++) {
                mPlanes[i] = new PlaneProxy(planes[i]);
            }
        } else {
            mPlanes = new PlaneProxy[0];
        }

        // The timestamp is copied when the proxy is created, and the new Matrix starts as the
        // identity.
        mImageInfo = ImageInfoFactory.create(
                ImageTags.getDefault(),
                image.getTimestamp(), 0,
                new android.graphics.Matrix());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void close() {
        // This uses the same monitor as the getters, so close() waits for any getter call already
        // in progress.
        synchronized (this) {
            mImage.close();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setCropRect(final Rect rect) {
        synchronized (this) {
            mImage.setCropRect(rect);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getFormat() {
        synchronized (this) {
            return mImage.getFormat();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getHeight() {
        synchronized (this) {
            return mImage.getHeight();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getWidth() {
        synchronized (this) {
            return mImage.getWidth();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final ImageHandle.Plane[] getPlanes() {
        synchronized (this) {
            return mPlanes;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final ImageInfo getImageInfo() {
        // This getter takes no lock, because the field is final and the call never touches the
        // image.
        return mImageInfo;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Image getImage() {
        synchronized (this) {
            return mImage;
        }
    }

    /**
     * Each plane wrapper locks on itself, which is a separate monitor from the ImageProxy lock, so
     * plane calls do not wait for close().
     */
    static final class PlaneProxy implements ImageHandle.Plane {
        // Wrapped plane
        private final Image.Plane mPlane;

        PlaneProxy(final Image.Plane plane) {
            mPlane = plane;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final int getRowStride() {
            synchronized (this) {
                return mPlane.getRowStride();
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final int getPixelStride() {
            synchronized (this) {
                return mPlane.getPixelStride();
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final ByteBuffer getBuffer() {
            synchronized (this) {
                return mPlane.getBuffer();
            }
        }
    }
}
