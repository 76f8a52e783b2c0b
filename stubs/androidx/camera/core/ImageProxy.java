// Stand-in for CameraX's androidx.camera.core.ImageProxy: one camera frame. Its image is the encoded
// picture the camera stand-in read (an android.media.Image of format JPEG with one plane of those bytes).
package androidx.camera.core;

import android.graphics.ImageFormat;
import android.media.Image;
import java.nio.ByteBuffer;

public final class ImageProxy implements AutoCloseable {
    private final EncodedImage image;
    private final ImageInfo imageInfo;
    private final Runnable onClose;
    private boolean closed;

    ImageProxy(byte[] encoded, int width, int height, int rotationDegrees, Runnable onClose) {
        this.image = new EncodedImage(encoded, width, height);
        this.imageInfo = new ImageInfo(rotationDegrees);
        this.onClose = onClose;
    }

    public Image getImage() {
        return closed ? null : image;
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    @Override
    public synchronized void close() {
        if (closed) return;
        closed = true;
        onClose.run();
    }

    private static final class EncodedImage extends Image {
        private final byte[] bytes;
        private final int width;
        private final int height;
        private long timestamp = System.nanoTime();

        EncodedImage(byte[] bytes, int width, int height) {
            this.bytes = bytes;
            this.width = width;
            this.height = height;
        }

        /**
         * Frames report JPEG with one plane of the file's encoded bytes and zero strides, whereas
         * CameraX analysis frames are YUV_420_888 with three planes.
         */
        @Override public int getFormat() { return ImageFormat.JPEG; }
        @Override public int getWidth() { return width; }
        @Override public int getHeight() { return height; }
        @Override public long getTimestamp() { return timestamp; }
        @Override public int getTransform() { return 0; }
        @Override public int getScalingMode() { return 0; }
        /**
         * Closing this image does nothing; only the proxy's close frees the analyzer.
         */
        @Override public void close() { }

        @Override
        public Plane[] getPlanes() {
            return new Plane[] {
                new Plane() {
                    @Override public int getRowStride() { return 0; }
                    @Override public int getPixelStride() { return 0; }
                    @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(bytes).asReadOnlyBuffer(); }
                }
            };
        }
    }
}
