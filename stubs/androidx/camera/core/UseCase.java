// Stand-in for CameraX's androidx.camera.core.UseCase: the base of Preview and ImageAnalysis.
// A bound use case gets the camera's frames from ProcessCameraProvider (stubs/androidx/camera/lifecycle).
package androidx.camera.core;

import android.graphics.Bitmap;

public abstract class UseCase {
    int targetRotation;

    /** Called by the camera stand-in with each frame while the use case is bound. */
    public abstract void onFrame(Bitmap frame, byte[] encoded);

    /** Called by the camera stand-in when the use case is unbound. */
    public void onUnbound() {
    }
}
