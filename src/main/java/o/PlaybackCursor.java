/*
 * Interface for a Stream that is prepared with a Listener, which receives onPrepared as well as
 * the Stream.Callback notifications for this cursor. Beyond the Stream methods it re-declares, it
 * adds track groups, seeking with seek-position adjustment, buffer discarding, error reporting and
 * track selection.
 */
package o;

import java.io.IOException;

public interface PlaybackCursor extends Stream {

    interface Listener extends Stream.Callback<PlaybackCursor> {
        void onPrepared(PlaybackCursor cursor);
    }

    TrackGroups getTrackGroups();

    void discardBuffer(long positionUs, boolean toKeyframe);

    @Override
    boolean continueLoading(long positionUs);

    long seekTo(long positionUs);

    long adjustSeekPosition(long positionUs, SeekParameters seekParameters);

    @Override
    long getLoadedPositionUs();

    void maybeThrowError() throws IOException;

    @Override
    void reevaluateBuffer(long positionUs);

    long selectTracks(TrackSelection[] selections, boolean[] mayRetainFlags, Chunk[] streams, boolean[] resetFlags, long positionUs);

    @Override
    boolean isLoading();

    @Override
    long getNextLoadPositionUs();

    void prepare(Listener listener, long positionUs);

    long getBufferedPosition();
}
