/*
 * Camera deferrable surface that wraps an existing Surface and hands it back as an already
 * completed future.
 */
package o;

import android.util.Size;
import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;

public final class SurfaceDeferrable extends DeferrableSurface {
    private final Surface surface;

    public SurfaceDeferrable(Surface surface, Size size, int i) {
        super(size, i);
        this.surface = surface;
    }

    @Override
    public final PlatformRandom<Surface> effectTypeIsVoIP() {
        return CoroutineStackFrame.immediateFuture(this.surface);
    }

    /**
     * Sets no size or format, so the superclass's no-argument constructor runs implicitly.
     */
    public SurfaceDeferrable(Surface surface) {
        this.surface = surface;
    }
}
