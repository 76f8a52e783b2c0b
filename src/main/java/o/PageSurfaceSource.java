/*
 * Describes a page drawn onto an Android Surface: size, rotation, current page, page and
 * annotation sets, and listeners registered with an executor.
 */
package o;

import android.view.Surface;

import java.util.concurrent.Executor;

public interface PageSurfaceSource {
    void addListener(Listener listener, Executor executor);

    int getCurrentPage();

    ConcurrentHashMapKeySetView getPages();

    ConcurrentHashMapKeySetView getAnnotations();

    int getHeight();

    int getWidth();

    int getRotation();

    Surface getSurface();

    void open();

    void close();

    interface Listener {
        void onChanged(PageSurfaceSource source);
    }
}
