/*
 * Immutable width-by-height pair in which -1 on an axis marks that dimension as unspecified;
 * UNSPECIFIED uses -1 for both. Equality compares both dimensions.
 */
package o;


import java.lang.StringBuilder;
public final class PixelSize {
    public static final PixelSize UNSPECIFIED = new PixelSize(-1, -1);
    public final int height;
    public final int width;

    static {
        new PixelSize(0, 0);
    }

    public PixelSize(int width, int height) {
        // Each dimension must be -1 or at least 0, so -2 throws while 0 is accepted.
        if ((width != -1 && width < 0) || (height != -1 && height < 0)) {
            throw new IllegalArgumentException();
        }
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (this == other) {
            return true;
        }
        if (!(other instanceof PixelSize)) {
            return false;
        }
        PixelSize otherPixelSize = (PixelSize) other;
        if (this.width == otherPixelSize.width && this.height == otherPixelSize.height) {
            return true;
        }
        return false;
    }

    @Override
    public final String toString() {
        return new StringBuilder().append(this.width).append("x").append(this.height).toString();
    }

    @Override
    public final int hashCode() {
        int i = this.width;
        // The width is rotated by 16 bits before the XOR, so 2x3 hashes to 131075 and 3x2 to
        // 196610, keeping swapped sizes apart.
        return ((i << 16) | (i >>> 16)) ^ this.height;
    }
}
