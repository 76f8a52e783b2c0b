/*
 * Float range holding a start and an inclusive end, exposed as boxed Comparables. Emptiness,
 * equality and hashing all test whether start is below end, so every empty range equals every
 * other empty range.
 */
package o;

final class FloatClosedRange implements ComparableRange {
    private final float start;
    private final float endInclusive;

    public FloatClosedRange(float f, float f2) {
        this.start = f;
        this.endInclusive = f2;
    }

    @Override
    public final Comparable getStart() {
        return Float.valueOf(this.start);
    }

    @Override
    public final Comparable getEndInclusive() {
        return Float.valueOf(this.endInclusive);
    }

    @Override
    public final boolean isEmpty() {
        // Equal endpoints count as empty: 2..2 is empty. A NaN endpoint also makes it empty,
        // because the comparison is false.
        return !(this.start < this.endInclusive);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof FloatClosedRange) {
            // Two ranges are unequal only if at least one is non-empty and their endpoints differ.
            // So 3..1 equals 5..0.
            if ((this.start < this.endInclusive || ((FloatClosedRange) obj).start < ((FloatClosedRange) obj).endInclusive) && (this.start != ((FloatClosedRange) obj).start || this.endInclusive != ((FloatClosedRange) obj).endInclusive)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (this.start < this.endInclusive) {
            return (Float.hashCode(this.start) * 31) + Float.hashCode(this.endInclusive);
        }
        // All empty ranges share one hash, which matches equals treating them as equal.
        return -1;
    }

    @Override
    public final String toString() {
        return this.start + "..<" + this.endInclusive;
    }
}
