/*
 * Reads bits out of a byte array least significant bit first, keeping the position as a byte
 * offset plus a bit offset of 0 to 7. Both read methods take bits at the current position and then
 * advance through skipBits. skipBits carries a bit offset of 8 or more into the next byte and
 * throws IllegalStateException once the position moves past the end.
 */
package o;

public final class BitReader {
    public int bitOffset;
    public int byteOffset;
    private final byte[] buffer;
    private final int limit;

    public BitReader(byte[] data) {
        buffer = data;
        limit = data.length;
    }

    public final boolean readBoolean() {
        boolean bit = ((buffer[byteOffset] & 255) >> bitOffset & 1) == 1;
        skipBits(1);
        return bit;
    }

    // Reads up to 32 bits, least significant bit first.
    public final int readBits(int count) {
        int bitCount = count;
        int value = byteOffset;
        int bitsRead = Math.min(bitCount, 8 - bitOffset);
        byte[] data = buffer;
        int nextByte = value + 1;
        int combined = value = (data[value] & 255) >> bitOffset & 255 >> 8 - bitsRead;
        while (bitsRead < bitCount) {
            combined = value | (buffer[nextByte] & 255) << bitsRead;
            bitsRead += 8;
            ++nextByte;
            value = combined;
        }
        this.skipBits(bitCount);
        // Whole bytes ORed in by the loop can carry surplus high bits, so the result is masked to
        // count bits; for example, count 3 keeps value & 7.
        return value & -1 >>> 32 - bitCount;
    }

    public final void skipBits(int count) {
        int bytes = count / 8;
        this.byteOffset += bytes;
        this.bitOffset = bytes = this.bitOffset + (count - (bytes << 3));
        if (bytes > 7) {
            ++this.byteOffset;
            this.bitOffset = bytes - 8;
        }
        this.checkInvariants();
    }

    private void checkInvariants() {
        int end;
        int position = this.byteOffset;
        if (position < 0 || (position >= (end = this.limit) && (position != end || this.bitOffset != 0))) {
            throw new IllegalStateException();
        }
    }
}
