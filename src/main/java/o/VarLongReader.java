/*
 * Reads variable-length integers from an ExtractorInput and counts the bytes consumed in position.
 * The number of leading zero bits in the first byte gives how many more bytes follow.
 */
package o;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;

final class VarLongReader {
    final ParsableByteArray buffer;

    int position;

    public VarLongReader() {
        this.buffer = new ParsableByteArray(8);

    }

    final long readVarLong(ExtractorInput reader) throws IOException {

        byte[] bufferData = this.buffer.getData();
        reader.readFully(this.buffer.getData(), 0, 1);
        int unsignedLeader = bufferData[0] & 255;
        // A zero first byte has no marker bit: it returns Long.MIN_VALUE after using one byte and
        // leaves position unchanged.
        if (unsignedLeader == 0) {
            return Long.MIN_VALUE;
        }
        int mask = 128;

        int prefixLength = 0;
        while ((unsignedLeader & mask) == 0) {
            mask >>= 1;
            ++prefixLength;
        }
        // Clears the marker bit and keeps the rest as the high bits. For example, 0x41 0x23 gives
        // marker 0x40, one extra byte, then 0x01 shifted and added to 0x23, which is 291.
        int result = unsignedLeader & (mask ^ -1);

        // At most seven more bytes follow, which fit indexes 1 to 7 of the eight-byte buffer.
        reader.readFully(this.buffer.getData(), 1, prefixLength);
        for (int i = 0; i < prefixLength; ++i) {
            result <<= 8;
            result += this.buffer.getData()[1 + i] & 255;
        }
        this.position += prefixLength + 1;
        return (long) result;
    }
}
