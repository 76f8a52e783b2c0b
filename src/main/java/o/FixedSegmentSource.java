/*
 * A segment source that returns the same list it was built with, whatever time is asked for.
 */
package o;

import java.util.List;

final class FixedSegmentSource implements SegmentSource {

    private final List<Segment> segments;

    public FixedSegmentSource(final List<Segment> list) {
        segments = list;
    }

    @Override
    public final List<Segment> getSegments(final long time) {
        return segments;
    }

    @Override
    public final int getFlags() {
        return 1;
    }

    /**
     * Positions are not looked up: every index gives offset 0 and every time gives index -1.
     */
    @Override
    public final long getOffset(final int index) {
        return 0L;
    }

    @Override
    public final int getIndexOf(final long presentationTime) {
        return -1;
    }
}
