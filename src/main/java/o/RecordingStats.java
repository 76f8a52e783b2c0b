/*
 * Immutable value holding a recording's elapsed duration in nanoseconds, its byte count and its
 * audio stats, with equality and hashing based on those three values across any
 * RecordingStatsBase.
 */
package o;

final class RecordingStats extends RecordingStatsBase {
    private final AudioStats audioStats;
    private final long numBytesRecorded;
    private final long recordedDurationNanos;

    RecordingStats(long recordedDurationNanos, long numBytesRecorded, AudioStats audioStats) {
        this.recordedDurationNanos = recordedDurationNanos;
        this.numBytesRecorded = numBytesRecorded;
        // Only audioStats is checked because equals and hashCode call methods on it, while the two
        // longs can never be null.
        if (audioStats == null) {
            throw new java.lang.NullPointerException("Null audioStats");
        }
        this.audioStats = audioStats;
    }

    @Override // o.RecordingStatsBase
    public final long recordedDurationNanos() {
        return this.recordedDurationNanos;
    }

    @Override // o.RecordingStatsBase
    public final long numBytesRecorded() {
        return this.numBytesRecorded;
    }

    @Override // o.RecordingStatsBase
    public final AudioStats audioStats() {
        return this.audioStats;
    }

    public final java.lang.String toString() {
        return "RecordingStats{recordedDurationNanos=" + this.recordedDurationNanos + ", numBytesRecorded=" + this.numBytesRecorded + ", audioStats=" + this.audioStats + "}";
    }

    public final boolean equals(java.lang.Object obj) {
        if (obj == this) {
            return true;
        }
        // This matches any RecordingStatsBase, not just this class, and compares it through its
        // accessors.
        if (obj instanceof RecordingStatsBase) {
            RecordingStatsBase recordingStatsBase = (RecordingStatsBase) obj;
            if (this.recordedDurationNanos != recordingStatsBase.recordedDurationNanos() || this.numBytesRecorded != recordingStatsBase.numBytesRecorded() || !this.audioStats.equals(recordingStatsBase.audioStats())) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final int hashCode() {
        long durationNanos = this.recordedDurationNanos;
        long bytesRecorded = this.numBytesRecorded;
        // Each long folds to an int by xoring its high and low halves, so 0x1_00000002 gives 1 ^ 2
        // = 3; the folds and the audioStats hash are then chained with the multiplier 1000003.
        return (((((int) ((durationNanos >>> 32) ^ durationNanos)) ^ 1000003) * 1000003) ^ ((int) ((bytesRecorded >>> 32) ^ bytesRecorded))) * 1000003 ^ this.audioStats.hashCode();
    }
}
