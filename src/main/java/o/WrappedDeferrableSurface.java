/*
 * Extends CameraX's DeferrableSurface so that provideSurface returns the stored Surface field,
 * passed through CoroutineStackFrame.findIgnoreUnknownProperties to get the required result type.
 */
package o;

import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;

public final class WrappedDeferrableSurface extends DeferrableSurface {
    private Surface surface;

    @Override // androidx.camera.core.impl.DeferrableSurface
    public PlatformRandom<Surface> provideSurface() {
        return CoroutineStackFrame.findIgnoreUnknownProperties(this.surface);
    }
}
