/*
 * Loads one chunk of media by streaming a byte range from a data source into a ChunkParser, and
 * can resume where an earlier attempt stopped. On the first call only, load() sets up the parser's
 * output. It then reads until the parser reports no more data or cancelLoad() sets the volatile
 * flag from another thread. The position reached is kept in loadPosition, so a retry opens only
 * the remaining subrange. The data source is closed after every attempt, and the load counts as
 * completed only when it was not cancelled.
 */
package o;

import java.io.IOException;

public final class BufferedLoadable extends ChunkBase {
    private final int bufferSize;
    private volatile boolean cancelled;
    private final ChunkParser loader;
    private long loadPosition;
    private boolean loadCompleted;
    private final long startOffset;

    @Override
    public final long nextIndex() {
        // The chunk after this one starts bufferSize indices later; for example, index 10 with
        // bufferSize 3 gives 13.
        return this.index + this.bufferSize;
    }

    @Override
    public final boolean isLoadCompleted() {
        return this.loadCompleted;
    }

    @Override
    public final void cancelLoad() {
        this.cancelled = true;
    }

    @Override
    public final void load() throws IOException {
        // A position of 0 means nothing has been read yet, so output and parser setup happen only
        // on the first attempt and a retry keeps the parser's state.
        if (this.loadPosition == 0) {
            ChunkOutput output = this.output;
            if (output == null) {
                // An output must be attached before load is called.
                throw new IllegalStateException();
            }
            ChunkOutput initialOutput = output;
            // Samples are shifted by startOffset, and the clip bounds passed to init are shifted
            // the same way, so a clipStart of 5000 with a startOffset of 2000 becomes 3000.
            output.setSampleOffset(this.startOffset);
            // -9223372036854775807L marks an unset time and is passed on unchanged
            this.loader.init(output, this.clipStart == -9223372036854775807L ? -9223372036854775807L : this.clipStart - this.startOffset, this.clipEnd != -9223372036854775807L ? this.clipEnd - this.startOffset : -9223372036854775807L);
        }
        try {
            // The subrange skips the bytes already consumed, so a resumed load opens the source at
            // the saved offset.
            DataRange range = this.dataRange.subrange(this.loadPosition);
            ChunkInput input = new DataSourceInput(this.dataSource, range.position, this.dataSource.open(range));
            try {
                while (!this.cancelled && this.loader.read(input)) {
                }
            } finally {
                // This runs in finally so progress is kept even when read throws. It is stored
                // relative to the range start: a range at 1000 with the input at 1500 saves 500.
                this.loadPosition = input.getPosition() - this.dataRange.position;
            }
        } finally {
            DataSourceHandle dataSource = this.dataSource;
            if (dataSource != null) {
                try {
                    dataSource.close();
                } catch (IOException ignored) {
                    // closing errors are ignored
                }
            }
        }
        // A cancelled load leaves loadCompleted false, so the caller can tell it apart from a
        // finished one.
        this.loadCompleted = !this.cancelled;
    }

    public BufferedLoadable(DataSourceHandle dataSource, DataRange dataRange, TrackFormat format, int selectionReason, Object selectionData, long startTime, long endTime, long clipStart, long clipEnd, long index, int bufferSize, long startOffset, ChunkParser loader) {
        super(dataSource, dataRange, format, selectionReason, selectionData, startTime, endTime, clipStart, clipEnd, index);
        this.bufferSize = bufferSize;
        this.startOffset = startOffset;
        this.loader = loader;
    }
}
