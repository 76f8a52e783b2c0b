/*
 * Computes the AudioTrack buffer size in bytes for DefaultAudioSink from the output mode. PCM
 * scales the platform minimum within duration bounds, while offload and passthrough multiply a
 * fixed duration by a byte rate. Durations and factors come from a Builder with defaults, and
 * every byte count computed in long is checked to fit in an int. The chosen size is scaled by the
 * maximum playback speed, kept at least the platform minimum and rounded up to whole frames.
 */
package common;

import com.google.common.base.Strings;
import com.google.common.math.IntMath;
import com.google.common.primitives.Ints;

import androidx.media3.common.C;
import androidx.media3.exoplayer.audio.DefaultAudioSink;

import java.math.RoundingMode;

public final class AudioBufferSizeCalculator implements DefaultAudioSink.AudioTrackBufferSizeProvider {
   protected final int pcmBufferMultiplicationFactor;
   protected final int offloadBufferDurationUs;
   public final int ac3BufferMultiplicationFactor;
   protected final int maxPcmBufferDurationUs;
   protected final int minPcmBufferDurationUs;
   protected final int passthroughBufferDurationUs;

   protected AudioBufferSizeCalculator(Builder builder) {
      this.minPcmBufferDurationUs = builder.minPcmBufferDurationUs;
      this.maxPcmBufferDurationUs = builder.maxPcmBufferDurationUs;
      this.pcmBufferMultiplicationFactor = builder.pcmBufferMultiplicationFactor;
      this.passthroughBufferDurationUs = builder.passthroughBufferDurationUs;
      this.offloadBufferDurationUs = builder.offloadBufferDurationUs;
      this.ac3BufferMultiplicationFactor = builder.ac3BufferMultiplicationFactor;
   }

   @Override
   public final int getBufferSizeInBytes(int minBufferSize, int encoding, int outputMode, int pcmFrameSize, int sampleRate, int bitrate, double maxPlaybackSpeed) {
      int bufferSize;
      switch(outputMode) {
      case DefaultAudioSink.OUTPUT_MODE_PCM:
         // Example at 48000 Hz with 4-byte frames: the bounds are 48000 and 144000 bytes, so a
         // platform minimum of 10000 gives 40000, which is clamped up to 48000.
         bufferSize = Ints.constrainToRange(this.pcmBufferMultiplicationFactor * minBufferSize, scaleToBytes(this.minPcmBufferDurationUs, sampleRate, pcmFrameSize), scaleToBytes(this.maxPcmBufferDurationUs, sampleRate, pcmFrameSize));
         break;
      case DefaultAudioSink.OUTPUT_MODE_OFFLOAD:
         // The per-encoding rate is in bytes per second, so with the 50 s default the buffer holds
         // that many seconds of encoded data; unsupported encodings throw.
         long offloadBytes = (long)this.offloadBufferDurationUs * bitrateForEncoding(encoding) / 1000000L;
         bufferSize = (int)offloadBytes;
         if (bufferSize != offloadBytes) {
            Object[] args = new Object[]{offloadBytes};
            throw new IllegalArgumentException(Strings.lenientFormat("Out of range: %s", args));
         }
         break;
      case DefaultAudioSink.OUTPUT_MODE_PASSTHROUGH:
         int bufferUs = this.passthroughBufferDurationUs;
         // For AC3 only, the duration is multiplied; the default doubles 250000 us to
         // 500000 us.
         if (encoding == C.ENCODING_AC3) {
            bufferUs *= this.ac3BufferMultiplicationFactor;
         }

         // A known bitrate (not -1) is in bits per second and becomes bytes per second rounded up,
         // e.g. 640000 gives 80000 and so 40000 bytes for a 500000 us AC3 buffer; otherwise the
         // per-encoding table is used.
         long encodedBytes = (long)bufferUs * (bitrate != -1 ? IntMath.divide(bitrate, 8, RoundingMode.CEILING) : bitrateForEncoding(encoding)) / 1000000L;
         bufferSize = (int)encodedBytes;
         if (bufferSize != encodedBytes) {
            Object[] args = new Object[]{encodedBytes};
            throw new IllegalArgumentException(Strings.lenientFormat("Out of range: %s", args));
         }
         break;
      default:
         // Any output mode other than the three handled ones is rejected.
         throw new IllegalArgumentException();
      }

      // round up to a whole number of frames
      return (Math.max(minBufferSize, (int)(bufferSize * maxPlaybackSpeed)) + pcmFrameSize - 1) / pcmFrameSize * pcmFrameSize;
   }

   // converts a duration in microseconds to a byte count
   private static int scaleToBytes(int durationUs, int sampleRate, int frameSize) {
      // Multiplying in long keeps the product from overflowing; only a result outside the int
      // range throws, e.g. 750000 us at 48000 Hz with 4-byte frames gives 144000.
      long bytes = (long)durationUs * sampleRate * frameSize / 1000000L;
      int result = (int)bytes;
      if (result != bytes) {
         Object[] args = new Object[]{bytes};
         throw new IllegalArgumentException(Strings.lenientFormat("Out of range: %s", args));
      }
      return result;
   }

   /**
    * Maps an encoding constant to a fixed byte rate per second, used when no bitrate is known;
    * codes 13, 19 and any unlisted code throw IllegalArgumentException.
    */
   private static int bitrateForEncoding(int encoding) {
      switch(encoding) {
      case 5:
         return 80000;
      case 6:
      case 18:
         return 768000;
      case 7:
         return 192000;
      case 8:
         return 2250000;
      case 9:
         return 40000;
      case 10:
         return 100000;
      case 11:
         return 16000;
      case 12:
         return 7000;
      case 13:
      case 19:
      default:
         throw new IllegalArgumentException();
      case 14:
         return 3062500;
      case 15:
         return 8000;
      case 16:
         return 256000;
      case 17:
         return 336000;
      case 20:
         return 63750;
      }
   }

   /**
    * Holds the configurable values, defaulting to a 250 to 750 ms PCM range with a factor of 4,
    * 250 ms passthrough multiplied by 2 for AC3, and 50 s offload.
    */
   public static final class Builder {
      int offloadBufferDurationUs;
      int ac3BufferMultiplicationFactor;
      int maxPcmBufferDurationUs;
      int pcmBufferMultiplicationFactor;
      int minPcmBufferDurationUs;
      int passthroughBufferDurationUs;

      public Builder() {
         this.minPcmBufferDurationUs = 250000;
         this.maxPcmBufferDurationUs = 750000;
         this.pcmBufferMultiplicationFactor = 4;
         this.passthroughBufferDurationUs = 250000;
         this.offloadBufferDurationUs = 50000000;
         this.ac3BufferMultiplicationFactor = 2;
      }

      public final AudioBufferSizeCalculator build() {
         return new AudioBufferSizeCalculator(this);
      }
   }
}
