/*
 * Media source exposing exactly one track, read from the URI in the configuration given to the
 * constructor. The constructor derives everything up front: a MediaDescriptor wrapping that
 * configuration, the track's TrackFormat, a DataRequest for its URI and a fixed timeline. prepare
 * must run before createPeriod, because it stores the transfer observer that each new
 * SingleTrackPeriod receives and it publishes the timeline.
 */
package app;

import android.net.Uri;

import com.google.common.collect.ImmutableList;

public final class SingleTrackMediaSource extends MediaSourceBase {
    private final DataReader.Factory event;
    private final MediaDescriptor mediaFormat;
    private final LoadPolicy bitmap;
    private final boolean shouldBeImmediate;
    private final TimelineInfo tracker;
    private final long timeoutUs;
    private final DataRequest session;
    private final TrackFormat sourceInfo;
    private TransferObserver transferListener;

    /**
     * The trailing byte is ignored, and every other argument is forwarded unchanged.
     */
    SingleTrackMediaSource(String uri, MediaDescriptor.Configuration drmMi, DataReader.Factory event, long timeoutUs, LoadPolicy bitmap, boolean shouldBeImmediate, Object tag, byte unused) {
        this(uri, drmMi, event, timeoutUs, bitmap, shouldBeImmediate, tag);
    }

    private SingleTrackMediaSource(String uri, MediaDescriptor.Configuration drmMi, DataReader.Factory event, long timeoutUs, LoadPolicy bitmap, boolean shouldBeImmediate, Object adsIdTag) {
        this.event = event;
        this.timeoutUs = timeoutUs;
        this.bitmap = bitmap;
        this.shouldBeImmediate = shouldBeImmediate;
        MediaDescriptor.Builder builder = new MediaDescriptor.Builder();
        builder.uri = Uri.EMPTY;
        // The descriptor id is the configuration URI as a string, while the descriptor's own uri
        // is left empty; a null configuration URI fails here.
        builder.id = drmMi.uri.toString();
        builder.configurations = ImmutableList.copyOf(ImmutableList.of(drmMi));
        builder.tag = adsIdTag;
        this.mediaFormat = builder.build();
        TrackFormat.Builder mediaBuilder = new TrackFormat.Builder();
        String id = drmMi.mimeType;
        // Missing fields fall back: a null mimeType becomes text/x-unknown, and further down a
        // null configuration id makes the track id the uri argument.
        mediaBuilder.sampleMimeType = id == null ? "text/x-unknown" : id;
        mediaBuilder.language = drmMi.language;
        mediaBuilder.selectionFlags = drmMi.selectionFlags;
        mediaBuilder.roleFlags = drmMi.roleFlags;
        mediaBuilder.label = drmMi.label;
        mediaBuilder.id = drmMi.id != null ? drmMi.id : uri;
        this.sourceInfo = new TrackFormat(mediaBuilder, (byte) 0);
        DataRequest.Builder mediaBuilder2 = new DataRequest.Builder();
        mediaBuilder2.uri = drmMi.uri;
        mediaBuilder2.flags = 1;
        this.session = mediaBuilder2.build();
        // The timeline is built once, with timeoutUs as its first argument, and the same object is
        // published by every prepare call.
        this.tracker = new FixedTimeline(timeoutUs, true, false, this.mediaFormat);
    }

    @Override
    public final MediaDescriptor getMediaDescriptor() {
        return this.mediaFormat;
    }

    @Override
    protected final void prepare(TransferObserver transferListener) {
        this.transferListener = transferListener;
        publishTimeline(this.tracker);
    }

    @Override
    public final void checkForErrors() {
    }

    @Override
    public final PlaybackPeriod createPeriod(MediaSourceApi.PeriodId id, BufferAllocator allocator, long joiningStartPositionUs) {
        return new SingleTrackPeriod(this.session, this.event, this.transferListener, this.sourceInfo, this.timeoutUs, this.bitmap, new SourceEventListener.Dispatcher(eventDispatcher.listeners, 0, id), this.shouldBeImmediate);
    }

    /**
     * Accepts only periods made by createPeriod, since any other PlaybackPeriod fails the cast;
     * the loader is released with null.
     */
    @Override
    public final void releasePeriod(PlaybackPeriod mediaPeriod) {
        ((SingleTrackPeriod) mediaPeriod).loader.release(null);
    }

    @Override
    protected final void onRelease() {
    }

    public static final class Builder {
        final DataReader.Factory event;
        LoadPolicy bitmap;
        boolean enabled;
        Object extra;
        String mimeType;

        public Builder(DataReader.Factory dataSpec) {
            this.event = dataSpec;
            // Defaults are a DefaultLoadPolicy and enabled set to true, while extra and mimeType
            // stay null until assigned.
            this.bitmap = new DefaultLoadPolicy();
            this.enabled = true;
        }
    }
}
