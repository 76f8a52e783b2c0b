/*
 * Groups TrueHD audio samples before their metadata is written to a TrackOutput. checkSyncFrame
 * must find a sync frame first, and until then appendSample drops samples. After that, up to 16
 * samples are merged into one metadata entry that takes the first sample's time and flags, the
 * summed sizes and the last offset. The caller must call flush to commit a batch that is still
 * partial.
 */
package o;

import androidx.media3.extractor.Ac3Util;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.TrackOutput;

import java.io.IOException;

public final class SampleBatch
{
    public boolean foundSyncFrame;
    public int pendingCount;
    private final byte[] syncBuffer;
    private long timeUs;
    private int flags;
    private int sampleCount;
    private int offset;
    
    public SampleBatch() {
        this.syncBuffer = new byte[10];
    }
    
    public final void checkSyncFrame(final ExtractorInput extractorInput) throws IOException {
        if (this.foundSyncFrame) {
            return;
        }
        // The bytes are only peeked, and the peek position is reset, so the input's read position
        // does not move.
        extractorInput.peekFully(this.syncBuffer, 0, 10);
        extractorInput.resetPeekPosition();
        // A sample count of zero from the parser means these 10 bytes are not a sync frame, so the
        // flag stays false and the next call tries again.
        if (Ac3Util.parseTrueHdSyncframeAudioSampleCount(this.syncBuffer) == 0) {
            return;
        }
        this.foundSyncFrame = true;
    }
    
    public final void appendSample(final TrackOutput output, final long timeUs, final int flags, final int size, final int offset, final TrackOutput.CryptoData cryptoData) {
        // Throws when the offset stored from the previous sample is greater than size + offset.
        // For example, a stored 50 with size 10 and offset 30 gives 50 <= 40, which is false, so
        // it throws.
        if (!(this.offset <= size + offset)) {
            throw new IllegalStateException("TrueHD chunk samples must be contiguous in the sample queue.");
        }
        if (!this.foundSyncFrame) {
            return;
        }
        // The first sample of a batch sets the time and flags for the whole batch and clears the
        // size total.
        if (this.pendingCount++ == 0) {
            this.timeUs = timeUs;
            this.flags = flags;
            this.sampleCount = 0;
        }
        // For example, 16 samples of 100 bytes become one entry of size 1600 at the first sample's
        // time.
        this.sampleCount += size;
        this.offset = offset;
        // Samples are committed in groups of 16
        if (this.pendingCount >= 16) {
            this.flush(output, cryptoData);
        }
    }
    
    public final void flush(final TrackOutput output, final TrackOutput.CryptoData cryptoData) {
        // Does nothing when no samples are pending, so calling it twice never writes an entry
        // twice.
        if (this.pendingCount > 0) {
            output.sampleMetadata(this.timeUs, this.flags, this.sampleCount, this.offset, cryptoData);
            this.pendingCount = 0;
        }
    }
}
