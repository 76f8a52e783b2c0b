/*
 * Reads the index-th 8-byte entry after offset in the header's byte order as two 32-bit values,
 * masked so that -1 becomes 4294967295 instead of sign-extending.
 */
package o;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class IntPairReader extends Header.Base {
    public IntPairReader(RandomAccess randomAccess, Header.Info info, long offset, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(info.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long entryOffset = index << 3;
        randomAccess.readFully(buffer, offset + entryOffset, 4);
        this.first = buffer.getInt() & 4294967295L;
        randomAccess.readFully(buffer, entryOffset + offset + 4, 4);
        this.second = 4294967295L & buffer.getInt();
    }
}
