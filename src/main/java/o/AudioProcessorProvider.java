/*
 * Contract for a source of audio processors that can be enabled, seeked, report a duration and
 * adjust playback parameters.
 */
package o;


import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.audio.AudioProcessor;

public interface AudioProcessorProvider {
    long getDuration();

    AudioProcessor[] getProcessors();

    PlaybackParameters process(PlaybackParameters playbackParameters);

    boolean setEnabled(boolean z);

    long seek(long j);
}
