/*
 * Receives an output frame's presentation and release times with its track and media formats.
 */
package o;

import android.media.MediaFormat;
import androidx.media3.common.Format;

public interface FrameMetadataListener {
    void onOutputFormat(long presentationTime, long releaseTime, Format trackFormat, MediaFormat mediaFormat);
}
