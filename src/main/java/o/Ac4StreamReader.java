/*
 * Splits an AC-4 byte stream into frames for one audio output track. consume runs a three-state
 * machine: it scans for the two-byte sync word, gathers a 16-byte header, and parses that header
 * into format, frame size and frame duration. It then forwards header and body to the output and,
 * when a time is known, writes sample metadata. Progress is kept in fields, so a frame may span
 * any number of consume calls. createTracks must run before consume, and seek drops any partly
 * read frame.
 */
package o;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;

public final class Ac4StreamReader implements StreamReader {
    SampleOutput output;
    private final BitCursor headerBits;
    private final ByteCursor headerData;
    private final String language;

    private int frameSize;
    String formatId;
    private TrackFormat format;
    private long frameDurationUs;

    public Ac4StreamReader() {
        this(null);
    }

    public Ac4StreamReader(String language) {
        // readBytes fills headerData.data while parseHeader reads through headerBits; headerData
        // is built on headerBits.data.
        this.headerBits = new BitCursor(new byte[16]);
        this.headerData = new ByteCursor(this.headerBits.data);
        this.state = 0;
        this.bytesRead = 0;
        this.hasSyncByte = false;
        this.crcPresent = false;
        // This value marks the time as unknown: setTimeUs never stores it, and consume skips
        // sample metadata while it is set.
        this.sampleTimeUs = -9223372036854775807L;
        this.language = language;
    }

    int state;
    int bytesRead;
    boolean hasSyncByte;
    boolean crcPresent;
    long sampleTimeUs;


    @Override
    public final void seek() {
        this.state = 0;
        this.bytesRead = 0;
        this.hasSyncByte = false;
        this.crcPresent = false;
        this.sampleTimeUs = -9223372036854775807L;
    }

    @Override
    public final void createTracks(OutputFactory extractorOutput, TrackIds.IdGenerator generator) {
        // A fresh id is requested first; each check below throws if the generator still reports
        // Integer.MIN_VALUE as its track id.
        generator.generateNewId();
        if (generator.trackId == Integer.MIN_VALUE) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
        this.formatId = generator.formatId;
        if (generator.trackId == Integer.MIN_VALUE) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
        this.output = extractorOutput.createOutput(generator.trackId, 1);
    }

    @Override
    public final void packetFinished() {
    }

    @Override
    public final void setTimeUs(long timeUs, int flags) {
        if (timeUs != -9223372036854775807L) {
            this.sampleTimeUs = timeUs;
        }
    }

    @Override
    public final void consume(ByteCursor data) {
        if (output == null) {
            throw new IllegalStateException();
        }
        // 0: looking for the sync word, 1: reading the 16-byte header, 2: copying the frame body
        while (data.limit - data.position > 0) {
            switch (this.state) {
                case 0:
                    if (this.findSyncWord(data)) {
                        this.state = 1;
                        // findSyncWord has already consumed the sync word, so it is written back
                        // as the first two header bytes (-84 is 0xAC as a signed byte). bytesRead
                        // starts at 2, so readBytes fills indexes 2 to 15.
                        this.headerData.data[0] = -84;
                        this.headerData.data[1] = (byte) (this.crcPresent ? 65 : 64);
                        this.bytesRead = 2;
                    }
                    break;
                case 1:
                    if (this.readBytes(data, this.headerData.data)) {
                        this.parseHeader();
                        this.headerData.setPosition(0);
                        // The header is sent as part of the sample and bytesRead stays at 16, so
                        // frameSize counts the header: a frameSize of 100 leaves 84 body bytes for
                        // state 2.
                        output.sampleData(this.headerData, 16);
                        this.state = 2;
                    }
                    break;
                case 2:
                    int bytesToWrite = Math.min(data.limit - data.position, this.frameSize - this.bytesRead);
                    output.sampleData(data, bytesToWrite);
                    this.bytesRead += bytesToWrite;
                    if (this.bytesRead == this.frameSize) {
                        if (this.sampleTimeUs != -9223372036854775807L) {
                            // Each finished frame moves the time on by frameDurationUs; without a
                            // known time the bytes are still written but no metadata is.
                            output.sampleMetadata(this.sampleTimeUs, 1, this.frameSize, 0, null);
                            this.sampleTimeUs += this.frameDurationUs;
                        }
                        this.state = 0;
                    }
                    break;
            }
        }
    }

    private boolean readBytes(ByteCursor array, byte[] targetBuffer) {
        // Copies only what the header still lacks, so a header split across buffers is completed
        // on a later call.
        int bytesToRead = Math.min(array.limit - array.position, 16 - this.bytesRead);
        System.arraycopy(array.data, array.position, targetBuffer, this.bytesRead, bytesToRead);
        array.position += bytesToRead;
        this.bytesRead += bytesToRead;
        return this.bytesRead == 16;
    }

    // The sync word is 0xAC followed by 0x40 or 0x41.
    private boolean findSyncWord(ByteCursor array) {
        while (true) {
            if (array.limit - array.position <= 0) {
                return false;
            }

            // hasSyncByte is a field, so a 0xAC ending one buffer pairs with the next buffer's
            // first byte. A repeated 0xAC keeps the match pending, so AC AC 41 is found with
            // crcPresent true.
            if (!this.hasSyncByte) {
                this.hasSyncByte = (array.data[array.position++] & 255) == 172;
            } else {
                int secondByte = array.data[array.position++] & 255;
                if (secondByte == 172) {
                    continue;
                }

                this.hasSyncByte = false;
                if (secondByte == 64 || secondByte == 65) {
                    this.crcPresent = secondByte == 65;
                    return true;
                }
            }
        }
    }

    @RequiresNonNull({"output"})
    private void parseHeader() {
        headerBits.byteOffset = 0;
        headerBits.bitOffset = 0;
        headerBits.checkPosition();
        Ac4Headers.FrameInfo header = Ac4Headers.parse(headerBits);
        // A new format is sent only when channel count, sample rate or MIME type changes, so
        // repeated frames do not resend it.
        if (this.format == null || header.channelCount != this.format.channelCount || header.sampleRate != this.format.sampleRate || !"audio/ac4".equals(this.format.sampleMimeType)) {
            TrackFormat.Builder builder = new TrackFormat.Builder();
            builder.id = this.formatId;
            builder.sampleMimeType = "audio/ac4";
            builder.channelCount = header.channelCount;
            builder.sampleRate = header.sampleRate;
            builder.language = this.language;
            this.format = new TrackFormat(builder, (byte) 0);
            output.format(this.format);
        }

        this.frameSize = header.frameSize;
        // Long arithmetic: 2048 samples at 48000 Hz gives 2048000000 / 48000 = 42666 us, with the
        // fraction dropped.
        this.frameDurationUs = header.sampleCount * 1000000L / this.format.sampleRate;
    }

}
