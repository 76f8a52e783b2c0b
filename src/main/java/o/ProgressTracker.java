package o;


import androidx.media3.common.PlaybackParameters;
/**
 * Exposes a readable and settable PlaybackParameters, plus a long id.
 */
public interface ProgressTracker {
    PlaybackParameters getProgress();

    void setProgress(PlaybackParameters playbackParameters);

    long getId();
}
