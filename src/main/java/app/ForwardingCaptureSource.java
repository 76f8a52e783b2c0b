/*
 * Wraps another CaptureSource and forwards its calls to it while holding this object's lock, so
 * subclasses can override single operations and leave the rest delegated. Closing the wrapper also
 * notifies the registered listeners, and each one receives this wrapper rather than the delegate.
 */
package app;

import android.graphics.Rect;
import android.media.Image;

import java.util.HashSet;
import java.util.Set;

public abstract class ForwardingCaptureSource implements CaptureSource {
    protected final CaptureSource delegate;
    /**
     * Being a set, it keeps a listener that is added twice only once, so that listener is notified
     * once per close. Access is guarded by this.
     */
    private final Set<Listener> listeners = new HashSet<>();

    public interface Listener {
        void onClosed(CaptureSource source);
    }

    protected ForwardingCaptureSource(CaptureSource captureSource) {
        this.delegate = captureSource;
    }

    @Override
    public void close() {
        synchronized (this) {
            this.delegate.close();
        }
        // This runs after the synchronized block ends, so listener code runs without this
        // wrapper's lock held.
        notifyListeners();
    }

    @Override
    public void setCropRect(Rect rect) {
        synchronized (this) {
            this.delegate.setCropRect(rect);
        }
    }

    @Override
    public int getWidth() {
        int width;
        synchronized (this) {
            width = this.delegate.getWidth();
        }
        return width;
    }

    @Override
    public int getHeight() {
        int height;
        synchronized (this) {
            height = this.delegate.getHeight();
        }
        return height;
    }

    @Override
    public int getRotation() {
        int rotation;
        synchronized (this) {
            rotation = this.delegate.getRotation();
        }
        return rotation;
    }

    @Override
    public CaptureSource.Plane[] getPlanes() {
        CaptureSource.Plane[] planes;
        synchronized (this) {
            planes = this.delegate.getPlanes();
        }
        return planes;
    }

    @Override
    public CaptureMetadata getMetadata() {
        CaptureMetadata metadata;
        synchronized (this) {
            metadata = this.delegate.getMetadata();
        }
        return metadata;
    }

    @Override
    public Image getImage() {
        Image image;
        synchronized (this) {
            image = this.delegate.getImage();
        }
        return image;
    }

    public void addListener(Listener listener) {
        synchronized (this) {
            this.listeners.add(listener);
        }
    }

    protected void notifyListeners() {
        Set<Listener> hashSet;
        synchronized (this) {
            // Copying under the lock lets listeners call addListener or other methods of this
            // wrapper from onClosed without a ConcurrentModificationException.
            hashSet = new HashSet<>(this.listeners);
        }
        for (Listener listener : hashSet) {
            listener.onClosed(this);
        }
    }
}
