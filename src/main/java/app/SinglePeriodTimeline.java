package app;

import android.net.Uri;

public final class SinglePeriodTimeline extends Timeline {
    private static final Object UID;
    private final long periodStartUs;
    private final long periodDurationUs;
    private final long positionUs;
    private final long windowStartUs;
    private final long windowEndUs;
    private final long defaultPositionUs;
    private final long positionInFirstPeriodUs;
    private final boolean isDynamic;
    private final boolean isSeekable;
    private final boolean isFinal;
    private final Object manifest;
    private final MediaItem timeline;
    private final MediaItem.LiveConfiguration removeInfo;

    static {
        UID = new Object();
        MediaItem.Builder b = new MediaItem.Builder();
        b.mediaId = "SinglePeriodTimeline";
        b.uri = Uri.EMPTY;
        b.build();
    }

    public SinglePeriodTimeline(long durationUs, boolean isStatic, boolean isAd, MediaItem info) {
        this(durationUs, durationUs, isStatic, false, isAd, null, info);
    }

    private SinglePeriodTimeline(long durationUs, long windowDurationUs, boolean isStatic, boolean isOverride, boolean isAd, Object manifest, MediaItem timeline) {
        this(-9223372036854775807L, -9223372036854775807L, durationUs, windowDurationUs, 0L, 0L, isStatic, false, false, null, timeline, isAd ? timeline.liveConfiguration : null);
    }

    public SinglePeriodTimeline(
        long periodStartUs,
        long periodDurationUs,
        long windowStartUs,
        long windowEndUs,
        long defaultPositionUs,
        long positionInFirstPeriodUs,
        boolean isDynamic,
        boolean isSeekable,
        boolean isFinal,
        Object manifest,
        MediaItem timeline,
        MediaItem.LiveConfiguration removeInfo) {
        this.periodStartUs = periodStartUs;
        this.periodDurationUs = periodDurationUs;
        // -9223372036854775807L marks an unset time
        this.positionUs = -9223372036854775807L;
        this.windowStartUs = windowStartUs;
        this.windowEndUs = windowEndUs;
        this.defaultPositionUs = defaultPositionUs;
        this.positionInFirstPeriodUs = positionInFirstPeriodUs;
        this.isDynamic = isDynamic;
        this.isSeekable = isSeekable;
        this.isFinal = isFinal;
        this.manifest = manifest;
        this.timeline = timeline;
        this.removeInfo = removeInfo;
    }

    @Override
    public final int getWindowCount() {
        return 1;
    }

    @Override
    public final Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
        if (periodIndex < 0 || periodIndex > 0) throw new IndexOutOfBoundsException();
        return period.set(null, setIds ? UID : null, 0, windowStartUs, -defaultPositionUs, AdPlaybackState.NONE, false);
    }

    @Override
    public final int getPeriodCount() {
        return 1;
    }

    @Override
    public final Timeline.Window getWindow(int windowIndex, Timeline.Window window, long defaultPositionProjectionUs) {
        if (windowIndex < 0 || windowIndex > 0) throw new IndexOutOfBoundsException();
        long timeUs = positionInFirstPeriodUs;
        if (isSeekable && !isFinal && defaultPositionProjectionUs != 0) {
            if (windowEndUs == -9223372036854775807L) {
                timeUs = -9223372036854775807L;
            } else {
                timeUs += defaultPositionProjectionUs;
                if (timeUs > windowEndUs) {
                    timeUs = -9223372036854775807L;
                }
            }
        }
        return window.set(
        Timeline.Window.SINGLE_WINDOW_UID, timeline, 
                manifest,
                periodStartUs,
                periodDurationUs,
                positionUs,
                isDynamic, isSeekable, removeInfo,
                timeUs, windowEndUs, 0, 0, defaultPositionUs);
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        return UID.equals(uid) ? 0 : -1;
    }

    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        if (periodIndex < 0 || periodIndex > 0) throw new IndexOutOfBoundsException();
        return UID;
    }
}
