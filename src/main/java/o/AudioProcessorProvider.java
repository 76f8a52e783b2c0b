package o;


import androidx.work.impl.model.WorkProgress;
import androidx.media3.common.audio.AudioProcessor;

/**
 * Supplies an array of audio processors and handles duration, enabling and seeking.
 */
public interface AudioProcessorProvider {
    long getDuration();

    AudioProcessor[] getProcessors();

    WorkProgress process(WorkProgress workProgress);

    boolean setEnabled(boolean z);

    long seek(long j);
}
