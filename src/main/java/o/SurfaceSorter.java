/*
 * Orders camera DeferrableSurfaces by container class, but only when ClassLoaderUtils finds
 * OptionalClass; otherwise the list is left untouched.
 */
package o;

import android.media.MediaCodec;

import androidx.camera.core.VideoCapture;
import androidx.camera.core.impl.DeferrableSurface;

import java.util.Collections;
import java.util.List;

public class SurfaceSorter {
    /**
     * Looked up once per instance, at construction.
     */
    private final boolean hasOptionalClass = (ClassLoaderUtils.findClass(OptionalClass.class) != null);

    public void sort(List<DeferrableSurface> surfaceList) {
        if (this.hasOptionalClass) {
            // Priorities range from 0 to 2, so the subtraction cannot overflow; Collections.sort
            // is stable, so surfaces of equal priority keep their relative order.
            Collections.sort(surfaceList, (surface1, surface2) -> priorityOf(surface1) - priorityOf(surface2));
        }
    }

    // Lower values sort first: TrackedSurface first, encoder surfaces last.
    private int priorityOf(DeferrableSurface deferrableSurface) {
        if (deferrableSurface.getContainerClass() == MediaCodec.class || deferrableSurface.getContainerClass() == VideoCapture.class) {
            return 2;
        }
        if (deferrableSurface.getContainerClass() == TrackedSurface.class) {
            return 0;
        }
        return 1;
    }
}
