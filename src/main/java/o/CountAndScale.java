/*
 * Value pair of an int count and a float scale; equality compares scale with Float.compare, so NaN
 * equals NaN while 0.0 and -0.0 differ.
 */
package o;

public final class CountAndScale {
    public final int count;
    public final float scale;

    /**
     * Creates an instance with zero count and scale.
     */
    public CountAndScale() {
        this.count = 0;
        this.scale = 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CountAndScale other = (CountAndScale) o;
        return count == other.count && Float.compare(other.scale, scale) == 0;
    }

    @Override
    public final int hashCode() {
        // 527 is 17 times 31, a common seed before folding in each field.
        int result = 527 + count;
        result = 31 * result + Float.floatToIntBits(scale);
        return result;
    }
}
