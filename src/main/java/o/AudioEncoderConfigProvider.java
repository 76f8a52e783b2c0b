/*
 * Builds an audio encoder configuration on demand. get() simply forwards to create(), which reads
 * the profile, the source settings and a bitrate range and puts them into an EncoderAudioConfig
 * builder.
 */
package o;

import android.util.Range;

import androidx.camera.video.internal.AudioSource;

public final class AudioEncoderConfigProvider implements ValueSupplier {

    private final String mimeType;
    private final int channelCount;
    private final BitrateRangeProvider rangeProvider;
    private final AudioSource.effectTypeIsVoIP sourceSettings;
    private final AudioProfileInfo profile;

    @Override
    public final Object get() {
        return this.create();
    }

    public AudioEncoderConfigProvider(String mimeType, int channelCount, BitrateRangeProvider rangeProvider, AudioSource.effectTypeIsVoIP sourceSettings, AudioProfileInfo profile) {
        this.mimeType = mimeType;
        this.channelCount = channelCount;
        this.rangeProvider = rangeProvider;
        this.sourceSettings = sourceSettings;
        this.profile = profile;
    }

    public final EncoderAudioConfig create() {
        CameraLog.debug("", "Using resolved AUDIO bitrate from CamcorderProfile");
        Range<Integer> bitrateRange = this.rangeProvider.getWidthRange();
        // The profile's bitrate, channels and sample rate are passed to
        // AudioBitrateUtil.scaleBitrate with the settings' effectTypeIsVoIP() and
        // findIgnoreUnknownProperties() values and the range from getWidthRange().
        int bitrate = AudioBitrateUtil.scaleBitrate(this.profile.getBitrate(), this.sourceSettings.effectTypeIsVoIP(), this.profile.getChannels(), this.sourceSettings.findIgnoreUnknownProperties(), this.profile.getSampleRate(), bitrateRange);
        // The constructor's channelCount goes to setEncoderProfile, while setChannelCount and
        // setSampleRate take the same two settings values that were handed to scaleBitrate.
        return EncoderAudioConfig.builder().setMimeType(this.mimeType).setEncoderProfile(this.channelCount).setChannelCount(this.sourceSettings.effectTypeIsVoIP()).setSampleRate(this.sourceSettings.findIgnoreUnknownProperties()).setBitrate(bitrate).build();
    }
}
