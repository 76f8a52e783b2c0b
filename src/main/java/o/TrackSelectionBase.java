/*
 * Base for track selections over a subset of one TrackGroup's formats. The constructor copies the
 * chosen formats, orders them by descending bitrate and records, for each sorted slot, its index
 * back in the group. Slot numbers used by getFormat, indexOf, blacklist and the selected-index
 * getters therefore refer to this sorted order. A per-slot array of elapsed-realtime end times
 * tracks blacklisting. Equality and hashing depend only on the group instance and the index
 * mapping.
 */
package o;

import android.os.SystemClock;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public abstract class TrackSelectionBase implements TrackSelection {
    public final int length;
    protected final int[] indexInTrackGroup;
    protected final TrackGroup trackGroup;
    private final Format[] formats;
    private final long[] blacklistUntilTimes;
    private final int type;
    private int hashCodeCache;

    public TrackSelectionBase(TrackGroup group, int... tracks) {
        this(group, tracks, 0);
    }

    public TrackSelectionBase(TrackGroup group, int[] tracks, int type) {
        super();
        // An empty track list is rejected with IllegalStateException.
        if (tracks.length <= 0) {
            throw new IllegalStateException();
        }else {
            this.type = type;
            this.trackGroup = group;
            this.length = tracks.length;
            this.formats = new Format[this.length];
            int i = 0;
            while(i < tracks.length) {
                this.formats[i] = group.formats[tracks[i]];
                ++i;
            }

            // For example, group bitrates {500, 2000, 1000} with tracks {0, 2} give formats {1000,
            // 500} and indexInTrackGroup {2, 0}.
            Arrays.sort(this.formats, new TrackSelectionBase.FormatComparator());
            this.indexInTrackGroup = new int[this.length];
            i = 0;
            while(true) {
                if(i >= this.length) {
                    this.blacklistUntilTimes = new long[this.length];
                    return;
                }

                // Position of the sorted format within the group's formats, or -1 if absent.
                int groupIndex = 0;
                while(true) {
                    if(groupIndex >= group.formats.length) {
                        groupIndex = -1;
                        break;
                    }

                    // Matching is by reference, so the first group entry that is the same Format
                    // object wins.
                    if(this.formats[i] == group.formats[groupIndex]) {
                        break;
                    }

                    ++groupIndex;
                }

                this.indexInTrackGroup[i] = groupIndex;
                ++i;
            }
        }
    }

    @Override
    public void enable() {
    }

    @Override
    public void disable() {
    }

    @Override
    public final TrackGroup getTrackGroup() {
        return this.trackGroup;
    }

    @Override
    public final int length() {
        return this.indexInTrackGroup.length;
    }

    @Override
    public final Format getFormat(int index) {
        return this.formats[index];
    }

    @Override
    public final int getIndexInTrackGroup(int index) {
        return this.indexInTrackGroup[index];
    }

    @Override
    public final int indexOf(Format format) {
        int v = 0;
        while(true) {
            if(v >= this.length) {
                return -1;
            }

            // Compared by reference, not equals; the result is a sorted slot, or -1.
            if(this.formats[v] == format) {
                break;
            }

            ++v;
        }

        return v;
    }

    @Override
    public final int indexOfIndexInTrackGroup(int indexInTrackGroup) {
        int v = 0;
        while(true) {
            if(v >= this.length) {
                return -1;
            }

            if(this.indexInTrackGroup[v] == indexInTrackGroup) {
                break;
            }

            ++v;
        }

        return v;
    }

    @Override
    public final Format getSelectedFormat() {
        // getSelectedIndex is a slot in the sorted order, so it indexes formats and
        // indexInTrackGroup directly.
        return this.formats[this.getSelectedIndex()];
    }

    @Override
    public final int getSelectedIndexInTrackGroup() {
        return this.indexInTrackGroup[this.getSelectedIndex()];
    }

    @Override
    public int evaluateQueue(long playbackPositionUs, List<? extends MediaChunk> queue) {
        return queue.size();
    }

    @Override
    public final boolean blacklist(int index, long blacklistDurationMs) {
        long nowMs = SystemClock.elapsedRealtime();
        // Starts true when this track is already blacklisted, which skips the scan and lets its
        // end time be extended.
        boolean canBlacklist = this.blacklistUntilTimes[index] > nowMs;
        int i = 0;
        // Stops at the first other track that is not blacklisted right now.
        while(true) {
            if(i < this.length && !canBlacklist) {
                if(i != index && this.blacklistUntilTimes[i] <= nowMs) {
                    canBlacklist = true;
                }
                else {
                    canBlacklist = false;
                }

                ++i;
                continue;
            }

            break;
        }

        // Refuses to blacklist the last usable track. With two tracks and track 1 blacklisted
        // until later, blacklist(0, ...) returns false.
        if(!canBlacklist) {
            return false;
        }

        // max keeps the later end time, so a shorter new duration does not cut an existing
        // blacklist short.
        this.blacklistUntilTimes[index] = Math.max(this.blacklistUntilTimes[index],
                Util.getBlacklistDurationMs(nowMs, blacklistDurationMs));
        return true;
    }

    @Override
    public final boolean isBlacklisted(int index, long nowMs) {
        return this.blacklistUntilTimes[index] > nowMs;
    }

    @Override
    public void onPlaybackSpeed(float playbackSpeed) {
    }

    @Override
    public int hashCode() {
        // 0 marks the cache as empty, so a hash that works out to 0 is recomputed on every call.
        if(this.hashCodeCache == 0) {
            this.hashCodeCache = (System.identityHashCode(this.trackGroup) * 31 + Arrays
                    .hashCode(this.indexInTrackGroup));
        }

        return this.hashCodeCache;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }

        if(obj == null || this.getClass() != obj.getClass()) {
            return false;
        }

        TrackSelectionBase other = ((TrackSelectionBase)obj);
        // Requires the same TrackGroup instance and equal index mappings; formats, type and
        // blacklist state are not compared.
        return this.trackGroup != other.trackGroup || !Arrays.equals(this.indexInTrackGroup,
                other.indexInTrackGroup) ? false : true;
    }

    private static final class FormatComparator implements Comparator<Format> {
        private FormatComparator() {
            super();
        }

        @Override
        public int compare(Format a, Format b) {
            // Higher bitrate sorts first.
            return b.bitrate - a.bitrate;
        }
    }

}
