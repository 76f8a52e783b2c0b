/*
 * Static pass-throughs to AudioRecord.Builder: create a builder, set its source, format and buffer
 * size, then build the AudioRecord. Setters affect the record only when called before
 * buildAudioRecord.
 */
package o;

import android.media.AudioFormat;
import android.media.AudioRecord;

public final class AudioRecordBuilders {

    public static void setBufferSizeInBytes(AudioRecord.Builder builder, int bufferSizeInBytes) {
        builder.setBufferSizeInBytes(bufferSizeInBytes);
    }

    public static void setAudioFormat(AudioRecord.Builder builder, AudioFormat audioFormat) {
        builder.setAudioFormat(audioFormat);
    }

    public static void setAudioSource(AudioRecord.Builder builder, int audioSource) {
        builder.setAudioSource(audioSource);
    }

    public static AudioRecord buildAudioRecord(AudioRecord.Builder builder) {
        return builder.build();
    }

    public static AudioRecord.Builder createAudioRecordBuilder() {
        return new AudioRecord.Builder();
    }

}
