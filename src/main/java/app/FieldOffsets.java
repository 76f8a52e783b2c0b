/*
 * Reads a fixed-size header record from a ByteArrayReader, keeping four int fields and skipping
 * the bytes between and after them. It also reports its four-character chunk type through
 * HeaderChunk.
 */
package app;

final class FieldOffsets implements HeaderChunk {
    public final int microsecondsPerFrame;
    public final int flags;
    public final int totalFrames;
    public final int streamCount;

    @Override
    public final int getChunkType() {
        // "avih" as a little-endian four-character code
        return 1751742049;
    }

    private FieldOffsets(int microsecondsPerFrame, int flags, int totalFrames, int streamCount) {
        this.microsecondsPerFrame = microsecondsPerFrame;
        this.flags = flags;
        this.totalFrames = totalFrames;
        this.streamCount = streamCount;
    }

    /**
     * The skips move relative to the reader's current position, so the reads and skips must stay
     * in this order. With four-byte ints the fields are read at offsets 0, 12, 16 and 24, and the
     * reader ends 40 bytes past where it started.
     */
    public static FieldOffsets parse(ByteArrayReader reader) {
        int microsecondsPerFrame = reader.readInt();
        reader.setPosition(reader.position + 8);
        int flags = reader.readInt();
        int totalFrames = reader.readInt();
        reader.setPosition(reader.position + 4);
        int streamCount = reader.readInt();
        reader.setPosition(reader.position + 12);
        return new FieldOffsets(microsecondsPerFrame, flags, totalFrames, streamCount);
    }
}
