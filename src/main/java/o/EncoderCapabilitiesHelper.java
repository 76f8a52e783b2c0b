/*
 * Returns the quality range an encoder reports through its EncoderCapabilities.
 */
package o;

import android.media.MediaCodecInfo;
import android.util.Range;

public final class EncoderCapabilitiesHelper {
    public static Range<Integer> getQualityRange(MediaCodecInfo.EncoderCapabilities capabilities) {
        return capabilities.getQualityRange();
    }
}
