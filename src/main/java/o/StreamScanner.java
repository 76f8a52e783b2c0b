/*
 * Detects and reads a stream framed by sync words 0xAC40 and 0xAC41. scan skips leading ID3 tags
 * and looks for four frames in a row; start opens a single track with a non-seekable seek map;
 * each read passes up to 16384 bytes to StreamReader, and reset clears that reader's state.
 */
package o;

import java.io.IOException;

public final class StreamScanner implements ContainerExtractor {
    /**
     * Each call to the factory yields one new scanner.
     */
    private static final ContainerExtractorFactory FACTORY = () -> {
        return new ContainerExtractor[]{new StreamScanner()};
    };
    private final StreamReader state = new StreamReader();
    private final ParsableBuffer buffer = new ParsableBuffer(16384);
    private boolean headerWritten;

    @Override
    public final boolean scan(MediaInput input) throws IOException {
        ParsableBuffer bits = new ParsableBuffer(10);
        int totalSkipped = 0;
        // Skip leading ID3 tags (4801587 is "ID3" as a 24-bit value).
        while (true) {
            input.peek(bits.data, 0, 10);
            bits.setPosition(0);
            if (bits.readUnsignedInt24() != 4801587) {
                break;
            }
            // Passes the two version bytes and the flags byte, so the sync-safe size is read from
            // byte 6 of the 10-byte header.
            bits.setPosition(bits.position + 3);
            int chunkSize = bits.readSyncSafeInt();
            // The tag size excludes its own 10-byte header, so both are added.
            totalSkipped += chunkSize + 10;
            input.skipPeek(chunkSize);
        }
        input.resetPeek();
        // Peeking restarts just after the last tag.
        input.skipPeek(totalSkipped);
        int startPosition = totalSkipped;
        int nextSyncPosition = totalSkipped;
        int validFramesCount = 0;
        // Look for four consecutive frames starting with sync word 0xAC40 or 0xAC41.
        while (true) {
            input.peek(bits.data, 0, 7);
            bits.setPosition(0);
            int syncBytePattern = bits.readUnsignedShort();
            // 44096 is 0xAC40 and 44097 is 0xAC41.
            if (syncBytePattern == 44096 || syncBytePattern == 44097) {
                validFramesCount++;
                if (validFramesCount >= 4) {
                    return true;
                }
                int frameSize = FrameSizes.parseFrameSize(bits.data, syncBytePattern);
                // A header whose size cannot be parsed rejects the whole stream.
                if (frameSize == -1) {
                    return false;
                }
                // Seven header bytes were already peeked, so only the rest of the frame is
                // skipped.
                input.skipPeek(frameSize - 7);
            } else {
                // On a mismatch, peeking restarts one byte later than the last candidate, up to
                // 8192 bytes past the tags.
                input.resetPeek();
                nextSyncPosition++;
                if (nextSyncPosition - startPosition >= 8192) {
                    return false;
                }
                input.skipPeek(nextSyncPosition);
                // Resetting the count means the four frames must come one after another.
                validFramesCount = 0;
            }
        }
    }

    @Override
    public final void start(MediaOutput output) {
        PayloadReader.IdGenerator idGenerator = new PayloadReader.IdGenerator(0, 1);
        idGenerator.generateNewId();
        if (idGenerator.trackId == Integer.MIN_VALUE) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
        this.state.formatId = idGenerator.formatId;
        if (idGenerator.trackId == Integer.MIN_VALUE) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
        this.state.output = output.createTrack(idGenerator.trackId, 1);
        output.endTracks();
        output.setSeekMap(new SeekIndex.NonSeekable(-9223372036854775807L));
    }

    @Override
    public final void reset(long newUnit, long value) {
        // Both arguments are ignored; every reset clears the same state.
        this.headerWritten = false;
        this.state.parserState = 0;
        this.state.bytesRead = 0;
        this.state.lastByteWasSync = false;
        this.state.hasCrc = false;
        this.state.timeUs = -9223372036854775807L;
    }

    @Override
    public final int read(MediaInput input, SeekPosition output) throws IOException {
        int bytesRead = input.read(this.buffer.data, 0, 16384);
        // End of input is returned unchanged as -1.
        if (bytesRead == -1) {
            return -1;
        }
        this.buffer.setPosition(0);
        this.buffer.setLimit(bytesRead);
        // The first read after a reset puts the reader's time at zero.
        if (!this.headerWritten) {
            this.state.timeUs = 0L;
            this.headerWritten = true;
        }
        this.state.consume(this.buffer);
        // Zero tells the caller to keep reading.
        return 0;
    }
}
