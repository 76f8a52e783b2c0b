/*
 * Reads fields from DTS audio frame headers: parseDtsHeader builds a DtsFormat with channel count,
 * sample rate and bitrate, while getFrameSize and getSampleCount pull single size fields directly
 * from header bytes. The first byte of a frame selects its layout, and each method branches on it:
 * 127 is read as is, -2 and -1 have each 16-bit word byte-swapped, and 31 carries 14-bit words.
 * isSyncWord only compares a 32-bit value with four fixed constants.
 */
package o;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class ExecutorsKt {
    /**
     * Indexed by a 5-bit field, so indices 29 to 31 fall outside these 29 entries and give a
     * bitrate of -1.
     */
    private static final int[] BITRATES =
            new int[]{64, 112, 128, 192, 224, 256, 384, 448, 512, 640, 768, 896, 1024, 1152, 1280, 1536, 1920, 2048, 2304, 2560, 2688, 2816, 2823, 2944, 3072, 3840, 4096, 6144, 7680};
    /**
     * Indexed by a 6-bit field but holds 16 entries, so indices 16 to 63 give a channel count of
     * -1.
     */
    private static final int[] CHANNEL_COUNTS = new int[]{1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8};
    /**
     * The 4-bit index always lands inside these 16 entries; -1 entries are passed through
     * unchanged as the sample rate.
     */
    private static final int[] SAMPLE_RATES = new int[]{-1, 8000, 16000, 32000, -1, -1, 11025, 22050, 44100, -1, -1, 12000, 24000, 48000, -1, -1};

    public static DtsFormat parseDtsHeader(byte[] frame, String language, String title) {
        BitStream bitStream;
        // A frame starting with 127 is read in place; every other layout works on a copy, so the
        // caller's array is never swapped or repacked.
        if (frame[0] == 127) {
            bitStream = new BitStream(frame);
        } else {
            frame = Arrays.copyOf(frame, frame.length);
            // Swap the bytes of each 16-bit word in little-endian frames.
            if (frame[0] == -2 || frame[0] == -1) {
                int i = 0;
                // The bound of length minus one leaves a trailing odd byte unswapped.
                while (i < frame.length - 1) {
                    byte b = frame[i];
                    frame[i] = frame[i + 1];
                    i++;
                    frame[i] = b;
                    i++;
                }
            }
            bitStream = new BitStream(frame);
            // Pack the 14-bit words of the frame into a contiguous bit stream.
            if (frame[0] == 31) {
                BitStream source = new BitStream(frame);
                // Runs while at least 16 bits remain in the source; each step drops 2 bits and
                // takes the next 14-bit word.
                while (((source.bitLength - source.bytePos) << 3) - source.bitPos >= 16) {
                    source.skipBits(2);
                    int word = source.readBits(14) & 0x3fff;
                    // min is how many of the 14 bits fit in the current output byte. Example with
                    // bitPos 3: min 5 and firstShift 0, so the top 5 bits fill that byte, the loop
                    // writes 8 more bits, and the last bit lands at the top of the following byte.
                    int min = Math.min(8 - bitStream.bitPos, 14);
                    int bitOffset = bitStream.bitPos;
                    int firstShift = ((8 - bitOffset) - min);
                    // Clears the not-yet-written low bits of the current byte before OR-ing the
                    // word's top bits in.
                    bitStream.bytes[bitStream.bytePos] = (byte) (((65280 >> bitOffset) | ((1 << firstShift) - 1)) & bitStream.bytes[bitStream.bytePos]);
                    int remaining = 14 - min;
                    bitStream.bytes[bitStream.bytePos] = (byte) (((word >>> remaining) << firstShift) | bitStream.bytes[bitStream.bytePos]);
                    int byteIndex = bitStream.bytePos;
                    int shift = remaining - 8;
                    while (remaining > 8) {
                        byteIndex++;
                        bitStream.bytes[byteIndex] = (byte) (word >>> shift);
                        remaining -= 8;
                        shift = remaining - 8;
                    }
                    int lastShift = 8 - remaining;
                    // remaining is at least 6 here because min never exceeds 8, so the next byte
                    // always receives the word's low bits.
                    bitStream.bytes[byteIndex + 1] = (byte) (bitStream.bytes[byteIndex + 1] & ((1 << lastShift) - 1));
                    bitStream.bytes[byteIndex + 1] = (byte) (((word & ((1 << remaining) - 1)) << lastShift) | bitStream.bytes[byteIndex + 1]);
                    bitStream.skipBits(14);
                }
            }
            // Rewinds the stream to the start of the frame array, covering its full length.
            int length = frame.length;
            bitStream.bytes = frame;
            bitStream.bytePos = 0;
            bitStream.bitPos = 0;
            bitStream.bitLength = length;
        }
        // Skips the first 60 header bits to reach the 6-bit channel field.
        bitStream.skipBits(60);
        int channelIndex = bitStream.readBits(6);
        int channelCount = channelIndex < CHANNEL_COUNTS.length ? CHANNEL_COUNTS[channelIndex] : -1;
        int sampleRateIndex = bitStream.readBits(4);
        int sampleRate = SAMPLE_RATES[sampleRateIndex];
        int bitrateIndex = bitStream.readBits(5);
        int bitrate;
        if (bitrateIndex >= BITRATES.length) {
            bitrate = -1;
        } else {
            // Example: index 2 gives 128 × 1000 = 128000, halved to 64000.
            bitrate = BITRATES[bitrateIndex] * 1000;
            bitrate = (bitrate / 2);
        }
        bitStream.skipBits(10);
        // A non-zero 2-bit field adds one channel, so index 9 gives 5 + 1 = 6.
        int extraChannel = bitStream.readBits(2) > 0 ? 1 : 0;
        DtsFormat.Builder builder = new DtsFormat.Builder();
        builder.language = language;
        builder.mimeType = "audio/vnd.dts";
        builder.bitrate = bitrate;
        // An unknown channel layout stays -1 and never gets the extra channel.
        builder.channelCount = channelCount == -1 ? -1 : channelCount + extraChannel;
        builder.sampleRate = sampleRate;
        builder.drmInitData = null;
        builder.title = title;
        return new DtsFormat(builder, (byte) 0);
    }

    public static int getFrameSize(byte[] frame) {
        int high;
        int low;
        int shift;
        // Each layout keeps the same fields at different byte positions and masks, but every
        // branch yields a 7-bit value from high and low.
        if (frame[0] != -2) {
            if (frame[0] != -1) {
                if (frame[0] != 31) {
                    high = (frame[4] & 1) << 6;
                    low = frame[5] & 252;
                    shift = 2;
                } else {
                    high = (frame[5] & 7) << 4;
                    low = frame[6] & 60;
                    shift = 2;
                }
            } else {
                high = (frame[4] & 7) << 4;
                low = frame[7] & 60;
                shift = 2;
            }
        } else {
            high = (frame[5] & 1) << 6;
            low = frame[4] & 252;
            shift = 2;
        }
        // Value plus one times 32. Example: frame[4] bit 0 set (high 64) and frame[5] 0xFC (low
        // 63) give 127 + 1 = 128, times 32 = 4096, the largest possible result.
        return (((low >> shift) | high) + 1) << 5;
    }

    /**
     * Uses absolute gets only, so the buffer's position is never moved.
     */
    public static int getFrameSize(ByteBuffer byteBuffer) {
        // Checks the int at absolute index 0, not at the current position, against fixed constants
        // that return fixed sizes before any layout check.
        if (byteBuffer.getInt(0) == -233094848 || byteBuffer.getInt(0) == -398277519) {
            return 1024;
        }
        if (byteBuffer.getInt(0) == 622876772) {
            return 4096;
        }
        int high;
        int low;
        int shift;
        int shifted;
        // Layout fields below are read relative to the current position.
        int position = byteBuffer.position();
        if (byteBuffer.get(position) != -2) {
            if (byteBuffer.get(position) != -1) {
                if (byteBuffer.get(position) != 31) {
                    high = (byteBuffer.get(position + 4) & 1) << 6;
                    position += 5;
                    low = byteBuffer.get(position) & 252;
                    shift = 2;
                } else {
                    high = (byteBuffer.get(position + 5) & 7) << 4;
                    position += 6;
                    low = byteBuffer.get(position) & 60;
                    shift = 2;
                }
            } else {
                high = (byteBuffer.get(position + 4) & 7) << 4;
                position += 7;
                low = byteBuffer.get(position) & 60;
                shift = 2;
            }
        } else {
            high = (byteBuffer.get(position + 5) & 1) << 6;
            position += 4;
            low = byteBuffer.get(position) & 252;
            shift = 2;
        }
        shifted = (low >> shift);
        // Addition binds tighter than the shift, so this equals (value + 1) << 5, as in the array
        // version.
        return (shifted | high) + 1 << 5;
    }

    /**
     * Assembles a 14-bit value from 2 bits, 8 bits and 4 bits spread over the header; the byte
     * positions depend on the first byte.
     */
    public static int getSampleCount(byte[] frame) {
        int high;
        int low;
        boolean is14Bit = false;
        if (frame[0] == -2) {
            high = (((frame[4] & 3) << 12) | ((frame[7] & 255) << 4));
            low = ((frame[6] & 240) >> 4);
        } else if (frame[0] != -1) {
            if (frame[0] != 31) {
                high = (((frame[5] & 3) << 12) | ((frame[6] & 255) << 4));
                low = ((frame[7] & 240) >> 4);
            } else {
                high = (((frame[6] & 3) << 12) | ((frame[7] & 255) << 4));
                low = ((frame[8] & 60) >> 2);
                is14Bit = true;
            }
        } else {
            high = (((frame[7] & 3) << 12) | ((frame[6] & 255) << 4));
            low = ((frame[9] & 60) >> 2);
            is14Bit = true;
        }
        int count = (low | high) + 1;
        // For first bytes -1 and 31 the count is scaled by 16/14. Example: a raw count of 1024
        // gives 16384 / 14 = 1170 after integer division; other layouts return 1024 unchanged.
        return is14Bit ? (count << 4) / 14 : count;
    }

    public static boolean isSyncWord(int i) {
        // True only for these four exact values; any other int returns false.
        return i == 2147385345 || i == -25230976 || i == 536864768 || i == -14745368;
    }
}
