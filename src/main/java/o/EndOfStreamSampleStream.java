package o;

import androidx.media3.decoder.DecoderInputBuffer;

public final class EndOfStreamSampleStream implements SampleReader {
   @Override
   public final boolean isReady() {
      // Always ready, so callers read at once and get end of stream.
      return true;
   }

   @Override
   public final void maybeThrowError() {
   }

   // Every read reports the end of the stream.
   @Override
   public final int readData(TrackFormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags) {
      // 4 is the media3 end-of-stream buffer flag; -4 reports that a buffer was read.
      buffer.flags = 4;
      return -4;
   }

   @Override
   public final int skipData(long positionUs) {
      return 0;
   }
}
