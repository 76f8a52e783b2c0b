/*
 * Describes a cancelled span by its duration, byte count and failure reason. Instances come only
 * from the factory, which checks the numbers and returns the implementation subclass.
 */
package o;

public abstract class CancellationSegment {

    CancellationSegment() { }

    public static CancellationSegment of(long durationMillis, long bytes,
                                         FailureReason failureReason) {
        // Zero passes these checks; only negative values throw.
        if (!(durationMillis >= 0)) {
            throw new IllegalArgumentException("duration must be positive value.");
        }

        if (!(bytes >= 0)) {
            throw new IllegalArgumentException("bytes must be positive value.");
        }

        return new CancellationSegmentImpl(durationMillis, bytes, failureReason);
    }

    public abstract long getDurationMillis();

    public abstract long getMaxBytes();

    public abstract FailureReason getFailureReason();
}
