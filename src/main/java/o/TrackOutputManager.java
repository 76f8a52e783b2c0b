/*
 * Writes incoming sample bytes to one subtitle track per entry in trackInfos, all tracks receiving
 * identical bytes. init creates and formats the track outputs and must run before consume or
 * flush, since the array slots stay null until then. A seek with bit 4 set starts a sample and
 * makes two sync bytes required. consume checks those bytes and then copies payload to every
 * track. flush closes the sample at the seek time with the total byte count.
 */
package o;

import java.util.Collections;
import java.util.List;

public final class TrackOutputManager implements TrackOutputProvider {
    private final TrackOutput[] trackOutputs;
    private boolean writing;
    private long seekPositionUs;
    private int bytesWritten;
    private int syncBytesRemaining;
    private final List<TrackInfos.TrackInfo> trackInfos;

    public TrackOutputManager(List<TrackInfos.TrackInfo> trackInfos) {
        this.trackInfos = trackInfos;
        this.trackOutputs = new TrackOutput[trackInfos.size()];
        // This value marks "no position"; flush writes no sample metadata while the position holds
        // it.
        this.seekPositionUs = -9223372036854775807L;
    }

    @Override
    public final void reset() {
        this.writing = false;
        this.seekPositionUs = -9223372036854775807L;
    }

    @Override
    public final void init(ExtractorOutput output, TrackInfos.IdGenerator idGenerator) {
        for (int i = 0; i < this.trackOutputs.length; i++) {
            TrackInfos.TrackInfo trackInfo = this.trackInfos.get(i);
            // A fresh id is generated for each track, so each TrackInfo gets its own track and
            // format ids, in list order.
            idGenerator.generateNewId();
            if (idGenerator.trackId == Integer.MIN_VALUE) {
                throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
            }
            // Track type 3 is requested for every output.
            TrackOutput trackOutput = output.track(idGenerator.trackId, 3);
            Format.Builder formatBuilder = new Format.Builder();
            if (idGenerator.trackId == Integer.MIN_VALUE) {
                throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
            }
            formatBuilder.id = idGenerator.formatId;
            formatBuilder.sampleMimeType = "application/dvbsubs";
            formatBuilder.initializationData = Collections.singletonList(trackInfo.initData);
            formatBuilder.language = trackInfo.language;
            trackOutput.format(new Format(formatBuilder, (byte) 0));
            trackOutputs[i] = trackOutput;
        }
    }

    @Override
    public final void seek(long timeUs, int flags) {
        // Seeks without bit 4 in flags leave the current state untouched.
        if ((flags & 4) == 0) {
            return;
        }
        this.writing = true;
        if (timeUs != -9223372036854775807L) {
            this.seekPositionUs = timeUs;
        }
        this.bytesWritten = 0;
        // Requires the next two bytes consumed to be the sync pair before any payload is passed
        // on.
        this.syncBytesRemaining = 2;
    }

    @Override
    public final void flush() {
        if (this.writing) {
            // Every track gets the same metadata: the seek time, flags 1, and a size equal to all
            // bytes written since the seek, at offset 0.
            if (this.seekPositionUs != -9223372036854775807L) {
                for (TrackOutput trackOutput : this.trackOutputs) {
                    trackOutput.sampleMetadata(this.seekPositionUs, 1, this.bytesWritten, 0, null);
                }
            }
            this.writing = false;
        }
    }

    @Override
    public final void consume(ParsableByteArray data) {
        if (this.writing) {
            // The first check sees byte 32, drops remaining to 1 and lets the second check in the
            // same call test the next byte for 0; after both, later calls skip the checks.
            if (this.syncBytesRemaining == 2 && !checkSyncByte(data, 32)) {
                return;
            }
            if (this.syncBytesRemaining == 1 && !checkSyncByte(data, 0)) {
                return;
            }
            // Every track reads from the same start, so the position is reset before each copy.
            // For input 32, 0, a, b, c each track gets the 3 payload bytes.
            int dataPosition = data.position;
            int sampleSize = data.limit - data.position;
            for (TrackOutput trackOutput : this.trackOutputs) {
                data.setPosition(dataPosition);
                trackOutput.sampleData(data, sampleSize);
            }
            // This count becomes the sample size passed to sampleMetadata in flush.
            this.bytesWritten += sampleSize;
        }
    }

    private boolean checkSyncByte(ParsableByteArray data, int expectedSyncByte) {
        // Empty input leaves syncBytesRemaining unchanged, so the next consume call tests the same
        // sync byte again.
        if (data.limit - data.position == 0) {
            return false;
        }
        // A wrong byte stops writing until the next seek with bit 4 set; the byte is consumed
        // either way.
        if ((data.data[data.position++] & 0xFF) != expectedSyncByte) {
            this.writing = false;
        }
        // The count drops even on a mismatch, and writing being false then blocks the rest.
        this.syncBytesRemaining -= 1;
        return writing;
    }
}
