/*
 * Static wrappers that forward each argument to one platform audio call and return its result
 * unchanged.
 */
package o;

import android.content.Context;
import android.media.AudioRecord;
import android.media.MediaCodecInfo;
import android.util.Range;

public final class AudioCompat {

    public static int getMinChannelCount(MediaCodecInfo.AudioCapabilities capabilities) {
        return capabilities.getMinInputChannelCount();
    }

    public static Range<Integer>[] getChannelCountRanges(
            MediaCodecInfo.AudioCapabilities capabilities
    ) {
        return capabilities.getInputChannelCountRanges();
    }

    /**
     * Mutates the given builder in place and returns nothing.
     */
    public static void setRecordContext(AudioRecord.Builder builder, Context context) {
        builder.setContext(context);
    }
}
