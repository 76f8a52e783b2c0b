/*
 * Wraps a byte array with a state flag: 0 for the default ten-byte buffer, 1 when a caller
 * supplies the array.
 */
package o;

public final class ByteHolder {
    private byte[] buffer;
    private int state;

    public ByteHolder() {
        this((byte) 0);
    }

    private ByteHolder(byte b) {
        this(new byte[10]);
    }

    private ByteHolder(byte[] bytes) {
        this.buffer = bytes;
        this.state = 0;
    }

    public ByteHolder(byte[] bytes, byte b) {
        this.buffer = bytes;
        this.state = 1;
    }
}
