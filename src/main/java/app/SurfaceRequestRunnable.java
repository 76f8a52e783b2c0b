/*
 * Captures a PreviewView$2 and a SurfaceRequest so the call can run later: run passes the request
 * to findIgnoreUnknownProperties on removeAppearanceStreamGenerator, reached through the captured
 * object's this$0 field.
 */
package app;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.view.PreviewView$2;

public final class SurfaceRequestRunnable implements Runnable {
    public final PreviewView$2 previewView;
    public final SurfaceRequest surfaceRequest;

    public SurfaceRequestRunnable(final PreviewView$2 previewView, final SurfaceRequest surfaceRequest) {
        this.previewView = previewView;
        this.surfaceRequest = surfaceRequest;
    }

    @Override
    public final void run() {
        PreviewSurface.Provider previewView = this.previewView;
        SurfaceRequest surfaceRequest = this.surfaceRequest;
        previewView.this$0.removeAppearanceStreamGenerator.findIgnoreUnknownProperties(surfaceRequest);
    }
}
