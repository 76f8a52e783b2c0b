/*
 * Reads variable-length integers in which the highest set bit of the first byte gives the total
 * byte count, 1 to 8, followed by the remaining bytes in big-endian order. read stores the length
 * and a state flag in fields, so if reading the trailing bytes throws, the next call resumes
 * without re-reading the first byte. Example: first byte 0x41 matches mask 64, giving length 2;
 * with the length bit stripped it is 0x01, and a second byte 0x23 yields 0x0123, which is 291.
 */
package o;

import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;

final class VarLengthIntReader {
    int length;
    int state;
    /**
     * Index i holds the marker bit for a length of i + 1 bytes, so 128 means 1 byte and 1 means 8
     * bytes.
     */
    private static final long[] LENGTH_MASKS = {128, 64, 32, 16, 8, 4, 2, 1};
    private final byte[] buffer = new byte[8];

    public VarLengthIntReader() {}

    // Returns -1 if the first byte could not be read and -2 if the value is longer than maxLength bytes.
    public final long read(ExtractorInput input, boolean eofAllowed, boolean stripLengthMask, int maxLength) throws IOException {
        // State 0 means the first byte is still needed; state 1 means it was read and the length
        // is known.
        if (this.state == 0) {
            if (!input.readFully(this.buffer, 0, 1, eofAllowed)) {
                return -1L;
            }
            this.length = lengthMaskIndex(this.buffer[0] & 255);
            if (this.length == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }
            this.state = 1;
        }
        int currentLength = this.length;
        // An over-long value resets the state and returns -2 without consuming its trailing bytes.
        if (currentLength > maxLength) {
            this.state = 0;
            return -2L;
        }
        // A one-byte value is already complete in buffer[0].
        if (currentLength != 1) {
            input.readFully(this.buffer, 1, currentLength - 1);
        }
        // The state is reset only after every byte has been read, which keeps a failed read
        // resumable.
        this.state = 0;
        return decodeValue(this.buffer, this.length, stripLengthMask);
    }

    // Byte count given by the highest set bit of the first byte, or -1 if no bit is set.
    public static int lengthMaskIndex(int firstByte) {
        int index = 0;
        long value;
        while (true) {
            long[] masks = LENGTH_MASKS;
            if (index >= masks.length) {
                return -1;
            }
            value = firstByte;
            long mask = masks[index];
            index++;
            if ((mask & value) != 0) {
                return index;
            }
        }
    }

    public static long decodeValue(byte[] bytes, int length, boolean stripLengthMask) {
        long value = bytes[0] & 255;
        if (stripLengthMask) {
            // XOR with -1 inverts the mask, clearing only the length marker bit; for 0x41 at
            // length 2 that leaves 0x01.
            value &= LENGTH_MASKS[length - 1] ^ (-1);
        }
        for (int i = 1; i < length; i++) {
            // Each further byte shifts the value left by 8, so bytes are combined most significant
            // first.
            value = (value << 8) | (bytes[i] & 255);
        }
        return value;
    }
}
