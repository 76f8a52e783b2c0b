/*
 * Static pass-through helpers that call audio capture APIs on a given AudioRecordingConfiguration
 * or AudioRecord and return their integer results unchanged.
 */
package o;

import android.media.AudioRecord;
import android.media.AudioRecordingConfiguration;
import android.media.AudioTimestamp;

public final class AudioRecordApiHelper
{
    public static int getClientSessionId(final AudioRecordingConfiguration obj) {
        return obj.getClientAudioSessionId();
    }
    
    /**
     * Returns the status code from AudioRecord.getTimestamp, not a time; ts is filled in place,
     * and n is passed straight through as the timebase.
     */
    public static int getTimestamp(final AudioRecord obj, final AudioTimestamp ts, final int n) {
        return obj.getTimestamp(ts, n);
    }
}
