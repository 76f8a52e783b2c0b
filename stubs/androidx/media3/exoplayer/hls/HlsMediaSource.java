// Stand-in for media3's HLS module (androidx.media3:media3-exoplayer-hls, which Maven Central does not
// serve here). ExoPlayer's DefaultMediaSourceFactory loads HlsMediaSource.Factory by name for .m3u8
// media; the source it makes reports that it can't play the stream (a parser error when the player
// prepares it), so the player's own error path runs.
package androidx.media3.exoplayer.hls;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.ParserException;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import java.io.IOException;

public final class HlsMediaSource extends BaseMediaSource {

    public static final class Factory implements MediaSource.Factory {
        public Factory(DataSource.Factory dataSourceFactory) {
        }

        @Override
        public Factory setDrmSessionManagerProvider(DrmSessionManagerProvider provider) {
            return this;
        }

        @Override
        public Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy policy) {
            return this;
        }

        @Override
        public int[] getSupportedTypes() {
            return new int[] {C.CONTENT_TYPE_HLS};
        }

        @Override
        public HlsMediaSource createMediaSource(MediaItem mediaItem) {
            return new HlsMediaSource(mediaItem);
        }
    }

    private final MediaItem mediaItem;

    private HlsMediaSource(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }

    @Override
    protected void prepareSourceInternal(TransferListener mediaTransferListener) {
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        throw ParserException.createForUnsupportedContainerFeature("HLS playback is not available in this build");
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        throw new UnsupportedOperationException("HLS playback is not available in this build");
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
    }

    @Override
    protected void releaseSourceInternal() {
    }
}
