/*
 * Immutable rating holding a percentage in [0, 100], or -1 when unrated, rebuilt from a Bundle by
 * CREATOR. Equality and hash code depend only on that float.
 */
package core;

import java.util.Arrays;

public final class PercentRating extends RatingBase {
    public static final BundleRestorable.Creator<PercentRating> CREATOR = bundle -> {
        // The bundle must carry rating type 1; a missing type reads as -1 and is rejected with
        // IllegalArgumentException.
        if (bundle.getInt(PercentRating.KEY_RATING_TYPE, -1) != 1) {
            throw new IllegalArgumentException();
        }
        float f = bundle.getFloat(PercentRating.KEY_PERCENT, -1.0f);
        // A missing percent reads as -1 and yields an unrated instance, while other out-of-range
        // values reach the checking constructor and throw.
        if (f == -1.0f) {
            return new PercentRating();
        }
        return new PercentRating(f);
    };
    private static final String KEY_PERCENT = (String) RuntimeSupport.decode(new Object[]{Integer.valueOf(1)},
            -1608005778, 1608005781, 1);
    private final float percent;

    public PercentRating(){
        this.percent = -1.0f;
    }

    private PercentRating(float f) {
        // The negated form also rejects NaN, which fails both comparisons; 100.5 throws, 100 is
        // accepted.
        if (!(f >= 0.0f && f <= 100.0f)) {
            throw new IllegalArgumentException("percent must be in the range of [0, 100]");
        }
        this.percent = f;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.percent)});
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PercentRating)) {
            return false;
        }
        return this.percent == ((PercentRating) obj).percent;
    }
}
