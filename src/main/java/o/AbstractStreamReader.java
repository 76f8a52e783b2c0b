/*
 * Turns a page-based stream into timed samples. init binds the outputs and does a full reset.
 * skipToNextPage then feeds pages from the shared ReadState to the subclass's readPage until it
 * reports that setup is done. After that, read asks the seeker where to go, publishes the seek map
 * once, and emits pages as samples once the running granule count reaches the target; timestamps
 * come from that count and sampleRate. state records the phase: 0 after a full reset, 1 after a
 * partial one, 2 after a seek starts, 3 once input is exhausted.
 */
package o;

import java.io.IOException;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;
import org.checkerframework.checker.nullness.qual.RequiresNonNull;

abstract class AbstractStreamReader
{
    /**
     * Set once the seek map has been published; it also decides whether a seek to position 0 does
     * a full reset.
     */
    private boolean seekMapSent;
    StreamSeeker seeker;
    private long currentGranule;
    /**
     * Bytes read since lastPosition while finding the page that ended setup. A positive value
     * tells read that this page is still in the buffer and must be consumed before populating
     * another.
     */
    private long pendingBytes;
    ExtractorOutput extractorOutput;
    /**
     * -1 means no seek target, so any non-negative granule passes the check in read.
     */
    private long targetGranule;
    final ReadState readState;
    long lastPosition;
    int state;
    TrackOutput trackOutput;
    PageState pageState;
    int sampleRate;
    boolean initialized;
    
    public AbstractStreamReader() {
        this.readState = new ReadState();
        this.pageState = new PageState();
    }
    
    final void init(final ExtractorOutput extractorOutput, final TrackOutput trackOutput) {
        this.extractorOutput = extractorOutput;
        this.trackOutput = trackOutput;
        this.reset(true);
    }
    
    /**
     * A full reset discards the subclass's page state and returns to setup (state 0). A partial
     * reset keeps it and goes to state 1. Both clear the seek target and the granule counter.
     */
    protected void reset(final boolean b) {
        if (b) {
            this.pageState = new PageState();
            this.lastPosition = 0L;
            this.state = 0;
        }
        else {
            this.state = 1;
        }
        this.targetGranule = -1L;
        this.currentGranule = 0L;
    }
    
    final void seek(final long n, final long n2) {
        final ReadState readState = this.readState;
        // The buffered partial page is dropped so that data from before the seek is never mixed
        // with data after it.
        readState.pageHeader.reset();
        readState.buffer.reset(0);
        readState.lastGranule = -1;
        readState.finished = false;
        if (n == 0L) {
            // Setup is repeated only if the seek map has not been sent yet.
            this.reset(!this.seekMapSent);
        }
        else if (this.state != 0) {
            // Converts the target time in microseconds to granules. For example, sampleRate 48000
            // and n2 = 2,000,000 give 48000 * 2000000 / 1000000 = 96000.
            this.targetGranule = this.sampleRate * n2 / 1000000L;
            final Object dispatch = CallDispatcher.dispatch(new Object[] { this.seeker }, -290531781, 290531797, (int)System.currentTimeMillis());
            final Object o = dispatch;
            ((StreamSeeker)dispatch).startSeek(this.targetGranule);
            this.state = 2;
        }
    }
    
    @EnsuresNonNullIf(expression = { "setupData.format" }, result = true)
    final boolean skipToNextPage(final ExtractorInput extractorInput) throws IOException {
        // Each populated page goes to readPage, and lastPosition moves past it while readPage
        // returns true.
        while (this.readState.populate(extractorInput)) {
            this.pendingBytes = extractorInput.getPosition() - this.lastPosition;
            if (this.readPage(this.readState.buffer, this.lastPosition, this.pageState)) {
                this.lastPosition = extractorInput.getPosition();
            }
            else {
                // The page that ended setup stays in the buffer, and pendingBytes is positive, so
                // read processes it next.
                return true;
            }
        }
        // Input ran out before setup finished.
        this.state = 3;
        return false;
    }
    
    @EnsuresNonNullIf(expression = { "#3.format" }, result = false)
    protected abstract boolean readPage(final ByteReader p0, final long p1, final PageState p2) throws IOException;
    
    @RequiresNonNull({ "trackOutput", "oggSeeker", "extractorOutput" })
    final int read(final ExtractorInput extractorInput, final PositionHolder positionHolder) throws IOException {
        final long read = this.seeker.read(extractorInput);
        // A non-negative result is a position to continue reading from.
        if (read >= 0L) {
            positionHolder.position = read;
            return 1;
        }
        // Results below -1 carry a granule position as -(read + 2); for example, -102 sets the
        // counter to 100, while -1 carries nothing.
        if (read < -1L) {
            this.setCurrentGranule(-(read + 2L));
        }
        if (!this.seekMapSent) {
            final SeekMap seekMap = this.seeker.createSeekMap();
            if (seekMap == null) {
                // A reader cannot go on without a seek map, so a missing one is an error.
                throw new IllegalStateException();
            }
            final SeekMap seekMap3;
            final SeekMap seekMap2 = seekMap3 = seekMap;
            this.extractorOutput.seekMap(seekMap);
            this.seekMapSent = true;
        }
        // A page left over from setup is used without another populate call, so it is not lost.
        if (this.pendingBytes > 0L || this.readState.populate(extractorInput)) {
            this.pendingBytes = 0L;
            final ByteReader buffer = this.readState.buffer;
            final long granule = this.readGranule(buffer);
            if (granule >= 0L && this.currentGranule + granule >= this.targetGranule) {
                // The timestamp uses the count before this page's granules are added; for example,
                // 96000 at 48000 Hz gives 2,000,000 microseconds.
                final long n = this.currentGranule * 1000000L / this.sampleRate;
                this.trackOutput.sampleData(buffer, buffer.limit);
                this.trackOutput.sampleMetadata(n, 1, buffer.limit, 0, null);
                // Once the target is reached, every later page is emitted.
                this.targetGranule = -1L;
            }
            this.currentGranule += granule;
            return 0;
        }
        this.state = 3;
        return -1;
    }
    
    protected abstract long readGranule(final ByteReader p0);
    
    protected void setCurrentGranule(final long currentGranule) {
        this.currentGranule = currentGranule;
    }
    
    /**
     * Filled by the subclass's readPage during setup; a full reset replaces it.
     */
    static final class PageState
    {
        StreamSeeker seeker;
        TrackFormat format;
        
        PageState() {
        }
    }
    
    /**
     * A seeker for streams that cannot seek. read always returns -1, so no repositioning and no
     * granule update happen, and startSeek does nothing.
     */
    static final class UnseekableSeeker implements StreamSeeker
    {
        private UnseekableSeeker() {
        }
        
        UnseekableSeeker(final byte b) {
            this();
        }
        
        @Override
        public final SeekMap createSeekMap() {
            return new SeekMap.Unseekable(-9223372036854775807L);
        }
        
        @Override
        public final long read(final ExtractorInput extractorInput) {
            return -1L;
        }
        
        @Override
        public final void startSeek(final long n) {
        }
    }
}
