/*
 * Reads Ogg audio by sniffing the first page to pick a FLAC, Opus or Vorbis StreamReader, then
 * drives that reader through a state machine on each read call. init must run before read. If
 * sniff was not used, read sniffs lazily, creates the single track once, and then moves the reader
 * from header parsing to payload reading.
 */
package app;

import androidx.media3.common.ParserException;

import java.io.IOException;
import java.util.Arrays;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

public final class OggExtractor
implements Extractor {
    private StreamReader streamReader;
    private ExtractorOutput extractorOutput;
    private boolean streamReaderInitialized;

    static {
        ExtractorsFactory output = () -> new Extractor[]{new OggExtractor()};
    }

    @Override
    public final boolean sniff(ExtractorInput input) throws IOException {
        try {
            return this.sniffInternal(input);
        }
        catch (ParserException parserException) {
            return false;
        }
    }

    @Override
    public final void init(ExtractorOutput extractorOutput) {
        this.extractorOutput = extractorOutput;
    }

    @Override
    public final void seek(long position, long timeUs) {
        StreamReader reader = this.streamReader;
        if (reader != null) {
            reader.seek(position, timeUs);
        }
    }

    @Override
    public final int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        boolean lastPage;
        if (this.extractorOutput == null) {
            throw new IllegalStateException();
        }
        // sniffInternal only peeks, so the peek position is reset before reading starts; an
        // unrecognised bitstream raises ParserException.
        if (this.streamReader == null) {
            if (this.sniffInternal(input)) {
                input.resetPeekPosition();
            } else {
                throw ParserException.findIgnoreUnknownProperties("Failed to determine bitstream type", null);
            }
        }
        // Track 0 is created and tracks are ended only on the first call, before the reader is
        // given the output.
        if (!this.streamReaderInitialized) {
            TrackOutput trackOutput = this.extractorOutput.track(0, 1);
            this.extractorOutput.endTracks();
            this.streamReader.init(this.extractorOutput, trackOutput);
            this.streamReaderInitialized = true;
        }
        StreamReader reader = this.streamReader;
        if (reader.trackOutput == null) {
            throw new IllegalStateException();
        }
        Object result = Util.invoke(new Object[]{reader.extractorOutput}, -290531781, 290531797, (int) System.currentTimeMillis());
        // State 0 parses headers, 1 skips payloadStartPosition bytes, 2 reads payload and 3
        // returns -1; any other value throws IllegalStateException.
        int state = reader.state;
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    if (state != 3) {
                        throw new IllegalStateException();
                    }
                    return -1;
                }
                result = Util.invoke(new Object[]{reader.seeker}, -290531781, 290531797, (int) System.currentTimeMillis());
                return reader.readPayload(input, seekPosition);
            }
            input.skipFully((int) reader.payloadStartPosition);
            reader.state = 2;
            return 0;
        }
        if (!reader.readHeaders(input)) {
            return -1;
        }
        reader.sampleRate = reader.setupData.format.sampleRate;
        // The format is sent to the track only once, even if the headers are read again.
        if (!reader.formatSet) {
            reader.trackOutput.format(reader.setupData.format);
            reader.formatSet = true;
        }
        // The seeker comes from the setup data when one is given. It is unseekable when the input
        // length is unknown (-1), and otherwise a DefaultOggSeeker over the payload built from the
        // current page's size and granule position.
        if (reader.setupData.seeker != null) {
            reader.seeker = reader.setupData.seeker;
        } else if (input.getLength() == -1L) {
            reader.seeker = new StreamReader.UnseekableOggSeeker((byte) 0);
        } else {
            OggPageHeader pageHeader = reader.oggPacket.pageHeader;
            // Bit 4 of the page type is the Ogg end-of-stream flag, which tells the seeker that
            // this page is the last one.
            if ((pageHeader.type & 4) != 0) {
                lastPage = true;
                long start = reader.payloadStartPosition;
                reader.seeker = new DefaultOggSeeker(reader, start, input.getLength(), pageHeader.headerSize + pageHeader.bodySize, pageHeader.granulePosition, lastPage);
            } else {
                lastPage = false;
                long start = reader.payloadStartPosition;
                reader.seeker = new DefaultOggSeeker(reader, start, input.getLength(), pageHeader.headerSize + pageHeader.bodySize, pageHeader.granulePosition, lastPage);
            }
        }
        reader.state = 2;
        OggPacket oggPacket = reader.oggPacket;
        // The packet buffer grows to 65025 bytes (255 segments of 255 bytes, the largest Ogg page
        // body), or to its limit if that is larger; the limit is kept and the position is reset to
        // 0.
        if (oggPacket.packetArray.data.length != 65025) {
            ParsableByteArray packetArray = oggPacket.packetArray;
            byte[] resized = Arrays.copyOf(packetArray.data, Math.max(65025, oggPacket.packetArray.limit));
            int limit = oggPacket.packetArray.limit;
            packetArray.data = resized;
            packetArray.limit = limit;
            packetArray.position = 0;
        }
        return 0;
    }

    @EnsuresNonNullIf(expression={"streamReader"}, result=true)
    private boolean sniffInternal(ExtractorInput input) throws IOException {
        ParsableByteArray scratch;
        OggPageHeader header = new OggPageHeader();
        if (header.populate(input, true)) {
            int value = header.type;
            // Bit 2 marks the first page of a logical stream, and only such a page is examined.
            if ((value & 2) == 2) {
                // At most 8 body bytes are peeked; with a 3-byte body only 3 bytes are read, too
                // few for the 5-byte first check.
                value = Math.min(header.bodySize, 8);
                scratch = new ParsableByteArray(value);
                input.peekFully(scratch.data, 0, value);
                scratch.setPosition(0);
                // The first check compares one byte with 127 and a four-byte unsigned int with a
                // fixed value; each later check restarts at position 0 because this one may have
                // advanced it.
                if (scratch.limit - scratch.position >= 5 && (scratch.data[scratch.position++] & 0xFF) == 127 && scratch.readUnsignedInt() == 1179402563L) {
                    this.streamReader = new FlacReader();
                } else {
                    scratch.setPosition(0);
                    if (OpusReader.verifyBitstreamType(scratch)) {
                        this.streamReader = new OpusReader();
                    } else {
                        scratch.setPosition(0);
                        if (VorbisReader.verifyBitstreamType(scratch)) {
                            this.streamReader = new VorbisReader();
                        } else {
                            return false;
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }
}
