/*
 * Adapts an Android ImageReader to the ImageQueue interface and wraps each acquired Image in an
 * AndroidImageWrapper. Every call runs under one private lock, so acquires, close and listener
 * changes on the reader never overlap through this proxy. The acquire methods turn the reader's
 * "not initialized" RuntimeException into a null result, the same as when no image is ready.
 */
package o;

import android.media.Image;
import android.media.ImageReader;
import android.view.Surface;

import java.util.concurrent.Executor;

class ImageReaderProxy implements ImageQueue {
    /**
     * Guards every access to imageReader, including close, so no acquire made here runs while
     * close is in progress.
     */
    private final Object lock = new Object();
    private final ImageReader imageReader;
    
    ImageReaderProxy(ImageReader imageReader) {
        this.imageReader = imageReader;
    }
    
    @Override public QueuedImage acquireLatestImage() {
        synchronized (lock) {
            final Image image;
            try {
                image = imageReader.acquireLatestImage();
            } catch (RuntimeException e) {
                // A reader whose native context is not initialized yields no image instead of
                // throwing; any other RuntimeException is rethrown unchanged.
                if (isNotInitialized(e)) {
                    return null;
                }
                throw e;
            }
            
            // The reader returns null when no image is available, and that null is passed on
            // without wrapping.
            if (image == null) return null;
            return new AndroidImageWrapper(image);
        }
    }
    
    @Override public QueuedImage acquireNextImage() {
        synchronized (lock) {
            final Image image;
            try {
                image = imageReader.acquireNextImage();
            } catch (RuntimeException e) {
                if (isNotInitialized(e)) {
                    return null;
                }
                throw e;
            }

            if (image == null) return null;
            return new AndroidImageWrapper(image);
        }
    }

    private boolean isNotInitialized(RuntimeException e) {
        // Matching is on the exact message text, so any other wording is treated as a real error.
        return "ImageReaderContext is not initialized".equals(e.getMessage());
    }

    @Override public void close() {
        synchronized (lock) {
            imageReader.close();
        }
    }

    @Override public int getHeight() {
        synchronized (lock) {
            return imageReader.getHeight();
        }
    }

    @Override public int getWidth() {
        synchronized (lock) {
            return imageReader.getWidth();
        }
    }

    @Override public int getImageFormat() {
        synchronized (lock) {
            return imageReader.getImageFormat();
        }
    }

    @Override public int getMaxImages() {
        synchronized (lock) {
            return imageReader.getMaxImages();
        }
    }

    @Override public Surface getSurface() {
        synchronized (lock) {
            return imageReader.getSurface();
        }
    }

    @Override public void setOnImageAvailableListener(
            final ImageQueue.OnImageAvailableListener listener, final Executor executor) {
        synchronized (lock) {
            // The reader's callback arrives on the shared handler, then hops to the caller's
            // executor; the listener receives this proxy, not the raw reader.
            final ImageReader.OnImageAvailableListener listenerInternal = imageReader -> executor.execute(() -> listener.onImageAvailable(ImageReaderProxy.this));
            imageReader.setOnImageAvailableListener(listenerInternal, HandlerProvider.getHandler());
        }
    }

    @Override public void clearOnImageAvailableListener() {
        synchronized (lock) {
            // Passing null for both listener and handler removes the callback from the reader.
            imageReader.setOnImageAvailableListener(null, null);
        }
    }
}
