/*
 * Thin static wrappers that forward to AudioRecord's recording-callback registration and to
 * AudioRecordingConfiguration's silenced-client query, so callers reach these platform calls
 * through one class.
 */
package o;

import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioRecordingConfiguration;

public final class AudioRecordHelper {
    public static void registerRecordingCallback(final AudioRecord record, final java.util.concurrent.Executor executor, final AudioManager.AudioRecordingCallback callback){
        record.registerAudioRecordingCallback(executor, callback);
    }

    public static void unregisterRecordingCallback(final AudioRecord record, final AudioManager.AudioRecordingCallback callback){
        record.unregisterAudioRecordingCallback(callback);
    }

    /**
     * Reports whether the system has silenced the recording client described by this
     * configuration.
     */
    public static boolean isClientSilenced(AudioRecordingConfiguration configuration) {
        return configuration.isClientSilenced();
    }
}
