/*
 * Media chunk that loads its whole data spec as a single sample on one track. Progress is kept in
 * loadPosition so a later load resumes where the previous one stopped. isLoadCompleted becomes
 * true only after a load finishes without throwing.
 */
package o;

import androidx.media3.common.Format;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.source.chunk.BaseMediaChunk;
import androidx.media3.exoplayer.source.chunk.BaseMediaChunkOutput;
import androidx.media3.extractor.DefaultExtractorInput;
import androidx.media3.extractor.TrackOutput;

import java.io.IOException;

public final class LoopingMediaChunk extends BaseMediaChunk {
   private final Format sampleFormat;
   private final int trackIndex;
   private long loadPosition;
   private boolean loadCompleted;

   public LoopingMediaChunk(DataSource dataSource, DataSpec dataSpec, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long startTimeUs, long endTimeUs, long clippedEndTimeUs, int trackIndex, Format sampleFormat) {
      // Clip start and end are passed as the unset-time marker, so the base class applies no
      // clipping of its own.
      super(dataSource, dataSpec, trackFormat, trackSelectionReason, trackSelectionData, startTimeUs, endTimeUs, -9223372036854775807L, -9223372036854775807L, clippedEndTimeUs);
      this.trackIndex = trackIndex;
      this.sampleFormat = sampleFormat;
   }

   @Override
   public final boolean isLoadCompleted() {
      return this.loadCompleted;
   }

   @Override
   public final void load() throws IOException {
      BaseMediaChunkOutput baseMediaChunkOutput = getOutput();
      if (baseMediaChunkOutput == null) {
         // The output must already be set on the chunk, or load fails at once.
         throw new IllegalStateException();
      } else {
         baseMediaChunkOutput.setSampleOffsetUs(0L);
         TrackOutput trackOutput = baseMediaChunkOutput.track(0, this.trackIndex);
         trackOutput.format(this.sampleFormat);

         try {
            // Opens only the bytes not yet consumed, starting at loadPosition.
            DataSpec loadDataSpec = this.dataSpec.subrange(this.loadPosition);
            long length = this.dataSource.open(loadDataSpec);
            // -1 means the length is unknown. Otherwise the remaining length becomes an absolute
            // end, e.g. loadPosition 100 and 400 remaining gives 500.
            if (length != -1L) {
               length += this.loadPosition;
            }

            DefaultExtractorInput extractorInput = new DefaultExtractorInput(this.dataSource, this.loadPosition, length);

            int result;
            // With end of input allowed, sampleData returns -1 at the end instead of throwing, and
            // each other return value is added to the position.
            while((result = trackOutput.sampleData(extractorInput, Integer.MAX_VALUE, true)) != -1) {
               this.loadPosition += (long)result;
            }

            // One sample at the chunk start time with flag 1 (key frame), whose size is all bytes
            // loaded, narrowed to int.
            trackOutput.sampleMetadata(this.startTimeUs, 1, (int)this.loadPosition, 0, null);
         } finally {
            // The source is closed even if loading fails, and errors from close are ignored.
            DataSource dataSource = this.dataSource;
            if (dataSource != null) {
               try {
                  dataSource.close();
               } catch (IOException e) {
               }
            }

         }

         // Skipped when loading throws, so a retry resumes at loadPosition.
         this.loadCompleted = true;
      }
   }

   @Override
   public final void cancelLoad() {
   }
}
