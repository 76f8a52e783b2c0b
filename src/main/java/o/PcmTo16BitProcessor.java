/*
 * Audio processor that rewrites PCM samples as two-byte little-endian values in the output
 * encoding 2. onConfigure accepts six encodings. For encoding 2 it returns NOT_SET, because the
 * input already matches the output. queueInput sizes the output from the input byte count,
 * converts each sample by keeping or rebuilding two bytes, then consumes all of the input and
 * flips the output for reading.
 */
package o;

import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.audio.BaseAudioProcessor;
import androidx.media3.common.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

// Converts the supported input encodings to 16-bit PCM output.
public final class PcmTo16BitProcessor extends BaseAudioProcessor {
   @Override
   public final AudioProcessor.AudioFormat onConfigure(AudioProcessor.AudioFormat inputFormat) throws AudioProcessor.UnhandledAudioFormatException {
      int encoding = inputFormat.encoding;
      // Any encoding outside these six is rejected here.
      if (encoding != 3 && encoding != 2 && encoding != 268435456 && encoding != 536870912 && encoding != 805306368 && encoding != 4) {
         throw new AudioProcessor.UnhandledAudioFormatException(inputFormat);
      } else if (encoding != 2) {
         // Keeps the sample rate and channel count, and changes only the encoding to 2.
         return new AudioProcessor.AudioFormat(inputFormat.sampleRate, inputFormat.channelCount, 2);
      } else {
         return AudioProcessor.AudioFormat.NOT_SET;
      }
   }

   @Override
   public final void queueInput(ByteBuffer inputBuffer) {
      int position = inputBuffer.position();
      int limit = inputBuffer.limit();
      // Output bytes are two per input sample. For example, 12 bytes of three-byte samples give
      // 12/3*2 = 8. Four-byte inputs are halved, one-byte input is doubled, and encoding 268435456
      // keeps its size.
      int resultSize = limit - position;
      int encoding = inputAudioFormat.encoding;
      if (encoding != 3) {
         if (encoding != 4) {
            if (encoding != 268435456) {
               if (encoding == 536870912) {
                  resultSize /= 3;
                  resultSize <<= 1;
               } else {
                  if (encoding != 805306368) {
                     throw new IllegalStateException();
                  }

                  resultSize /= 2;
               }
            }
         } else {
            resultSize /= 2;
         }
      } else {
         resultSize <<= 1;
      }

      ByteBuffer outputBuffer = this.replaceOutputBuffer(resultSize);
      encoding = inputAudioFormat.encoding;
      if (encoding != 3) {
         if (encoding != 4) {
            if (encoding != 268435456) {
               if (encoding != 536870912) {
                  if (encoding != 805306368) {
                     throw new IllegalStateException();
                  }

                  // Keeps bytes 2 and 3 of each four-byte sample, its upper half, and drops the
                  // lower two bytes.
                  while (position < limit) {
                     outputBuffer.put(inputBuffer.get(position + 2));
                     outputBuffer.put(inputBuffer.get(position + 3));
                     position += 4;
                  }
               } else {
                  // Keeps bytes 1 and 2 of each three-byte sample and drops byte 0.
                  while (position < limit) {
                     outputBuffer.put(inputBuffer.get(position + 1));
                     outputBuffer.put(inputBuffer.get(position + 2));
                     position += 3;
                  }
               }
            } else {
               // Swaps the two bytes of each sample, so the byte order is reversed.
               while (position < limit) {
                  outputBuffer.put(inputBuffer.get(position + 1));
                  outputBuffer.put(inputBuffer.get(position));
                  position += 2;
               }
            }
         } else {
            while (position < limit) {
               // Clamps each float to [-1, 1] and scales it by 32767. For example, 0.5 gives 16383
               // and 1.5 clamps to 32767. The low byte is written first.
               short sample = (short)((int)(Util.constrainValue(inputBuffer.getFloat(position), -1.0F, 1.0F) * 32767.0F));
               outputBuffer.put((byte)sample);
               outputBuffer.put((byte)(sample >> 8));
               position += 4;
            }
         }
      } else {
         while (position < limit) {
            // The low byte is 0 and the high byte is the unsigned input minus 128. For example,
            // 0xFF becomes 127 and 0x80 becomes 0.
            outputBuffer.put((byte)0);
            outputBuffer.put((byte)((inputBuffer.get(position) & 255) - 128));
            ++position;
         }
      }

      ((Buffer) inputBuffer).position(inputBuffer.limit());
      ((Buffer) outputBuffer).flip();
   }
}
