/*
 * Parses an AMR audio stream into one sample per frame on a single track. init must run first;
 * each read checks the signature at position 0, emits the format once, then copies one frame or
 * part of one through readFrame. The running timestamp and the partial-frame byte count persist
 * between reads, and seek resets them and derives a time offset from the byte position.
 */
package o;

import androidx.media3.common.ParserException;

import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;

public final class AmrExtractor implements Extractor {
    private static final byte[] NARROW_SIGNATURE;
    private static final int[] NARROW_FRAME_SIZES;
    private static final byte[] WIDE_SIGNATURE;
    private static final int[] WIDE_FRAME_SIZES;
    private static final int WIDE_BAND_FRAME_SIZE_8;
    private final int flags;
    private boolean seekMapSent;
    private long timeUs;
    private int frameSize;
    private boolean isWideBand;
    private ExtractorOutput extractorOutput;
    private TrackOutput trackOutput;
    private SeekMap seekMap;
    private long seekTimeUs;
    /**
     * Bytes of the current frame still to copy; zero means the next readFrame starts by parsing a
     * new header.
     */
    private int remainingFrameBytes;
    private boolean formatSet;
    /**
     * Size of the first frame parsed, -1 until one is seen; later frames are compared with it.
     */
    private int constantFrameSize;
    private long firstFrameOffset;
    private int sameFrameSizeCount;
    private final byte[] scratchBuffer = new byte[1];

    public AmrExtractor() {
        this(0);
    }

    public AmrExtractor(int flags) {
        // The flags argument is not used; all flag bits stay cleared.
        this.flags = 0;
        constantFrameSize = -1;
    }

    @Override
    public final void init(ExtractorOutput output) {
        extractorOutput = output;
        trackOutput = output.track(0, 1);
        output.endTracks();
    }

    @Override
    public final boolean sniff(ExtractorInput input) throws IOException {
        return matchesSignature(input);
    }

    @Override
    public final int read(ExtractorInput input, PositionHolder positionHolder) throws IOException {
        int readFrame;
        if (trackOutput == null) {
            throw new IllegalStateException();
        }

        Util.dispatch(new Object[]{extractorOutput}, -290531781, 290531797, (int) System.currentTimeMillis());
        
        // At the start of input the signature check also skips past the signature bytes, so frame
        // parsing begins right after it.
        if (input.getPosition() == 0 && !matchesSignature(input)) {
            throw ParserException.findIgnoreUnknownProperties("Could not find AMR header.", null);
        }
        
        // The format is emitted only on the first read: mono, with sample rate 16000 for wideband
        // and 8000 otherwise.
        if (!formatSet) {
            formatSet = true;
            String mimeType = isWideBand ? "" : "audio/3gpp";
            int sampleRate = isWideBand ? 16000 : 8000;
            Format.Builder builder = new Format.Builder();
            builder.sampleMimeType = mimeType;
            builder.maxInputSize = WIDE_BAND_FRAME_SIZE_8;
            builder.channelCount = 1;
            builder.sampleRate = sampleRate;
            trackOutput.format(new Format(builder, (byte) 0));
        }
        
        readFrame = readFrame(input);
        long position = input.getLength();
        
        if (!seekMapSent) {
            // flags is fixed at zero, so this branch is never taken and the first read sends an
            // unseekable map.
            if ((flags & 1) != 0 && position != -1) {
                int constantFrameSize = this.constantFrameSize;
                if (constantFrameSize == -1 || constantFrameSize == frameSize) {
                    // Seek map creation waits until 20 frames have shared the first frame size or
                    // input ends, returning the frame result meanwhile.
                    if (sameFrameSizeCount < 20 && readFrame != -1) {
                        return readFrame;
                    }
                    boolean useConstBitrate = (flags & 2) != 0;
                    // Bitrate is bits per 20 ms frame scaled to a second: a 32-byte constant frame
                    // gives 32 * 8 * 1000000 / 20000 = 12800 bits per second.
                    seekMap = new BitrateSeekMap(position, firstFrameOffset, 
                            (int) (((long) constantFrameSize << 3) * 1000000 / 20000), constantFrameSize, useConstBitrate);
                    extractorOutput.seekMap(seekMap);
                    seekMapSent = true;
                    return readFrame;
                }
            }
            seekMap = new SeekMap.Unseekable(-9223372036854775807L);
            extractorOutput.seekMap(seekMap);
            seekMapSent = true;
        }
        return readFrame;
    }

    @Override
    public final void seek(long position, long timeUs) {
        // Timestamps restart from zero and any partly copied frame is abandoned, so the next
        // readFrame parses a fresh header.
        this.timeUs = 0;
        frameSize = 0;
        remainingFrameBytes = 0;
        
        if (position != 0) {
            SeekMap seekMap = this.seekMap;
            if (seekMap instanceof BitrateSeekMap) {
                BitrateSeekMap seekMapListener = (BitrateSeekMap) seekMap;
                long startPosition = seekMapListener.dataStartPosition;
                int bitrate = seekMapListener.bitrate;
                // Byte offset becomes time through the bitrate: position 1000, start 6 and 12800
                // bits per second give 994 * 8 * 1000000 / 12800 = 621250 us; positions before the
                // data start clamp to zero.
                seekTimeUs = Math.max(0L, position - startPosition) * 8 * 1000000L / bitrate;
                return;
            }
        }
        seekTimeUs = 0;
    }

    /**
     * Tries the narrowband signature, then the wideband one, each peeked from the start; a match
     * records the band and consumes the signature, and no match consumes nothing.
     */
    private boolean matchesSignature(ExtractorInput input) throws IOException {
        byte[] narrowSignature = NARROW_SIGNATURE;
        input.resetPeekPosition();
        byte[] header = new byte[narrowSignature.length];
        input.peekFully(header, 0, narrowSignature.length);
        
        if (Arrays.equals(header, narrowSignature)) {
            isWideBand = false;
            input.skipFully(narrowSignature.length);
            return true;
        }
        
        byte[] wideSignature = WIDE_SIGNATURE;
        input.resetPeekPosition();
        header = new byte[wideSignature.length];
        input.peekFully(header, 0, wideSignature.length);
        
        if (Arrays.equals(header, wideSignature)) {
            isWideBand = true;
            input.skipFully(wideSignature.length);
            return true;
        }
        
        return false;
    }

    @RequiresNonNull("trackOutput")
    private int readFrame(ExtractorInput input) throws IOException {
        if (remainingFrameBytes == 0) {
            try {
                input.resetPeekPosition();
                input.peekFully(scratchBuffer, 0, 1);
                
                byte header = scratchBuffer[0];
                // Bits 7, 1 and 0 (mask 131) must be clear; header 60 passes, since 60 & 131 = 0,
                // and gives frame type (60 >> 3) & 15 = 7.
                if ((header & 131) > 0) {
                    throw ParserException.findIgnoreUnknownProperties("Invalid padding bits for frame header " + header, null);
                }
                
                int frameType = (header >> 3) & 15;
                // Wideband rejects types 10 to 13 and narrowband rejects 12 to 14.
                if (frameType < 0 || frameType > 15 ||
                        (isWideBand && frameType >= 10 && frameType <= 13) ||
                        (!isWideBand && frameType >= 12 && frameType <= 14)) {
                    throw ParserException.findIgnoreUnknownProperties("Illegal AMR " + (isWideBand ? "" : "") + " frame type " + frameType, null);
                }
                
                frameSize = isWideBand ? WIDE_FRAME_SIZES[frameType] : NARROW_FRAME_SIZES[frameType];
            } catch (EOFException e) {
                return -1;
            }
            
            remainingFrameBytes = frameSize;
            if (constantFrameSize == -1) {
                firstFrameOffset = input.getPosition();
                constantFrameSize = frameSize;
            }
            
            if (constantFrameSize == frameSize) {
                sameFrameSizeCount++;
            }
        }
        
        // A partial copy returns 0 and the rest of the frame is copied on later calls.
        int bytesRead = trackOutput.sampleData(input, remainingFrameBytes, true);
        if (bytesRead == -1) {
            return -1;
        }
        
        remainingFrameBytes -= bytesRead;
        if (remainingFrameBytes > 0) {
            return 0;
        }
        
        // Only a complete frame is stamped, with the running time plus the seek offset, flag 1 and
        // its full size; time then advances 20 ms per frame.
        trackOutput.sampleMetadata(timeUs + seekTimeUs, 1, frameSize, 0, null);
        timeUs += 20000;
        return 0;
    }

    static {
        ExtractorsFactory factory = () -> new Extractor[]{new AmrExtractor()};
        NARROW_FRAME_SIZES = new int[0];
        WIDE_FRAME_SIZES = new int[0];
        NARROW_SIGNATURE = Util.toBytes("");
        WIDE_SIGNATURE = Util.toBytes("");
        WIDE_BAND_FRAME_SIZE_8 = WIDE_FRAME_SIZES[8];
    }
}
