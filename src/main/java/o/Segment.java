/*
 * Immutable value holding an id, start and end times, and X and Y scale factors; no order between
 * the two times is enforced.
 */
package o;

public final class Segment {
    public final long id;
    public final long startTime;
    public final long endTime;
    public final float scaleX;
    public final float scaleY;

    public Segment(long id, long startTime, long endTime, float scaleX, float scaleY) {
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
