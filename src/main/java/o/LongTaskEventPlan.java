/*
 * Immutable value pairing a Surface with a width, height and flags. equals and hashCode both use
 * all four fields, so two plans match only when their surfaces are equal and their sizes agree.
 */
package o;

import android.view.Surface;

public final class LongTaskEventPlan {
    public final int flags;
    public final int height;
    public final Surface surface;
    public final int width;

    public LongTaskEventPlan(Surface surface, int width, int height) {
        this(surface, width, height, (byte) 0);
    }

    // The flags are always left at 0; the byte argument is ignored.
    private LongTaskEventPlan(Surface surface, int width, int height, byte b) {
        this.surface = surface;
        this.width = width;
        this.height = height;
        this.flags = 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LongTaskEventPlan)) {
            return false;
        }
        LongTaskEventPlan longTaskEventPlan = (LongTaskEventPlan) obj;
        // The integer fields are compared before the surface, and all four must match.
        return this.width == longTaskEventPlan.width && this.height == longTaskEventPlan.height && this.flags == longTaskEventPlan.flags && this.surface.equals(longTaskEventPlan.surface);
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier fold: with a surface hash of 1, width 2, height 3 and flags
        // 0, the result is ((1*31+2)*31+3)*31+0 = 31806.
        return (((((this.surface.hashCode() * 31) + this.width) * 31) + this.height) * 31) + this.flags;
    }
}
