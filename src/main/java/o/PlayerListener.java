/*
 * Declares player event callbacks whose default bodies do nothing, so an implementation overrides
 * only the events it needs; sendStatistics passes a fixed set of strings, three ints and a
 * timestamp.
 */
package o;

import java.util.List;
import java.util.Map;

public interface PlayerListener {
    default void onMetadata(Map<String, Object> metadata) {
    }

    default void onMutedStateChanged(boolean muted) {
    }

    default void onPlayingChanged(boolean playing) {
    }

    default void onReady() {
    }

    default void onPlaybackStarted() {
    }

    default void onLoadingChanged(boolean loading) {
    }

    default void onPlayerChanged() {
    }

    default void onSubtitlesTracksInfoChanged(List<SubtitleTrack> tracks) {
    }

    default void sendStatistics(String name, String type, String source, String target, String label, String detail, int code, int count, int total, long timestamp, String extra) {
    }
}
