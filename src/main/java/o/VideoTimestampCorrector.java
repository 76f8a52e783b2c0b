/*
 * Corrects video presentation timestamps that were taken against elapsed realtime instead of
 * uptime. The first usable buffer decides which clock applies, and the choice is cached. From then
 * on, when the realtime case was chosen, each call subtracts the current gap between the two
 * clocks.
 */
package o;


import common.Logger;
import android.media.MediaCodec;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class VideoTimestampCorrector
{
    private AtomicBoolean correctedFlag = null;

    public void correct( MediaCodec.BufferInfo videoBufferInfo )
    {
        if ( correctedFlag == null )
        {
            // Empty buffers, buffers with non-positive times and codec-config buffers pass through
            // untouched and leave the decision pending.
            if ( videoBufferInfo.size <= 0 )
            {
                return;
            }
            if ( videoBufferInfo.presentationTimeUs <= 0 )
            {
                return;
            }

            if ( ( videoBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG ) != 0 )
            {
                return;
            }

            long timeUs = TimeUnit.MILLISECONDS.toMicros( SystemClock.uptimeMillis() );
            long elapsedTimeUs = TimeUnit.MILLISECONDS.toMicros( SystemClock.elapsedRealtime() );

            // With uptime 100 s, elapsed 160 s and a timestamp of 159.9 s, the timestamp lies
            // nearer elapsed time. Correction is switched on and each buffer loses 60 s, so this
            // one becomes 99.9 s.
            boolean bufferTimestampLooksLikeRealTime =
                    Math.abs( videoBufferInfo.presentationTimeUs - elapsedTimeUs ) <
                    Math.abs( videoBufferInfo.presentationTimeUs - timeUs );

            if ( bufferTimestampLooksLikeRealTime )
            {
                Logger.log( "CorrectVideoTimeByTimebase",
                        "Detected video buffer timestamp is close to real time." );
            }
            correctedFlag = new AtomicBoolean( bufferTimestampLooksLikeRealTime );
        }

        if ( correctedFlag.get() )
        {
            // Rebase the timestamp from elapsed realtime onto the uptime clock.
            videoBufferInfo.presentationTimeUs -=
                    TimeUnit.MILLISECONDS.toMicros( SystemClock.elapsedRealtime() - SystemClock.uptimeMillis() );
        }
    }
}
