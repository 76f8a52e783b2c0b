/*
 * Declares a source that is controlled through start, stop, flush, cancel and release. It also
 * takes a sensor timestamp and registers listeners on an executor. Of the Handle subtypes declared
 * here, one reports a Surface to a listener and the other is a buffer provider of InputBuffer
 * objects.
 */
package o;

import android.view.Surface;

import androidx.camera.video.internal.BufferProvider;

import java.util.concurrent.Executor;

public interface SurfaceSource {

    public interface Handle {
    }

    public interface Listenable extends Handle {
        void addListener(Executor executor, SurfaceListener surfaceListener);

        public interface SurfaceListener {
            void onSurface(Surface providedSurface);
        }
    }

    public interface SurfaceStream extends Handle, BufferProvider<InputBuffer> {
    }

    void addListener(SourceListener listener, Executor executor);

    void cancel();

    Handle getHandle();

    void release();

    void setTimestamp(long sensorTimestamp);

    void start();

    void stop();

    void flush();
}
