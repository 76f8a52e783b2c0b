/*
 * Fixed-size grid of bytes stored row-major as bytes[y][x], with a text dump for debugging.
 */
package o;

import java.lang.reflect.Array;

public final class ByteMatrix {
    public final byte[][] bytes;
    public final int height;
    public final int width;

    public ByteMatrix(int i, int i2) {
        // Rows come first, so this allocates height (i2) arrays of width (i) bytes each, all
        // starting at zero.
        this.bytes = (byte[][]) Array.newInstance(byte.class, i2, i);
        this.width = i;
        this.height = i2;
    }

    @Override // java.lang.Object
    public final String toString() {
        // Two characters per cell is only a size hint; the newline added after each row can push
        // past it.
        java.lang.StringBuilder sb = new java.lang.StringBuilder((this.width << 1) * this.height + 2);
        for (int i = 0; i < this.height; i++) {
            byte[] bArr = this.bytes[i];
            for (int i2 = 0; i2 < this.width; i2++) {
                byte b = bArr[i2];
                // 0 prints " 0" and 1 prints " 1"; any other value prints two spaces, so each cell
                // takes two columns.
                if (b == 0) {
                    sb.append(" 0");
                } else if (b != 1) {
                    sb.append("  ");
                } else {
                    sb.append(" 1");
                }
            }
            sb.append('\n');
        }
        return sb.toString();
    }
}
