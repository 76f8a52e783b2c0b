/*
 * Describes a timeline of one segment holding one item, with zero offset and zero duration.
 * getController returns the controller given at construction for every time passed in. Seeking is
 * reported as possible.
 */
package o;

final class ConstantTimelineSource implements TimelineSource {
    private final BindingController controller;

    public ConstantTimelineSource(BindingController bindingController) {
        this.controller = bindingController;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final long getSegmentCount(long mediaTimeUs) {
        return 1;
    }

    @Override
    public final long getCount(long segmentIndex, long currentTimeUs) {
        return 1;
    }

    @Override
    public final long getNextTimeUs(long segmentIndex, long currentTimeUs) {
        return 0;
    }

    @Override
    public final long getWindowIndex(long mediaTimeUs, long nextTimeUs) {
        return 0;
    }

    @Override
    public final long getSeekTimeUs(long mediaTimeUs, long targetTimeUs) {
        // Returns the fixed value -9223372036854775807L, which is Long.MIN_VALUE + 1, for every
        // input instead of a computed seek time.
        return -9223372036854775807L;
    }

    @Override
    public final long getOffsetUs(long mediaTimeUs) {
        return 0;
    }

    @Override
    public final long getDurationUs() {
        return 0;
    }

    @Override
    public final long getAdjustedTimeUs(long offsetUs, long sourceTimeUs) {
        // Returns the source time unchanged and ignores the offset argument.
        return sourceTimeUs;
    }

    @Override
    public final BindingController getController(long currentTimeUs) {
        return controller;
    }
}
