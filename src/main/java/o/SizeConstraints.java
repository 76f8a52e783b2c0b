/*
 * Abstract size-constraint value built through a builder, with shared default width and height
 * ranges spanning 0 to Integer.MAX_VALUE. createBuilder returns a SizeConstraintsImpl.Builder with
 * maximum -1, minimum -1 and those default ranges, set after reset.
 */
package o;

import android.util.Range;

public abstract class SizeConstraints {
    public static final Range<Integer> DEFAULT_WIDTH_RANGE = new Range<>(0, Integer.MAX_VALUE);
    public static final Range<Integer> DEFAULT_HEIGHT_RANGE = new Range<>(0, Integer.MAX_VALUE);
    /**
     * Must come after the two ranges, because static fields initialize in order and createBuilder
     * reads them.
     */
    public static final SizeConstraints DEFAULT = createBuilder().setMinimum(0).build();

    public abstract int getMaximum();

    public abstract int getMinimum();

    public abstract int getStep();

    public abstract Range<Integer> getWidthRange();

    public abstract Range<Integer> getHeightRange();

    public abstract static class Builder {
        public abstract SizeConstraints build();

        public abstract Builder reset();

        public abstract Builder setHeightRange(Range<Integer> range);

        public abstract Builder setMinimum(int minimum);

        public abstract Builder setWidthRange(Range<Integer> range);

        Builder() {
        }
    }

    SizeConstraints() {
    }

    public static Builder createBuilder() {
        SizeConstraintsImpl.Builder builder = new SizeConstraintsImpl.Builder();
        // The abstract Builder has no maximum setter, so the concrete builder's field is set
        // directly.
        builder.maximum = -1;
        return builder.reset().setMinimum(-1).setWidthRange(DEFAULT_WIDTH_RANGE).setHeightRange(DEFAULT_HEIGHT_RANGE);
    }
}
