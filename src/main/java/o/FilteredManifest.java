/*
 * Holds the fields of a DASH manifest and its list of periods, and implements filtering for
 * offline use. The copy method consumes a sorted queue of stream keys to rebuild only the wanted
 * periods, adaptation sets and representations. It uses getPeriodDurationUs to total up the time
 * taken by dropped periods, then subtracts that total from later period starts and from the
 * overall duration. The value -9223372036854775807L marks an unset time throughout and is passed
 * through unchanged.
 */
package o;

import android.net.Uri;

import androidx.media3.common.StreamKey;
import androidx.media3.exoplayer.dash.manifest.AdaptationSet;
import androidx.media3.exoplayer.dash.manifest.Period;
import androidx.media3.exoplayer.dash.manifest.ProgramInformation;
import androidx.media3.exoplayer.dash.manifest.Representation;
import androidx.media3.exoplayer.dash.manifest.ServiceDescriptionElement;
import androidx.media3.exoplayer.dash.manifest.UtcTimingElement;
import androidx.media3.exoplayer.offline.FilterableManifest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;

public final class FilteredManifest implements FilterableManifest {

    public final long availabilityStartTimeUs;

    public final long defaultPositionUs;

    public final long durationUs;

    public final boolean isDynamic;

    public final java.util.List<Period> periods;

    public final ProgramInformation sourceInfo;

    public final long startTimeUs;

    public final long targetOffsetUs;

    public final ServiceDescriptionElement serviceDescription;

    public final long liveWindowUs;

    public final UtcTimingElement utcTiming;

    public final Uri uri;

    public final long windowDurationUs;

    public FilteredManifest(long startTimeUs, long durationUs, long defaultPositionUs, boolean isDynamic, long liveWindowUs, long targetOffsetUs, long availabilityStartTimeUs, long windowDurationUs, ProgramInformation sourceInfo, UtcTimingElement utcTiming, ServiceDescriptionElement serviceDescription, Uri uri, java.util.List<Period> periods) {
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
        this.defaultPositionUs = defaultPositionUs;
        this.isDynamic = isDynamic;
        this.liveWindowUs = liveWindowUs;
        this.targetOffsetUs = targetOffsetUs;
        this.availabilityStartTimeUs = availabilityStartTimeUs;
        this.windowDurationUs = windowDurationUs;
        this.sourceInfo = sourceInfo;
        this.utcTiming = utcTiming;
        this.uri = uri;
        this.serviceDescription = serviceDescription;
        this.periods = periods;
    }

    /**
     * A period's length is the gap to the next period's start. For the last period it is the total
     * duration minus that period's start, and it stays unset if the total is unset. Example:
     * periods starting at 0 and 5000 with a duration of 12000 give lengths of 5000 and 7000.
     */
    public final long getPeriodDurationUs(int periodIndex) {
        return periodIndex == periods.size() - 1 ? (durationUs == -9223372036854775807L ? -9223372036854775807L : durationUs - periods.get(periodIndex).startMs) : (periods.get(periodIndex + 1).startMs - periods.get(periodIndex).startMs);
    }

    ///
    /// Creates a copy that keeps only the streams named by the given stream keys. Periods without
    /// any key are dropped, and the start times of later periods and the total duration are shifted
    /// by the durations of the dropped periods.
    ///
    /// :param streamKeys, a list of StreamKeys
    ///
    /// :return FilteredManifest, the filtered copy
    ///
    @Override // FilterableManifest
    public final Object copy(java.util.List streamKeys) {
        // Working on a copy means sorting and polling leave the caller's list untouched. Sorting
        // orders keys by period, then group, then stream, and the nested loops below depend on
        // that order.
        LinkedList keys = new LinkedList(streamKeys);
        Collections.sort(keys);
        // This end marker has period index -1, which matches no real period. Because of it, peek
        // and poll never return null, and the inner loops stop after the last real key.
        keys.add(new StreamKey(-1, -1, -1));
        ArrayList newPeriods = new ArrayList();
        int i = 0;
        // This running sum of dropped-period lengths is subtracted from the start of each later
        // kept period.
        long removedDurationUs = 0;
        while (i < periods.size()) {
            // A period is kept only if its index matches the key at the head of the queue.
            if (((StreamKey) keys.peek()).periodIndex == i) {
                Period period = periods.get(i);
                java.util.List<AdaptationSet> groups = period.adaptationSets;
                StreamKey streamKey = (StreamKey) keys.poll();
                int periodIndex = streamKey.periodIndex;
                ArrayList newGroups = new ArrayList();

                // Each pass of this loop builds one adaptation set, and the inner loop takes all
                // consecutive keys that share its group index.
                do {
                    int groupIndex = streamKey.groupIndex;
                    AdaptationSet group = groups.get(groupIndex);
                    java.util.List<Representation> streams = group.representations;
                    ArrayList newStreams = new ArrayList();
                    do {
                        newStreams.add(streams.get(streamKey.streamIndex));
                        streamKey = (StreamKey) keys.poll();
                        // A key from another period ends both loops, because the outer condition
                        // fails on it as well.
                        if (streamKey.periodIndex != periodIndex) {
                            break;
                        }
                    } while (streamKey.groupIndex == groupIndex);

                    newGroups.add(new AdaptationSet(group.id, group.type, newStreams, group.accessibilityDescriptors, group.essentialProperties, group.supplementalProperties));
                } while (streamKey.periodIndex == periodIndex);

                // The key that stopped the loops belongs to a later period, or is the end marker,
                // so it goes back on the queue for the next peek.
                keys.addFirst(streamKey);
                // Example: with periods starting at 0, 5000 and 9000 and no keys for period 1,
                // 4000 has been removed, so period 2 now starts at 5000.
                newPeriods.add(new Period(period.id, period.startMs - removedDurationUs, newGroups, period.eventStreams));

            } else {
                long periodDurationUs = getPeriodDurationUs(i);
                // Unset lengths are skipped, so the removed total stays a real number.
                if (periodDurationUs != -9223372036854775807L) {
                    removedDurationUs += periodDurationUs;
                }
            }
            i++;
        }

        long durationUs = this.durationUs;
        // Only the duration and the periods change. An unset duration stays unset, and every other
        // field is copied as is.
        return new FilteredManifest(startTimeUs, durationUs == -9223372036854775807L ? -9223372036854775807L : durationUs - removedDurationUs, defaultPositionUs, isDynamic, liveWindowUs, targetOffsetUs, availabilityStartTimeUs, windowDurationUs, sourceInfo, utcTiming, serviceDescription, uri, newPeriods);
    }
}
