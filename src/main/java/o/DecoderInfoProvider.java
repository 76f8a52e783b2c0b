/*
 * Abstracts the lookup of decoder infos for a string plus secure and tunneling flags; DEFAULT
 * forwards all three arguments to MediaCodecUtil.getDecoderInfos.
 */
package o;

import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import java.util.List;

public interface DecoderInfoProvider {
    public static final DecoderInfoProvider DEFAULT = MediaCodecUtil::getDecoderInfos;

    List<MediaCodecInfo> getDecoderInfos(String str, boolean secure, boolean tunneling) throws MediaCodecUtil.DecoderQueryException;
}
