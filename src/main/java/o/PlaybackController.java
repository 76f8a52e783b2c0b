/*
 * Declares how an owner pushes position, buffered position, duration, enabled state and ad group
 * markers into a playback control, and registers a Listener for ad group, buffered position and
 * duration changes.
 */
package o;

public interface PlaybackController {

    public interface Listener {
        void onAdGroupChanged(long adGroupTimeMs, boolean hasPlayedAd);

        void onBufferedPositionChanged(long bufferedPosition);

        void onDurationChanged(long duration);
    }

    long getPosition();

    void setAdGroupTimesMs(long[] adGroupTimesMs, boolean[] playedAdGroups, int adGroupCount);

    void setBufferedPosition(long bufferedPosition);

    void setDuration(long duration);

    void setEnabled(boolean enabled);

    void setListener(Listener listener);

    void setPosition(long position);
}
