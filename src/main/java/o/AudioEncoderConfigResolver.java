/*
 * Builds an audio encoder configuration on demand, either through resolve or through the
 * ValueSupplier get method. The mime type and profile are copied through unchanged. The channel
 * count and sample rate come from the audio settings object, and the bitrate is derived from a
 * fixed fallback.
 */
package o;

import android.util.Range;

import androidx.camera.video.internal.AudioSource;

public final class AudioEncoderConfigResolver implements ValueSupplier {
    private final String mimeType;
    private final int profile;
    private final AudioSource.effectTypeIsVoIP audioSettings;
    private final EncoderRanges widthRange;

    @Override
    public final Object get() {
        return resolve();
    }

    public AudioEncoderConfigResolver(String mimeType, int profile, EncoderRanges widthRange, AudioSource.effectTypeIsVoIP audioSettings) {
        this.mimeType = mimeType;
        this.profile = profile;
        this.widthRange = widthRange;
        this.audioSettings = audioSettings;
    }

    public final AudioEncoderConfig resolve() {
        Range<Integer> audioBitrateRangeFromProfile = this.widthRange.getWidthRange();
        Logger.debug("AudioEncCfgDefaultRslvr", "Using fallback AUDIO bitrate");
        // Scales the 156000 baseline, given for 2 channels at 48000 Hz, to the values later set as
        // channel count and sample rate, passing the range from getWidthRange as well.
        int bitrate = BitrateUtil.scaleBitrate(156000, this.audioSettings.effectTypeIsVoIP(), 2, this.audioSettings.findIgnoreUnknownProperties(), 48000, audioBitrateRangeFromProfile);
        AudioEncoderConfig.Builder builder = AudioEncoderConfig.builder().setMimeType(this.mimeType);
        return builder.setProfile(this.profile).setChannelCount(this.audioSettings.effectTypeIsVoIP()).setSampleRate(this.audioSettings.findIgnoreUnknownProperties()).setBitrate(bitrate).build();
    }
}
