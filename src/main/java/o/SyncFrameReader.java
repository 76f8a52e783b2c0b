/*
 * Rebuilds frames from input that may be split at any point and passes them to a SampleSink.
 * consume runs a three-state machine that persists across calls: state 0 finds a sync word, state
 * 1 collects an 18-byte header, and state 2 copies the body until chunkSize bytes have passed.
 * createTracks must run first, and frames are committed only once seek has supplied a time.
 */
package o;

public final class SyncFrameReader implements ElementaryStreamReader {
    private int accumulator;
    /**
     * Counts the bytes of the current frame, header included; it is not cleared between states 1
     * and 2, so the body count starts at 18.
     */
    private int bytesFilled;
    private int chunkSize;
    private TrackFormat format;
    private final String language;
    private final ParsableBytes scratch = new ParsableBytes(new byte[18]);
    private int state = 0;
    /**
     * Time for the next committed frame; -9223372036854775807 marks that no time is known yet.
     */
    private long pendingTimeUs = -9223372036854775807L;
    private SampleSink output;
    private long sampleDurationUs;
    private String trackId;

    public SyncFrameReader(String language) {
        this.language = language;
    }

    /**
     * Returns to the sync search and drops the pending time, but keeps format, output and trackId.
     */
    @Override
    public final void reset() {
        this.state = 0;
        this.bytesFilled = 0;
        this.accumulator = 0;
        this.pendingTimeUs = -9223372036854775807L;
    }

    @Override
    public final void createTracks(OutputProvider outputProvider, TrackIds.Generator idGenerator) {
        // A new id is requested before it is read; the MIN_VALUE checks reject a generator that
        // produced none.
        idGenerator.generateNewId();
        if (idGenerator.id == Integer.MIN_VALUE) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
        this.trackId = idGenerator.formatId;
        if (idGenerator.id == Integer.MIN_VALUE) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
        this.output = outputProvider.track(idGenerator.id, 1);
    }

    @Override
    public final void finish() {
    }

    @Override
    public final void seek(long timeUs, int flags) {
        // A seek with the no-time marker keeps the earlier pending time.
        if (timeUs != -9223372036854775807L) {
            this.pendingTimeUs = timeUs;
        }
    }

    @Override
    public final void consume(ParsableBytes input) {
        if (this.output != null) {
            while (input.limit - input.position > 0) {
                int currentState = this.state;
                if (currentState == 0) {
                    // scan byte by byte until the last four bytes form a sync word
                    while (true) {
                        if (input.limit - input.position > 0) {
                            // Shifts each byte into the low end, so word holds the last four bytes
                            // read with the oldest in the top byte.
                            int shifted = this.accumulator << 8;
                            this.accumulator = shifted;
                            int word = shifted | (input.data[input.position] & 255);
                            this.accumulator = word;
                            input.position++;
                            if (FrameHeaders.isSyncWord(word)) {
                                byte[] header = this.scratch.data;
                                int syncWord = this.accumulator;
                                header[0] = (byte) (syncWord >>> 24);
                                header[1] = (byte) (syncWord >> 16);
                                header[2] = (byte) (syncWord >> 8);
                                header[3] = (byte) syncWord;
                                this.bytesFilled = 4;
                                // Clearing the accumulator stops this sync word's bytes from
                                // matching again in the next search.
                                this.accumulator = 0;
                                this.state = 1;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                } else if (currentState == 1) {
                    byte[] header = this.scratch.data;
                    // Copies only the missing part of the 18 header bytes, so a header split
                    // across calls resumes at bytesFilled.
                    int min = Math.min(input.limit - input.position, 18 - this.bytesFilled);
                    int offset = this.bytesFilled;
                    System.arraycopy(input.data, input.position, header, offset, min);
                    input.position += min;
                    int filled = this.bytesFilled + min;
                    this.bytesFilled = filled;
                    if (filled == 18) {
                        byte[] fullHeader = this.scratch.data;
                        if (this.format == null) {
                            TrackFormat parsedFormat = FrameHeaders.parseFormat(fullHeader, this.trackId, this.language);
                            this.format = parsedFormat;
                            this.output.setFormat(parsedFormat);
                        }
                        this.chunkSize = FrameHeaders.getFrameSize(fullHeader);
                        // Frame duration in microseconds from the header's sample count and the
                        // first format's sample rate: 512 samples at 48000 give 512000000 / 48000
                        // = 10666.
                        this.sampleDurationUs = (int) ((FrameHeaders.getSampleCount(fullHeader) * 1000000L) / this.format.sampleRate);
                        this.scratch.setPosition(0);
                        this.output.appendData(this.scratch, 18);
                        this.state = 2;
                    }
                } else if (currentState == 2) {
                    // Stops at the frame end: chunkSize 2048 with bytesFilled 18 allows at most
                    // 2030 body bytes.
                    int min2 = Math.min(input.limit - input.position, this.chunkSize - this.bytesFilled);
                    this.output.appendData(input, min2);
                    int filled = this.bytesFilled + min2;
                    this.bytesFilled = filled;
                    int size = this.chunkSize;
                    if (filled == size) {
                        long timeUs = this.pendingTimeUs;
                        // Without a pending time, the frame's bytes are appended but no sample is
                        // committed.
                        if (timeUs != -9223372036854775807L) {
                            this.output.commitSample(timeUs, 1, size, 0, null);
                            this.pendingTimeUs += this.sampleDurationUs;
                        }
                        this.state = 0;
                    }
                } else {
                    throw new IllegalStateException();
                }
            }
            return;
        }
        // Reached when createTracks has not set output.
        throw new IllegalStateException();
    }
}
