/*
 * Holds one parsed media playlist: header values, a list of segments, trailing parts after the
 * last segment, preload hints keyed by Uri and server control settings. Segment and Part share
 * SegmentBase, which stores URL, timing, byte range, encryption key URI and DRM data, and a Part
 * can point to its parent Segment. The constructor copies the lists and map into Guava immutable
 * collections, derives totalDurationUs from the trailing parts or else the segments, and then
 * clamps the requested start offset into that duration. SegmentBase compares itself to a Long
 * start time in microseconds.
 */
package o;

import android.net.Uri;

import androidx.media3.common.DrmInitData;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;

public final class MediaPlaylist extends Playlist {
    public final int playlistType;
    /**
     * Either the unset marker or a value clamped into the range 0 to totalDurationUs.
     */
    public final long startPositionUs;
    public final boolean hasEndTag;
    public final boolean hasPositiveStartOffset;
    public final boolean hasIndependentSegments;
    public final long targetDurationUs;
    public final long mediaSequence;
    public final int discontinuitySequence;
    public final int version;
    /**
     * Derived in the constructor rather than passed in; 0 when there are no segments and no
     * trailing parts.
     */
    public final long totalDurationUs;
    public final long durationUs;
    /**
     * Both lists are immutable copies, so later changes to the lists passed to the constructor do
     * not show here.
     */
    public final List<Segment> segments;
    public final List<Part> trailingParts;
    public final Map<Uri, PreloadHint> preloadHints;
    public final boolean isEncrypted;
    public final DrmInitData drmInitData;
    public final long playlistStartTimeUs;
    public final ServerControl serverControl;
    public final boolean isLive;

    public final static class Segment extends SegmentBase {
        public final String title;
        public final List<Part> parts;

        /**
         * Builds a segment with only URL, byte range, initialization URL and key URI set: no
         * parent, empty title, zero duration, relative discontinuity sequence -1, the unset start
         * time, no DRM data, no gap tag and no parts.
         */
        public Segment(String str, long byteRangeOffset, long byteRangeLength, String initializationUrl, String encryptionKeyUri) {
            this(str, (Segment) null, "", 0L, -1, -9223372036854775807L, (DrmInitData) null, initializationUrl, encryptionKeyUri, byteRangeOffset, byteRangeLength, false,
                    ImmutableList.of());
        }

        public Segment(String str, Segment segment, String title, long durationUs, int relativeDiscontinuitySequence, long startTimeUs, DrmInitData drmInitData, String initializationUrl, String encryptionKeyUri, long byteRangeOffset, long byteRangeLength, boolean hasGapTag, List<Part> parts) {
            super(str, segment, durationUs, relativeDiscontinuitySequence, startTimeUs, drmInitData, initializationUrl, encryptionKeyUri, byteRangeOffset, byteRangeLength, hasGapTag, (byte) 0);
            this.title = title;
            // ImmutableList.copyOf throws on a null list or a null element, so parts must be
            // non-null.
            this.parts = ImmutableList.copyOf(parts);
        }
    }

    public final static class Part extends SegmentBase {
        public final boolean isGap;
        public final boolean isIndependent;

        /**
         * The parent argument links a part to the segment it belongs to; it is stored in
         * SegmentBase.parent.
         */
        public Part(String str, Segment parent, long durationUs, int relativeDiscontinuitySequence, long startTimeUs, DrmInitData drmInitData, String initializationUrl, String encryptionKeyUri, long byteRangeOffset, long byteRangeLength, boolean hasGapTag, boolean isIndependent, boolean isGap) {
            super(str, parent, durationUs, relativeDiscontinuitySequence, startTimeUs, drmInitData, initializationUrl, encryptionKeyUri, byteRangeOffset, byteRangeLength, hasGapTag,
                    (byte) 0);
            this.isIndependent = isIndependent;
            this.isGap = isGap;
        }
    }

    public final static class PreloadHint {
        public final int hintType;
        public final Uri uri;
        public final long rangeStart;

        public PreloadHint(Uri uri, long rangeStart, int hintType) {
            this.uri = uri;
            this.rangeStart = rangeStart;
            this.hintType = hintType;
        }
    }

    public final static class ServerControl {
        public final long holdBackUs;
        public final long partHoldBackUs;
        public final boolean canSkipDateRanges;
        public final boolean canBlockReload;
        public final long canSkipUntilUs;

        /**
         * Argument order differs from field order (holdBackUs, canBlockReload, partHoldBackUs,
         * canSkipUntilUs, canSkipDateRanges), so callers must follow the parameter list, not the
         * fields.
         */
        public ServerControl(long holdBackUs, boolean canBlockReload, long partHoldBackUs, long canSkipUntilUs, boolean canSkipDateRanges) {
            this.holdBackUs = holdBackUs;
            this.canBlockReload = canBlockReload;
            this.partHoldBackUs = partHoldBackUs;
            this.canSkipUntilUs = canSkipUntilUs;
            this.canSkipDateRanges = canSkipDateRanges;
        }
    }

    public static class SegmentBase implements Comparable<Long> {
        public final String url;
        public final Segment parent;
        public final long durationUs;
        public final int relativeDiscontinuitySequence;
        public final long byteRangeOffset;
        public final boolean hasGapTag;
        public final long startTimeUs;
        public final String initializationUrl;
        public final DrmInitData drmInitData;
        public final String encryptionKeyUri;

        @Override
        public int compareTo(Long other) {
            Long startTime = other;
            return this.startTimeUs > startTime.longValue() ? 1 : this.startTimeUs < startTime.longValue() ? -1 : 0;
        }

        /**
         * The trailing byte only selects this overload and is ignored; it forwards everything else
         * to the private constructor.
         */
        SegmentBase(String str, Segment parent, long durationUs, int relativeDiscontinuitySequence, long startTimeUs, DrmInitData drmInitData, String initializationUrl, String encryptionKeyUri, long byteRangeOffset, long byteRangeLength, boolean hasGapTag, byte b) {
            this(str, parent, durationUs, relativeDiscontinuitySequence, startTimeUs, drmInitData, initializationUrl, encryptionKeyUri, byteRangeOffset, byteRangeLength, hasGapTag);
        }

        private SegmentBase(String str, Segment segment, long durationUs, int relativeDiscontinuitySequence, long startTimeUs, DrmInitData drmInitData, String initializationUrl, String encryptionKeyUri, long byteRangeOffset, long byteRangeLength, boolean hasGapTag) {
            this.url = str;
            this.parent = segment;
            this.durationUs = durationUs;
            this.relativeDiscontinuitySequence = relativeDiscontinuitySequence;
            this.startTimeUs = startTimeUs;
            this.drmInitData = drmInitData;
            this.initializationUrl = initializationUrl;
            this.encryptionKeyUri = encryptionKeyUri;
            this.byteRangeOffset = byteRangeOffset;
            this.byteRangeLength = byteRangeLength;
            this.hasGapTag = hasGapTag;
        }
        public final long byteRangeLength;
    }

    public MediaPlaylist(int type, String baseUri, List<String> tags, long startOffsetUs, boolean hasEndTag, long durationUs, boolean hasIndependentSegments, int version, long targetDurationUs, int discontinuitySequence, long mediaSequence, long playlistStartTimeUs, boolean preciseStart, boolean isLive, boolean isEncrypted, DrmInitData drmInitData, List<Segment> segments, List<Part> trailingParts, ServerControl serverControl, Map<Uri, PreloadHint> preloadHints) {
        super(baseUri, tags, preciseStart);
        this.playlistType = type;
        this.durationUs = durationUs;
        this.hasEndTag = hasEndTag;
        this.hasIndependentSegments = hasIndependentSegments;
        this.version = version;
        this.targetDurationUs = targetDurationUs;
        this.discontinuitySequence = discontinuitySequence;
        this.mediaSequence = mediaSequence;
        this.playlistStartTimeUs = playlistStartTimeUs;
        this.isLive = isLive;
        this.isEncrypted = isEncrypted;
        this.drmInitData = drmInitData;
        this.segments = ImmutableList.copyOf(segments);
        this.trailingParts = ImmutableList.copyOf(trailingParts);
        this.preloadHints = ImmutableMap.copyOf(preloadHints);
        // The total duration ends where the last part, or else the last segment, ends.
        if (!trailingParts.isEmpty()) {
            // A trailing part takes precedence over segments; for example a last part starting at
            // 20000000 with duration 2000000 gives totalDurationUs 22000000.
            SegmentBase lastPart = (Part) ListUtil.getLast(trailingParts);
            this.totalDurationUs = lastPart.startTimeUs + lastPart.durationUs;
        } else if (!segments.isEmpty()) {
            Segment lastSegment = (Segment) ListUtil.getLast(segments);
            this.totalDurationUs = lastSegment.startTimeUs + lastSegment.durationUs;
        } else {
            this.totalDurationUs = 0L;
        }
        // -9223372036854775807L marks an unset start offset; a negative offset counts back from the end.
        this.startPositionUs = startOffsetUs != -9223372036854775807L ? startOffsetUs < 0 ? Math.max(0L, this.totalDurationUs + startOffsetUs) : Math.min(this.totalDurationUs, startOffsetUs) : -9223372036854775807L;
        // Zero counts as positive here, while the unset marker is negative and so yields false.
        this.hasPositiveStartOffset = startOffsetUs >= 0;
        this.serverControl = serverControl;
    }

    @Override
    public final Object copy(List list) {
        return this;
    }
}
