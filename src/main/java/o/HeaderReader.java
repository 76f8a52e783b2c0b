/*
 * Reads one 64-bit ELF program header entry, selected by index, using the header's byte order.
 */
package o;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class HeaderReader extends Elf.ProgramHeader {
    public HeaderReader(ElfParser input, Elf.Header headerInfo, long j) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(headerInfo.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Entry start is table offset plus index times entry size. For example, 64 + 56*2 = 176.
        long j2 = headerInfo.programHeaderOffset + (headerInfo.programHeaderEntrySize * j);
        input.read(buffer, j2, 4);
        // The four-byte type is unsigned, so the mask keeps values at or above 2^31 positive.
        this.type = ((long) buffer.getInt()) & 4294967295L;
        input.read(buffer, j2 + 8, 8);
        this.offset = buffer.getLong();
        input.read(buffer, j2 + 16, 8);
        this.virtualAddress = buffer.getLong();
        input.read(buffer, j2 + 40, 8);
        this.memorySize = buffer.getLong();
    }
}
