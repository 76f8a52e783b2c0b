/*
 * Holds three Android Size values behind abstract accessors; the package-private constructor
 * limits subclassing to this package, and create returns a SurfaceSizesImpl.
 */
package o;

import android.util.Size;

public abstract class SurfaceSizes {
    SurfaceSizes() {
    }

    public static SurfaceSizes create(Size firstSize, Size secondSize, Size thirdSize) {
        return new SurfaceSizesImpl(firstSize, secondSize, thirdSize);
    }

    public abstract Size firstSize();

    public abstract Size secondSize();

    public abstract Size thirdSize();
}
