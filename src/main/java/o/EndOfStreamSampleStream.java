/*
 * A sample stream that is always ready, never throws, skips nothing and holds no state.
 */
package o;

import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.FormatHolder;
import androidx.media3.exoplayer.source.SampleStream;

public final class EndOfStreamSampleStream implements SampleStream {
   @Override
   public final boolean isReady() {
      return true;
   }

   @Override
   public final void maybeThrowError() {
   }

   // Every read reports the end of the stream.
   @Override
   public final int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags) {
      // Flag 4 is the end-of-stream buffer flag, and -4 tells the caller a buffer was read.
      buffer.setFlags(4);
      return -4;
   }

   @Override
   public final int skipData(long positionUs) {
      return 0;
   }
}
