package o;

import android.media.MediaFormat;

public interface FrameMetadataListener {
    /**
     * Reports a track's media format together with a frame's presentation and release times.
     */
    void onOutputFormat(long presentationTime, long releaseTime, TrackFormat trackFormat, MediaFormat mediaFormat);
}
