/*
 * Describes an output Surface together with its Size and an int mode; create builds the
 * SurfaceSpecImpl implementation.
 */
package o;

import android.util.Size;
import android.view.Surface;

public abstract class SurfaceSpec {
    public static SurfaceSpec create(Surface surface, Size size, int mode) {
        return new SurfaceSpecImpl(surface, size, mode);
    }

    public abstract int getMode();

    public abstract Size getSize();

    public abstract Surface getSurface();
}
