/*
 * Converts integer PCM in three-byte or four-byte samples into 32-bit float samples for a Media3
 * audio pipeline. onConfigure rejects other encodings. queueInput reads each little-endian sample,
 * scales it, writes the float bits into a new output buffer and then marks all input as consumed.
 */
package o;

import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.audio.BaseAudioProcessor;
import androidx.media3.common.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class PcmFloatProcessor extends BaseAudioProcessor {
    private static final int NAN_BITS = Float.floatToIntBits(Float.NaN);

    /**
     * Only PCM input is accepted. Output is encoding 4 with the other two fields kept, and input
     * already in encoding 4 gets AudioFormat.NOT_SET back.
     */
    @Override
    public final AudioProcessor.AudioFormat onConfigure(AudioProcessor.AudioFormat inputAudioFormat) throws AudioProcessor.UnhandledAudioFormatException {
        int encoding = inputAudioFormat.encoding;
        if (!Util.isEncodingHighResolutionPcm(encoding)) {
            throw new AudioProcessor.UnhandledAudioFormatException(inputAudioFormat);
        }
        return encoding != 4 ? new AudioProcessor.AudioFormat(inputAudioFormat.sampleRate, inputAudioFormat.channelCount, 4) : AudioProcessor.AudioFormat.NOT_SET;
    }

    @Override
    public final void queueInput(ByteBuffer byteBuffer) {
        int position = byteBuffer.position();
        int limit = byteBuffer.limit();
        int i = limit - position;
        int encoding = this.inputAudioFormat.encoding;
        ByteBuffer output;
        if (encoding == 536870912) {
            // Three bytes per sample.
            int i3 = (i / 3) * 4;
            output = replaceOutputBuffer(i3);
            while (position < limit) {
                // The bytes fill bits 8 to 31, so the top byte carries the sign, and the factor
                // scales the int to about -1..1; for example, bytes 00 00 40 give 0x40000000,
                // which becomes 0.5.
                int bits = Float.floatToIntBits((float) ((((byteBuffer.get(position) & 255) << 8) | ((byteBuffer.get(position + 1) & 255) << 16) | ((byteBuffer.get(position + 2) & 255) << 24)) * 4.656612875245797e-10));
                // A result whose bits equal the canonical NaN is written as 0.0 instead.
                output.putInt(bits == NAN_BITS ? Float.floatToIntBits(0.0f) : bits);
                position += 3;
            }
        } else {
            if (encoding != 805306368) {
                throw new IllegalStateException();
            }
            // Four bytes per sample.
            output = replaceOutputBuffer(i);
            while (position < limit) {
                int bits = Float.floatToIntBits((float) (((byteBuffer.get(position) & 255) | ((byteBuffer.get(position + 1) & 255) << 8) | ((byteBuffer.get(position + 2) & 255) << 16) | ((byteBuffer.get(position + 3) & 255) << 24)) * 4.656612875245797e-10));
                output.putInt(bits == NAN_BITS ? Float.floatToIntBits(0.0f) : bits);
                position += 4;
            }
        }
        ((Buffer) byteBuffer).position(byteBuffer.limit());
        ((Buffer) output).flip();
    }
}
