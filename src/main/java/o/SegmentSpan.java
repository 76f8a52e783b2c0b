/*
 * Immutable value holding an enabled flag, start and end positions, and a count; only start and
 * count are publicly readable.
 */
package o;

public final class SegmentSpan {
    private final boolean enabled;
    public final int start;
    private final int end;
    public final int count;

    public SegmentSpan(boolean enabled, int start, int end, int count) {
        this.enabled = enabled;
        this.start = start;
        this.end = end;
        this.count = count;
    }
}
