// Stand-in for CameraX's androidx.camera.core.Preview: hands each camera frame to its surface provider
// (a PreviewView, stubs/androidx/camera/view).
package androidx.camera.core;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    @Override
    public void onFrame(Bitmap frame, byte[] encoded) {
        SurfaceProvider provider = surfaceProvider;
        if (provider != null) {
            // Frames go as bitmaps posted to the main looper, unlike CameraX, which hands the
            // provider a SurfaceRequest to render into.
            new Handler(Looper.getMainLooper()).post(() -> provider.onFrame(frame));
        }
    }

    /** Where the preview's frames go. */
    public interface SurfaceProvider {
        void onFrame(Bitmap frame);
    }

    public static final class Builder {
        private int targetRotation;

        public Builder setTargetRotation(int rotation) {
            targetRotation = rotation;
            return this;
        }

        public Preview build() {
            Preview preview = new Preview();
            preview.targetRotation = targetRotation;
            return preview;
        }
    }
}
