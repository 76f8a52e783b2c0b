/*
 * Defines a listener contract for playback analytics in which every callback is a default method
 * with an empty body, so an implementation overrides only the events it needs. Each callback
 * receives an EventTime, an immutable snapshot that pairs the timeline, window, period and
 * position the event refers to with the player's current ones, plus buffered duration and
 * wall-clock time. Events groups such snapshots under a FlagSet for the batched
 * onAudioEvent(Player, Events) callback. Many callbacks share a name and differ only by parameter
 * types, so the one invoked is fixed by the static argument types at the call site.
 */
package o;

import androidx.media3.common.FlagSet;
import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.TrackGroupArray;

import android.util.SparseArray;

import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;

import java.io.IOException;
import java.util.Arrays;

public interface AnalyticsListener {

    /**
     * Value object whose ten public fields are final and set once in the constructor, so holders
     * can read a snapshot but never change it.
     */
    public static final class EventTime {
        public final long currentPlaybackPositionMs;
        public final Timeline currentTimeline;
        public final int currentWindowIndex;
        public final MediaSource.MediaPeriodId currentMediaPeriodId;
        public final long eventPlaybackPositionMs;
        public final long realtimeMs;
        public final MediaSource.MediaPeriodId mediaPeriodId;
        public final Timeline timeline;
        public final long totalBufferedDurationMs;
        public final int windowIndex;

        /**
         * Parameters arrive in a different order from the field declarations: wall-clock time
         * first, then the event's timeline, window index, period id and position, then the current
         * timeline, window index, period id and position, and buffered duration last; swapping two
         * long or int arguments compiles silently but mixes up the snapshot.
         */
        public EventTime(long realtimeMs, Timeline timeline, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, long eventPlaybackPositionMs, Timeline currentTimeline, int currentWindowIndex, MediaSource.MediaPeriodId currentMediaPeriodId, long currentPlaybackPositionMs, long totalBufferedDurationMs) {
            this.realtimeMs = realtimeMs;
            this.timeline = timeline;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
            this.eventPlaybackPositionMs = eventPlaybackPositionMs;
            this.currentTimeline = currentTimeline;
            this.currentWindowIndex = currentWindowIndex;
            this.currentMediaPeriodId = currentMediaPeriodId;
            this.currentPlaybackPositionMs = currentPlaybackPositionMs;
            this.totalBufferedDurationMs = totalBufferedDurationMs;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            EventTime eventTime = (EventTime) obj;
            // All ten fields must match; primitives compare by value, and the four object fields
            // are null-safe, treating two nulls as equal and otherwise delegating to the left-hand
            // object's equals.
            if (this.realtimeMs == eventTime.realtimeMs && this.windowIndex == eventTime.windowIndex && this.eventPlaybackPositionMs == eventTime.eventPlaybackPositionMs && this.currentWindowIndex == eventTime.currentWindowIndex && this.currentPlaybackPositionMs == eventTime.currentPlaybackPositionMs && this.totalBufferedDurationMs == eventTime.totalBufferedDurationMs
                    && (this.timeline == eventTime.timeline || this.timeline != null && this.timeline.equals(eventTime.timeline))
                    && (this.mediaPeriodId == eventTime.mediaPeriodId || this.mediaPeriodId != null && this.mediaPeriodId.equals(eventTime.mediaPeriodId))
                    && (this.currentTimeline == eventTime.currentTimeline || this.currentTimeline != null && this.currentTimeline.equals(eventTime.currentTimeline))
                    && (this.currentMediaPeriodId == eventTime.currentMediaPeriodId || this.currentMediaPeriodId != null && this.currentMediaPeriodId.equals(eventTime.currentMediaPeriodId))) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Hashes exactly the fields that equals compares, boxing the primitives into an array,
            // so equal snapshots give equal hashes; adding a field to one method but not the other
            // breaks that contract.
            return Arrays.hashCode(new Object[]{Long.valueOf(this.realtimeMs), this.timeline, Integer.valueOf(this.windowIndex), this.mediaPeriodId, Long.valueOf(this.eventPlaybackPositionMs), this.currentTimeline, Integer.valueOf(this.currentWindowIndex), this.currentMediaPeriodId, Long.valueOf(this.currentPlaybackPositionMs), Long.valueOf(this.totalBufferedDurationMs)});
        }
    }

    /**
     * Pairs a set of event flags with the snapshot recorded for each flag.
     */
    public static final class Events {
        final FlagSet flagSet;
        final SparseArray<EventTime> eventTimes;

        public Events(FlagSet flagSet, SparseArray<EventTime> sparseArray) {
            this.flagSet = flagSet;
            // Keeps only the keys present in flagSet, in the order flagSet.get returns them;
            // entries of the given array whose key is not in the set are dropped, and a flag with
            // no entry in the array is stored with a null EventTime, since SparseArray.get returns
            // null for a missing key.
            SparseArray<EventTime> orderedEventTimes = new SparseArray<>(flagSet.size());
            for (int i = 0; i < flagSet.size(); i++) {
                int event = flagSet.get(i);
                orderedEventTimes.append(event, sparseArray.get(event));
            }
            this.eventTimes = orderedEventTimes;
        }
    }

    /**
     * Receives the player and a whole batch of Events rather than a single EventTime.
     */
    default void onAudioEvent(Player player, Events events) {
    }

    default void onAudioEvent(EventTime eventTime) {
    }

    default void onAudioEvent(EventTime eventTime, int value) {
    }

    default void onAudioEvent(EventTime eventTime, int value, long first, long second) {
    }

    default void onAudioEvent(EventTime eventTime, Exception exc) {
    }

    @Deprecated
    default void onAudioEvent(EventTime eventTime, String str) {
    }

    default void onAudioEvent(EventTime eventTime, MediaLoadData mediaLoadData) {
    }

    default void onAudioEvent(EventTime eventTime, Format format) {
    }

    default void onAudioEvent(EventTime eventTime, boolean flag) {
    }

    default void onVideoEvent(EventTime eventTime) {
    }

    default void onVideoEvent(EventTime eventTime, int value) {
    }

    default void onVideoEvent(EventTime eventTime, PlaybackException playbackException) {
    }

    default void onVideoEvent(EventTime eventTime, boolean flag) {
    }

    default void onDecoderEvent(EventTime eventTime) {
    }

    default void onDecoderEvent(EventTime eventTime, int value) {
    }

    default void onDecoderEvent(EventTime eventTime, String str) {
    }

    default void onDecoderEvent(EventTime eventTime, Format format) {
    }

    default void onDecoderEvent(EventTime eventTime, DecoderCounters decoderCounters) {
    }

    default void onDecoderEvent(EventTime eventTime, boolean flag, int value) {
    }

    default void onLoadEvent(EventTime eventTime) {
    }

    default void onLoadEvent(EventTime eventTime, float value) {
    }

    default void onLoadEvent(EventTime eventTime, int value) {
    }

    /**
     * Takes any Object, but a call whose argument is statically a String, MediaLoadData or
     * TrackGroupArray picks the more specific overload, so this one runs only for other reference
     * types.
     */
    default void onLoadEvent(EventTime eventTime, Object obj) {
    }

    @Deprecated
    default void onLoadEvent(EventTime eventTime, String str) {
    }

    default void onLoadEvent(EventTime eventTime, MediaLoadData mediaLoadData) {
    }

    default void onLoadEvent(EventTime eventTime, TrackGroupArray trackGroupArray) {
    }

    default void onLoadEvent(EventTime eventTime, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int value) {
    }

    default void onLoadEvent(EventTime eventTime, boolean flag) {
    }

    default void onPlayerEvent(EventTime eventTime) {
    }

    default void onPlayerEvent(EventTime eventTime, int value) {
    }

    default void onPlayerEvent(EventTime eventTime, int first, int second) {
    }

    default void onPlayerEvent(EventTime eventTime, int value, long first, long second) {
    }

    default void onPlayerEvent(EventTime eventTime, Metadata metadata) {
    }

    default void onPlayerEvent(EventTime eventTime, String str) {
    }

    default void onPlayerEvent(EventTime eventTime, DataSourceException dataSourceException, MediaLoadData mediaLoadData, IOException ioException, boolean flag) {
    }

    default void onPlayerEvent(EventTime eventTime, LoadEventInfo loadEventInfo) {
    }

    default void onPlayerEvent(EventTime eventTime, CueGroup cueGroup) {
    }

    default void onPlayerEvent(EventTime eventTime, boolean flag) {
    }

    default void onRepeatModeChanged(EventTime eventTime, int value) {
    }

    default void onPositionDiscontinuity(EventTime eventTime) {
    }

    default void onShuffleModeChanged(EventTime eventTime, int value) {
    }

    default void onTimelineChanged(EventTime eventTime) {
    }
}
