/*
 * Low-level reads over a GIF byte buffer: single bytes, length-prefixed data blocks, skipped block
 * chains and color tables. When a read runs past the buffer end, it sets the header status to 1
 * instead of throwing, so callers must check that status. The header and buffer fields must be set
 * before any read.
 */
package o;

import android.util.Log;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public final class GifHeaderReader {
    public GifHeaderData header;
    public final byte[] block = new byte[256];
    public int blockSize = 0;
    public ByteBuffer buffer;

    public final int[] readColorTable(int ncolors) {
        byte[] rgb = new byte[(ncolors * 3)];
        int[] colors = null;
        try {
            this.buffer.get(rgb);
            // The table always has 256 entries, whatever ncolors is, and stays null if the bytes
            // ran out before it was allocated.
            colors = new int[256];
            int i = 0;
            int j = 0;
            // Each entry is an RGB triplet packed into an opaque ARGB color
            while (i < ncolors) {
                int r = rgb[j] & 255;
                int g = rgb[j + 1] & 255;
                int b = rgb[j + 2] & 255;
                // For example, bytes 0x12, 0x34 and 0x56 become 0xFF123456.
                colors[i] = ((r << 16) | -16777216) | (g << 8) | b;
                j += 3;
                i++;
            }
        } catch (BufferUnderflowException e) {
            this.header.status = 1;
        }
        return colors;
    }

    public final void skipBlocks() {
        int blockSize;
        do {
            // A zero-length block ends the chain; the position is clamped to the limit, so a
            // truncated block does not throw.
            blockSize = readByte();
            ((Buffer) this.buffer).position(Math.min(this.buffer.position() + blockSize, this.buffer.limit()));
        } while (blockSize > 0);
    }

    public final void readBlock() {
        this.blockSize = readByte();
        if (this.blockSize > 0) {
            int n = 0;
            try {
                while (n < this.blockSize) {
                    int count = this.blockSize - n;
                    // A single bulk get normally fills the whole block; if fewer bytes remain, it
                    // throws and the status is set.
                    this.buffer.get(this.block, n, count);
                    n += count;
                }
            } catch (Exception e) {
                Log.isLoggable("GifHeaderParser", 3);
                this.header.status = 1;
            }
        }
    }

    public final int readByte() {
        int i = 0;
        try {
            // Masking turns the signed byte into 0 to 255; on failure the method returns 0.
            i = this.buffer.get() & 255;
        } catch (Exception e) {
            this.header.status = 1;
        }
        return i;
    }
}
