/*
 * Wraps an output stream and turns shorts and ints into bytes in a byte order that can be changed
 * between writes with setByteOrder. Single bytes and byte arrays go straight to the wrapped
 * stream. Each multi-byte write reads the current order once at its start.
 */
package app;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

/**
 * Writes multi-byte values in the configured byte order; any other order writes nothing.
 */
class ByteOrderedOutputStream extends FilterOutputStream {
    /**
     * Kept beside the superclass field so that array writes are handed to the wrapped stream
     * whole, not through FilterOutputStream's byte-by-byte loop.
     */
    final OutputStream out;
    private ByteOrder byteOrder;

    ByteOrderedOutputStream(OutputStream out, ByteOrder byteOrder) {
        super(out);
        this.out = out;
        this.byteOrder = byteOrder;
    }

    public void setByteOrder(ByteOrder byteOrder) {
        this.byteOrder = byteOrder;
    }

    @Override
    public void write(byte[] bytes) throws IOException {
        this.out.write(bytes);
    }

    @Override
    public void write(byte[] bytes, int offset, int length) throws IOException {
        this.out.write(bytes, offset, length);
    }

    public void write(int i) throws IOException {
        this.out.write(i);
    }

    public void writeShort(short s) throws IOException {
        ByteOrder byteOrder = this.byteOrder;
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            // Example: s = 0x1234 writes 0x34 then 0x12; OutputStream.write keeps only the low 8
            // bits of its argument.
            this.out.write(s & 255);
            this.out.write((s >>> 8) & 255);
        } else if (byteOrder == ByteOrder.BIG_ENDIAN) {
            this.out.write((s >>> 8) & 255);
            this.out.write(s & 255);
        }
    }

    public void writeInt(int i) throws IOException {
        ByteOrder byteOrder = this.byteOrder;
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            this.out.write(i & 255);
            this.out.write((i >>> 8) & 255);
            this.out.write((i >>> 16) & 255);
            // i >>> 24 already lies in 0..255, so it needs no mask.
            this.out.write(i >>> 24);
        } else if (byteOrder == ByteOrder.BIG_ENDIAN) {
            this.out.write(i >>> 24);
            this.out.write((i >>> 16) & 255);
            this.out.write((i >>> 8) & 255);
            this.out.write(i & 255);
        }
    }

    // writes only the low 16 bits
    public void writeUnsignedShort(int i) throws IOException {
        // Example: 70000 (0x11170) is cast to 0x1170, so 4464 is written.
        writeShort((short) i);
    }

    // writes only the low 32 bits
    public void writeUnsignedInt(long value) throws IOException {
        writeInt((int) value);
    }
}
