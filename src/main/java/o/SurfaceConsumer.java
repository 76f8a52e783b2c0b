/*
 * Receives frames, size changes and surface changes; by default startAsync completes at once with
 * null and stop does nothing.
 */
package o;

import android.util.Size;
import android.view.Surface;

public interface SurfaceConsumer {
    default FutureResult<Void> startAsync() {
        return FutureResults.immediate(null);
    }

    default void stop() {
    }

    void onFrame(FrameInfo frameInfo);

    void onSizeChanged(Size size);

    void onSurfaceChanged(Surface surface, int mode);
}
