/*
 * Base for a camera preview placed in a FrameLayout. Subclasses provide the view, a readiness
 * result and the handling of surface requests. The base reports the frame's size, its layout
 * direction and the preview view to a listener, but only once markSizeReady has been called.
 */
package o;

import android.util.Size;
import android.view.View;
import android.widget.FrameLayout;

import androidx.camera.core.SurfaceRequest;

public abstract class PreviewImplementation {
    public abstract void initializePreview();

    abstract void onDetached();

    public abstract void onAttached();

    abstract PendingResult<Void> getReadyFuture();

    abstract View getPreviewView();

    Size surfaceSize;
    FrameLayout frameLayout;
    private final SurfaceSizeListener listener;
    private boolean sizeReady = false;

    PreviewImplementation(FrameLayout frameLayout, SurfaceSizeListener surfaceSizeListener) {
        this.frameLayout = frameLayout;
        this.listener = surfaceSizeListener;
    }

    /**
     * Does nothing until markSizeReady has run and getPreviewView returns a view. The size comes
     * from the frame, not from the view.
     */
    public void notifySizeChanged() {
        View view = getPreviewView();
        if (view != null && this.sizeReady) {
            this.listener.onSizeChanged(new Size(this.frameLayout.getWidth(), this.frameLayout.getHeight()), this.frameLayout.getLayoutDirection(), view);
        }
    }

    public abstract void onSurfaceRequested(SurfaceRequest surfaceRequest, SurfaceCallback callback);

    void markSizeReady() {
        this.sizeReady = true;
        // Reports straight away, so the listener gets the current size without waiting for the
        // next change.
        notifySizeChanged();
    }

    public interface SurfaceCallback {
        void onDone();
    }
}
