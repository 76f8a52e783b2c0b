/*
 * Wraps a camera CaptureCallback as a
 * lambdainflateActionBar2com_prirero_android_fragments_FilterFragment so it can be passed where
 * that type is expected. The constructor is private, so wrap is the only way to build one, and a
 * null callback throws NullPointerException at once. getCaptureCallback hands back the same
 * callback.
 */
package o;

import android.hardware.camera2.CameraCaptureSession;

final class UnsafeUtilAndroid64MemoryAccessor extends lambdainflateActionBar2com_prirero_android_fragments_FilterFragment
{
    private final CameraCaptureSession.CaptureCallback captureCallback;
    
    private UnsafeUtilAndroid64MemoryAccessor(final CameraCaptureSession.CaptureCallback captureCallback) {
        if (captureCallback == null) {
            throw new NullPointerException("captureCallback is null");
        }
        this.captureCallback = captureCallback;
    }
    
    static UnsafeUtilAndroid64MemoryAccessor wrap(final CameraCaptureSession.CaptureCallback captureCallback) {
        return new UnsafeUtilAndroid64MemoryAccessor(captureCallback);
    }
    
    final CameraCaptureSession.CaptureCallback getCaptureCallback() {
        return this.captureCallback;
    }
}
