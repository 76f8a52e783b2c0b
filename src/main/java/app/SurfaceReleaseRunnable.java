/*
 * Releases the surface held by a SurfaceHost. Listeners get onSurfaceReleased first, and only when
 * a surface exists; then releaseSurface receives the texture and surface, and both host fields are
 * cleared.
 */
package app;

import android.view.Surface;

import java.util.Iterator;

public final class SurfaceReleaseRunnable implements Runnable {
    public final SurfaceHost runner;

    @Override // java.lang.Runnable
    public final void run() {
        SurfaceHost host = this.runner;
        Surface surface = host.surface;
        if (surface != null) {
            Iterator<SurfaceHost.SurfaceListener> it = host.surfaceListeners.iterator();
            while (it.hasNext()) {
                it.next().onSurfaceReleased();
            }
        }
        SurfaceHost.releaseSurface(host.surfaceTexture, surface);
        // Nulling the fields makes a repeated run skip the listener callbacks.
        host.surfaceTexture = null;
        host.surface = null;
    }

    public SurfaceReleaseRunnable(SurfaceHost host) {
        this.runner = host;
    }
}
