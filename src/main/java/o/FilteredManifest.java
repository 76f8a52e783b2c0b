package o;

import android.net.Uri;

import androidx.media3.common.StreamKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;

public final class FilteredManifest implements StreamKeyFilterable {

    public final long availabilityStartTimeUs;

    public final long defaultPositionUs;

    public final long durationUs;

    public final boolean isDynamic;

    public final java.util.List<ManifestPeriod> periods;

    public final SourceInfo sourceInfo;

    public final long startTimeUs;

    public final long targetOffsetUs;

    public final ServiceDescription serviceDescription;

    public final long liveWindowUs;

    public final UtcTiming utcTiming;

    public final Uri uri;

    public final long windowDurationUs;

    public FilteredManifest(long startTimeUs, long durationUs, long defaultPositionUs, boolean isDynamic, long liveWindowUs, long targetOffsetUs, long availabilityStartTimeUs, long windowDurationUs, SourceInfo sourceInfo, UtcTiming utcTiming, ServiceDescription serviceDescription, Uri uri, java.util.List<ManifestPeriod> periods) {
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

    public final long getPeriodDurationUs(int periodIndex) {
        // The last period runs to the end of the manifest. For example, with a total of 30 s and
        // periods starting at 0 and 10 s, the last period lasts 20 s. -9223372036854775807 marks
        // an unknown duration and is passed through. Other periods end where the next one starts.
        return periodIndex == periods.size() - 1 ? (durationUs == -9223372036854775807L ? -9223372036854775807L : durationUs - periods.get(periodIndex).startUs) : (periods.get(periodIndex + 1).startUs - periods.get(periodIndex).startUs);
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
    @Override // o.StreamKeyFilterable
    public final Object copy(java.util.List streamKeys) {
        LinkedList keys = new LinkedList(streamKeys);
        // Sorting groups the keys by period, then group, then stream, so each period's keys are
        // contiguous.
        Collections.sort(keys);
        // This key's period index of -1 never matches a real index, so it ends every loop without
        // a check for an empty queue. With no input keys, every period is dropped.
        keys.add(new StreamKey(-1, -1, -1));
        ArrayList newPeriods = new ArrayList();
        int i = 0;
        long removedDurationUs = 0;
        while (i < periods.size()) {
            // peek never returns null, because the end key is always put back.
            if (((StreamKey) keys.peek()).periodIndex == i) {
                ManifestPeriod period = periods.get(i);
                java.util.List<StreamGroup> groups = period.groups;
                StreamKey streamKey = (StreamKey) keys.poll();
                int periodIndex = streamKey.periodIndex;
                ArrayList newGroups = new ArrayList();

                do {
                    int groupIndex = streamKey.groupIndex;
                    StreamGroup group = groups.get(groupIndex);
                    java.util.List<GroupStream> streams = group.streams;
                    ArrayList newStreams = new ArrayList();
                    do {
                        // Duplicate keys are kept, so the same stream is added once per copy.
                        newStreams.add(streams.get(streamKey.streamIndex));
                        streamKey = (StreamKey) keys.poll();
                        // A key from another period also ends the group loop, because the outer
                        // condition fails on it too.
                        if (streamKey.periodIndex != periodIndex) {
                            break;
                        }
                    } while (streamKey.groupIndex == groupIndex);

                    newGroups.add(new StreamGroup(group.id, group.type, newStreams, group.descriptors, group.properties, group.extras));
                } while (streamKey.periodIndex == periodIndex);

                // The key that stopped the loop belongs to a later period, or is the end key, so
                // it is put back for the next pass.
                keys.addFirst(streamKey);
                // For example, with periods starting at 0, 10 and 25 s, dropping the first makes
                // the kept ones start at 0 and 15 s.
                newPeriods.add(new ManifestPeriod(period.id, period.startUs - removedDurationUs, newGroups, period.extras));

            } else {
                long periodDurationUs = getPeriodDurationUs(i);
                // Unknown durations are not subtracted, so later start times shift only by the
                // known lengths.
                if (periodDurationUs != -9223372036854775807L) {
                    removedDurationUs += periodDurationUs;
                }
            }
            i++;
        }

        long durationUs = this.durationUs;
        // An unknown total duration stays unknown. Otherwise the dropped lengths are removed.
        return new FilteredManifest(startTimeUs, durationUs == -9223372036854775807L ? -9223372036854775807L : durationUs - removedDurationUs, defaultPositionUs, isDynamic, liveWindowUs, targetOffsetUs, availabilityStartTimeUs, windowDurationUs, sourceInfo, utcTiming, serviceDescription, uri, newPeriods);
    }
}
