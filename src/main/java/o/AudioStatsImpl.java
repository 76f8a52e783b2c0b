/*
 * Immutable value pairing an audio state code with an optional error cause, and comparing equal to
 * any AudioRecordingStats whose two getters match.
 */
package o;

final class AudioStatsImpl extends AudioRecordingStats {
    private final int audioState;
    private final Throwable errorCause;

    AudioStatsImpl(int audioState, Throwable errorCause) {
        this.audioState = audioState;
        this.errorCause = errorCause;
    }

    @Override // o.AudioRecordingStats
    public final int getAudioState() {
        return this.audioState;
    }

    @Override // o.AudioRecordingStats
    public final Throwable getErrorCause() {
        return this.errorCause;
    }

    @Override
    public final String toString() {
        return "AudioStats{audioState=" + this.audioState + ", errorCause=" + this.errorCause + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any AudioRecordingStats counts as equal if its state matches and its cause is equal, or
        // if both causes are null.
        if (obj instanceof AudioRecordingStats) {
            AudioRecordingStats other = (AudioRecordingStats) obj;
            if (this.audioState == other.getAudioState()) {
                Throwable cause = this.errorCause;
                if (cause == null) {
                    if (other.getErrorCause() == null) {
                        return true;
                    }
                } else if (cause.equals(other.getErrorCause())) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equal objects share a state and equal causes, so they get the same hash; for example,
        // state 0 with no cause gives 1000003 * 1000003 wrapped to an int.
        int hash = (this.audioState ^ 1000003) * 1000003;
        Throwable cause = this.errorCause;
        return hash ^ (cause == null ? 0 : cause.hashCode());
    }
}
